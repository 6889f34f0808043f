/*
 * Builds a timer schedule screen where an on-time, an off-time and a repeat rule are picked and
 * then sent to the server. Each toggle button enables its side, shows "00:00" and lets a tap on
 * the label open an hour-and-minute wheel that writes an "HH:mm" string back into startTime or
 * endTime. The repeat row opens a dialog whose choice goes through setRepeatMode, which turns it
 * into the seven-character repeatCode, possibly by way of a week dialog or a date wheel. Tapping
 * the title bar's right text calls ModePresenter.applyMode once at least one time is set. The
 * presenter answers through onControlFailed, with a tag that separates loading, server result and
 * failure.
 */
package com.smarthome.com.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.smarthome.com.R;
import com.smarthome.com.app.event.TimerNoteRefreshEvent;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ControlContract;
import com.smarthome.com.presenter.ModePresenter;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.dialog.ExtendedRepeatDialog;
import com.smarthome.com.ui.dialog.WeekDialog;
import com.smarthome.com.ui.view.ToogleButton;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddTimingAT extends BaseActivity implements ControlContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_name)
    TextView right_name;

    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.btn_end)
    ToogleButton btn_end;
    @BindView(R.id.btn_start)
    ToogleButton btn_start;
    @BindView(R.id.tc_reapet)
    LinearLayout tc_reapet;
    @BindView(R.id.tc_loop)
    TextView tc_loop;

    /**
     * token comes from shared preferences, falling back to the literal "token", and sta comes from
     * the launching intent's "sta" extra; both go to applyMode unchanged.
     */
    private String token;
    private String sta;

    //开关状态
    private boolean startTimeEnabled = false;
    /**
     * These flags mirror the two toggles and decide whether tapping a time label opens its picker;
     * both start false, so no picker opens until its toggle is switched on.
     */
    private boolean endTimeEnabled = false;

    private boolean mondayChecked = true;
    private boolean tuesdayChecked = true;
    private boolean wednesdayChecked = true;
    private boolean thursdayChecked = true;
    private boolean fridayChecked = true;
    private boolean saturdayChecked = true;
    private boolean sundayChecked = true;

    //时间滚轮相关
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private TimePickerView loopDatePicker;

    private String startHour = "0";
    private String startMinute = "0";
    private String endHour = "0";
    private String endMinute = "0";
    private String startSecond = "0";
    private String endSecond = "0";
    private String repeatStatus = "0";

    /**
     * null means that side of the schedule is not set; otherwise the value is an "HH:mm" string
     * from the toggle or the picker.
     */
    private String startTime = null;
    private String endTime = null;

    /**
     * One character per weekday, '1' meaning the timer repeats on that day, so "0000000" is no
     * repeat and "1111111" is every day; specificDate holds the "yyyy-MM-dd" chosen on the date
     * wheel and is only shown in tc_loop.
     */
    private String repeatCode = "0000000";
    private String specificDate;

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("完成");
        title_name.setText("添加定时");

        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        sta = getIntent().getStringExtra("sta");

        // Switching on always resets the time to "00:00" instead of restoring an earlier pick, and
        // switching off sets startTime back to null so the submit check ignores this side.
        btn_start.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean b) {
                startTimeEnabled = b;
                if (startTimeEnabled) {
                    start_time.setTextColor(Color.parseColor("#ff7d48"));
                    start_time.setText("00:00");
                    startTime = "00:00";
                } else {
                    start_time.setTextColor(Color.parseColor("#ff000000"));
                    start_time.setText("--:--");
                    startTime = null;
                }
            }
        });

        // Same rule as the start toggle, applied to endTime and its label.
        btn_end.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean b) {
                endTimeEnabled = b;
                if (endTimeEnabled) {
                    end_time.setTextColor(Color.parseColor("#ff7d48"));
                    end_time.setText("00:00");
                    endTime = "00:00";
                } else {
                    end_time.setTextColor(Color.parseColor("#ff000000"));
                    end_time.setText("--:--");
                    endTime = null;
                }
            }
        });

        // The three pickers are built once here, because OnClick and setRepeatMode only call
        // show() on them and need them to exist first.
        initStartTimePicker();
        initEndTimePicker();
        initLoopDatePicker();


    }

    private void initStartTimePicker() {
        // The wheel opens at the current moment, and the range limits how far it scrolls.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // Only the hour and minute wheels are enabled, so the callback formats the chosen Date as
        // "HH:mm" and both stores it and shows it.
        startTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startTime = com.smarthome.com.util.CommonUtils.formatDate(date, "HH:mm");
                start_time.setText(startTime);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // returnData fires onTimeSelect with the wheel's current value before the
                        // dialog closes, whereas cancel only closes it and leaves startTime as it
                        // was.
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startTimePicker.returnData();
                                startTimePicker.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private void initEndTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        endTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime = com.smarthome.com.util.CommonUtils.formatDate(date, "HH:mm");
                end_time.setText(endTime);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // Same finish and cancel pattern as the start picker, feeding endTime.
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                endTimePicker.returnData();
                                endTimePicker.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }


    /**
     * Shows year, month and day wheels; a chosen date also resets repeatCode to all zeros, so a
     * one-off date replaces any weekday pattern picked before.
     */
    private void initLoopDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        loopDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                specificDate = com.smarthome.com.util.CommonUtils.formatDate(date, "yyyy-MM-dd");
                tc_loop.setText("指定日期：" + specificDate);
                repeatCode = "0000000";
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loopDatePicker.returnData();
                                loopDatePicker.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loopDatePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    @OnClick({R.id.rl_back, R.id.right_name, R.id.tc_reapet, R.id.start_time, R.id.end_time})
    public void OnClick(View view) {
        // Clicks from the back area, the finish text, the repeat row and both time labels all
        // arrive here, as wired by the binding class.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_name:

                // Submission needs at least one non-null time, and the other may be passed as
                // null; for example, start on at 07:30 with end off sends applyMode(token, sta,
                // "07:30", null, repeatCode, 0).
                if (startTime != null) {
                    ((ModePresenter) mPresenter).applyMode(token, sta, startTime, endTime, repeatCode, 0);
                } else if (endTime != null) {
                    ((ModePresenter) mPresenter).applyMode(token, sta, startTime, endTime, repeatCode, 0);
                } else {
                    ToastUtils.showToast("开启时间和关闭时间至少添一项");
                }
                break;
            case R.id.tc_reapet:
                // The listener is set after showDialog, and the dialog's choice is handed to
                // setRepeatMode.
                final ExtendedRepeatDialog repeatDialog = new ExtendedRepeatDialog(AddTimingAT.this);
                repeatDialog.showDialog();
                repeatDialog.setListener(new ExtendedRepeatDialog.RepeatListener() {
                    @Override
                    public void onRepeatSelected(String repeatMode) {
                        setRepeatMode(repeatMode);
                    }
                });
                break;
            case R.id.start_time:
                // A tap on the label does nothing while its toggle is off.
                if (startTimeEnabled) {
                    startTimePicker.show();
                }
                break;
            case R.id.end_time:
                if (endTimeEnabled) {
                    endTimePicker.show();
                }
                break;
        }
    }

    /**
     * A new ModePresenter is created on every call, and the cast in OnClick relies on mPresenter
     * being this type.
     */
    public ModePresenter createPresenter() {
        return new ModePresenter();
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_add_timing);
    }

    @Override
    public void onControlFailed(SingleBaseResponse singleBaseResponse, int tag, String response) {
        // Tag 1 marks a request in progress, tag 2 carries the server's parsed reply, and tag 3
        // carries a failure text in response.
        switch (tag) {
            case 1:
                showLoading();
                break;
            case 2:
                //请求码为1代表添加成功
                if (singleBaseResponse.getCode() == 1) {
                    // The refresh event is posted before finish so EventBus subscribers can reload
                    // their timer lists; any other code only shows the server message and keeps
                    // the screen open.
                    EventBus.getDefault().post(new TimerNoteRefreshEvent());
                    ToastUtils.showLongToast("添加成功");
                    finish();
                } else {
                    ToastUtils.showLongToast(singleBaseResponse.getMsg());
                }
                closeLoading();
                break;
            case 3://失败
                ToastUtils.showToast(response);
                closeLoading();
                break;
        }
    }

    /**
     * Values "1" to "4" are repeat-dialog choices, and anything else is taken as a seven-character
     * weekday code. Choice "3" opens a WeekDialog whose code comes back into this method and lands
     * in the default branch: "1010100" sets repeatCode to "1010100" and shows it through
     * formatWeekdays. Choice "4" leaves repeatCode to the date picker's callback. A null value
     * changes nothing.
     */
    public void setRepeatMode(String repeatMode2) {
        if (repeatMode2 != null) {
            switch (repeatMode2) {
                case "1":
                    repeatCode = "0000000";
                    tc_loop.setText("不重复");
                    break;
                case "2":
                    repeatCode = "1111111";
                    tc_loop.setText("每天");
                    break;
                case "3":
                    final WeekDialog weekDialog = new WeekDialog(AddTimingAT.this);
                    weekDialog.showDialog();
                    weekDialog.setListener(new WeekDialog.WeekListener() {
                        @Override
                        public void onWeekSelected(String code) {
                            setRepeatMode(code);
                        }
                    });
                    break;
                case "4":
                    loopDatePicker.show();
                    break;
                default://自定义模式
                    repeatCode = repeatMode2;
                    if (repeatMode2.equals("1111111")) {
                        tc_loop.setText("每天");
                    } else {
                        tc_loop.setText("自定义：" + com.smarthome.com.util.CommonUtils.formatWeekdays(repeatMode2));
                    }
                    break;
            }
        }
    }
}
