/*
 * Thing list contract, keyed by family id. The presenter queries, fetches details, executes and
 * updates things. The view has separate callbacks for a first list, further lists, completed
 * actions, a general failure and a removal failure.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.ThingListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface ThingListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The query is filtered by an int appFunc, an int proCode and an event string.
         */
        void getThingList(String familyId, int appFunc, int proCode, String event);
        /**
         * proCode is a String here but an int in getThingList.
         */
        void getThingDetails(String familyId, String proCode);
        void executeThing(String familyId, String proCode, String controlCode);
        void updateThing(String familyId, String itemId, String goods, String location);
    }

    interface View extends BaseContract.BaseView {
        void onThingFailed(SingleBaseResponse response, int action, String msg);
        void onThingActionDone(SingleBaseResponse response);
        /**
         * Kept apart from onThingListLoaded, with the same BaseResponse of ThingListBean type.
         */
        void onMoreThingsLoaded(BaseResponse<ThingListBean> data);
        void onThingListLoaded(BaseResponse<ThingListBean> data);
        void onThingRemoveFailed(SingleBaseResponse response, int action, String msg);
    }
}
