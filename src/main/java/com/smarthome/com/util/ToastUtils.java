/*
 * Shows short, long or custom-layout toasts using the application instance from ChatApp as
 * context. Plain toasts share one Toast object, so a quick repeat updates its text and duration
 * instead of queuing another toast. Custom toasts keep a separate reused Toast whose view is
 * rebuilt on every call.
 */
package com.smarthome.com.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smarthome.com.R;
import com.smarthome.com.voice.ChatApp;

/**
 * Toast工具类【可以防止同一个toast点击多次显示】
 */
public class ToastUtils {
    /**
     * 可以防止同一个toast点击多次显示
     */
    private static Toast toast;
    /**
     * Kept apart from toast so a custom layout never replaces the plain text view.
     */
    private static Toast customToast;

    private static Toast makeToast(CharSequence text, int duration) {
        // Created once; later calls only change text and duration.
        if (toast == null) {
            toast = Toast.makeText(ChatApp.getInstance(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }

    /**
     * 显示自定义Toast
     *
     * @param msg     Toast内容
     * @param iconRes 图片资源，传<=0时不显示图标
     */
    public static Toast showCustomToast(String msg, int iconRes) {
        if (customToast == null) {
            customToast = new Toast(ChatApp.getInstance());
        }
        // A fresh view is inflated on each call and set on the reused Toast, replacing the
        // previous one.
        View view = LayoutInflater.from(ChatApp.getInstance()).inflate(R.layout.toast_custom, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_custom_tv);
        tv.setText(TextUtils.isEmpty(msg) ? "" : msg);
        ImageView iv = (ImageView) view.findViewById(R.id.toast_custom_iv);

        // An icon resource of zero or less hides the image.
        if (iconRes > 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(iconRes);
        } else {
            iv.setVisibility(View.GONE);
        }

        customToast.setView(view);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.show();
        return customToast;
    }

    public static void showToast(CharSequence text) {
        makeToast(text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(CharSequence text) {
        makeToast(text, Toast.LENGTH_LONG).show();
    }
}
