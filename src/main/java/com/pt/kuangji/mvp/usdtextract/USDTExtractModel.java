package com.pt.kuangji.mvp.usdtextract;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * USDT提现
 */
public final class USDTExtractModel extends TypedMarker<Object> {
}
