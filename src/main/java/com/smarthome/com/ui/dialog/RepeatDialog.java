/*
 * Offers three repeat options as a bottom popup, reports the choice as a code string through
 * ExtendedRepeatDialog.RepeatListener, and then closes. The codes are "1" for no_reapet, "2" for
 * every_day and "3" for diy, so one listener can serve this dialog and ExtendedRepeatDialog alike.
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.smarthome.com.R;

public class RepeatDialog extends PopupDialog implements View.OnClickListener {
    private ExtendedRepeatDialog.RepeatListener listener;
    private View rootView;

    /**
     * Last code sent; null until a tap.
     */
    private String selected = null;

    public RepeatDialog(Activity context) {
        super(context);
        bindViews();
    }

    /**
     * Wires the three options only when onCreatePopupView() has already set rootView; otherwise
     * taps never reach onClick().
     */
    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.no_reapet).setOnClickListener(this);
            rootView.findViewById(R.id.every_day).setOnClickListener(this);
            rootView.findViewById(R.id.diy).setOnClickListener(this);
        }
    }

    /**
     * 弹出效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    public void setListener(ExtendedRepeatDialog.RepeatListener listener) {
        this.listener = listener;
    }

    @Override
    public View getClickToDismissView() {
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reapeat, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // Each option notifies the listener before dismiss(), so setListener() must be called
        // first; other ids do nothing.
        switch (v.getId()) {
            case R.id.no_reapet:
                selected = "1";
                listener.onRepeatSelected(selected);
                dismiss();
                break;

            case R.id.every_day:
                selected = "2";
                listener.onRepeatSelected(selected);
                dismiss();
                break;

            case R.id.diy:
                selected = "3";
                listener.onRepeatSelected(selected);
                dismiss();
                break;
            default:
                break;
        }
    }
}
