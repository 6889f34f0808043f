package com.smarthome.com.contract;

import com.smarthome.com.app.bean.UseModeListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

/**
 * Use-mode list reports only failures: general, list, action and remove, and action failures get
 * both a code and an action.
 */
public interface UseModeListContract {
    interface View extends BaseContract.BaseView {
        void onUseModeFailed(SingleBaseResponse response, int action, String msg);
        void onUseModeListFailed(BaseResponse<UseModeListBean> response, int code, String msg);
        void onUseModeActionFailed(SingleBaseResponse response, int code, int action, String msg);
        void onUseModeRemoveFailed(SingleBaseResponse response, int action, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadUseModes(String homeId);
        void execute(String modeId, String homeId);
        void executeAt(String modeId, String homeId, int type);
        void stop(String modeId, String homeId);
    }
}
