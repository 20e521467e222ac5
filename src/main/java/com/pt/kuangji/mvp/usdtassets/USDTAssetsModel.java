/*
 * USDT asset model extending TypedMarker over Object, with no members of its own.
 */
package com.pt.kuangji.mvp.usdtassets;

import com.pt.kuangji.mvp.TypedMarker;

public final class USDTAssetsModel extends TypedMarker<Object> {
}
