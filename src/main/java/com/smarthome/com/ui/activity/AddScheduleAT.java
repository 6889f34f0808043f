/*
 * Collects a schedule entry (time of day, repeat rule or single date, reminder person and event
 * text) and submits it with PersonPresenter.addPerson. Two wheel pickers set startTime and
 * specificDate. The repeat dialog, and the week dialog it may open, feed applyRepeatRule, which
 * sets repeatPattern, clears specificDate for repeating rules and writes the label in tc_loop.
 * loadPersons supplies the reminder list, and a picker dialog sets remindUserId. The finish button
 * checks the inputs and sends the request, whose start, result and error come back through
 * onPersonFailed.
 */
package com.smarthome.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.smarthome.com.R;
import com.smarthome.com.app.event.ScheduleRefreshEvent;
import com.smarthome.com.app.bean.PersonListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.PersonListContract;
import com.smarthome.com.presenter.PersonPresenter;
import com.smarthome.com.ui.dialog.ExtendedRepeatDialog;
import com.smarthome.com.ui.dialog.PersonPickerDialog;
import com.smarthome.com.ui.dialog.WeekDialog;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.KeyboardUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddScheduleAT extends BaseActivity implements PersonListContract.View {

    private String token;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.tc_reapet)
    LinearLayout tc_reapet;
    @BindView(R.id.select_time)
    LinearLayout select_time;
    @BindView(R.id.tc_select_time)
    TextView tc_select_time;
    @BindView(R.id.tc_loop)
    TextView tc_loop;
    @BindView(R.id.tc_select_reind)
    TextView tc_select_reind;
    @BindView(R.id.tc_evevt)
    EditText tc_evevt;
    /**
     * Both pickers are built in initView and must exist before select_time or repeat option "4" is
     * clicked.
     */
    private TimePickerView timePicker, datePicker;
    /**
     * Time of day as "HH:mm"; it stays null until the time picker is confirmed, which blocks
     * submission.
     */
    private String startTime = null;
    /**
     * Date as "yyyy-MM-dd" from the date picker; repeating rules clear it.
     */
    private String specificDate = null;
    /**
     * Seven characters: all zeros means no repeat, and all ones is shown as every day.
     * applyRepeatRule changes it, and picking a date resets it to zeros.
     */
    private String repeatPattern = "0000000";
    /**
     * Id from the person picker; null blocks submission.
     */
    private String remindUserId = null;

    /**
     * Builds the picker opened from select_time, limited to hour and minute columns.
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the time of day is kept; the date part of the picked Date is dropped.
                startTime = CommonUtils.formatDate(date, "HH:mm");
                tc_select_time.setText(startTime);
            }
        })
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // Finish commits through returnData() before dismissing, which fires
                        // onTimeSelect. Cancel only dismisses, so startTime keeps its previous
                        // value.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.dismiss();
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
     * The same picker set up for a calendar date, opened by repeat option "4".
     */
    private void initDatePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date switches to a one-off schedule: the label shows the date and
                // repeatPattern goes back to all zeros. Because the label no longer reads the
                // no-repeat text, submission sends this date.
                specificDate = CommonUtils.formatDate(date, "yyyy-MM-dd");
                tc_loop.setText("指定日期：" + specificDate);
                repeatPattern = "0000000"; // 清空重复模式，表示不重复
            }
        })
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                datePicker.dismiss();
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
    @OnClick({R.id.rl_back, R.id.right_name, R.id.tc_reapet, R.id.tc_select_reind, R.id.select_time})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Checks run in the order time, reminder, event text, and only the first missing one
            // is reported. The event text is compared exactly with the empty string, so text made
            // only of spaces passes.
            case R.id.right_name:
                String eventName = tc_evevt.getText().toString();
                if (startTime == null) {
                    ToastUtils.showToast("请选择时间");
                } else if (remindUserId == null) {
                    ToastUtils.showToast("请选择提醒人");
                } else if (eventName.equals("")) {
                    ToastUtils.showToast("请填写事件");
                } else {
                    // The branch is chosen by the label text. Only "不重复" sends a null date. "每天"
                    // or "自定义：…" send specificDate, which choosing either of them clears.
                    if ("不重复".equals(tc_loop.getText().toString())) {
                        //不重复时，date参数为空
                        ((PersonPresenter) mPresenter).addPerson(token, eventName, startTime, repeatPattern, null, remindUserId);
                    } else {
                        //重复时，date参数为specificDate
                        ((PersonPresenter) mPresenter).addPerson(token, eventName, startTime, repeatPattern, specificDate, remindUserId);
                    }
                }
                break;
            // Hides the keyboard before opening the repeat dialog, whose choice goes through
            // applyRepeatRule.
            case R.id.tc_reapet:
                KeyboardUtils.hideSoftInput(view, this);
                ExtendedRepeatDialog repeatDialog = new ExtendedRepeatDialog(this);
                repeatDialog.showDialog();
                repeatDialog.setListener(new ExtendedRepeatDialog.RepeatListener() {
                    @Override
                    public void onRepeatSelected(String selected) {
                        applyRepeatRule(selected);
                    }
                });
                break;
            // Fetches the person list; onPersonListLoaded opens the picker when it arrives.
            case R.id.tc_select_reind:
                ((PersonPresenter) mPresenter).loadPersons(token);
                break;
            case R.id.select_time:
                timePicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_add_schedule);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("完成");
        title_name.setText("添加日程");
        // Falls back to the literal "token" when none is stored. The pickers are built here so
        // they exist before any click.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        initTimePicker();
        initDatePicker();
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    public PersonPresenter createPresenter() {
        return new PersonPresenter();
    }


    /**
     * Before listing, renames the entry whose nick_name matches the stored "nick_name" preference
     * to "自己". Any code other than 1 only toasts the message.
     */
    @Override
    public void onPersonListLoaded(BaseResponse<PersonListBean> response) {
        if (response.getCode() == 1) {
            if (response.getResult() != null) {
                String nickname = (String) SharedPrefUtils.getSharedPreference(this,"nick_name","");
                for (int i=0;i<response.getResult().size();i++){
                    if (response.getResult().get(i).getNick_name().equals(nickname)){
                        response.getResult().get(i).setNick_name("自己");
                    }
                }
            }
            PersonPickerDialog.PersonListBuilder builder = new PersonPickerDialog.PersonListBuilder(this);
            builder.setPersons(response.getResult());
            PersonPickerDialog personPicker = builder.build();
            personPicker.showDialog();
            personPicker.setListener(new PersonPickerDialog.PersonSelectListener() {
                // A non-empty id sets remindUserId and the label, and an empty id changes nothing.
                // A null id clears the choice and restores the prompt text.
                @Override
                public void onPersonSelected(String displayName, String userId) {
                    if(userId != null){
                        if(!userId.equals("")){
                            remindUserId = userId;
                            tc_select_reind.setText(displayName);
                        }
                    } else {
                        remindUserId = null;
                        tc_select_reind.setText("请选择提醒人账号");
                    }
                }

            });
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }

    /**
     * Handles the add request by state: 1 shows the loading dialog; 2 closes it and, on code 1,
     * posts ScheduleRefreshEvent and finishes; 3 closes it and toasts the error text.
     */
    @Override
    public void onPersonFailed(SingleBaseResponse response, int state, String msg) {
        switch (state) {
            case 1: //开始请求
                showLoading();
                break;
            case 2://请求完成
                closeLoading();//关闭进度对话框
                if (response.getCode() == 1) {
                    EventBus.getDefault().post(new ScheduleRefreshEvent());
                    finish();
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            case 3://请求出错
                closeLoading();
                ToastUtils.showToast(msg);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps a repeat choice to repeatPattern and the tc_loop label. Codes "1" to "4" are menu
     * options: "1" means no repeat and leaves specificDate as is, "2" means every day, "3" opens
     * the week dialog, and "4" opens the date picker. Any other string is taken as the
     * seven-character pattern itself: "1111111" is labelled as every day, while a pattern such as
     * "1010100" is labelled 自定义 with formatWeekdays' text. Null is ignored.
     */
    public void applyRepeatRule(String ruleCode) {
        if(ruleCode == null) return;

        switch (ruleCode) {
            case "1":
                this.repeatPattern = "0000000";
                tc_loop.setText("不重复");
                break;
            case "2":
                this.repeatPattern = "1111111";
                this.specificDate = null;
                tc_loop.setText("每天");
                break;
            case "3":
                WeekDialog weekDialog = new WeekDialog(this);
                weekDialog.showDialog();
                weekDialog.setListener(new WeekDialog.WeekListener() {
                    @Override
                    public void onWeekSelected(String selected) {
                        // The week result comes back into this method, so any result other than
                        // "1" to "4" lands in the default branch below.
                        applyRepeatRule(selected);
                    }
                });
                break;
            case "4":
                datePicker.show();
                break;
            default:
                this.repeatPattern = ruleCode;
                this.specificDate = null;
                if (ruleCode.equals("1111111")) {
                    tc_loop.setText("每天");
                } else {
                    tc_loop.setText("自定义：" + CommonUtils.formatWeekdays(ruleCode));
                }
                break;
        }
    }
}
