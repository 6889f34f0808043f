/*
 * Gives subclasses two show methods and a dismissDialog, all delegating to BasePopupWindow; show
 * and showDialog do the same thing, and dismissDialog is just dismiss.
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;

import razerdp.basepopup.BasePopupWindow;

/**
 * The base of the app's popup dialogs: the screens show them with show() or showDialog() and hide
 * them with dismiss() or dismissDialog().
 */
public abstract class PopupDialog extends BasePopupWindow {

    public PopupDialog(Activity context) {
        super(context);
    }

    public void show() {
        showPopupWindow();
    }

    public void showDialog() {
        showPopupWindow();
    }

    public void dismissDialog() {
        dismiss();
    }
}
