/*
 * Offers four repeat options as a bottom popup, reports the picked one to a RepeatListener as a
 * one-character code string, and then closes. The options are wired in bindViews() from the view
 * inflated in onCreatePopupView(). Each tap writes its code to selected before passing it on. The
 * RepeatListener interface declared here is also the callback type that RepeatDialog uses.
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.smarthome.com.R;

public class ExtendedRepeatDialog extends PopupDialog implements View.OnClickListener {
    private RepeatListener listener;
    private View rootView;
    /**
     * Holds the code of the last tapped option. It stays null until a tap, and nothing in this
     * class clears it on dismiss.
     */
    private String selected = null;

    public ExtendedRepeatDialog(Activity context) {
        super(context);
        bindViews();
    }

    /**
     * rootView is assigned only in onCreatePopupView(), so the four option rows get this click
     * handler only if that ran before the constructor calls this method; otherwise taps never
     * reach onClick().
     */
    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.no_reapet).setOnClickListener(this);
            rootView.findViewById(R.id.every_day).setOnClickListener(this);
            rootView.findViewById(R.id.diy).setOnClickListener(this);
            rootView.findViewById(R.id.appoint_day).setOnClickListener(this);
        }
    }

    /**
     * 弹出效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    public void setListener(RepeatListener listener) {
        this.listener = listener;
    }

    @Override
    public View getClickToDismissView() {
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reapet_form_button, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // "1" is no_reapet, "2" every_day, "3" diy and "4" appoint_day. RepeatDialog sends the
        // same first three codes. Every option notifies the listener before dismiss(), so the listener
        // must be set first.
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
            case R.id.appoint_day:
                selected = "4";
                listener.onRepeatSelected(selected);
                dismiss();
                break;
            // Any other id leaves selected unchanged and keeps the popup open.
            default:
                break;
        }
    }

    public interface RepeatListener {
        void onRepeatSelected(String selected);
    }

}
