/*
 * Timing page contract, keyed by family id and proCode. The presenter loads timings, changes one
 * timing's state by index and saves a timing. The view gets the list, a list together with a page
 * number, or a plain response for completed actions.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.TimingListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface TimingPageContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTimingList(String familyId, String proCode);
        /**
         * Targets a timing by its int index rather than by an id.
         */
        void updateTimingState(String familyId, String proCode, int index);
        /**
         * Start, end and week are strings, and loop and state are ints.
         */
        void saveTiming(String familyId, String proCode, String start, String end, String week, int loop, int state);
    }

    interface View extends BaseContract.BaseView {
        void onTimingsLoaded(BaseResponse<TimingListBean> data);
        void onTimingsPageLoaded(BaseResponse<TimingListBean> data, int page);
        void onTimingActionDone(SingleBaseResponse response);
    }
}
