package com.pt.kuangji.mvp.purchasemachine;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 购买设备页面
 */
public final class PurchaseMachineModel extends TypedMarker<Object> {
}
