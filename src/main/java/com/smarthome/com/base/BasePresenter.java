/*
 * Stores the view between attachView and detachView; after detach mView is null, so any callback
 * that arrives later and reads mView throws NullPointerException.
 */
package com.smarthome.com.base;

/**
 * Holds the attached view; presenters call it through mView.
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
