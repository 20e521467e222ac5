package com.pt.kuangji.mvp.home;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class HomeModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
