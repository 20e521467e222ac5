package com.pt.kuangji.mvp.receiverecord;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 领取记录页面
 */
public final class ReceiveRecordModel extends TypedMarker<Object> {
}
