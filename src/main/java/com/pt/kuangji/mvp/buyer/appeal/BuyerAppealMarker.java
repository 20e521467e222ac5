/*
 * Final marker type with no fields, parameterised by Object.
 */
package com.pt.kuangji.mvp.buyer.appeal;

import com.pt.kuangji.mvp.TypedMarker;

public final class BuyerAppealMarker extends TypedMarker<Object> {

}
