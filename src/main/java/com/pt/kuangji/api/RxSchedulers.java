/*
 * Supplies a FlowableTransformer that subscribes upstream on the IO scheduler and emits on the
 * Android main thread, for use with compose.
 */
package com.pt.kuangji.api;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> applyIoMainSchedulers() {
        return upstream -> {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        };
    }

}
