package com.pt.kuangji.mvp.seller.released;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 我已经发布的挂单
 */
public final class SellerReleasedModel extends TypedMarker<Object> {
}
