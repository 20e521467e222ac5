package com.pt.kuangji.mvp.myassets;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 我的资产
 */
public final class MyAssetsModel extends TypedMarker<Object> {
}
