/*
 * Use-mode details contract. The presenter loads one mode by family and mode id, and it saves a
 * mode with its schedule and task list. The view gets the details or a failure with action code
 * and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.UseModeDetailsBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

import org.json.JSONArray;

public interface UseModeDetailsContract {
    interface View extends BaseContract.BaseView {
        void onUseModeFailed(SingleBaseResponse response, int action, String msg);
        void onUseModeDetailsLoaded(SingleBaseResponse<UseModeDetailsBean> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getUseModeDetails(String familyId, String mcId);
        /**
         * Trigger, activation and push flags are ints, the start time and week are strings, and
         * the tasks go in as an org.json JSONArray.
         */
        void saveUseMode(String familyId, String name, String mcId, int trigger, int isActivate, String startTime, int isPush, String week, JSONArray tasks);
    }
}
