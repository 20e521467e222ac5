/*
 * Empty final subclass of TypedMarker with Object as its type argument.
 */
package com.pt.kuangji.mvp.buyer.order;

import com.pt.kuangji.mvp.TypedMarker;

public final class BuyerOrderModel extends TypedMarker<Object> {
}
