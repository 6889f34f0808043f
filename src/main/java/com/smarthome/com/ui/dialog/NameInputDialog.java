/*
 * Collects a name in a popup text field and hands the trimmed text to a NameListener when the
 * confirm button is tapped. When bindViews() finds the inflated view, the field gets a
 * special-character filter from CommonUtils, and setTitle() writes into the title text once it is
 * bound. Confirming does not close the popup, so the listener decides whether to call dismiss().
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.smarthome.com.R;
import com.smarthome.com.util.CommonUtils;

public class NameInputDialog extends PopupDialog implements View.OnClickListener {
    private NameListener listener;
    private View rootView;
    private EditText nameEdit;
    /**
     * Last trimmed text passed to the listener; null until the first confirm.
     */
    private String name;
    private TextView title;

    public NameInputDialog(Activity context) {
        super(context);
        bindViews();
    }

    /**
     * Skipped while rootView is null, because rootView comes only from onCreatePopupView(). If this is skipped,
     * nameEdit and title stay null, and nameEdit must be bound before btn_sure is tapped.
     */
    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.btn_sure).setOnClickListener(this);
            rootView.findViewById(R.id.cancel).setOnClickListener(this);
            // Looked up through the dialog's own findViewById rather than through rootView, unlike
            // the other views here.
            nameEdit = (EditText) findViewById(R.id.area_name);
            title = (TextView) rootView.findViewById(R.id.title);
            CommonUtils.setSpecialCharFilter(nameEdit);
        }
    }

    /**
     * 动画效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    public void setListener(NameListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    @Override
    public View getClickToDismissView() {
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_name, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Leading and trailing spaces are removed, so input of "  Kitchen " reaches the
                // listener as "Kitchen", and all-space input arrives as an empty string.
                name = nameEdit.getText().toString().trim();
                listener.onNameConfirmed(name);
                break;
            case R.id.cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface NameListener {
        void onNameConfirmed(String name);
    }
}
