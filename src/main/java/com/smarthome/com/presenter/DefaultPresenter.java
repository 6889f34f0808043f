/*
 * Ties BasePresenter to GenericView and GenericPresenter, adding no methods or state of its own.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.contract.GenericPresenter;
import com.smarthome.com.contract.GenericView;

public class DefaultPresenter extends BasePresenter<GenericView> implements GenericPresenter {
    
}
