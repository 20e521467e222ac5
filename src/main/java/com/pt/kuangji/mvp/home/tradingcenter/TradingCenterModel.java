package com.pt.kuangji.mvp.home.tradingcenter;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class TradingCenterModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
