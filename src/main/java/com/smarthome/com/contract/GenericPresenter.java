/*
 * Presenter typed to GenericView that adds nothing to attach and detach.
 */
package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;

public interface GenericPresenter extends BaseContract.BasePresenter<GenericView> {
}
