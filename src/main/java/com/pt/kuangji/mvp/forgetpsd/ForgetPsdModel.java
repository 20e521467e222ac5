package com.pt.kuangji.mvp.forgetpsd;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class ForgetPsdModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
