package com.pt.kuangji.mvp.login;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class LoginModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
