/*
 * Loads one schedule through ScheduleDetailsPresenter and keeps the editable state in plain fields
 * (scheduleTime, wkocc, scheduleDate, toUserId), which the pickers and dialogs overwrite and the
 * finish button sends back in a single updateSchedule call. initData reads token and scheduleId,
 * and initView sets both and builds the two pickers, so initView must run first. Presenter
 * callbacks fill the fields and views. The recipient dialog opens only after the person list
 * arrives. A successful delete or update posts ScheduleRefreshEvent and closes the screen.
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
import com.smarthome.com.app.bean.ScheduleDetailsBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ScheduleDetailsContract;
import com.smarthome.com.presenter.ScheduleDetailsPresenter;
import com.smarthome.com.util.KeyboardUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.ui.dialog.ExtendedRepeatDialog;
import com.smarthome.com.ui.dialog.PersonPickerDialog;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.ui.dialog.RepeatDialog;
import com.smarthome.com.ui.dialog.WeekDialog;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one schedule, loaded by the intent's "id", and lets the user edit its time, reminder
 * recipient, repeat rule and text, or delete it. The repeat rule is wkocc plus scheduleDate:
 * "0000000" with an empty date means no repeat, "0000000" with a date means one specified date,
 * "1111111" means every day, and any other value is shown through CommonUtils.formatWeekdays.
 */
public class ScheduleDetailsAT extends BaseActivity implements ScheduleDetailsContract.View {
    @BindView(R.id.tc_select_time)
    TextView tc_select_time;
    @BindView(R.id.tc_select_reind)
    TextView tc_select_reind;
    @BindView(R.id.tc_evevt)
    EditText tc_evevt;
    @BindView(R.id.select_time)
    LinearLayout select_time;
    @BindView(R.id.linear_reapet)
    LinearLayout linear_reapet;
    @BindView(R.id.tc_delete)
    TextView tc_delete;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Bound to the right_name id; it is shown and relabelled in initView and acts as the submit
     * button in OnClick.
     */
    @BindView(R.id.right_name)
    TextView tc_uptate;
    @BindView(R.id.img_reapet)
    ImageView img_reapet;
    @BindView(R.id.img_select_time)
    ImageView img_select_time;
    @BindView(R.id.tc_reapet)
    TextView tc_reapet;
    @BindView(R.id.title_name)
    TextView title_name;
    private TimePickerView timePicker;
    private TimePickerView datePicker;
    private RepeatDialog repeatDialog;
    private WeekDialog weekDialog;
    private TipsDialog confirmDialog;
    private String token;
    private String scheduleId;
    /**
     * Holds "HH:mm" text, from either the loaded details or the time picker, and is sent unchanged
     * on submit; it stays null if neither has set it.
     */
    private String scheduleTime = null;
    /**
     * Seven-character repeat mask, kept in step with scheduleDate as described on the class.
     */
    private String wkocc;
    /**
     * "yyyy-MM-dd" from the date picker, or empty when a repeat rule replaces the single date.
     */
    private String scheduleDate = null;
    /**
     * A null value stands for the current user: choosing the entry labelled "自己" clears it.
     */
    private String toUserId = null;
    private String toUserName = null;
    /**
     * Compared against nick names so the current user can be shown as "自己"; it defaults to an
     * empty string when nothing is stored.
     */
    private String nickName;

    public ScheduleDetailsPresenter createPresenter() {
        return new ScheduleDetailsPresenter();
    }

    /**
     * Returns a new presenter on every call; the handlers cast mPresenter to
     * ScheduleDetailsPresenter, so both must stay the same type.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initData() {
        ((ScheduleDetailsPresenter) mPresenter).getScheduleDetails(token, scheduleId);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_schedule_details);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tc_uptate.setVisibility(View.VISIBLE);
        tc_uptate.setText("完成");
        title_name.setText("日程详情");
        // Falls back to the literal "token" when no token is stored, so requests always carry a
        // non-null value.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        nickName = (String) SharedPrefUtils.getSharedPreference(this, "nick_name", "");
        // getStringExtra returns null when the intent has no "id" extra, and that null then
        // reaches every presenter call.
        scheduleId = getIntent().getStringExtra("id");
        initTimePicker();
        initDatePicker();
    }

    /**
     * Builds a time-only picker that starts at the current moment; its result is kept as "HH:mm"
     * both in scheduleTime and on tc_select_time.
     */
    private void initTimePicker() {
        //选择时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the month argument 1 here is the second month of the
        // year.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                scheduleTime = CommonUtils.formatDate(date, "HH:mm");

                tc_select_time.setText(scheduleTime);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel controls. Finish
                        // calls returnData, which passes the wheel value to onTimeSelect, and then
                        // closes the picker.
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Cancel calls only dismiss() and skips the returnData() call that finish makes
                                // first.
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Uses the same range and layout as the time picker, but shows date wheels. Its result
     * switches the schedule to a single specified date.
     */
    private void initDatePicker() {
        //指定日期
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Picking a date forces wkocc to all zeros, the pairing onScheduleDetailsLoaded reads as
                // a single-date schedule.
                wkocc = "0000000";
                // The label gets the "指定日期：" prefix here. onScheduleDetailsLoaded shows a loaded
                // date without that prefix.
                scheduleDate = CommonUtils.formatDate(date, "yyyy-MM-dd");
                tc_reapet.setText("指定日期：" + scheduleDate);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData runs onTimeSelect above, which rewrites wkocc and
                                // scheduleDate, and then the picker closes.
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.dismiss();
                            }
                        });
                    }
                })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年","月","日","时","分","秒")
                    .isCenterLabel(false)
                    .setDividerColor(0xFF24AD9D)
                    .build();

    }

    /**
     * Dispatches by view id. The binding class routes clicks from all six listed ids here.
     */
    @OnClick({R.id.tc_select_time, R.id.tc_select_reind, R.id.tc_delete, R.id.rl_back, R.id.linear_reapet, R.id.right_name})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tc_select_time://时间选择
                timePicker.show();
                break;
            case R.id.tc_select_reind:
                //选择人
                ((ScheduleDetailsPresenter) mPresenter).getPersonList(token);
                break;
            case R.id.tc_delete:
                //删除日程
                confirmDialog = new TipsDialog(this);
                confirmDialog.setTexts("删除日程", "确定要删除日程吗？", "确定", "取消");
                confirmDialog.showDialog();
                confirmDialog.setListener(new TipsDialog.TipsListener() {
                    @Override
                    public void onTipsResult(boolean confirm) {
                        if (confirm) {
                            ((ScheduleDetailsPresenter) mPresenter).deleteSchedule(token, scheduleId);
                        }
                    }
                });
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.linear_reapet:
                // Hides the soft keyboard opened for tc_evevt before the repeat dialog appears.
                KeyboardUtils.hideSoftInput(view, this);
                repeatDialog = new RepeatDialog(this);
                repeatDialog.showDialog();
                repeatDialog.setListener(new ExtendedRepeatDialog.RepeatListener() {
                    @Override
                    public void onRepeatSelected(String type) {
                        // Forwards to the activity's own method, so that week results, which
                        // re-enter the same method, are handled by one set of branches.
                        ScheduleDetailsAT.this.onRepeatSelected(type);
                    }
                });
                break;
            case R.id.right_name:
                //提交修改
                String tc_ev = tc_evevt.getText().toString().trim();
                if(!tc_ev.equals("")){
                   ((ScheduleDetailsPresenter) mPresenter).updateSchedule(token, scheduleId, tc_ev, scheduleTime, wkocc, scheduleDate, toUserId);
                }else {
                    ToastUtils.showToast("请填写事件");
                }
                break;
            default:
                break;
        }
    }



    /**
     * Maps a repeat code to wkocc and scheduleDate. "1" means no repeat and "2" means every day;
     * both clear the date. "3" opens WeekDialog, whose result comes back into this method. "4"
     * opens the date picker. Any other string is stored as the mask itself. For example, if the
     * week dialog returned "1111111", it would take the last branch and get a "自定义：" label rather
     * than "每天". A week result of exactly "1" to "4" would be read as a code, not a mask. A null
     * type changes nothing.
     */
    public void onRepeatSelected(String type) {
        if (type != null) {
            if (type.equals("1")) {
                //不重复
                wkocc = "0000000";
                tc_reapet.setText("不重复");
                // The date is set to an empty string rather than null, which matches the
                // empty-date test onScheduleDetailsLoaded uses for the no-repeat case.
                scheduleDate = "";
            } else if (type.equals("2")) {
                //每天
                wkocc = "1111111";
                scheduleDate = "";
                tc_reapet.setText("每天");
            } else if (type.equals("3")) {
                //日程重复
                weekDialog = new WeekDialog(this);
                weekDialog.showDialog();
                weekDialog.setListener(new WeekDialog.WeekListener() {
                    @Override
                    public void onWeekSelected(String s) {
                        onRepeatSelected(s);
                    }
                });
            } else if (type.equals("4")) {
                //自定义日期
                datePicker.show();
            } else {
                // Any mask other than the coded values lands here, and its label comes from
                // CommonUtils.formatWeekdays.
                wkocc = type;
                scheduleDate = "";
                tc_reapet.setText("自定义：" + CommonUtils.formatWeekdays(type));
            }
        }
    }

    @Override
    public void onScheduleDetailsLoaded(SingleBaseResponse<ScheduleDetailsBean> data) {
        // Only code 1 fills the screen. For any other code the server message is shown and the
        // fields keep their earlier values.
        if (data.getCode() == 1) {
            if (data.getResult() != null) {
                toUserName = data.getResult().getTo_user().getNick_name();
                // The fields are copied before the views are set, so pressing finish without edits
                // resends the loaded values.
                scheduleTime = data.getResult().getTime();
                wkocc = data.getResult().getWkocc();
                scheduleDate = data.getResult().getDate();
                toUserId = data.getResult().getTo();
                tc_select_time.setText(data.getResult().getTime());
                tc_evevt.setText(data.getResult().getWhat());
                // When the recipient's nick name equals the stored nickName, the label shows "自己",
                // but toUserId still keeps the loaded id.
                if(nickName.equals(data.getResult().getTo_user().getNick_name())){
                    tc_select_reind.setText("自己");
                }else {
                    tc_select_reind.setText(data.getResult().getTo_user().getNick_name());
                }
                // Chooses the repeat label in the same order as the class rule: all-zero mask with
                // or without a date, then all-ones, then the weekday text.
                if (data.getResult().getWkocc().equals("0000000")) {
                    if (data.getResult().getDate().equals("")) {
                        tc_reapet.setText("不重复");
                    } else {
                        tc_reapet.setText(data.getResult().getDate());
                    }
                } else if (data.getResult().getWkocc().equals("1111111")) {
                    tc_reapet.setText("每天");
                } else {
                    tc_reapet.setText(CommonUtils.formatWeekdays(data.getResult().getWkocc()));
                }
                // Makes the text field editable and puts the cursor after the loaded text, so
                // typing adds to the end of it.
                tc_evevt.setFocusableInTouchMode(true);
                tc_evevt.setFocusable(true);
                tc_evevt.requestFocus();
                tc_evevt.setSelection(tc_evevt.getText().length());
            }
        } else {
            ToastUtils.showToast(data.getMsg());
        }
    }

    @Override
    public void onScheduleFailed(SingleBaseResponse data, int type, String errorLog) {
        switch (type) {
            case 1:
                //请求开始
                showLoading();
                break;
            case 2:
                //请求完成
                closeLoading();
                // On a non-1 code the screen stays open with the server message, so the user can
                // submit again.
                if (data.getCode() == 1) {
                    ToastUtils.showToast("修改成功");
                    // ScheduleRefreshEvent is posted before finish, and only on success.
                    EventBus.getDefault().post(new ScheduleRefreshEvent());
                    finish();
                } else {
                    ToastUtils.showToast(data.getMsg());
                }
                break;
            case 3:
                //请求出错
                closeLoading();
                ToastUtils.showToast(errorLog);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScheduleActionDone(SingleBaseResponse data) {
        // Handles the delete result. On success it posts the refresh event, shows a toast and
        // closes the screen; otherwise it shows the server message and stays open.
        if (data.getCode() == 1) {
            EventBus.getDefault().post(new ScheduleRefreshEvent());
            ToastUtils.showToast("删除成功");
            finish();
        } else {
            ToastUtils.showToast(data.getMsg());
        }

    }

    @Override
    public void onSchedulePersonsLoaded(BaseResponse<PersonListBean> data) {
        if (data.getCode() == 1) {
            if (data.getResult() != null) {
                //当前用户显示为“自己”
                for(int i=0;i<data.getResult().size();i++){
                    if(data.getResult().get(i).getNick_name().equals(nickName)){
                        data.getResult().get(i).setNick_name("自己");
                    }
                }
                PersonPickerDialog.PersonListBuilder builder = new PersonPickerDialog.PersonListBuilder(this);
                builder.setPersons(data.getResult());
                PersonPickerDialog dialog = builder.build();
                dialog.showDialog();
                dialog.setListener(new PersonPickerDialog.PersonSelectListener() {
                    @Override
                    public void onPersonSelected(String name, String id) {
                        // A null id clears the recipient and its label. An empty id is ignored,
                        // and the earlier choice stays.
                        if (id != null) {
                            if (!id.equals("")) {
                                // Matching by the "自己" label is how the current user is detected,
                                // and that choice sends a null recipient on update.
                                if("自己".equals(name)){
                                    toUserId=null;
                                }else {
                                    toUserId = id;
                                }
                                toUserName=name;
                                tc_select_reind.setText(toUserName);
                            }
                        } else {
                            toUserId=null;
                            toUserName = null;
                            tc_select_reind.setText("");
                        }
                    }
                });
            }
        } else {
            ToastUtils.showToast(data.getMsg());
        }
    }

    /**
     * Only delegates to the superclass; the activity holds nothing that it must release itself.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
