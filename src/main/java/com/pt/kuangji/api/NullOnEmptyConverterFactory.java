package com.pt.kuangji.api;

import a.d;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.aa;

public class NullOnEmptyConverterFactory extends d.a_2 {

    // 响应体为空时返回null,否则交给下一个转换器
    @Override
    public d<aa, ?> a(final Type type, final Annotation[] annotations, final a.l retrofit) {
        final d<aa, ?> delegate = retrofit.a(this, type, annotations);
        return (d<aa, Object>) body -> body.b() == 0 ? null : delegate.a(body);
    }

}
