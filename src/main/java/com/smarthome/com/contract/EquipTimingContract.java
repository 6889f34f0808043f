/*
 * Equipment timing screen contract. Every presenter request carries a token together with an
 * equipment or device id. Results return through separate view callbacks for details, text,
 * completed actions, log pages, timing lists and delay details. Failures arrive through two
 * callbacks, each carrying an action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.DelayDetailsBean;
import com.smarthome.com.app.bean.EquipDetailsBean;
import com.smarthome.com.app.bean.EquipLogBean;
import com.smarthome.com.app.bean.TimingListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface EquipTimingContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTimingList(String token, String equipId);
        void getDelayDetails(String token, String equipId);
        /**
         * Besides name and sceneId, the delay task takes an int type that is passed through as
         * given.
         */
        void addDelayTask(String token, String equipId, String name, String sceneId, int type);
        /**
         * This takes a deviceId rather than an equipId, as does getEquipStatus.
         */
        void getEquipDetails(String token, String deviceId);
        void getEquipStatus(String token, String deviceId);
        /**
         * Logs are requested by page number, page size and a direction string. Results reach one
         * of two separate log callbacks, onEquipLogPageLoaded and onEquipLogLoaded.
         */
        void getEquipLogs(String token, String equipId, int page, int limit, String direction);
        void startTask(String token, String equipId);
        void stopTask(String token, String equipId);
    }

    interface View extends BaseContract.BaseView {
        void onEquipFailed(SingleBaseResponse response, int action, String msg);
        void onEquipDetailsLoaded(SingleBaseResponse<EquipDetailsBean> data);
        /**
         * Delivers a text result alongside its response.
         */
        void onTextResult(SingleBaseResponse response, String text);
        void onEquipActionDone(SingleBaseResponse response);
        void onEquipLogPageLoaded(BaseResponse<EquipLogBean> data);
        void onEquipLogLoaded(BaseResponse<EquipLogBean> data);
        void onTimingListLoaded(BaseResponse<TimingListBean> data);
        void onDelayDetailsLoaded(SingleBaseResponse<DelayDetailsBean> data);
        void onTimingActionFailed(SingleBaseResponse response, int action, String msg);
    }
}
