package com.pt.kuangji.api;

import io.reactivex.h;

public class RxSchedulers {

    public static <T> h<T, T> applyIoMainSchedulers() {
        return upstream -> {
            return upstream
                    .b(io.reactivex.c.a_2.b())
                    .a(io.reactivex.android.b.a_2.a());
        };
    }

}
