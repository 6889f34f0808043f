/*
 * Timing details contract. The presenter adds nothing beyond attach and detach. The view gets a
 * SingleBaseResponse of TimingDetailsBean, or a failure with action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.TimingDetailsBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface TimingDetailsContract {
    interface View extends BaseContract.BaseView {
        void onTimingFailed(SingleBaseResponse response, int action, String msg);
        void onTimingDetailsLoaded(SingleBaseResponse<TimingDetailsBean> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {}
}
