/*
 * Delay screen contract. The presenter adds nothing beyond attach and detach. The view receives
 * delay details as a SingleBaseResponse of DelayDetailsBean, or a failure carrying response,
 * action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.DelayDetailsBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface DelayContract {
    interface Presenter extends BaseContract.BasePresenter<View> {}

    interface View extends BaseContract.BaseView {
        void onDelayFailed(SingleBaseResponse response, int action, String msg);
        void onDelayDetailsLoaded(SingleBaseResponse<DelayDetailsBean> data);
    }
}
