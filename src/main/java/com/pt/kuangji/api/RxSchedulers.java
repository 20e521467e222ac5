package com.pt.kuangji.api;

import io.reactivex.FlowableTransformer;

public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> applyIoMainSchedulers() {
        return upstream -> {
            return upstream
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        };
    }

}
