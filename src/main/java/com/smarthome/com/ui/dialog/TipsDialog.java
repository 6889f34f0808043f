/*
 * Shows a confirm dialog whose title, message and both button labels come from setTexts(), and
 * reports which button was pressed to a TipsListener. bindViews() looks up the views in the layout
 * inflated by onCreatePopupView(). Each text write checks for a view that was not found, so
 * setTexts() skips any unbound view without error. Either button closes the dialog after the
 * callback.
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.smarthome.com.R;

/**
 * 提示窗口，四个元素：标题，内容，确定，取消
 */
public class TipsDialog extends PopupDialog implements View.OnClickListener {
    private View rootView;
    private TipsListener listener;
    private TextView titleText;
    private TextView messageText;
    private TextView sureButton;
    private TextView cancelButton;

    public TipsDialog(Activity context) {
        super(context);
        bindViews();
    }

    /**
     * Skipped while rootView is null, because rootView is only set in onCreatePopupView(). If skipped, setTexts
     * has nothing to write to.
     */
    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.btn_sure).setOnClickListener(this);
            rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            titleText = (TextView) rootView.findViewById(R.id.text_title);
            messageText = (TextView) rootView.findViewById(R.id.text_msg);
            // The btn_sure and btn_cancel views are both click targets and label holders, so
            // setTexts() renames the very buttons that onClick() answers to.
            sureButton = (TextView) rootView.findViewById(R.id.btn_sure);
            cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        }
    }

    /**
     * 动画效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    public void setListener(TipsListener listener) {
        this.listener = listener;
    }

    /**
     * Each argument goes to its own view, in the order title, message, confirm label, cancel
     * label, and a view that was not found skips only its own text.
     */
    public void setTexts(String title, String message, String sure, String cancel) {
        if (titleText != null) {
            titleText.setText(title);
        }

        if (messageText != null) {
            messageText.setText(message);
        }

        if (sureButton != null) {
            sureButton.setText(sure);
        }

        if (cancelButton != null) {
            cancelButton.setText(cancel);
        }
    }

    @Override
    public View getClickToDismissView() {
        // btn_cancel is also the click-to-dismiss view handed to the base class.
        return rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tips, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike most dialogs here, a missing listener is tolerated, and dismiss() runs either way.
            case R.id.btn_sure:
                if (listener != null) {
                    listener.onTipsResult(true);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onTipsResult(false);
                }
                dismiss();
                break;

            // Other ids neither notify the listener nor dismiss.
            default:
                break;
        }
    }

    public interface TipsListener {
        void onTipsResult(boolean confirmed);
    }
}
