/*
 * Edits one timer: it loads the timer's start time, end time and weekly repeat pattern through
 * TimingPresenter, lets the user switch each side on or off and pick times on wheel pickers, then
 * sends the edited values back on save. initView reads the token and timer id, attaches the switch
 * listeners and builds the three pickers, and initData asks the presenter to load; the reply fills
 * the form in onTimingDetailsLoaded. The switch listeners, pickers, repeat dialogs and the save
 * click all share startTime, endTime, repeatCode and the two enabled flags, and save sends them as
 * they stand. A successful save posts TimerNoteRefreshEvent and closes the screen.
 */
package com.smarthome.com.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.smarthome.com.R;
import com.smarthome.com.app.event.TimerNoteRefreshEvent;
import com.smarthome.com.app.bean.TimingDetailsBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.TimingDetailsContract;
import com.smarthome.com.presenter.TimingPresenter;
import com.smarthome.com.ui.dialog.ExtendedRepeatDialog;
import com.smarthome.com.ui.dialog.RepeatDialog;
import com.smarthome.com.ui.dialog.WeekDialog;
import com.smarthome.com.ui.view.ToogleButton;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view callbacks: onTimingDetailsLoaded receives the loaded timer, and
 * onTimingFailed receives every stage of a save, not only failures.
 */
public class AddTimingDetailsAT extends BaseActivity implements TimingDetailsContract.View {

    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.btn_end)
    ToogleButton btn_end;
    @BindView(R.id.btn_start)
    ToogleButton btn_start;
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.tc_reapet)
    LinearLayout tc_reapet;
    @BindView(R.id.tc_loop)
    TextView tc_loop;

    /**
     * Built once in initView and reused by every later show(); they stay null until initView has
     * run, so the click handlers depend on it having finished.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private TimePickerView loopDatePicker;

    /**
     * token comes from shared preferences and timingId from the "id" intent extra, and both go
     * unchanged to loadTiming and saveTiming.
     */
    private String token;
    private String timingId;

    /**
     * Both switch listeners and both time-label clicks check this first, and they do nothing while
     * it is false.
     */
    private boolean interactive = true; // 控制事件是否处理
    /**
     * These flags decide whether tapping a time label opens its picker; a switch change or loaded
     * data with a non-empty time sets them.
     */
    private boolean startEnabled = false; // 标记当前状态
    private boolean endEnabled = false;   // 标记当前状态

    /**
     * Three states: null means never set, "" means the switch was turned off, and anything else is
     * an "HH:mm" time that save sends as is.
     */
    private String startTime = null;
    private String endTime = null;

    /**
     * Holds the date picked in loopDatePicker as "yyyy-MM-dd"; in the shown code it only feeds the
     * repeat label.
     */
    private String specificDate; // 指定日期

    /**
     * Seven characters of 0 or 1: "0000000" shows as not repeating, "1111111" as every day, and
     * any other mask goes through CommonUtils.formatWeekdays for the label.
     */
    private String repeatCode = "0000000"; // 重复的周期

    /**
     * Builds a picker that shows only the hour and minute wheels; a confirmed selection becomes
     * "HH:mm" in startTime and the label. The custom layout replaces the library's buttons, so its
     * finish and cancel views have to be wired here by hand.
     */
    private void initStartTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        startTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                startTime = CommonUtils.formatDate(date, "HH:mm");
                start_time.setText(startTime);
            }
        }).setDate(selectedDate)// 首次初始化滚轮默认选择日期
                .setRangDate(startDate, endDate)// 日期时间选择范围：通过两个Calendar变量，控制起始Calendar和结束Calendar之间的时间
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {// 自定义布局：传入布局ID:layoutRes;初始化布局资源中的控件
                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain tv_finish and iv_cancel, because both are
                        // used without a null check.
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {// 完成按钮
                                // returnData is what fires onTimeSelect above; if the picker were
                                // only dismissed, startTime would stay unchanged, as it does with
                                // cancel.
                                startTimePicker.returnData(); // 调用点击确定按钮事件后的回调
                                startTimePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {// 取消按钮
                                startTimePicker.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})// 设置“年月日时分秒”的显示与否
                .setLabel("年", "月", "日", "时", "分", "秒")// 设置“年月日时分秒”的单位
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Same as the start picker, but the confirmed "HH:mm" value goes into endTime and the end
     * label.
     */
    private void initEndTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        endTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                endTime = CommonUtils.formatDate(date, "HH:mm");
                end_time.setText(endTime);
            }
        }).setDate(selectedDate)// 首次初始化滚轮默认选择日期
                .setRangDate(startDate, endDate)// 日期时间选择范围：通过两个Calendar变量，控制起始Calendar和结束Calendar之间的时间
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {// 自定义布局：传入布局ID:layoutRes;初始化布局资源中的控件
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {// 完成按钮
                                // Without returnData the end selection would never reach endTime.
                                endTimePicker.returnData(); // 调用点击确定按钮事件后的回调
                                endTimePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {// 取消按钮
                                endTimePicker.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})// 设置“年月日时分秒”的显示与否
                .setLabel("年", "月", "日", "时", "分", "秒")// 设置“年月日时分秒”的单位
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Date-only picker (year, month and day wheels) used by the "4" repeat choice; confirming sets
     * specificDate and the label.
     */
    private void initLoopDatePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        loopDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                specificDate = CommonUtils.formatDate(date, "yyyy-MM-dd");
                tc_loop.setText("指定日期：" + specificDate);
                // Picking a specific date clears any weekly mask, so a date and a weekly pattern
                // never stand together in repeatCode.
                repeatCode = "0000000";
            }
        }).setDate(selectedDate)// 首次初始化滚轮默认选择日期
                .setRangDate(startDate, endDate)// 日期时间选择范围：通过两个Calendar变量，控制起始Calendar和结束Calendar之间的时间
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {// 自定义布局：传入布局ID:layoutRes;初始化布局资源中的控件
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {// 完成按钮
                                loopDatePicker.returnData(); // 调用点击确定按钮事件后的回调
                                loopDatePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {// 取消按钮
                                loopDatePicker.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 设置“年月日时分秒”的显示与否
                .setLabel("年", "月", "日", "时", "分", "秒")// 设置“年月日时分秒”的单位
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }


    /**
     * Single handler for all five clickable views, dispatched by view id; the binding class
     * attaches it.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.right_name, R.id.rl_back, R.id.tc_reapet})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                // A time can only be picked while that side's switch is on, so a switched-off side
                // keeps its "" value.
                if (interactive && startEnabled){
                    startTimePicker.show();
                }
                break;

            case R.id.end_time:
                if (interactive && endEnabled) {
                    endTimePicker.show();
                }

                break;

            case R.id.rl_back:
                finish();
                break;

            // Save example: start switched on at "08:30" and end switched off gives startTime
            // "08:30" and endTime "", so the check passes and saveTiming receives an empty end
            // time.
            case R.id.right_name:
                // Turning a switch off stores "", so a side counts as unset when null or "".
                if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    ToastUtils.showToast("开启时间和关闭时间至少添一项");
                } else {
                    ((TimingPresenter) mPresenter).saveTiming(token, timingId, startTime, endTime, repeatCode, 0, 1);
                }
                break;

            case R.id.tc_reapet:
                // 显示可重复弹窗
                RepeatDialog repeatDialog = new RepeatDialog(this);
                // The listener is set right after the dialog is shown; the chosen option code goes
                // to onRepeatSelected.
                repeatDialog.showDialog();
                repeatDialog.setListener(new ExtendedRepeatDialog.RepeatListener() {
                    @Override
                    public void onRepeatSelected(String repeat) {
                        AddTimingDetailsAT.this.onRepeatSelected(repeat);
                    }
                });
                break;
        }
    }


    /**
     * Returns a new TimingPresenter on every call, and getPresenter delegates here.
     */
    public TimingPresenter createPresenter() {
        return new TimingPresenter();
    }


    /**
     * 获取定时详情信息成功回调
     */
    @Override
    public void onTimingDetailsLoaded(SingleBaseResponse<TimingDetailsBean> response) {
        // Code 1 means success; any other code leaves the form untouched and only shows the server
        // message.
        if (response.getCode() == 1) {
            // An empty start leaves the switch, the enabled flag and the label in their current
            // state, so that side stays unset.
            if (!response.getResult().getStart().equals("")) {
                startEnabled = true; // 同步开始开启
                startTime = response.getResult().getStart();
                btn_start.toggleOn(); // 显示开启状态
                start_time.setTextColor(Color.parseColor("#ff7d48"));
                start_time.setText(startTime);
            }
            if (!response.getResult().getEnd().equals("")) {
                endEnabled = true; // 同步开始关闭
                endTime = response.getResult().getEnd();
                btn_end.toggleOn(); // 显示开启状态
                end_time.setTextColor(Color.parseColor("#ff7d48"));
                end_time.setText(endTime);
            }

            repeatCode = response.getResult().getWkocc(); // saved again unless another repeat is picked
            // Turns the loaded mask into the repeat label text shown in tc_loop.
            String repeatText = CommonUtils.formatRepeatDays(repeatCode);
            tc_loop.setText(repeatText);
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }

    /**
     * 保存定时信息的状态回调：1 开始加载，2 返回结果，3 结束加载
     */
    @Override
    public void onTimingFailed(SingleBaseResponse response, int step, String error) {
        // Step 1 comes before the request, step 2 carries the result and step 3 marks the end;
        // steps 2 and 3 both close the loading indicator.
        switch (step) {
            case 1:
                showLoading();
                break;

            case 2:
                closeLoading();
                // On code 1 a TimerNoteRefreshEvent is raised and the screen closes; otherwise the screen
                // stays open with the server message.
                if (response.getCode() == 1) {
                    EventBus.getDefault().post(new TimerNoteRefreshEvent());
                    ToastUtils.showToast("修改成功");
                    finish();
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;

            case 3:
                closeLoading();
                break;
        }
    }

    /**
     * 选择可重复
     */
    public void onRepeatSelected(String repeat) {
        // A null choice is ignored and leaves repeatCode and the label unchanged.
        if (repeat != null) {
            // "1" to "4" are the menu options of RepeatDialog; any other string is treated as a
            // seven-character week mask coming back from WeekDialog.
            switch (repeat) {
                case "1":
                    repeatCode = "0000000";
                    tc_loop.setText("不重复");
                    break;

                case "2":
                    repeatCode = "1111111";
                    tc_loop.setText("每天");
                    break;

                case "3":
                    // 弹出星期自定义页面
                    WeekDialog weekDialog = new WeekDialog(this);
                    weekDialog.showDialog();
                    weekDialog.setListener(new WeekDialog.WeekListener() {
                        @Override
                        public void onWeekSelected(String repeat) {
                            // The week choice re-enters this method and, as a mask, lands in the
                            // default branch; for example "1111111" shows the every-day label.
                            AddTimingDetailsAT.this.onRepeatSelected(repeat);
                        }
                    });
                    break;

                case "4":
                    // The repeat code is not set here; the date picker's selection handler resets
                    // it to "0000000" once a date is confirmed.
                    loopDatePicker.show();
                    break;

                default:
                    // Any unmatched string is stored as the repeat code unchecked, and saveTiming
                    // sends it later.
                    repeatCode = repeat;
                    if (repeat.equals("1111111")) {
                        tc_loop.setText("每天");
                    } else {
                        tc_loop.setText("自定义：" + CommonUtils.formatWeekdays(repeat));
                    }
            }
        }
    }

    /**
     * 子类返回自己的Presenter
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        // Delegates to createPresenter, so each call yields a fresh presenter instance.
        return createPresenter();
    }

    @Override
    public void initContentView() {
        // The layout must contain every id that the binding class looks up.
        setContentView(R.layout.at_add_timing_details);
    }

    /**
     * Starts loading the timer with the token and id read in initView; the reply arrives in
     * onTimingDetailsLoaded.
     */
    @Override
    protected void initData() {
        ((TimingPresenter) mPresenter).loadTiming(token, timingId);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("完成");
        title_name.setText("定时详情");

        // app全局信息，如用户登录后返回的token
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        // If the extra is absent, timingId stays null and is passed that way to load and save.
        timingId = getIntent().getStringExtra("id");

        btn_start.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean checked) {
                // Switching on turns the label orange and restores the stored time, or sets
                // "00:00" when the time is null or "". For example, off then on again shows
                // "00:00" and drops the earlier time.
                if (interactive) {
                    startEnabled = checked; // 同步开始开启
                    if (checked) {
                        start_time.setTextColor(Color.parseColor("#ff7d48"));
                        if (startTime == null) {
                            startTime = "00:00";
                            start_time.setText("00:00");
                        } else {
                            if (startTime.equals("")) {
                                startTime = "00:00";
                                start_time.setText("00:00");
                            } else {
                                start_time.setText(startTime);
                            }
                        }
                    } else {
                        startTime = null;
                        start_time.setTextColor(Color.parseColor("#7E7E7E"));
                        start_time.setText("--:--");
                        // The time ends as "" after switching off, so saving sends an empty time
                        // for this side; switching on again sets "00:00" as shown.
                        startTime = "";
                    }
                }
            }
        });

        btn_end.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean checked) {
                // Mirrors the start switch: endEnabled follows the switch, and an unset end time
                // becomes "00:00" when the switch is turned on.
                if (interactive) {
                    endEnabled = checked; // 同步结束开启
                    if (checked) {
                        end_time.setTextColor(Color.parseColor("#ff7d48"));
                        if (endTime == null) {
                            endTime = "00:00";
                            end_time.setText("00:00");
                        } else {
                            if (endTime.equals("")) {
                                endTime = "00:00";
                                end_time.setText("00:00");
                            } else {
                                end_time.setText(endTime);
                            }
                        }
                    } else {
                        endTime = null;
                        end_time.setTextColor(Color.parseColor("#7E7E7E"));
                        end_time.setText("--:--");
                        // After switching off, endTime is "", so save sends an empty end time and
                        // switching on again starts from "00:00".
                        endTime = "";
                    }
                }
            }
        });

        // The pickers are built last, once the activity context and the bound views exist.
        initStartTimePicker();
        initEndTimePicker();
        initLoopDatePicker();
    }
}
