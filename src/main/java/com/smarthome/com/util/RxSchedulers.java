/*
 * Supplies one shared Observable transformer that subscribes upstream work on the io scheduler and
 * delivers results on the Android main thread, for use with compose.
 */
package com.smarthome.com.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 切换线程工具类
 */

public class RxSchedulers {
    final static ObservableTransformer schedulersTransformer = new ObservableTransformer<Object, Object>() {
        @Override
        public ObservableSource apply(Observable<Object> upstream) {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // The cast holds for any T because the shared instance only changes threads and passes
        // each element through unchanged.
        return (ObservableTransformer<T, T>) schedulersTransformer;
    }
}
