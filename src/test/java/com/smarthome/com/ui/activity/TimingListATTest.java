/*
 * Tests a device's timers. The first test goes through the device detail screen, the timer list,
 * and the add and edit screens. stored reads the first timer back from the server, so each step is
 * checked both on screen and in what the server keeps. The second test builds AddTimingAT on its
 * own, after Servers.start, and checks the label each repeat choice gives.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.deviceDetails;
import static com.smarthome.com.Steps.pickTime;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.row;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.TimingListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;
import stubserver.Servers;

@RunWith(RobolectricTestRunner.class)
public class TimingListATTest {
    @After
    public void end() {
        Phone.reset();
    }

    /**
     * The timer is looked up by the sta extra of the details screen and flattened to
     * start|end|wkocc|state. For example, a weekday timer from 07:30 to 22:00 that is switched on
     * reads 07:30|22:00|0111110|1.
     */
    private static String stored(EquipDetailsAT details) {
        TimingListBean t = ApiClient.getApiService().getTimingList(token(), details.getIntent().getStringExtra("sta")).blockingFirst().getResult().get(0);
        return t.getStart() + "|" + t.getEnd() + "|" + t.getWkocc() + "|" + t.getState();
    }

    /** A timer is added (checks, times, weekdays), switched off, edited (checks, one side, every day) and deleted. */
    @Test
    public void timersAreAddedSwitchedEditedAndDeleted() throws Exception {
        EquipDetailsAT details = deviceDetails("台灯");
        assertEquals("未设置", text(details, R.id.tv_timing_status));
        click(details.findViewById(R.id.btn_timing));
        TimingListAT list = Phone.waitFor(TimingListAT.class, 3000);
        click(list.findViewById(R.id.img_seting));
        AddTimingAT add = Phone.waitFor(AddTimingAT.class, 3000);
        click(add.findViewById(R.id.right_name));
        // Saving with neither time switched on is refused with a toast.
        assertEquals("开启时间和关闭时间至少添一项", ShadowToast.getTextOfLatestToast());
        // Each time must be switched on with its button before its field opens the picker.
        click(add.findViewById(R.id.btn_start));
        click(add.findViewById(R.id.start_time));
        pickTime(7, 30);
        click(add.findViewById(R.id.btn_end));
        click(add.findViewById(R.id.end_time));
        pickTime(22, 0);
        click(add.findViewById(R.id.tc_reapet));
        click(popup().findViewById(R.id.diy));
        // linear_one to linear_five pick Monday to Friday. The list shows them with a trailing
        // space after each day.
        for (int id : new int[]{R.id.linear_one, R.id.linear_two, R.id.linear_three, R.id.linear_four, R.id.linear_five}) {
            click(popup().findViewById(id));
        }
        click(popup().findViewById(R.id.tc_finsh));
        click(add.findViewById(R.id.right_name));
        Phone.waitFor(TimingListAT.class, 3000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        View timer = row(list, 0, "07:30");
        assertEquals("22:00", text(timer, R.id.end_time));
        assertEquals("周一 周二 周三 周四 周五 ", text(timer, R.id.tc_loop));
        // wkocc starts with Sunday, so 0111110 means Monday to Friday on, with Sunday and Saturday
        // off.
        assertEquals("07:30|22:00|0111110|1", stored(details));
        assertEquals("已设置", text(details, R.id.tv_timing_status));

        // The switch on the row only flips state, which polling for a trailing |0 confirms.
        click(timer.findViewById(R.id.btn_swith));
        assertTrue(Phone.waitUntil(() -> stored(details).endsWith("|0"), 3000));

        click(row(list, 0, "07:30"));
        AddTimingDetailsAT edit = Phone.waitFor(AddTimingDetailsAT.class, 3000);
        assertTrue(Phone.waitUntil(() -> text(edit, R.id.end_time).equals("22:00"), 3000));
        // The edit screen formats the same days with the space in front of each day rather than
        // after it.
        assertEquals(" 周一 周二 周三 周四 周五", text(edit, R.id.tc_loop));
        // Switching both times off must be refused as on the add screen. Switching the start time
        // back on then shows 00:00, not the earlier 07:30.
        click(edit.findViewById(R.id.btn_end));
        click(edit.findViewById(R.id.btn_start));
        click(edit.findViewById(R.id.right_name));
        assertEquals("开启时间和关闭时间至少添一项", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.btn_start));
        assertEquals("00:00", text(edit, R.id.start_time));
        click(edit.findViewById(R.id.tc_reapet));
        click(popup().findViewById(R.id.every_day));
        click(edit.findViewById(R.id.right_name));
        Phone.waitFor(TimingListAT.class, 3000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The switched-off end time is stored as an empty string, and every day is stored as
        // 1111111.
        assertEquals("00:00||1111111|1", stored(details));
        // The row is now found by its 每天 label; saving without any change must leave the stored
        // timer as it was.
        click(row(list, 0, "每天"));
        AddTimingDetailsAT unchanged = Phone.waitFor(AddTimingDetailsAT.class, 3000);
        assertTrue(Phone.waitUntil(() -> text(unchanged, R.id.start_time).equals("00:00"), 3000));
        click(unchanged.findViewById(R.id.right_name));
        Phone.waitFor(TimingListAT.class, 3000);
        assertEquals("00:00||1111111|1", stored(details));

        row(list, 0, "每天").performLongClick();
        click(popup(), "删除");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(Phone.waitUntil(() -> rows.getAdapter().getItemCount() == 0, 3000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once the only timer is deleted, the details screen goes back to 未设置.
        assertEquals("未设置", text(details, R.id.tv_timing_status));
    }

    /** The repeat choices and the day codes they stand for, shown as their labels (Sunday first). */
    @Test
    public void repeatChoicesGiveTheirDays() throws Exception {
        // There is no login here, so the servers are started directly and the screen is built with
        // a plain sta value.
        Servers.start();
        AddTimingAT add = Robolectric.buildActivity(AddTimingAT.class, new Intent().putExtra("sta", "x")).setup().get();
        // Each entry holds a choice's view id name, the label expected for it, and then any day
        // ids to tap. Picking Saturday then Sunday still shows Sunday first, and picking all seven
        // days collapses to 每天.
        String[][] choices = {{"no_reapet", "不重复"}, {"every_day", "每天"}, {"appoint_day", "指定日期：2026-05-01"},
                {"diy", "自定义：周日 周六 ", "linear_seven", "linear_six"},
                {"diy", "每天", "linear_one", "linear_two", "linear_three", "linear_four", "linear_five", "linear_six", "linear_seven"}};
        for (String[] c : choices) {
            click(add.findViewById(R.id.tc_reapet));
            click(popup().findViewById(id(c[0])));
            if (c[0].equals("appoint_day")) {
                // The specific-date choice opens a date picker, which is set to the date the
                // expected label shows.
                pickTime(2026, 5, 1);
            }
            for (int i = 2; i < c.length; i++) {
                click(popup().findViewById(id(c[i])));
            }
            // Only the custom entries, which carry day ids, need tc_finsh to close the popup.
            if (c.length > 2) {
                click(popup().findViewById(R.id.tc_finsh));
            }
            assertEquals(c[1], text(add, R.id.tc_loop));
        }
    }

    /**
     * Turns an id name into its R.id value at runtime so the table above can hold plain strings;
     * getIdentifier returns 0 for an unknown name.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
