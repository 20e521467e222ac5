/*
 * Final marker type with no fields, parameterised by Object.
 */
package com.pt.kuangji.mvp.buyer;

import com.pt.kuangji.mvp.TypedMarker;

public final class BuyerMarker extends TypedMarker<Object> {


}
