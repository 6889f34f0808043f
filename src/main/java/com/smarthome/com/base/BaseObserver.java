/*
 * Turns an RxJava Observer into two callbacks: each onNext value goes to onSucceed and an error
 * goes to onFail. onSubscribe and onComplete do nothing, so the Disposable is not kept here.
 */
package com.smarthome.com.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSucceed(t);

    }

    @Override
    public void onError(Throwable throwable) {
        onFail(throwable);
    }

    @Override
    public void onComplete() {

    }

    /**
     * 成功回调
     *
     * @param t
     */
    protected abstract void onSucceed(T t);

    /**
     * 失败回调
     *
     * @param throwable
     */
    protected abstract void onFail(Throwable throwable);
}
