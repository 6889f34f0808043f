/*
 * Presenter for a plain view whose only action, noop, does nothing with its arguments and sends no
 * request.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.contract.PlainPresenter;
import com.smarthome.com.contract.PlainView;

public class NoOpPresenter extends BasePresenter<PlainView> implements PlainPresenter {
    @Override
    public void noop(String code, String privilegeValue) {
    }
}
