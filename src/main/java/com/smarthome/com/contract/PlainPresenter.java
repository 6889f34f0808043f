package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;

/**
 * Presenter whose only method beyond attachView and detachView is noop.
 */
public interface PlainPresenter extends BaseContract.BasePresenter<PlainView> {
    void noop(String code, String privilegeValue);
}
