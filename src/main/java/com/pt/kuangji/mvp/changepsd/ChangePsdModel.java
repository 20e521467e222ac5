package com.pt.kuangji.mvp.changepsd;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class ChangePsdModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
