package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

/**
 * Status screen gets only the raw response, with no typed payload.
 */
public interface StatusContract {
    interface Presenter extends BaseContract.BasePresenter {}

    interface View extends BaseContract.BaseView {
        void onStatusLoaded(SingleBaseResponse response);
    }
}
