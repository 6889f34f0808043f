package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;

/**
 * Presenter with no methods beyond attachView and detachView.
 */
public interface PlainPresenter extends BaseContract.BasePresenter<PlainView> {
    void noop(String code, String privilegeValue);
}
