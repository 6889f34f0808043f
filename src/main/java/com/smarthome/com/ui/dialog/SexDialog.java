/*
 * Lets the user choose male or female in a bottom popup, marking the choice with one of two check
 * images, and reports it to a SexListener when finish is tapped. The constructor's sex argument
 * seeds the selection, and bindViews() mirrors it onto the images. Each row tap then updates both
 * the images and selectedSex. Finish is ignored while the value is 2, so the listener is called
 * only after a choice exists.
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.smarthome.com.R;

/**
 * 性别选择对话框
 */
public class SexDialog extends PopupDialog implements View.OnClickListener {
    private SexListener listener;
    private View rootView;
    /**
     * After a row tap, only one of the two images is visible, and it marks the current choice.
     */
    private ImageView maleImage;
    private ImageView femaleImage;
    // 0 男，1 女，2 未选择
    private int selectedSex = 2;

    public SexDialog(Activity context, int sex) {
        super(context);
        // This replaces the field's initial 2. A value other than 0 or 1 leaves both images as the
        // layout defines them, and any value except 2 can be confirmed without a tap.
        this.selectedSex = sex;
        bindViews();
    }

    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.cancel).setOnClickListener(this);
            rootView.findViewById(R.id.tc_finsh).setOnClickListener(this);
            rootView.findViewById(R.id.linear_male).setOnClickListener(this);
            rootView.findViewById(R.id.linear_woman).setOnClickListener(this);
            maleImage = (ImageView) rootView.findViewById(R.id.img_male);
            femaleImage = (ImageView) rootView.findViewById(R.id.img_woman);
            if (selectedSex == 0) {
                femaleImage.setVisibility(View.INVISIBLE);
                maleImage.setVisibility(View.VISIBLE);
            } else if (selectedSex == 1) {
                femaleImage.setVisibility(View.VISIBLE);
                maleImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 弹出效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    public void setListener(SexListener listener) {
        this.listener = listener;
    }

    @Override
    public View getClickToDismissView() {
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sex, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without notifying the listener, even after a row was tapped.
            case R.id.cancel:
                dismiss();
                break;

            case R.id.linear_male:
                femaleImage.setVisibility(View.INVISIBLE);
                maleImage.setVisibility(View.VISIBLE);
                selectedSex = 0;
                break;

            case R.id.linear_woman:
                femaleImage.setVisibility(View.VISIBLE);
                maleImage.setVisibility(View.INVISIBLE);
                selectedSex = 1;
                break;

            case R.id.tc_finsh:
                // Example: opened with 2, tapping finish does nothing; tapping linear_woman then
                // sets 1, and finish calls onSexSelected(1) and dismisses.
                if (selectedSex != 2) {
                    listener.onSexSelected(selectedSex);
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    public interface SexListener {
        void onSexSelected(int selectedSex);
    }

}
