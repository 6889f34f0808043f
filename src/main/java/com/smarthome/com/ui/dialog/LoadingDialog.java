/*
 * Wraps a plain Dialog that holds a LoadingView spinner and a line of text, built once in the
 * constructor and then shown and hidden. show() starts the spinner before showing, and dismiss()
 * stops it before hiding, so the animation runs only while the dialog is up. The dialog ignores
 * the back key and outside touches, so only dismiss() closes it.
 */
package com.smarthome.com.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smarthome.com.R;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.ui.view.LoadingView;
import com.smarthome.com.util.LogUtils;

/**
 * 定制加载圈
 */
public class LoadingDialog {
    private final LoadingView loadingView;
    Dialog dialog;
    private Context context;

    public LoadingDialog(Context context, String msg) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);// 加载layout
        TextView loadingText = (TextView) view.findViewById(R.id.loading_text);
        loadingView = (LoadingView) view.findViewById(R.id.dialog_iv);
        loadingText.setText(msg);
        // 创建自定义样式dialog
        dialog = new Dialog(context, R.style.loading_dialog);
        // 不可以用“返回键”取消
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 设置布局
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public void show() {
        // 依附的Activity已经finish时不再show
        if (!((BaseActivity) context).isFinishing()) {
            if (dialog != null) {
                loadingView.start();
                dialog.show();
            } else {
                LogUtils.logD("uuuu", "yyyy");
            }
        }
    }

    /**
     * Can be called whether or not show() ran; it stops the spinner and dismisses either way.
     */
    public void dismiss() {
        if (dialog != null) {
            loadingView.stop();
            dialog.dismiss();
        }
    }
}
