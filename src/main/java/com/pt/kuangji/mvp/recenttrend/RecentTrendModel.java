package com.pt.kuangji.mvp.recenttrend;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 最近產出动向
 */
public final class RecentTrendModel extends TypedMarker<Object> {
}
