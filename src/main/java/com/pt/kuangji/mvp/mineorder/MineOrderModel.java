/*
 * Declares a final subclass of TypedMarker typed with Object, with no members of its own.
 */
package com.pt.kuangji.mvp.mineorder;

public final class MineOrderModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
