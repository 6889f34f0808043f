/*
 * Tests the delay screen of a device. The first test goes through EquipDetailsAT: it triggers the
 * validation toasts, then sets open after 1 minute, close after 1 hour 2 minutes and a loop count,
 * and saves. It checks the live panel and the server's stored values, then stops the delay, swaps
 * the order to close first and saves again. The second test feeds DelayDetailsBean values straight
 * into refreshDelayStatus, with update_time moved back by given seconds, and compares the panel
 * text.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.deviceDetails;
import static com.smarthome.com.Steps.find;
import static com.smarthome.com.Steps.pickTime;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.DelayDetailsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;
import stubserver.Servers;

@RunWith(RobolectricTestRunner.class)
public class AddDelayATTest {
    @After
    public void end() {
        Phone.reset();
    }

    /**
     * Joins start|end|loop|order|state in minutes: "1|62|3|0|1" is open after 1, close after 62 (1
     * hour 2 minutes), 3 loops, open first, running. State drops to 0 after the stop, and order
     * becomes 1 after the swap.
     */
    private static String stored(EquipDetailsAT details) {
        DelayDetailsBean d = ApiClient.getApiService().getDelayDetails(token(), details.getIntent().getStringExtra("sta")).blockingFirst().getResult();
        return d.getStart() + "|" + d.getEnd() + "|" + d.getLoop() + "|" + d.getOrder() + "|" + d.getState();
    }

    /** The details panel: the first row (countdown, label, state), then the second. */
    private static String shown(AddDelayAT delay) {
        // Every field is followed by '|', including the last, so expected strings end with '|'.
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tc_start, R.id.tv_open, R.id.tc_ex_open, R.id.tc_end, R.id.tv_close, R.id.tc_ex_close}) {
            s.append(text(delay, id)).append('|');
        }
        return s.toString();
    }

    /** A delay is created (checks, minutes, loop count) and counts down, is stopped, edited to close first and runs again. */
    @Test
    public void delayIsCreatedStoppedAndEditedToCloseFirst() throws Exception {
        EquipDetailsAT details = deviceDetails("风扇");
        click(details.findViewById(R.id.btn_delay));
        AddDelayAT delay = Phone.waitFor(AddDelayAT.class, 3000);
        Phone.run(300);
        // The details screen still shows unset while the delay screen is open, because nothing is
        // saved until done.
        assertEquals("未设置", text(details, R.id.tv_delay_status));
        View done = delay.findViewById(R.id.right_name);
        click(done);
        assertEquals("请选择延时时间", ShadowToast.getTextOfLatestToast());
        click(delay.findViewById(R.id.btn_open));
        click(done);
        // Checking the open box alone leaves a zero delay, which is rejected with its own toast
        // after the empty-selection one.
        assertEquals("延时时间不能设置为0分钟", ShadowToast.getTextOfLatestToast());
        click(delay.findViewById(R.id.before_time));
        // Zero hours and one minute, shown as "1分钟".
        pickTime(0, 1);
        click(delay.findViewById(R.id.btn_close));
        click(delay.findViewById(R.id.after_time));
        pickTime(1, 2);
        click(delay.findViewById(R.id.linear_repeat));
        View loops = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(loops, NumberPicker.class)).setValue(2);
        click(loops, "确定");
        assertEquals("1分钟|1小时2分钟|3次", text(delay, R.id.before_time) + "|" + text(delay, R.id.after_time) + "|" + text(delay, R.id.add_tc_loop));
        click(done);
        // The open side started at 1 minute, so a few seconds later it reads 50–59 seconds and is
        // running, while the close side waits with its full 1 hour 2 minutes.
        assertTrue(Phone.waitUntil(() -> shown(delay).matches("5\\d秒\\|后开启\\|正在执行\\|1小时2分钟\\|后关闭\\|等待执行\\|"), 3000));
        String countdown = text(delay, R.id.tc_start);
        // The countdown text must change within two seconds, which proves it ticks rather than
        // being drawn once.
        assertTrue(Phone.waitUntil(() -> !text(delay, R.id.tc_start).equals(countdown), 2000));
        assertEquals("3次", text(delay, R.id.tc_loop));
        assertEquals("1|62|3|0|1", stored(details));
        assertEquals("已设置", text(details, R.id.tv_delay_status));

        click(delay.findViewById(R.id.btn_swith));
        // After the switch both sides wait and show their full durations, and the stored state
        // becomes 0.
        assertTrue(Phone.waitUntil(() -> shown(delay).equals("1分钟|后开启|等待执行|1小时2分钟|后关闭|等待执行|"), 3000));
        assertEquals("1|62|3|0|0", stored(details));

        click(done);
        assertEquals("1分钟|1小时2分钟|3次", text(delay, R.id.before_time) + "|" + text(delay, R.id.after_time) + "|" + text(delay, R.id.add_tc_loop));
        // Swaps the two sides so closing comes first; the pause lets the swap finish before
        // saving.
        click(delay.findViewById(R.id.move_tans));
        Phone.run(600);
        click(done);
        // Close now runs first from 62 minutes, so a few seconds in it reads 1 hour 1 minute 5x
        // seconds, and the stored order is 1.
        assertTrue(Phone.waitUntil(() -> shown(delay).matches("1小时1分钟5\\d秒\\|后关闭\\|正在执行\\|1分钟\\|后开启\\|等待执行\\|"), 3000));
        assertEquals("1|62|3|1|1", stored(details));
        click(delay.findViewById(R.id.btn_swith));
        assertTrue(Phone.waitUntil(() -> shown(delay).equals("1小时2分钟|后关闭|等待执行|1分钟|后开启|等待执行|"), 3000));
    }

    /** The countdown's states by the time passed: open first, close first, one side only, loops done. */
    @Test
    public void countdownFollowsThePhases() throws Exception {
        Servers.start();
        AddDelayAT delay = Robolectric.buildActivity(AddDelayAT.class, new Intent().putExtra("sta", "x")).setup().get();
        // Columns are start, end, order, loop, seconds since update, expected panel. With open 1
        // minute and 100 seconds passed, open is done and close shows 120−(100−60)=80 s, "1分钟20秒".
        // With loop 2 and 400 seconds, two 180-second runs are over, so both sides read done. The
        // close-only case with loop 0 and 1000 seconds shows 80 seconds left, which is 1000 taken
        // modulo 120. Order 1 at 30 seconds leaves 90 seconds of close.
        Object[][] cases = {
                {"", "2", 0, 0, 1000, "|后开启|--:--|1分钟20秒|后关闭|正在执行|"},
                {"1", "2", 0, 2, 20, "40秒|后开启|正在执行|2分钟|后关闭|等待执行|"},
                {"1", "2", 0, 2, 100, "1分钟|后开启|执行完成|1分钟20秒|后关闭|正在执行|"},
                {"1", "2", 0, 2, 400, "1分钟|后开启|执行完成|2分钟|后关闭|执行完成|"},
                {"1", "2", 1, 0, 30, "1分钟30秒|后关闭|正在执行|1分钟|后开启|等待执行|"},
        };
        for (Object[] c : cases) {
            DelayDetailsBean d = new DelayDetailsBean();
            d.setStart((String) c[0]);
            d.setEnd((String) c[1]);
            d.setOrder((Integer) c[2]);
            d.setLoop((Integer) c[3]);
            // update_time is in epoch seconds, moved back by the case's elapsed seconds.
            d.setUpdate_time(System.currentTimeMillis() / 1000 - (Integer) c[4]);
            delay.refreshDelayStatus(d);
            assertEquals(c[5], shown(delay));
        }
    }
}
