package com.smarthome.com.contract;

import com.smarthome.com.app.bean.UseModeListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

/**
 * Use-mode list reports each request in stages (list, execute, delete and stop), and the delete
 * callback also gets the row index.
 */
public interface UseModeListContract {
    interface View extends BaseContract.BaseView {
        void onExecuteResult(SingleBaseResponse response, int action, String msg);
        void onUseModeListResult(BaseResponse<UseModeListBean> response, int code, String msg);
        void onExecuteAtResult(SingleBaseResponse response, int index, int action, String msg);
        void onStopResult(SingleBaseResponse response, int action, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadUseModes(String homeId);
        void execute(String modeId, String homeId);
        void executeAt(String modeId, String homeId, int type);
        void stop(String modeId, String homeId);
    }
}
