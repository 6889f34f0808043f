package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.smarthome.com.R;

/**
 * Offers the hand_execute and auto_execute options and reports the user's pick to the listener as
 * an int code.
 */
public class ExecuteChoiceDialog extends PopupDialog implements View.OnClickListener {
    private ExecuteListener listener;
    private View rootView;

    public ExecuteChoiceDialog(Activity context) {
        super(context);
        bindViews();
    }

    /**
     * Does nothing while rootView is null. rootView is only assigned in onCreatePopupView(), so these click
     * handlers exist only if onCreatePopupView() ran before this point.
     */
    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.hand_execute).setOnClickListener(this);
            rootView.findViewById(R.id.auto_execute).setOnClickListener(this);
        }
    }

    /**
     * 弹出效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    public void setListener(ExecuteListener listener) {
        this.listener = listener;
    }

    @Override
    public View getClickToDismissView() {
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_execute, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // hand_execute sends 0 and auto_execute sends 1, so the listener must be set before either
        // is tapped. Any other id reaches dismiss() without notifying the listener.
        switch (v.getId()) {
            case R.id.hand_execute:
                listener.onExecute(0);
                dismiss();
                break;

            case R.id.auto_execute:
                listener.onExecute(1);
                dismiss();
                break;

            default:
                dismiss();
                break;
        }
    }

    public interface ExecuteListener {
        void onExecute(int selected);
    }
}
