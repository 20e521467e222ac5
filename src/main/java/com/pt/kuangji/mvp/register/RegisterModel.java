package com.pt.kuangji.mvp.register;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 注册页面
 */
public final class RegisterModel extends TypedMarker<Object> {
}
