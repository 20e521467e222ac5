/*
 * Replacement for com.gyf.barlibrary.BarHide (ImmersionBar, a status-bar styling library no
 * package registry serves): which system bar to hide. Part of a plain stand-in.
 */
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
