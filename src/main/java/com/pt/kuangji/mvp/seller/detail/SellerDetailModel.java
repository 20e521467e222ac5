package com.pt.kuangji.mvp.seller.detail;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 我是卖家详情
 */
public final class SellerDetailModel extends TypedMarker<Object> {
}
