/*
 * Shows a message popup with one cancel button that closes it, using the default scale animation
 * from PopupDialog. The layout is inflated in onCreatePopupView(), which also captures the message
 * TextView. setMessage() and the cancel wiring in bindViews() therefore take effect only once that
 * inflation has happened.
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.smarthome.com.R;

public class ExitDialog extends PopupDialog implements View.OnClickListener {
    private View rootView;
    private TextView messageView;
    private Activity activity;

    public ExitDialog(Activity context) {
        super(context);
        this.activity = context;
        bindViews();
    }

    /**
     * Skipped while rootView is null. Both rootView and messageView are assigned only in onCreatePopupView().
     */
    private void bindViews() {
        if (this.rootView != null) {
            this.rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        }
    }

    /**
     * 动画效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    /**
     * Has no effect until onCreatePopupView() has assigned messageView. A message passed earlier is not stored.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public View getClickToDismissView() {
        // This same btn_cancel view is the click-to-dismiss view given to the base class, and it
        // also goes through onClick() when bindViews() has wired it.
        return rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit, null);
        this.messageView = (TextView) rootView.findViewById(R.id.tv_msg);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // Only btn_cancel is handled, and it closes the popup without any callback, since this
        // class holds no listener.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }
}
