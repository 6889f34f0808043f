/*
 * View that adds no methods to BaseView and is paired with GenericPresenter.
 */
package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;

public interface GenericView extends BaseContract.BaseView {
}
