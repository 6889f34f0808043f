/*
 * Schedule details contract, keyed by family id. The presenter loads the people list and schedule
 * details, and it also updates or deletes a schedule item. The view gets the details, the people
 * list, a plain success response, or a failure with action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.PersonListBean;
import com.smarthome.com.app.bean.ScheduleDetailsBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface ScheduleDetailsContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPersonList(String familyId);
        void getScheduleDetails(String familyId, String sceneId);
        /**
         * Every schedule field, including time, week, date and recipient, is passed as a string.
         */
        void updateSchedule(String familyId, String sceneId, String what, String time, String week, String date, String to);
        /**
         * Deletion is by item id, while updateSchedule targets a scene id.
         */
        void deleteSchedule(String familyId, String itemId);
    }

    interface View extends BaseContract.BaseView {
        void onScheduleFailed(SingleBaseResponse response, int action, String msg);
        void onScheduleActionDone(SingleBaseResponse response);
        void onScheduleDetailsLoaded(SingleBaseResponse<ScheduleDetailsBean> data);
        /**
         * People arrive here as a BaseResponse of PersonListBean, the same type PersonListContract
         * uses.
         */
        void onSchedulePersonsLoaded(BaseResponse<PersonListBean> data);
    }
}
