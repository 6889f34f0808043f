/*
 * Schedule list contract, keyed by family id. The presenter loads the list, sets an item's state
 * and removes an item. The view gets the list, a status-change response with the status value, or
 * a plain update response.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.ScheduleListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface ScheduleListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getScheduleList(String familyId);
        /**
         * newState is an int passed through as given, and onScheduleStatusChanged receives an int
         * status alongside the response.
         */
        void updateScheduleState(String familyId, String itemId, int newState);
        /**
         * The position is sent along with the item id so the caller can identify which row the
         * removal concerns.
         */
        void removeSchedule(String familyId, String itemId, int position);
    }

    interface View extends BaseContract.BaseView {
        void onScheduleStatusChanged(SingleBaseResponse response, int status);
        void onScheduleListLoaded(BaseResponse<ScheduleListBean> data);
        void onScheduleUpdated(SingleBaseResponse response);
    }
}
