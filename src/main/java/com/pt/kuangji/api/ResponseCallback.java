/*
 * Receives a request's outcome on the main thread: either an error code and message, or the whole
 * envelope.
 */
package com.pt.kuangji.api;

import com.pt.kuangji.entity.BaseResponse;

/**
 * 请求响应回调
 */
public abstract class ResponseCallback<T> {
    public abstract void onFailure(int code, String message);

    public abstract void onSuccess(BaseResponse<T> response);
}
