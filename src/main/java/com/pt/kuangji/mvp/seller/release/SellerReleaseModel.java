package com.pt.kuangji.mvp.seller.release;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 卖家发布页面
 */
public final class SellerReleaseModel extends TypedMarker<Object> {
}
