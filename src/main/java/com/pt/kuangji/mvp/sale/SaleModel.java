package com.pt.kuangji.mvp.sale;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 出售设备页面
 */
public final class SaleModel extends TypedMarker<Object> {
}
