package com.pt.kuangji.entity;

/**
 * Envelope of every reply from ApiService: code 1 means success, 401 an expired session; msg is
 * the server's message and data the payload (null for replies without one). Public fields, since
 * RequestManager reads them directly.
 */
public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;
}
