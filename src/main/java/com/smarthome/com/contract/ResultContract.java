/*
 * Result contract: the presenter saves one scene configuration, and the view has only a failure
 * callback with action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface ResultContract  {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The time range and repeat flag are strings, fromTime, toTime and startTime are ints, and
         * the scene status list arrives as one string.
         */
        void saveConfig(String timerRange, String isAutoRepeat, int fromTime, int toTime, String sceneStatusList, int startTime, String sceneName, String sceneAvatar);
    }
    interface View extends BaseContract.BaseView{
        void onResultFailed(SingleBaseResponse response, int action, String msg);

    }
}
