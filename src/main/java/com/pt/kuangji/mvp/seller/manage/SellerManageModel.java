package com.pt.kuangji.mvp.seller.manage;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 数字货币商家管理页面
 */
public final class SellerManageModel extends TypedMarker<Object> {
}
