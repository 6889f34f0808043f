/*
 * Lets the user pick an hour and minute plus any set of seven weekday toggles, then publishes them
 * as a timed execution condition. initView sets up the title bar and builds the time picker. When
 * the intent carries an ExecuteBean whose trigger is not 1, it preloads that bean's time and
 * restores the day toggles through restoreSelection. OnClick handles every bound tap: a day tap
 * flips that day's boolean, its "0"/"1" string and its label style, the time row opens the picker,
 * and the Done label builds a seven-character occurrence string, posts it over EventBus and
 * closes. The picker callback and the restore path both write the shared startTime field.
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
import com.smarthome.com.app.event.ExecuteChangedEvent;
import com.smarthome.com.app.bean.ExecuteBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/*定时执行*/

public class TimingExecuteAT extends BaseActivity{

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_name)
    TextView finish;
    @BindView(R.id.ex_time)
    LinearLayout ex_time;

    //周选中状态
    private boolean sevenSelected = true;
    private boolean oneSelected = true;
    private boolean twoSelected = true;
    private boolean threeSelected = true;
    private boolean fourSelected = true;
    private boolean fiveSelected = true;
    private boolean sixSelected = true;

    //周状态
    private String sevenValue = "0";
    private String oneValue = "0";
    private String twoValue = "0";
    private String threeValue = "0";
    private String fourValue = "0";
    private String fiveValue = "0";
    private String sixValue = "0";

    @BindView(R.id.tc_seven)
    TextView tc_seven;
    @BindView(R.id.tc_one)
    TextView tc_one;
    @BindView(R.id.tc_two)
    TextView tc_two;
    @BindView(R.id.tc_three)
    TextView tc_three;
    @BindView(R.id.tc_four)
    TextView tc_four;
    @BindView(R.id.tc_five)
    TextView tc_five;
    @BindView(R.id.tc_six)
    TextView tc_six;
    @BindView(R.id.tc_time)
    TextView tc_time;

    /**
     * Stays null until a time is picked or restored from the intent, and Done refuses to post
     * while it is null.
     */
    private String startTime = null;
    private TimePickerView timePicker;
    /**
     * Filled only from the "event" intent extra in initView; Done builds a new local bean and does
     * not edit this one.
     */
    private ExecuteBean executeBean;


    /*时间格式化*/
    private String formatTime(Date date){
        // "HH:mm" gives zero-padded 24-hour text, so a pick of 9:05 in the evening yields "21:05".
        // A new formatter is made on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String str = simpleDateFormat.format(date);
        return str;
    }

    /**
     * Must run before the time row can be tapped, because OnClick calls timePicker.show() without
     * a null check; initView calls it before restoring any state.
     */
    private void initTimePicker() {
        //默认选中的时间为当前时间
        Calendar selectedDate = Calendar.getInstance();
        //可选时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months count from zero, so 1 and 2 here mean February and March.
        startDate.set(2014, 1, 23);
        endDate.set(2027, 2, 28);

        timePicker = new TimePickerView.Builder(TimingExecuteAT.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect ( Date date, View v ) {
                //选中事件回调
              startTime = formatTime(date);
              //给控件设置选中的时间
              tc_time.setText(startTime);


            }})
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {

                    TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    ImageView ivCancel = v.findViewById(R.id.iv_cancel);

                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData hands the current wheel value to onTimeSelect before the
                            // dialog closes. The cancel icon below only dismisses, so startTime
                            // and tc_time keep their earlier values.
                            timePicker.returnData();
                            timePicker.dismiss();
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timePicker.dismiss();
                        }
                    });
                }
            })
            /*显示 年月日时分秒  true 表示显示  false 表示不显示*/
            .setType(new boolean[]{false, false, false, true, true, false})
            .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的显示文字
            .isCenterLabel(false)
            .setDividerColor(0xFF24AD9D)
            .build();
    }

    @OnClick({R.id.rl_back,R.id.ex_time,R.id.tc_seven,R.id.tc_one,R.id.tc_two,R.id.tc_three,R.id.tc_four,R.id.tc_five,R.id.tc_six,R.id.right_name})
    public void OnClick(View v){

        switch (v.getId()){

            case R.id.rl_back:
                finish();
                break;

            case R.id.ex_time:
                timePicker.show();
                break;

            case R.id.tc_seven:
                // A first tap on a day that starts unselected stores "1", clears the flag, and
                // applies the highlight drawable and accent text colour. A second tap reverses all
                // three. The other six day cases repeat this pattern for their own fields and
                // views.
                if (sevenSelected){
                    sevenValue = "1";
                    sevenSelected = false;
                    tc_seven.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
                    tc_seven.setTextColor(Color.parseColor("#ff7d48"));
                }else {
                    sevenValue = "0";
                    sevenSelected = true;
                    tc_seven.setBackground(null);
                    tc_seven.setTextColor(Color.parseColor("#7E7E7E"));
                }
                break;

            case R.id.tc_one:
                if (oneSelected){
                    oneValue = "1";
                    oneSelected = false;
                    tc_one.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
                    tc_one.setTextColor(Color.parseColor("#ff7d48"));
                }else {
                    oneValue = "0";
                    oneSelected = true;
                    tc_one.setBackground(null);
                    tc_one.setTextColor(Color.parseColor("#7E7E7E"));
                }
                break;

            case R.id.tc_two:
                if (twoSelected){
                    twoValue = "1";
                    twoSelected = false;
                    tc_two.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
                    tc_two.setTextColor(Color.parseColor("#ff7d48"));
                }else {
                    twoValue = "0";
                    twoSelected = true;
                    tc_two.setBackground(null);
                    tc_two.setTextColor(Color.parseColor("#7E7E7E"));
                }
                break;

            case R.id.tc_three:
                if (threeSelected){
                    threeValue = "1";
                    threeSelected = false;
                    tc_three.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
                    tc_three.setTextColor(Color.parseColor("#ff7d48"));
                }else {
                    threeValue = "0";
                    threeSelected = true;
                    tc_three.setBackground(null);
                    tc_three.setTextColor(Color.parseColor("#7E7E7E"));
                }
                break;

            case R.id.tc_four:
                if (fourSelected){
                    fourValue = "1";
                    fourSelected = false;
                    tc_four.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
                    tc_four.setTextColor(Color.parseColor("#ff7d48"));
                }else {
                    fourValue = "0";
                    fourSelected = true;
                    tc_four.setBackground(null);
                    tc_four.setTextColor(Color.parseColor("#7E7E7E"));
                }
                break;

            case R.id.tc_five:
                if (fiveSelected){
                    fiveValue = "1";
                    fiveSelected = false;
                    tc_five.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
                    tc_five.setTextColor(Color.parseColor("#ff7d48"));
                }else {
                    fiveValue = "0";
                    fiveSelected = true;
                    tc_five.setBackground(null);
                    tc_five.setTextColor(Color.parseColor("#7E7E7E"));
                }
                break;

            case R.id.tc_six:
                if (sixSelected){
                    sixValue = "1";
                    sixSelected = false;
                    tc_six.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
                    tc_six.setTextColor(Color.parseColor("#ff7d48"));
                }else {
                    sixValue = "0";
                    sixSelected = true;
                    tc_six.setBackground(null);
                    tc_six.setTextColor(Color.parseColor("#7E7E7E"));
                }
                break;

            case R.id.right_name:
                // Example: with seven and one chosen and the rest left off, wkocc is "1100000" and
                // start_time is the picked "HH:mm" text.
                if (startTime != null){
                    String wkocc = sevenValue + oneValue + twoValue + threeValue + fourValue + fiveValue + sixValue;
                    ExecuteBean executeBean = new ExecuteBean();
                    // Beans made here always carry trigger 2; initView restores only beans whose
                    // trigger is not 1.
                    executeBean.setTrigger(2);
                    executeBean.setWkocc(wkocc);
                    executeBean.setStart_time(startTime);
                    // The bean is posted first, then a separate ExecuteChangedEvent that carries
                    // no data, and the screen closes only after both posts.
                    EventBus.getDefault().post(executeBean);
                    EventBus.getDefault().post(new ExecuteChangedEvent());
                    finish();
                }else {
                    // The toast asks the user to choose an execution time. Nothing is posted and
                    // the screen stays open.
                    ToastUtils.showToast("请选择执行时间");
                }
                break;

            default:
                break;
        }
    }

    // 初始化选中状态,改周状态
    public void restoreSelection(String executeStr){
        // Each call takes one character. For a seven-character string, substring(i, length - (6 -
        // i)) is the character at index i, so "0100001" gives strOne = "1" and strSix = "1". A
        // longer string yields pieces of more than one character, which never equal "1", so every
        // day ends unselected. A string shorter than seven throws StringIndexOutOfBoundsException,
        // and null throws NullPointerException.
        String strSeven = executeStr.substring(0, executeStr.length() - 6);
        String strOne = executeStr.substring(1, executeStr.length() - 5);
        String strTwo = executeStr.substring(2, executeStr.length() - 4);
        String strThree = executeStr.substring(3, executeStr.length() - 3);
        String strFour = executeStr.substring(4, executeStr.length() - 2);
        String strFive = executeStr.substring(5, executeStr.length() - 1);
        String strSix = executeStr.substring(6, executeStr.length());

        // Each branch sets the value, the flag and the styling together, the same way the OnClick
        // toggle does, so later taps keep toggling from the restored state.
        if (strSeven.equals("1")){
            sevenValue = "1";
            sevenSelected = false;
            tc_seven.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
            tc_seven.setTextColor(Color.parseColor("#ff7d48"));
        }else {
            sevenValue = "0";
            sevenSelected = true;
            tc_seven.setBackground(null);
            tc_seven.setTextColor(Color.parseColor("#7E7E7E"));
        }

        if (strOne.equals("1")){
            oneValue = "1";
            oneSelected = false;
            tc_one.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
            tc_one.setTextColor(Color.parseColor("#ff7d48"));
        }else {
            oneValue = "0";
            oneSelected = true;
            tc_one.setBackground(null);
            tc_one.setTextColor(Color.parseColor("#7E7E7E"));
        }

        if (strTwo.equals("1")){
            twoValue = "1";
            twoSelected = false;
            tc_two.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
            tc_two.setTextColor(Color.parseColor("#ff7d48"));
        }else {
            twoValue = "0";
            twoSelected = true;
            tc_two.setBackground(null);
            tc_two.setTextColor(Color.parseColor("#7E7E7E"));
        }

        if (strThree.equals("1")){
            threeValue = "1";
            threeSelected = false;
            tc_three.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
            tc_three.setTextColor(Color.parseColor("#ff7d48"));
        }else {
            threeValue = "0";
            threeSelected = true;
            tc_three.setBackground(null);
            tc_three.setTextColor(Color.parseColor("#7E7E7E"));
        }

        if (strFour.equals("1")){
            fourValue = "1";
            fourSelected = false;
            tc_four.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
            tc_four.setTextColor(Color.parseColor("#ff7d48"));
        }else {
            fourValue = "0";
            fourSelected = true;
            tc_four.setBackground(null);
            tc_four.setTextColor(Color.parseColor("#7E7E7E"));
        }

        if (strFive.equals("1")){
            fiveValue = "1";
            fiveSelected = false;
            tc_five.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
            tc_five.setTextColor(Color.parseColor("#ff7d48"));
        }else {
            fiveValue = "0";
            fiveSelected = true;
            tc_five.setBackground(null);
            tc_five.setTextColor(Color.parseColor("#7E7E7E"));
        }

        if (strSix.equals("1")){
            sixValue = "1";
            sixSelected = false;
            tc_six.setBackground(this.getResources().getDrawable(R.drawable.common_shape));
            tc_six.setTextColor(Color.parseColor("#ff7d48"));
        }else {
            sixValue = "0";
            sixSelected = true;
            tc_six.setBackground(null);
            tc_six.setTextColor(Color.parseColor("#7E7E7E"));
        }
    }

    @Override
    public void initContentView(){
        setContentView(R.layout.at_timing_execute);
    }

    @Override
    public void initView(Bundle savedInstanceState){
        // The shared title bar's right label becomes the Done button that OnClick handles under
        // right_name.
        finish.setVisibility(View.VISIBLE);
        finish.setText("完成");
        title_name.setText("执行条件");
        initTimePicker();
        // Reads the Serializable extra "event". If it is absent or has trigger 1, the screen
        // starts blank, with every day unselected and startTime null.
        executeBean = (ExecuteBean) getIntent().getSerializableExtra("event");
        if (executeBean != null && executeBean.getTrigger() != 1){
            // Copying start_time into startTime lets Done succeed without the user reopening the
            // picker.
            startTime = executeBean.getStart_time();
            tc_time.setText(executeBean.getStart_time());
            restoreSelection(executeBean.getWkocc());
        }
    }

    @Override
    protected void initData(){

    }
    @Override
    public void onDestroy(){
        super.onDestroy();

    }


}
