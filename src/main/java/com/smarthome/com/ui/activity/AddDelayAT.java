/*
 * A screen for adding, editing and watching a device's delayed open/close schedule, driven through
 * DelayPresenter. initView reads the token and the "sta" extra, builds the pickers and asks for
 * the current details. onDelayDetailsLoaded then switches to the read-only panel and caches the
 * minutes, order and loop count; when the schedule's state is 1 it starts a one-second task that
 * calls refreshDelayStatus to show the running phase and its countdown. Tapping "编辑" copies the
 * cached values back into the edit panel, and tapping "完成" turns the chosen "HH:mm" strings into
 * minutes and sends them with the loop count and an order taken from the section layout. A
 * successful save, reported through onDelayFailed with action 2 and code 1, asks for the details
 * again, so the display always comes back from the server.
 */
package com.smarthome.com.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.smarthome.com.R;
import com.smarthome.com.app.event.StatusEvent;
import com.smarthome.com.app.bean.DelayDetailsBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.DelayContract;
import com.smarthome.com.presenter.DelayPresenter;
import com.smarthome.com.ui.view.ToogleButton;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements DelayContract.View, so the presenter answers through two methods:
 * onDelayDetailsLoaded for fetched details, and onDelayFailed, whose actionCode chooses between
 * loading, save result and error message.
 */
public class AddDelayAT extends BaseActivity implements DelayContract.View {

    @BindView(R.id.add_tc_loop)
    TextView add_tc_loop;
    @BindView(R.id.after_time)
    TextView after_time;
    @BindView(R.id.before_time)
    TextView before_time;
    @BindView(R.id.btn_close)
    ToogleButton btn_close;
    @BindView(R.id.btn_open)
    ToogleButton btn_open;
    @BindView(R.id.btn_swith)
    ToogleButton btn_swith;
    /**
     * Each picker is built once in initView and reused on every show; their callbacks write into
     * the shared fields below.
     */
    private TimePickerView afterTimePicker;
    private TimePickerView beforeTimePicker;
    private OptionsPickerView loopPicker;

    /**
     * token comes from shared preferences and sta from the launching intent; both go with every
     * presenter request.
     */
    private String token;
    private String sta;
    @BindView(R.id.linear_1)
    LinearLayout linear_1;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    @BindView(R.id.linear_add)
    LinearLayout linear_add;
    @BindView(R.id.linear_details)
    LinearLayout linear_details;
    @BindView(R.id.linear_repeat)
    LinearLayout linear_repeat;
    @BindView(R.id.move_tans)
    ImageView move_tans;
    private DelayDetailsBean delayDetails;


    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tc_after)
    TextView tc_after;
    @BindView(R.id.tc_before)
    TextView tc_before;
    @BindView(R.id.tc_end)
    TextView tc_end;
    @BindView(R.id.tc_ex_close)
    TextView tc_ex_close;
    @BindView(R.id.tc_ex_open)
    TextView tc_ex_open;
    @BindView(R.id.tc_loop)
    TextView tc_loop;
    @BindView(R.id.tc_start)
    TextView tc_start;
    @BindView(R.id.title_name)
    TextView tittle;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_open)
    TextView tv_open;
    /**
     * Set from the "isAdd" extra and cleared after a successful save.
     */
    private boolean addMode;
    /**
     * True from the start of slideSections until its first animator ends; OnClick ignores taps on
     * move_tans in the meantime.
     */
    private boolean animating;
    /**
     * Chosen open and close delays as "HH:mm" strings. They are null while that side is switched
     * off, and "完成" parses them into minutes.
     */
    private String beforeTime = null;
    private String afterTime = null;
    /**
     * Filled by fillLoopOptions with 25 labels; the index chosen in loopPicker selects the label.
     */
    private ArrayList<String> loopOptions = new ArrayList<>();
    /**
     * Text of the chosen loop label. "完成" reduces it to a number string: "无限循环" becomes "0", and
     * "12次" becomes "12".
     */
    private String loopText = "1次";
    /**
     * Track the two toggles; a time picker opens only while its flag is true.
     */
    private boolean beforeEnabled = false;
    private boolean afterEnabled = false;
    private String deviceStatus = null;
    /**
     * Delay minutes as loaded from the server, null when the server field is empty. "编辑" restores
     * from them, and the on/off switch resends them unchanged.
     */
    private Integer beforeMinutes = null;
    private Integer afterMinutes = null;
    private Integer loopCount = null;
    /**
     * Loaded order. refreshDelayStatus treats 1 as running the close delay first, and any other
     * value as running the open delay first.
     */
    private Integer order = null;
    /**
     * 0 while the loaded schedule has state 1, otherwise 1. The switch sends this value, so a tap
     * asks for the reverse of the loaded state.
     */
    private Integer stateFlag = null;


    // Swaps the on-screen positions of the two delay sections
    private void slideSections() {
        // Set before starting so that a second tap during the 500 ms slide cannot start
        // overlapping animators.
        animating = true;
        int openOffset = 0;
        int closeOffset = 0;
        // A section moves down by its own height when the other one lies below it, and up
        // otherwise. Example: both heights 100, linear_1 at top 0 and linear_2 at top 100 give
        // openOffset 100 and closeOffset -100.
        if (linear_2.getTop() - linear_1.getTop() > 0) {
            openOffset = linear_1.getHeight();
        } else {
            openOffset = -linear_1.getHeight();
        }
        if (linear_1.getTop() - linear_2.getTop() > 0) {
            closeOffset = linear_2.getHeight();
        } else {
            closeOffset = -linear_2.getHeight();
        }

        // Records which way linear_1 moved. "完成" maps 2 to order 0 and 1 to order 1 when both
        // delays are set.
        moveDirection = openOffset > 0 ? 1 : 2;
        // Animates toward the signed offset; only this animator carries animatorListener, so its
        // end alone clears the animating flag.
        final ValueAnimator animator = ValueAnimator.ofInt(openOffset);
        animator.addListener(animatorListener);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int params = (int) animator.getAnimatedValue();
                // The layout math assumes the two rows start at tops 0 and height. A positive
                // value moves the top from 0 down to the height, and a negative value moves it
                // from the height up to 0. A value of 0 leaves the view untouched.
                if (params > 0) {
                    linear_1.layout(linear_1.getLeft(), params, linear_1.getRight(), linear_1.getHeight() + params);
                } else if (params < 0) {
                    linear_1.layout(linear_1.getLeft(), linear_1.getHeight() + params, linear_1.getRight(), linear_1.getHeight() * 2 + params);
                }


            }
        });
        animator.start();
        // Same duration as the first animator, so both sections finish their swap together.
        final ValueAnimator animator2 = ValueAnimator.ofInt(closeOffset);
        animator2.setDuration(500);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int params = (int) animator2.getAnimatedValue();
                if (params > 0) {
                    linear_2.layout(linear_2.getLeft(), params, linear_2.getRight(), linear_2.getHeight() + params);
                } else if (params < 0) {
                    linear_2.layout(linear_2.getLeft(), linear_2.getHeight() + params, linear_2.getRight(), linear_2.getHeight() * 2 + params);
                }

            }
        });
        animator2.start();
    }

    /**
     * Only onAnimationEnd does anything: it re-enables the move_tans button.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            animating = false;

        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }


    };

    /**
     * Starts at 2, which matches the sections in their default order, so an unslid layout yields
     * order 0.
     */
    private int moveDirection = 2;

    /**
     * Wires the open and close toggles and the on/off switch. The toggles only change local state;
     * the switch sends a request at once.
     */
    private void bindClickListeners() {
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v != null) {
                    // Turning a side off clears its time and shows the grey "--:--" placeholder,
                    // so "完成" treats that side as unset.
                    if (beforeEnabled) {

                        beforeTime = null;
                        before_time.setTextColor(Color.parseColor("#7E7E7E"));
                        before_time.setText("--:--");
                        beforeEnabled = false;
                        btn_open.toggleOff();
                    } else {
                        // Turning the open side on seeds beforeTime with "00:00" and shows "0分钟".
                        // "完成" rejects that label, so the user must pick a real time before
                        // saving.
                        before_time.setTextColor(Color.parseColor("#ff7d48"));
                        before_time.setText("0分钟");
                        beforeTime = "00:00";
                        beforeEnabled = true;
                        btn_open.toggleOn();
                    }
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    if (afterEnabled) {
                        afterTime = null;
                        after_time.setTextColor(Color.parseColor("#7E7E7E"));
                        after_time.setText("--:--");
                        afterEnabled = false;
                        btn_close.toggleOff();
                    } else {
                        // The close side gets only the "0分钟" label here; afterTime keeps whatever
                        // value it held until the picker is confirmed.
                        after_time.setTextColor(Color.parseColor("#ff7d48"));
                        after_time.setText("0分钟");
                        afterEnabled = true;
                        btn_close.toggleOn();
                    }
                }
            }
        });
        btn_swith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resends the cached server values with stateFlag, which flips the schedule's
                // running state without editing it.
                if (v != null) {
                    ((DelayPresenter) mPresenter).setDelay(token, sta, beforeMinutes, afterMinutes, loopCount, order, stateFlag);
                }


            }
        });

    }

    private void initBeforePicker() {
        // The picker starts at midnight, so it opens on 00:00. Only the hour and minute columns
        // are shown, which makes the date parts and range irrelevant to the result.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2018, 1, 23, 0, 0, 0);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        beforeTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                //选中事件回调
                beforeTime = CommonUtils.formatDate(date, "HH:mm");
                // formatHhmm turns the "HH:mm" string into the text shown next to the toggle,
                // while the raw string stays in beforeTime for "完成" to parse.
                LogUtils.logD("ddd", CommonUtils.formatHhmm(beforeTime));
                before_time.setText(CommonUtils.formatHhmm(beforeTime));
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect with the wheel values before the dialog
                        // closes; cancel only dismisses, which keeps the previous time.
                        beforeTimePicker.returnData();
                        beforeTimePicker.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        beforeTimePicker.dismiss();
                    }
                });

            }
        }).setType(new boolean[]{false, false, false, true, true, false}).setLabel("年", "月", "日", "小时", "分钟", "秒").isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private void initAfterPicker() {
        // Same setup as initBeforePicker, but the result goes to afterTime and after_time.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2018, 1, 23, 0, 0, 0);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        afterTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                //选中事件回调
                afterTime = CommonUtils.formatDate(date, "HH:mm");
                after_time.setText(CommonUtils.formatHhmm(afterTime));
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        afterTimePicker.returnData();
                        afterTimePicker.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        afterTimePicker.dismiss();
                    }
                });

            }
        }).setType(new boolean[]{false, false, false, true, true, false}).setLabel("年", "月", "日", "小时", "分钟", "秒").isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private void initLoopPicker() {
        //选项选择器初始化

        loopPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,
                          View v) {
                // options1 is the index into loopOptions. Index 24 yields "无限循环", and the others
                // yield "N次".
                loopText = loopOptions.get(options1);
                add_tc_loop.setText(loopText);
            }
        }).build();
        // Receives loopOptions while it is still empty, because initView calls fillLoopOptions
        // only after this method.
        loopPicker.setPicker(loopOptions);
    }

    private void fillLoopOptions() {
        // Builds 24 counted labels, "1次" to "24次", and puts the unlimited label last, at index 24.
        for (int i = 1; i <= 25; i++) {
            if (i == 25) {
                loopOptions.add("无限循环");
            } else {
                loopOptions.add(i + "次");
            }
        }
    }

    private boolean initialized = true;


    /**
     * One handler for every ButterKnife-bound tap; the view id picks the action.
     */
    @OnClick({R.id.before_time, R.id.after_time, R.id.move_tans, R.id.linear_repeat, R.id.rl_back, R.id.right_name, R.id.tc_before, R.id.tc_after})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.move_tans:
                if (!animating) {
                    slideSections();
                }
                break;
            case R.id.before_time:
            case R.id.tc_before:
                // The time pickers open only while their toggle is on, so a disabled side cannot
                // receive a time.
                if (this.beforeEnabled) {
                    this.beforeTimePicker.show();
                }
                break;
            case R.id.after_time:
            case R.id.tc_after:
                if (this.afterEnabled) {
                    this.afterTimePicker.show();
                }
                break;
            case R.id.linear_repeat:
                this.loopPicker.show();
                break;
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.right_name:
                // The right button's label doubles as the mode: "完成" saves the edit panel, and
                // "编辑" fills it from the cached details.
                String text = this.right_name.getText().toString();
                switch (text) {
                    case "完成":
                        // Saving needs at least one side set; both null gives the "choose a delay
                        // time" toast.
                        boolean isEmpty = this.beforeTime == null & this.afterTime == null;
                        if (isEmpty) {
                            ToastUtils.showToast("请选择延时时间");
                        } else {
                            String beforeValue = this.before_time.getText().toString();
                            String afterValue = this.after_time.getText().toString();
                            // Either side still showing the seeded "0分钟" label blocks the save.
                            if ("0分钟".equals(beforeValue) || "0分钟".equals(afterValue)) {
                                ToastUtils.showToast("延时时间不能设置为0分钟");
                            } else {
                                // The loop count is read back from its label. Example: "无限循环"
                                // gives "0", and "3次" drops its last character to give "3", which
                                // is later passed to Integer.parseInt.
                                this.loopText = this.add_tc_loop.getText().toString();
                                if (this.loopText.equals("无限循环")) {
                                    this.loopText = "0";
                                } else if (this.loopText.contains("次")) {
                                    this.loopText = this.loopText.substring(0, this.loopText.length() - 1);
                                }
                                Integer beforeTotalSeconds = null;
                                Integer afterTotalSeconds = null;
                                if (this.beforeTime != null) {
                                    // Splits "HH:mm" into hours and minutes and converts to a
                                    // minute count. Example: "01:30" gives 1 × 60 + 30 = 90. An
                                    // unset side sends 0.
                                    String beforeHour = this.beforeTime.substring(0, this.beforeTime.length() - 3);
                                    String beforeMinute = this.beforeTime.substring(3, this.beforeTime.length());
                                    beforeTotalSeconds = Integer.parseInt(beforeHour) * 60 + Integer.parseInt(beforeMinute);
                                } else {
                                    beforeTotalSeconds = 0;
                                }

                                if (this.afterTime != null) {
                                    String afterHour = this.afterTime.substring(0, this.afterTime.length() - 3);
                                    String afterMinute = this.afterTime.substring(3, this.afterTime.length());
                                    afterTotalSeconds = Integer.parseInt(afterHour) * 60 + Integer.parseInt(afterMinute);
                                } else {
                                    afterTotalSeconds = 0;
                                }

                                // With both sides set, the slide direction decides which runs
                                // first. With only the close side set the order is 1, and with
                                // only the open side set it is 0: the first line gives 1 when
                                // beforeTime is null, and the second keeps it unless afterTime is
                                // null.
                                int computedOrder;
                                if ((this.beforeTime != null & this.afterTime != null)) {
                                    computedOrder = this.moveDirection == 2 ? 0 : 1;
                                } else {
                                    computedOrder = this.beforeTime == null ? 1 : 0;
                                    computedOrder = this.afterTime == null ? 0 : computedOrder;

                                }
                                ((DelayPresenter) this.mPresenter).setDelay(this.token, this.sta, beforeTotalSeconds, afterTotalSeconds, Integer.parseInt(this.loopText), computedOrder, 1);
                                // Sent with state flag 1. The panel switches back only when the
                                // save result arrives and the details are fetched again.
                                this.deviceStatus = "0";
                            }
                        }
                        break;
                    case "编辑":
                        // Switches to the edit panel and turns the button into "完成", so the next
                        // tap saves.
                        this.right_name.setText("完成");
                        this.linear_add.setVisibility(View.VISIBLE);
                        this.linear_details.setVisibility(View.GONE);

                        // A side with more than 0 minutes is shown as on. Its "HH:mm" value is
                        // rebuilt with CommonUtils.formatClock so that "完成" has something to parse
                        // even if the picker is not reopened.
                        if (this.beforeMinutes != null&&this.beforeMinutes>0) {
                            String beforeDuration = CommonUtils.formatHoursMinutes(this.beforeMinutes);
                            before_time.setText(beforeDuration);
                            before_time.setTextColor(Color.parseColor("#ff7d48"));
                            btn_open.toggleOn();
                            beforeEnabled = true;
                            beforeTime = CommonUtils.formatClock(this.beforeMinutes.intValue());

                        } else {
                            before_time.setText("--:--");
                            before_time.setTextColor(Color.parseColor("#7E7E7E"));
                            btn_open.toggleOff();
                            beforeEnabled = false;
                            beforeTime = null;
                        }
                        if (this.afterMinutes != null&&this.afterMinutes>0) {
                            String afterDuration = CommonUtils.formatHoursMinutes(this.afterMinutes);
                            after_time.setText(afterDuration);
                            after_time.setTextColor(Color.parseColor("#ff7d48"));
                            btn_close.toggleOn();
                            afterEnabled = true;
                            afterTime = CommonUtils.formatClock(this.afterMinutes.intValue());
                        } else {
                            after_time.setText("--:--");
                            after_time.setTextColor(Color.parseColor("#7E7E7E"));
                            btn_close.toggleOff();
                            afterEnabled = false;
                            afterTime = null;
                        }
                        // Loop 0 is shown as the unlimited label; a null count leaves the current
                        // label alone.
                        if (this.loopCount!=null){
                            if (this.loopCount.intValue() == 0) {
                                add_tc_loop.setText("无限循环");

                            } else {
                                add_tc_loop.setText(loopCount + "次");
                            }
                        }

                        // A close-first schedule slides the sections so that their layout again
                        // yields order 1 on save.
                        if (this.order == 1) {

                            this.slideSections();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initData() {
    }

    public DelayPresenter createPresenter() {
        return new DelayPresenter();
    }

    /**
     * Runs on the thread that created the activity. Every message recomputes the display from the
     * last loaded delayDetails.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshDelayStatus(delayDetails);
        }
    };

    /**
     * Posts one refresh and schedules itself again 1000 ms later. The chain ends only through
     * removeCallbacks: when the loops are complete, when a non-running state loads, or in
     * onDestroy.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshHandler.sendEmptyMessage(0);
            refreshHandler.postDelayed(this, 1000);
        }
    };

    // Recomputes the execution state and remaining time of the running delay cycle
    public void refreshDelayStatus(DelayDetailsBean details) {

        // Seconds since the server's update_time mark the position inside the repeating open+close
        // cycle.
        long nowUnix = System.currentTimeMillis() / 1000;
        long updated = details.getUpdate_time();
        long elapsed = nowUnix - updated;

        long openDelay = 0;
        // Server start and end values are minutes, trimmed with CommonUtils.trimTrailingZeros
        // before parsing and converted to seconds; an empty string counts as 0.
        if (!details.getStart().equals("")) {
            String startVal = CommonUtils.trimTrailingZeros("" + details.getStart());
            Integer startInt = Integer.parseInt(startVal);
            openDelay = startInt.intValue() * 60L;
        }

        long closeDelay = 0;
        if (!details.getEnd().equals("")) {
            String endVal = CommonUtils.trimTrailingZeros("" + details.getEnd());
            Integer endInt = Integer.parseInt(endVal);
            closeDelay = endInt.intValue() * 60L;
        }

        // With no delay on either side there is nothing to count, so both rows show placeholders
        // and the switch shows off.
        if (openDelay == 0 && closeDelay == 0) {
            tc_ex_open.setText("--:--");
            tc_ex_open.setTextColor(getResources().getColor(R.color.black));
            tc_start.setText("");
            tc_ex_close.setText("--:--");
            tc_ex_close.setTextColor(getResources().getColor(R.color.black));
            tc_end.setText("");
            btn_swith.toggleOff();
            deviceStatus = "0";
            stateFlag = 1;
        } else {
            int order = details.getOrder();
            // Example: open 300 s, close 600 s and 1000 s elapsed give cycle 1000 % 900 = 100 and
            // rounds 1. This branch always has a nonzero sum, so the modulo is safe.
            long cycle = elapsed % (openDelay + closeDelay);
            long rounds = elapsed / (openDelay + closeDelay);
            // A loop of 0 means unlimited. Otherwise the schedule counts as done once the
            // completed rounds reach it; for example, loop 1 with rounds 1 stops the refresh.
            int maxLoop = details.getLoop();
            // 循环次数完成
            if ((maxLoop <= rounds) && (maxLoop != 0)) {
                btn_swith.toggleOff();
                deviceStatus = "0";

                stateFlag = 1;

                LogUtils.logD("执行完成", "sdfsd");
                if (openDelay == 0) {
                    tc_ex_open.setText("--:--");
                    tc_ex_open.setTextColor(getResources().getColor(R.color.black));
                    tc_start.setText("");
                } else {
                    tc_ex_open.setText("执行完成");
                    tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt("" + openDelay)));
                }
                if (closeDelay == 0) {
                    tc_ex_close.setText("--:--");
                    tc_ex_close.setTextColor(getResources().getColor(R.color.black));
                    tc_end.setText("");
                } else {
                    tc_ex_close.setText("执行完成");
                    tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt("" + closeDelay)));

                }
                // The schedule is finished, so the one-second task is removed and the display
                // freezes in its completed state.
                refreshHandler.removeCallbacks(refreshTask);
            } else {

                String openStatus = "";
                String closeStatus = "";


                // Picks the active phase from the position in the cycle. With order 0, a cycle of
                // up to openDelay means open is running; past that, close is running.
                if (order == 1) {
                    if (cycle <= closeDelay) {
                        openStatus = "等待执行";
                        closeStatus = "正在执行";

                    }
                    if (cycle > closeDelay && cycle <= closeDelay + openDelay) {
                        openStatus = "正在执行";
                        closeStatus = "等待执行";
                    }

                } else {
                    if (cycle <= openDelay) {
                        openStatus = "正在执行";
                        closeStatus = "等待执行";
                    }
                    if (cycle > openDelay && cycle <= openDelay + closeDelay) {
                        openStatus = "等待执行";
                        closeStatus = "正在执行";
                    }
                }

                // Overrides the first phase's status as soon as the cycle reaches its end. At
                // exactly cycle == openDelay with order 0, open therefore reads "执行完成" rather than
                // running.
                if (order == 1) {
                    if (cycle >= closeDelay) {
                        closeStatus = "执行完成";
                    }
                } else {
                    if (cycle >= openDelay) {
                        openStatus = "执行完成";
                    }
                }


                // With only a close delay, the countdown is the time left in the whole cycle.
                // Example: close 600 and cycle 100 give 500 seconds.
                if (openDelay == 0) {
                    tc_ex_open.setText("--:--");
                    tc_ex_open.setTextColor(getResources().getColor(R.color.black));
                    tc_ex_close.setText(closeStatus);
                    long countdown = Math.abs(openDelay + closeDelay - cycle);
                    tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt(countdown + "")));
                }
                // With only an open delay, the countdown is openDelay − cycle, shown in the open
                // row.
                if (closeDelay == 0) {
                    tc_ex_close.setText("--:--");
                    tc_ex_close.setTextColor(getResources().getColor(R.color.black));
                    tc_ex_open.setText(openStatus);
                    long countdown = Math.abs(openDelay - cycle);
                    tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt(countdown + "")));
                }
                if (openDelay != 0 && closeDelay != 0) {

                    // For order 1 the row labels swap, so each status is written into the other
                    // row to stay beside its label.
                    if (details.getOrder() == 1) {
                        tv_open.setText("后关闭");
                        tv_close.setText("后开启");
                        tc_ex_close.setText(openStatus);
                        tc_ex_open.setText(closeStatus);

                    } else {
                        tv_open.setText("后开启");
                        tv_close.setText("后关闭");
                        tc_ex_close.setText(closeStatus);
                        tc_ex_open.setText(openStatus);
                    }
                    // The running phase shows the time left and the waiting phase shows its full
                    // length. Example: order 0, open 300, close 600, cycle 100 gives 200 in
                    // tc_start and 600 in tc_end.
                    if (order == 1) {
                        if (closeStatus.equals("正在执行")) {
                            long countdown = Math.abs(closeDelay - cycle);
                            tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt(countdown + "")));
                            tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt(openDelay + "")));
                        } else {
                            long countdown = Math.abs(openDelay + closeDelay - cycle);
                            tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt(closeDelay + "")));
                            tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt(countdown + "")));
                        }

                    } else {
                        if (closeStatus.equals("正在执行")) {
                            long countdown = Math.abs(openDelay + closeDelay - cycle);
                            tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt(openDelay + "")));
                            tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt(countdown + "")));
                        } else {
                            long countdown = Math.abs(openDelay - cycle);
                            tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt(countdown + "")));
                            tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt(closeDelay + "")));
                        }
                    }


                }

            }
        }
    }

    @Override
    public void onDelayDetailsLoaded(SingleBaseResponse<DelayDetailsBean> baseResponse) {
        // Only code 1 counts as success. Any other code just shows the server message.
        int code = baseResponse.getCode();

        if (code == 1) {
            if (baseResponse.getResult() != null) {
                right_name.setText("编辑");
                linear_add.setVisibility(View.GONE);
                linear_details.setVisibility(View.VISIBLE);

                tc_start.setText("");
                tc_end.setText("");

                tc_ex_close.setTextColor(getResources().getColor(R.color.colorPrimary));
                tc_ex_open.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Cached for refreshTask, which reads this field on every tick.
                delayDetails = baseResponse.getResult();

                // Empty start or end strings become null minutes, which "编辑" shows as a
                // switched-off side.
                if (!baseResponse.getResult().getStart().equals("")) {
                    String beforeVal = CommonUtils.trimTrailingZeros(baseResponse.getResult().getStart() + "");
                    this.beforeMinutes = Integer.parseInt(beforeVal);
                } else {
                    this.beforeMinutes = null;
                }
                if (!baseResponse.getResult().getEnd().equals("")) {
                    String afterVal = CommonUtils.trimTrailingZeros(baseResponse.getResult().getEnd() + "");
                    this.afterMinutes = Integer.parseInt(afterVal);
                } else {
                    this.afterMinutes = null;
                }
                this.order = baseResponse.getResult().getOrder();
                this.loopCount = baseResponse.getResult().getLoop();
                // Loop 0 is displayed as the unlimited label, matching the "0" that "完成" sends for
                // it.
                if (this.loopCount.intValue() == 0) {
                    tc_loop.setText("无限循环");
                } else {
                    tc_loop.setText(baseResponse.getResult().getLoop() + "次");
                }


                // State 1 means the schedule is running. The first refresh comes one second later,
                // and until then the times stay blank from the reset above.
                if (baseResponse.getResult().getState() == 1) {
                    stateFlag = 0;
                    deviceStatus = "1";
                    btn_swith.toggleOn();
                    refreshHandler.postDelayed(refreshTask, 1000);
                } else {
                    // A stopped schedule shows "等待执行" with the full durations and no countdown; ""
                    // or "0" minutes get the placeholder.
                    refreshHandler.removeCallbacks(refreshTask);
                    stateFlag = 1;
                    deviceStatus = "0";
                    btn_swith.toggleOff();
                    if (baseResponse.getResult().getOrder() == 0) {
                        if (baseResponse.getResult().getStart().equals("") || "0".equals(baseResponse.getResult().getStart())) {
                            tc_ex_open.setText("--:--");
                            tc_ex_open.setTextColor(getResources().getColor(R.color.black));
                            tc_start.setText("");
                        } else {
                            tc_ex_open.setText("等待执行");
                            String startTrim = CommonUtils.trimTrailingZeros(baseResponse.getResult().getStart() + "");
                            int startSeconds = Integer.parseInt(startTrim);
                            tc_start.setText(CommonUtils.formatSeconds(startSeconds * 60));
                        }
                        if (baseResponse.getResult().getEnd().equals("") || "0".equals(baseResponse.getResult().getEnd())) {
                            tc_ex_close.setText("--:--");
                            tc_ex_close.setTextColor(getResources().getColor(R.color.black));
                            tc_end.setText("");
                        } else {
                            tc_ex_close.setText("等待执行");
                            String endTrim = CommonUtils.trimTrailingZeros(baseResponse.getResult().getEnd() + "");
                            int endSeconds = Integer.parseInt(endTrim);
                            tc_end.setText(CommonUtils.formatSeconds(endSeconds * 60));
                        }
                        tv_open.setText("后开启");
                        tv_close.setText("后关闭");
                    } else {

                        // The labels are swapped below, so the values are written crosswise: the
                        // open minutes in the second row, the close minutes in the first.
                        if (baseResponse.getResult().getStart().equals("") || "0".equals(baseResponse.getResult().getStart())) {
                            tc_ex_close.setText("--:--");
                            tc_ex_close.setTextColor(getResources().getColor(R.color.black));
                            tc_end.setText("");
                        } else {
                            tc_ex_close.setText("等待执行");
                            String openTrim = CommonUtils.trimTrailingZeros(baseResponse.getResult().getStart() + "");
                            int openSeconds = Integer.parseInt(openTrim);
                            tc_end.setText(CommonUtils.formatSeconds(openSeconds * 60));
                        }
                        if (baseResponse.getResult().getEnd().equals("") || "0".equals(baseResponse.getResult().getEnd())) {
                            tc_ex_open.setText("--:--");
                            tc_ex_open.setTextColor(getResources().getColor(R.color.black));
                            tc_start.setText("");
                        } else {
                            tc_ex_open.setText("等待执行");
                            String closeTrim = CommonUtils.trimTrailingZeros(baseResponse.getResult().getEnd() + "");
                            int closeSeconds = Integer.parseInt(closeTrim);
                            tc_start.setText(CommonUtils.formatSeconds(closeSeconds * 60));
                        }

                        tv_open.setText("后关闭");
                        tv_close.setText("后开启");
                    }


                }

            }

            // Posted on every successful response, so other screens learn whether any delay
            // exists: "未设置" when the result is null, "已设置" otherwise.
            StatusEvent statusEvent = new StatusEvent();
            statusEvent.setDelayStatus(baseResponse.getResult() == null ? "未设置" : "已设置");
            EventBus.getDefault().post(statusEvent);

        } else {
            ToastUtils.showToast(baseResponse.getMsg());
        }

    }

    @Override
    public void onDelayFailed(SingleBaseResponse baseResponse, int actionCode, String message) {
        // actionCode 1 shows the loading dialog, 2 carries the save response and 3 carries an
        // error message; each of the last two closes the dialog first.
        switch (actionCode) {
            case 1:
                this.showLoading();
                break;
            case 2:
                this.closeLoading();
                int code = baseResponse.getCode();
                if (code == 1) {
                    // A saved schedule is fetched again, so onDelayDetailsLoaded rebuilds the
                    // details panel from the server's copy.
                    this.addMode = false;
                    ((DelayPresenter) this.mPresenter).getDelayDetails(this.token, this.sta);
                } else {
                    // A rejected save resets loopText and shows the server's reason; the edit
                    // panel stays as it is.
                    loopText = "0次";
                    ToastUtils.showToast(baseResponse.getMsg());
                }
                break;
            case 3:
                this.closeLoading();
                ToastUtils.showToast(message);
                break;
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_add_delay);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the login token from shared preferences, with "token" as the default value.
        this.token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        this.sta = this.getIntent().getStringExtra("sta");
        this.addMode = this.getIntent().getBooleanExtra("isAdd", false);
        this.bindClickListeners();
        this.initBeforePicker();
        this.initAfterPicker();
        this.initLoopPicker();
        // Called after initLoopPicker, so the list is filled only after it has been handed to the
        // picker.
        this.fillLoopOptions();

        // Starts in the edit panel with the "完成" button; onDelayDetailsLoaded switches to the
        // details panel if a schedule exists.
        this.right_name.setVisibility(View.VISIBLE);
        this.tittle.setText("编辑延时");
        this.linear_add.setVisibility(View.VISIBLE);
        this.linear_details.setVisibility(View.GONE);
        this.right_name.setText("完成");

        ((DelayPresenter) this.mPresenter).getDelayDetails(this.token, this.sta);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the self-rescheduling refresh so that no further ticks run after the screen is
        // destroyed.
        refreshHandler.removeCallbacks(refreshTask);

    }
}
