package com.pt.kuangji.mvp.share;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 我的-分享
 */
public final class ShareModel extends TypedMarker<Object> {
}
