package com.pt.kuangji.mvp.powerrecord;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 算力投放记录页面
 */
public final class PowerRecordModel extends TypedMarker<Object> {
}
