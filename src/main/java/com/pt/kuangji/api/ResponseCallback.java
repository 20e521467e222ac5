package com.pt.kuangji.api;

import com.pt.kuangji.entity.BaseResponse;

/**
 * 请求响应回调
 */
public interface ResponseCallback<T> {
    void onFailure(int code, String message);

    void onSuccess(BaseResponse<T> response);
}
