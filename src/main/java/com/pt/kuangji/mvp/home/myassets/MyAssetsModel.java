package com.pt.kuangji.mvp.home.myassets;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class MyAssetsModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
