/*
 * Covers the schedule reminder screens reached from the Mine tab. AddScheduleAT creates a
 * reminder, ScheduleListAT lists and switches reminders, and ScheduleDetailsAT edits and deletes
 * them. Each UI step is checked against the server through server(), which reads the list with the
 * stored token. Setting Servers.offline makes the stub unreachable to show that the list still
 * displays a cached copy.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.mineRow;
import static com.smarthome.com.Steps.pickTime;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.row;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.token;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.ScheduleListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubserver.Phone;
import stubserver.Servers;

@RunWith(RobolectricTestRunner.class)
public class ScheduleListATTest {
    @After
    public void end() {
        // Cleared before the reset, so a failure inside the offline section can't leave the server
        // down for later tests.
        Servers.offline = false;
        Phone.reset();
    }

    /**
     * From the Mine tab: add (the checks in their order, then time, person, repeat, text),
     * switch off, edit and delete from the details, delete by long press, and the cached list
     * while the server can't be reached.
     */
    @Test
    public void schedulesAreAddedSwitchedEditedAndDeleted() throws Exception {
        MainActivity main = login();
        mineRow(main, R.id.ll_shedule);
        ScheduleListAT list = Phone.waitFor(ScheduleListAT.class, 3000);
        click(list.findViewById(R.id.right_name));
        AddScheduleAT add = Phone.waitFor(AddScheduleAT.class, 3000);
        View done = add.findViewById(R.id.right_name);
        // Done reports the first missing item, and each check shows only once the previous one is
        // satisfied: time, then reminder person, then event text.
        click(done);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.select_time));
        pickTime(8, 30);
        click(done);
        assertEquals("请选择提醒人", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tc_select_reind));
        // The person popup appears asynchronously, so the test waits for it; confirming without
        // choosing gives 自己.
        Phone.waitUntil(() -> popup() != null, 3000);
        click(popup().findViewById(R.id.btn_sure));
        assertEquals("自己", text(add, R.id.tc_select_reind));
        click(done);
        assertEquals("请填写事件", ShadowToast.getTextOfLatestToast());
        // A specific date is picked first and then replaced by a custom repeat of Monday and
        // Friday; the server later shows that only the last choice is kept.
        click(add.findViewById(R.id.tc_reapet));
        click(popup().findViewById(R.id.appoint_day));
        pickTime(2026, 12, 24);
        assertEquals("指定日期：2026-12-24", text(add, R.id.tc_loop));
        click(add.findViewById(R.id.tc_reapet));
        click(popup().findViewById(R.id.diy));
        click(popup().findViewById(R.id.linear_one));
        click(popup().findViewById(R.id.linear_five));
        click(popup().findViewById(R.id.tc_finsh));
        type(add, R.id.tc_evevt, "开会");
        click(done);

        list = Phone.waitFor(ScheduleListAT.class, 3000);
        View row = row(list, 0, "开会");
        assertEquals("提醒时间：08:30", text(row, R.id.tc_time));
        assertEquals("提醒：自己", text(row, R.id.tc_remind_person));
        assertEquals("周一 周五", text(row, R.id.tc_wkocc).trim());
        click(row.findViewById(R.id.btn_swith));
        // Switching the row off must reach the server as status 0.
        assertTrue(Phone.waitUntil(() -> server().get(0).getStatus() == 0, 3000));
        // The chosen weekdays reach the server as a seven-character string with two flags set.
        assertEquals("0100010", server().get(0).getWkocc());
        assertEquals("", server().get(0).getDate()); // the date picked before the weekdays is not sent

        click(row(list, 0, "开会"));
        ScheduleDetailsAT details = Phone.waitFor(ScheduleDetailsAT.class, 3000);
        Phone.waitUntil(() -> text(details, R.id.tc_evevt).equals("开会"), 3000);
        assertEquals("自己", text(details, R.id.tc_select_reind));
        // An event of one space counts as blank and is refused.
        type(details, R.id.tc_evevt, " ");
        click(details.findViewById(R.id.right_name));
        assertEquals("请填写事件", ShadowToast.getTextOfLatestToast());
        type(details, R.id.tc_evevt, "开会2");
        // Choosing every day and saving returns to the list showing 每天, and the server's status is
        // back to 1, so the edit also turns the reminder on.
        click(details.findViewById(R.id.linear_reapet));
        click(popup().findViewById(R.id.every_day));
        click(details.findViewById(R.id.right_name));
        list = Phone.waitFor(ScheduleListAT.class, 3000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        row = row(list, 0, "开会2");
        assertEquals("每天", text(row, R.id.tc_wkocc));
        assertEquals(1, server().get(0).getStatus());

        // Back to the main screen. With the server offline, the reopened list still shows the
        // edited reminder with its person.
        Phone.back();
        Servers.offline = true;
        click(main.findViewById(R.id.ll_shedule));
        list = Phone.waitFor(ScheduleListAT.class, 3000);
        assertEquals("提醒：自己", text(row(list, 0, "开会2"), R.id.tc_remind_person));
        Servers.offline = false;

        // A second reminder is added through the API; the refresh broadcast makes the open list
        // reload so it appears as row 1.
        ApiClient.getApiService().addPerson(token(), "买菜", "18:00", "0000000", null, "").blockingFirst();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.smartHome.refreshUserModelMessage"));
        // The long press opens a menu; deleting there leaves one schedule, both on the server and
        // in the adapter.
        row(list, 1, "买菜").performLongClick();
        Phone.run(100);
        click(popup(), "删除");
        assertTrue(Phone.waitUntil(() -> server().size() == 1, 3000));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The last schedule is deleted from its details screen after confirmation, and the empty
        // list then shows the add hint as its only row.
        click(row(list, 0, "开会2"));
        click(Phone.waitFor(ScheduleDetailsAT.class, 3000).findViewById(R.id.tc_delete));
        click(popup().findViewById(R.id.btn_sure));
        list = Phone.waitFor(ScheduleListAT.class, 3000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server().isEmpty());
        row(list, 0, "您还没有日程，点击添加");
    }

    /**
     * Fetches the schedules for the stored token; a null result becomes an empty list, so callers
     * can use size, get and isEmpty without a null check.
     */
    private static List<ScheduleListBean> server() {
        List<ScheduleListBean> result = ApiClient.getApiService().getScheduleList(token()).blockingFirst().getResult();
        return result == null ? Collections.<ScheduleListBean>emptyList() : result;
    }
}
