/*
 * Lets the user pick an end time for charge protection, submit it through SwitchPresenter, and
 * watch a per-second countdown while it runs. initView reads the token and the "sta" intent extra,
 * wires the toggle and calls the presenter's stop method. onAddFailed, on code 2, parses a
 * TimingChargeListBean into endTime and remainingSeconds and calls restoreCountdown when its state
 * is 1. The right_name label doubles as mode state: "编辑" (edit) means viewing, "完成" (done) means
 * the user is choosing a time with timePicker. The handler/ticker pair counts remainingSeconds
 * down once a second, and leaving the screen posts the running state on EventBus.
 */
package com.smarthome.com.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.CustomListener;
import com.smarthome.com.R;
import com.smarthome.com.app.event.StatusEvent;
import com.smarthome.com.app.bean.TimingChargeListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.OperationContract;
import com.smarthome.com.presenter.SwitchPresenter;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.TimeUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.view.ToogleButton;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 充电保护
 */
public class ChargeProtectionActivity extends BaseActivity implements OperationContract.View {


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.btn_toggle)
    ToogleButton btn_toggle;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Built once in initTimePicker; shown from OnClick only while the screen is in "完成" mode.
     */
    private TimePickerView timePicker;
    /**
     * endTime holds an "HH:mm" string that is split on ":" in several places, so those places fail
     * if it is null or lacks a colon; an empty timingId makes the toggle open edit mode instead of
     * submitting.
     */
    private String endTime, timingId, userToken, deviceStatus;
    /**
     * Seconds left on the countdown; updateCountdown lowers it by one per tick and treats a
     * negative value as the end of the run.
     */
    private int remainingSeconds;
    /**
     * True only between restoreCountdown finding a positive duration and updateCountdown stopping
     * the countdown; it decides both the toggle's submit state and the state posted on exit.
     */
    private boolean isRunning;
    private TimingChargeListBean timingBean;

    /**
     * Every message, whatever its content, triggers one countdown step on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateCountdown();
        }
    };
    /**
     * Sends one message and then reposts itself after 1000 ms, so it keeps ticking until
     * handler.removeCallbacks(ticker) is called.
     */
    Runnable ticker = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_charge_protection);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userToken = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        deviceStatus = getIntent().getStringExtra("sta");
        title_name.setText("充电保护");//标题
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("编辑");
        btn_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // Goes down the edit path when the user is choosing a time and nothing runs,
                    // or when no timing exists yet; otherwise the toggle flips the existing
                    // timing.
                    if (("完成".equals(right_name.getText().toString()) && !isRunning) || TextUtils.isEmpty(timingId)) {
                        // Only reachable here with an empty timingId, so the first toggle press on
                        // a new timing enters edit mode and stops any countdown.
                        if ("编辑".equals(right_name.getText().toString())) {
                            right_name.setText("完成");
                            tv_time.setVisibility(View.INVISIBLE);
                            tv_status.setText("请选择时间");
                            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
                            remainingSeconds = 0;
                            handler.removeCallbacks(ticker);
                        } else {
                            // Rejects the submit when the status shows no chosen time and the time
                            // label also holds no usable value, for example status "请选择时间" and
                            // time "--:--".
                            if (("".equals(tv_status.getText().toString())
                                    || "未开启".equals(tv_status.getText().toString())
                                    || "0分钟".equals(tv_status.getText().toString())
                                    || "请选择时间".equals(tv_status.getText().toString())
                                    || TextUtils.isEmpty(endTime))
                                    &&
                                    ("".equals(tv_time.getText().toString())
                                            || "0分钟".equals(tv_time.getText().toString())
                                            || "--:--".equals(tv_time.getText().toString()))) {
                                ToastUtils.showToast("请选择有效时间");
                            } else if ("0分钟".equals(tv_status.getText().toString())
                                    && tv_time.getVisibility() != View.VISIBLE) {
                                ToastUtils.showToast("请选择有效时间");
                            } else {
                                // Restores view mode before submitting; submitTiming(1) checks the
                                // same rule again.
                                right_name.setText("编辑");
                                submitTiming(1);
                            }
                        }
                    } else {
                        // A running timing is sent with state 0 to switch it off, and a stopped
                        // one with state 1 to switch it on.
                        submitTiming(isRunning ? 0 : 1);
                    }
                }
            }
        });
        // The picker must exist before any tap on tv_status can call show().
        initTimePicker();
        ((SwitchPresenter) mPresenter).stop(userToken, deviceStatus);
    }


    @Override
    protected void initData() {

    }


    @OnClick({R.id.right_name, R.id.rl_back, R.id.tv_status})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                // Taps on the status text open the picker only in "完成" mode.
                if ("完成".equals(right_name.getText().toString())) {
                    timePicker.show();
                }
                break;
            case R.id.right_name:
                if ("编辑".equals(right_name.getText().toString())) {
                    // Zeroing then calling updateCountdown drives the value to -1, which takes its
                    // stop branch: it resets the toggle, clears isRunning and removes the ticker
                    // before edit mode is shown.
                    remainingSeconds = 0;
                    updateCountdown();
                    right_name.setText("完成");
                    tv_time.setVisibility(View.INVISIBLE);
                    tv_status.setText("请选择时间");
                    tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    // Same validity rule as in the toggle listener and in submitTiming.
                    if (("".equals(tv_status.getText().toString())
                            || "未开启".equals(tv_status.getText().toString())
                            || "0分钟".equals(tv_status.getText().toString())
                            || "请选择时间".equals(tv_status.getText().toString())
                            || TextUtils.isEmpty(endTime))
                            &&
                            ("".equals(tv_time.getText().toString())
                                    || "0分钟".equals(tv_time.getText().toString())
                                    || "--:--".equals(tv_time.getText().toString()))) {
                        ToastUtils.showToast("请选择有效时间");
                    } else if ("0分钟".equals(tv_status.getText().toString())
                            && tv_time.getVisibility() != View.VISIBLE) {
                        ToastUtils.showToast("请选择有效时间");
                    } else {
                        // Shows the chosen end time with status "未开启" (not started) before the
                        // submit goes out.
                        right_name.setText("编辑");
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(CommonUtils.formatHourMinute(endTime));
                        tv_status.setText("未开启");
                        tv_status.setTextColor(getResources().getColor(R.color.black));
                        submitTiming(1);
                    }
                }
                break;
            case R.id.rl_back:
                // Reports "开启" (on) or "关闭" (off) from isRunning so the listening screen can
                // update before this one closes.
                StatusEvent event = new StatusEvent();
                event.setChargeState(isRunning ? "开启" : "关闭");
                EventBus.getDefault().post(event);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交定时
     */
    private void submitTiming(int state) {
        // Only a switch-on request is validated; state 0 is sent with whatever endTime holds, and
        // getFormattedEndTime needs a non-null "HH:mm" endTime in both cases.
        if (state == 1) {
            if (("".equals(tv_status.getText().toString())
                    || "未开启".equals(tv_status.getText().toString())
                    || "0分钟".equals(tv_status.getText().toString())
                    || "请选择时间".equals(tv_status.getText().toString())
                    || TextUtils.isEmpty(endTime))
                    &&
                    ("".equals(tv_time.getText().toString())
                            || "0分钟".equals(tv_time.getText().toString())
                            || "--:--".equals(tv_time.getText().toString()))) {
                ToastUtils.showToast("请选择有效时间");
                return;
            }
        }
        ((SwitchPresenter) mPresenter).toggle(userToken, timingId, deviceStatus, "", getFormattedEndTime(), "0000000", 1, 0, state);
    }

    /**
     * Calendar months start at 0, so the month arguments below follow that numbering.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2018, 01, 23, 00, 00, 00);//初始时间;
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 01, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 02, 28);
        // Only the hour and minute wheels are shown, as set by the six-flag setType array;
        // selecting stores the time as "HH:mm" in endTime and as a second count in
        // remainingSeconds.
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View 时间v) {//选中事件回调
                remainingSeconds = CommonUtils.dateToSeconds(date);
                endTime = CommonUtils.formatDate(date, "HH:mm");


                tv_status.setText(CommonUtils.formatHourMinute(endTime));

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel controls in place
                        // of the picker's buttons.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel values before the
                                // dialog closes; cancel closes without it, leaving endTime
                                // unchanged.
                                timePicker.returnData();//返回数据并关闭弹窗
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();//关闭弹窗
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分钟", "秒")
                .isCyclic(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * 恢复定时
     */
    private void restoreCountdown() {
        // Needs timingBean and endTime already set by onAddFailed.
        timingId = timingBean.getId();
        tv_time.setText(CommonUtils.formatHourMinute(endTime));
        // Appending "000" turns a seconds value into milliseconds, e.g. "1000" becomes 1000000 ms.
        Date date = new Date(Long.parseLong(timingBean.getTime() + "000"));
        // Adds the hours and minutes of endTime to the timing's start time to get its end.
        String[] finish = endTime.split(":");
        Date end = TimeUtils.addHourMinute(date, Integer.parseInt(finish[0]), Integer.parseInt(finish[1]));
        long durationSeconds = TimeUtils.secondsBetween(end, Calendar.getInstance().getTime(), 1000);
        // A zero or negative value means the end has passed, so the screen stays in its stopped
        // state.
        if (durationSeconds > 0) {
            tv_status.setText("正在执行");
            btn_toggle.toggleOn();
            isRunning = true;
            // Takes the seconds-of-minute field of the start time off the computed duration.
            remainingSeconds = Long.valueOf(durationSeconds - date.getSeconds()).intValue();
            // The first tick comes after one second, and the ticker repeats from there.
            handler.postDelayed(ticker, 1000);
        }
    }

    /**
     * 更新倒计时
     */
    private void updateCountdown() {
        // Decrements before checking, so a value of 0 on entry stops the countdown right away.
        remainingSeconds -= 1;
        tv_time.setVisibility(View.VISIBLE);
        // At 0 or above the remaining time is shown as a duration.
        if (remainingSeconds >= 0) {
            String duration = CommonUtils.formatDuration(remainingSeconds, false);
            tv_time.setText(duration);
        } else {
            // Below zero the countdown ends: the end time is shown again, the toggle goes off, and
            // the ticker is removed so no further messages arrive.
            tv_status.setText("未开启");
            tv_time.setText(CommonUtils.formatHourMinute(endTime));
            btn_toggle.toggleOff();
            isRunning = false;
            remainingSeconds = 0;
            handler.removeCallbacks(ticker);
        }
    }

    public SwitchPresenter createPresenter() {
        return new SwitchPresenter();
    }

    @Override
    public void onAddFailed(SingleBaseResponse entity, int code, String msg) {
        // Code 1 shows the loading view, code 2 carries the response, code 3 shows msg; every code
        // but 1 closes the loading view.
        switch (code) {
            case 1:
                showLoading();
                break;

            case 2:
                // A response code of 1 is handled as success; any other shows the server message.
                if (entity.getCode() == 1) {
                    if (entity.getResult() != null) {
                        timingBean = (TimingChargeListBean) entity.getResult();
                        int currentSecond = getCurrentSecond();
                        String[] times = timingBean.getEnd().split(":");
                        int hour = Integer.parseInt(times[0]);
                        int minute = Integer.parseInt(times[1]);
                        // The end time as whole seconds, plus what is left of the current minute,
                        // e.g. end "01:30" at second 20 gives 60 - 20 + 90 * 60 = 5440.
                        remainingSeconds = 60 - currentSecond + (hour * 60 + minute) * 60;
                        String[] finish = CommonUtils.formatTimestamp(String.valueOf(((TimingChargeListBean) entity.getResult()).getTime()), "HH:mm").split(":");
                        // Passes the minutes from the timing's start clock time to its end, e.g.
                        // start "01:00" and end "01:30" give 30.
                        endTime = CommonUtils.formatClock((hour - Integer.parseInt(finish[0])) * 60 + minute - Integer.parseInt(finish[1]));
                        // Keeps the derived endTime under the key "EndTime" in shared preferences.
                        SharedPrefUtils.putSharedPreference(this,"EndTime",endTime);
                        timingId = timingBean.getId();
                        tv_time.setText(CommonUtils.formatHourMinute(endTime));
                        // Only a timing with state 1 restarts the countdown; any other state
                        // leaves it shown as stopped.
                        if (1 == timingBean.getState())
                            restoreCountdown();
                    }

                } else {
                    ToastUtils.showToast(entity.getMsg());
                }
                closeLoading();
                break;

            case 3:
                ToastUtils.showToast(msg);
                closeLoading();
                break;

            default:
                closeLoading();
                break;
        }
    }

    @Override
    public void onRemoveFailed(SingleBaseResponse entity, int code, String msg) {
        switch (code) {
            case 1:
                showLoading();
                break;

            case 2:
                closeLoading();
                // On success a running countdown is ended through updateCountdown (0 becomes -1,
                // taking its stop branch); otherwise the presenter's stop call runs again.
                if (entity.getCode() == 1) {
                    ToastUtils.showToast(msg);
                    if (isRunning) {
                        remainingSeconds = 0;
                        updateCountdown();
                    } else
                        ((SwitchPresenter) mPresenter).stop(userToken, deviceStatus);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                }
                break;

            case 3:
                ToastUtils.showToast(msg);
                closeLoading();
                break;

            default:
                closeLoading();
                break;
        }
    }


    /**
     * 格式化结束时间
     */
    private String getFormattedEndTime() {
        // Rebuilds endTime against today's date and zero-pads both parts, e.g. hour 7 and minute 5
        // give "07:05".
        String[] finish = endTime.split(":");
        Date endDate = TimeUtils.todayAt(Integer.parseInt(finish[0]), Integer.parseInt(finish[1]));
        String endHour = endDate.getHours() < 10 ? "0" + endDate.getHours() : endDate.getHours() + "";
        String endMinute = endDate.getMinutes() < 10 ? "0" + endDate.getMinutes() : endDate.getMinutes() + "";
        return endHour + ":" + endMinute;
    }

    /**
     * 获取当前秒
     */
    private int getCurrentSecond() {
        // Seconds field of the current minute, 0 to 59.
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the ticker stops the repeating posts once the screen is gone.
        remainingSeconds = 0;
        handler.removeCallbacks(ticker);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same StatusEvent as the back button before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StatusEvent event1 = new StatusEvent();
            event1.setChargeState(isRunning ? "开启" : "关闭");
            EventBus.getDefault().post(event1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        // Returns a new SwitchPresenter on each call.
        return createPresenter();
    }
}
