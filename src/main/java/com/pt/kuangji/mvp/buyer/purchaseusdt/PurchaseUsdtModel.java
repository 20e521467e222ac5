package com.pt.kuangji.mvp.buyer.purchaseusdt;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class PurchaseUsdtModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
