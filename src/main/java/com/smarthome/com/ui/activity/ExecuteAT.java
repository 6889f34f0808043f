/*
 * Chooses the execution condition for an ExecuteBean. initView registers this screen with EventBus
 * and shows the bean passed in the "event" extra: a check mark for trigger 1, or the start time
 * and weekdays otherwise. Tapping hand_execute posts a fresh bean with trigger 1 and closes the
 * screen. Tapping timing_execute opens TimingExecuteAT with the received bean. Any
 * ExecuteChangedEvent also closes this screen, and onDestroy unregisters it from EventBus.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarthome.com.R;
import com.smarthome.com.app.event.ExecuteChangedEvent;
import com.smarthome.com.app.bean.ExecuteBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *手动执行/定时执行切换
 */
public class ExecuteAT extends BaseActivity {

    private ExecuteBean executeBean;
    private String startTime;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.hand_execute)
    LinearLayout hand_execute;
    @BindView(R.id.timing_execute)
    LinearLayout timing_execute;
    @BindView(R.id.tc_time)
    TextView tc_time;
    @BindView(R.id.tc_wkocc)
    TextView tc_wkocc;
    @BindView(R.id.img_hand)
    ImageView img_hand;//手动执行的对号提示

    @Override
    public void initContentView() {
        setContentView(R.layout.at_execute);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("执行条件");
        // Registering here pairs with the unregister in onDestroy; without it eventBusReceive
        // would never be called.
        EventBus.getDefault().register(this);
        executeBean = (ExecuteBean) getIntent().getSerializableExtra("event");

        // With no bean in the intent, the time, weekday and check-mark views keep their layout
        // defaults.
        if (executeBean != null){
            // Trigger 1 is the value the hand_execute branch posts: the time and weekday texts are
            // hidden and the check mark is shown. Every other trigger value takes the timed
            // branch.
            if (executeBean.getTrigger() == 1){
                tc_time.setVisibility(View.GONE);
                tc_wkocc.setVisibility(View.GONE);
                img_hand.setVisibility(View.VISIBLE);
            }else {
                startTime = executeBean.getStart_time();
                tc_time.setText(startTime + "|开启");
                // Only the exact string "1111111" gets the fixed every-day label; any other
                // pattern is turned into text by CommonUtils.formatWeekdays.
                if (executeBean.getWkocc().equals("1111111")){
                    tc_wkocc.setText("每天");
                }else {
                    tc_wkocc.setText(CommonUtils.formatWeekdays(executeBean.getWkocc()));
                }
            }
        }

    }


    /**
     * Delivered on the main thread, so finish() runs there; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ExecuteChangedEvent event) {
        finish();
    }


    @OnClick({R.id.rl_back, R.id.hand_execute, R.id.timing_execute})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.hand_execute: {
                // This local bean shadows the field, so the bean received from the intent is left
                // unchanged. Its start time and weekdays are set to null explicitly before it is
                // posted.
                ExecuteBean executeBean = new ExecuteBean();
                executeBean.setTrigger(1);
                executeBean.setStart_time(null);
                executeBean.setWkocc(null);
                EventBus.getDefault().post(executeBean);
                finish();
                break;
            }
            case R.id.timing_execute:
                Intent intent = new Intent();
                intent.setClass(ExecuteAT.this, TimingExecuteAT.class);
                // Forwards the bean received at start, which is null if the intent carried none.
                intent.putExtra("event",executeBean);
                startActivity(intent);

                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
