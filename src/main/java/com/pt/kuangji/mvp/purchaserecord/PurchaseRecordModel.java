package com.pt.kuangji.mvp.purchaserecord;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 购买设备记录
 */
public final class PurchaseRecordModel extends TypedMarker<Object> {
}
