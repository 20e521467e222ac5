package com.pt.kuangji.mvp.grausdt.usdt;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class GraUsdtUsdtModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
