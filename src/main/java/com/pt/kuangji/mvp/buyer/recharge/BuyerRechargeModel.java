/*
 * Declares a final, memberless subclass of TypedMarker typed with Object.
 */
package com.pt.kuangji.mvp.buyer.recharge;

public final class BuyerRechargeModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
