/*
 * Shows the live state of a delay schedule that has an open phase and a close phase, counting down
 * on screen. eventBusReceive takes the schedule from a sticky EventBus post and shows its loop
 * count. When the state is 1 it starts refreshTask, which every second messages refreshHandler,
 * which calls refreshDisplay on the stored delayDetails. refreshDisplay works out where the
 * current time falls in the repeating open+close cycle and labels each phase as running or
 * waiting, with its time. The ticking stops once the configured loops are used up, or in
 * onDestroy, which also unregisters from EventBus.
 */
package com.smarthome.com.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarthome.com.R;
import com.smarthome.com.app.bean.DelayDetailsBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.PlainView;
import com.smarthome.com.presenter.NoOpPresenter;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 延时详情页面
 */
@Deprecated
public class DelayDetailsAT extends BaseActivity<NoOpPresenter> implements PlainView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.tc_start)
    TextView tc_start;
    @BindView(R.id.tc_end)
    TextView tc_end;
    @BindView(R.id.tc_loop)
    TextView tc_loop;
    @BindView(R.id.tc_ex_open)
    TextView tc_ex_open;
    @BindView(R.id.tc_ex_close)
    TextView tc_ex_close;
    /**
     * Read from shared preferences in initView under the key "token"; sent with the schedule id
     * when the cancel button is pressed.
     */
    private String token;
    /**
     * Set only by eventBusReceive; refreshDisplay and the cancel click both read it, so neither
     * can work before a schedule has arrived.
     */
    private DelayDetailsBean delayDetails;

    @OnClick({R.id.rl_back, R.id.right_name})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_name:
                // Right-hand title button, labelled as cancel delay in initView; hands the token
                // and the schedule id to the presenter.
                mPresenter.noop(token, delayDetails.getId());
                break;
        }
    }

    @Override
    public NoOpPresenter getPresenter() {
        return new NoOpPresenter();
    }

    @Override
    protected void initData() {

    }

    /**
     * Created on the main thread as a field, so handleMessage runs there and may touch the views;
     * every message, whatever its what value, just redraws from delayDetails.
     */
    @SuppressLint("HandlerLeak") Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshDisplay(delayDetails);
        }
    };

    /**
     * Self-rescheduling tick: each run queues one redraw and posts itself again one second later,
     * so it keeps going until removeCallbacks is called.
     */
    Runnable refreshTask = new Runnable() {
        public void run() {

            refreshHandler.sendEmptyMessage(0);
            refreshHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Example: start "5" and end "2" give 300 s and 120 s, a 420 s cycle; with order 0 and 350 s
     * since update_time, 350 % 420 = 350 is past the open phase, so open shows waiting with 300 s
     * and close shows running with 420 - 350 = 70 s left, both passed through formatSeconds.
     */
    public void refreshDisplay(DelayDetailsBean delayDetailsBean) {
        long current = System.currentTimeMillis() / 1000L; //系统当前时间
        long setTime = delayDetailsBean.getUpdate_time(); //设置时间
        // Seconds since the schedule was last set, which is why the current time is divided down
        // to seconds above.
        long spendTime = current - setTime;
        long totalOpen = 0;
        if (!delayDetailsBean.getStart().equals("")) {
            // Start and end hold minutes as text; trailing zeros are trimmed by CommonUtils before
            // parsing, then the value is scaled to seconds. An empty string leaves the phase at 0,
            // meaning it is not used.
            totalOpen = Integer.parseInt(CommonUtils.trimTrailingZeros("" + delayDetailsBean.getStart())) * 60L;
        }

        long totalClose = 0;

        if (!delayDetailsBean.getEnd().equals("")) {
            totalClose = Integer.parseInt(CommonUtils.trimTrailingZeros("" + delayDetailsBean.getEnd())) * 60L;
        }
        LogUtils.logD("current2", current + "");
        LogUtils.logD("right_name", setTime + "");
        LogUtils.logD("spendTime", spendTime + "");
        LogUtils.logD("startTime", totalOpen + "");
        LogUtils.logD("endTime", totalClose + "");
        int order = delayDetailsBean.getOrder();
        // realSpendTime is the position inside the current open+close cycle, and Loop is the
        // number of whole cycles already finished.
        long realSpendTime = spendTime % (totalOpen + totalClose);
        long Loop = spendTime / (totalOpen + totalClose);
        // loop is the configured repeat count, with 0 meaning endless (see eventBusReceive), so
        // the finished branch below is reachable only for a finite count.
        int loop = delayDetailsBean.getLoop();
        // 循环次数已用完
        if (loop <= Loop && loop != 0) {
            //判断上面参数是否有为零的
            if (totalOpen == 0) { //如果开点为零
                tc_ex_open.setText("--:--");
                tc_ex_open.setTextColor(getColor(R.color.black));
                tc_start.setText("");
            } else {
                tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt("" + totalOpen)));
            }

            if (totalClose == 0) { //如果关点为零
                tc_ex_close.setText("--:--");
                tc_ex_close.setTextColor(getColor(R.color.black));
                tc_end.setText("");
            } else {
                tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt("" + totalClose)));
            }
            // All cycles are done: each used phase shows its full length, and the one-second ticks
            // stop.
            refreshHandler.removeCallbacks(refreshTask);
        } else {

            String strOpen = "";
            String striClose = "";
            // Order 1 runs the close phase first and then the open phase; any other value runs
            // open first. A position exactly on a boundary counts toward the earlier phase because
            // of the <= tests.
            if (order == 1) {
                long totalClose2 = (totalOpen + totalClose);
                if (realSpendTime <= totalClose) {
                    strOpen = "等待执行";
                    striClose = "正在执行";
                }
                if (realSpendTime > totalClose && realSpendTime <= totalClose2) {
                    strOpen = "正在执行";
                    striClose = "等待执行";
                }
            } else {
                long totalOpen2 = (totalClose + totalOpen);
                if (realSpendTime <= (totalOpen)) {
                    strOpen = "正在执行";
                    striClose = "等待执行";
                }
                if (realSpendTime > (totalOpen) && realSpendTime <= totalOpen2) {
                    strOpen = "等待执行";
                    striClose = "正在执行";
                }
            }

            //如果开点延时的参数为零
            if (totalOpen == 0) {
                tc_ex_open.setText("--:--");
                tc_ex_open.setTextColor(getColor(R.color.black));
                tc_ex_close.setText(striClose);
                // With no open phase the cycle is just the close phase, so its remaining time is
                // the cycle length minus the position.
                long realShengyu = Math.abs((totalOpen + totalClose) - (realSpendTime));
                tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt("" + realShengyu)));
            }

            //如果关点延时的参数为零
            if (totalClose == 0) {
                tc_ex_close.setText("--:--");
                tc_ex_close.setTextColor(getColor(R.color.black));
                tc_ex_open.setText(strOpen);
                long realShengyu = Math.abs(totalOpen - realSpendTime);
                tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt("" + realShengyu)));
            }

            // Both phases are used: the running phase shows the time left until its end within the
            // cycle, and the waiting one shows its full length.
            if (totalOpen != 0 && totalClose != 0) {
                tc_ex_close.setText(striClose);
                tc_ex_open.setText(strOpen);
                if (delayDetailsBean.getOrder() == 1) { //判断要执行哪个延时
                    if (striClose.equals("正在执行")) {
                        long realShengyu = Math.abs(totalClose - realSpendTime);
                        tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt("" + totalOpen)));
                        tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt("" + realShengyu)));
                    } else {
                        long realShengyu = Math.abs((totalOpen + totalClose) - (realSpendTime));
                        tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt("" + realShengyu)));
                        tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt("" + totalClose)));
                    }
                } else {
                    if (striClose.equals("正在执行")) {
                        long realShengyu = Math.abs((totalOpen + totalClose) - (realSpendTime));
                        tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt("" + totalOpen)));
                        tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt("" + realShengyu)));
                    } else {
                        long realShengyu = Math.abs(totalOpen - realSpendTime);
                        tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt("" + realShengyu)));
                        tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt("" + totalClose)));
                    }
                }
            }
        }
    }


    /**
     * Sticky and on the main thread, so a schedule posted before initView registers is still
     * delivered on registration, and the views may be updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBusReceive(SingleBaseResponse<DelayDetailsBean> response) {
        delayDetails = response.getResult();
        if (response.getResult().getLoop() == 0) {
            tc_loop.setText("无限循环");
        } else {
            tc_loop.setText(response.getResult().getLoop() + "次");
        }
        // State 1 starts the live countdown after one second. Otherwise each configured phase is
        // shown as running with its full duration, and no timer is started.
        if (response.getResult().getState() == 1) {
            refreshHandler.postDelayed(refreshTask, 1000);
        } else {
            if (!response.getResult().getStart().equals("")) {
                tc_ex_open.setText("正在执行");
                tc_start.setText(CommonUtils.formatSeconds(Integer.parseInt(CommonUtils.trimTrailingZeros("" + response.getResult().getStart())) * 60));
            } else {
                tc_ex_open.setText("--:--");
                tc_ex_open.setTextColor(getResources().getColor(R.color.black));
                tc_start.setText("");
            }
            if (!response.getResult().getEnd().equals("")) {
                tc_ex_close.setText("正在执行");
                tc_end.setText(CommonUtils.formatSeconds(Integer.parseInt(CommonUtils.trimTrailingZeros("" + response.getResult().getEnd())) * 60));
            } else {
                tc_ex_close.setText("--:--");
                tc_ex_close.setTextColor(getResources().getColor(R.color.black));
                tc_end.setText("");
            }

        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_delay_details);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("取消延时");
        title_name.setText("延时详情");
        EventBus.getDefault().register(this);
        token = (String) SharedPrefUtils.getSharedPreference(this, "token",
                "token");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps refreshTask from redrawing views after the activity is
        // gone.
        refreshHandler.removeCallbacks(refreshTask);
        EventBus.getDefault().unregister(this);
    }
}
