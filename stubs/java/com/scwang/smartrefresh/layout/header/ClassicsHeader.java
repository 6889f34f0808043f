// Replaces SmartRefreshLayout's header.ClassicsHeader, written from the app's callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The classic header: an arrow (a turning spinner while refreshing), the state and the last update time. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView arrowView, progressView;
    private final TextView titleText, lastUpdateText;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date lastUpdateTime = new Date();
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 3);
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        addView(arrowView, new LayoutParams(size, size));
        progressView = new ImageView(context);
        progressView.setImageResource(android.R.drawable.ic_popup_sync);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(size, 0, 0, 0);
        titleText = new TextView(context);
        titleText.setText("下拉可以刷新");
        lastUpdateText = new TextView(context);
        lastUpdateText.setTextSize(12);
        texts.addView(titleText);
        texts.addView(lastUpdateText);
        addView(texts);
        setLastUpdateTime(lastUpdateTime);
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        lastUpdateText.setText(timeFormat.format(time));
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        return setLastUpdateTime(lastUpdateTime);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        // The style is only stored, and this class never reads it; in the library it decides how
        // the refresh layout places and moves the header.
        spinnerStyle = style;
        return this;
    }

    public ImageView getProgressView() {
        return progressView;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            titleText.setText(percent >= 1 ? "释放立即刷新" : "下拉可以刷新");
            arrowView.setRotation(percent >= 1 ? 180 : 0);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        titleText.setText("正在刷新...");
        arrowView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        progressView.startAnimation(spin);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressView.clearAnimation();
        progressView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
        arrowView.setRotation(0);
        titleText.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            setLastUpdateTime(new Date());
        }
        return 500;
    }
}
