package com.pt.kuangji.mvp.grausdt.gra;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class GraUsdtGraModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
