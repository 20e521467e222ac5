/*
 * Declares a final subclass of TypedMarker typed with Object that adds nothing.
 */
package com.pt.kuangji.mvp.grausdt.assets;

public final class GraUsdtAssetsModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
