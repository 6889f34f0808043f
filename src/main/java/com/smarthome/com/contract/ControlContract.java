/*
 * Control screen contract. The presenter adds nothing beyond attach and detach, and the view gets
 * one failure callback carrying the response, action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface ControlContract {
    interface Presenter extends BaseContract.BasePresenter<View> {}

    interface View extends BaseContract.BaseView {
        void onControlFailed(SingleBaseResponse response, int action, String msg);
    }
}
