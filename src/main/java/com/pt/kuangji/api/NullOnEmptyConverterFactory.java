/*
 * Turns a response body that declares zero length into a null result and passes every other body
 * to the next converter, which here is Gson.
 */
package com.pt.kuangji.api;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    // 响应体为空时返回null,否则交给下一个转换器
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        // contentLength is -1 when unknown, so only a declared 0 yields null.
        return body -> body.contentLength() == 0 ? null : delegate.convert(body);
    }

}
