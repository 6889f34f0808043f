/*
 * Covers use modes. The main test runs from the use-mode tab: checks in order for name, trigger,
 * devices and name length; a 07:30 trigger on Monday and Friday; and two device steps with the fan
 * off after 2 seconds. It then stops and re-arms the mode, edits it to manual and runs it,
 * checking device states on the server. It also reads the cached list while the server is offline,
 * then deletes. Two smaller tests cover the name-length rule and the step JSON that buildTimeJson
 * produces.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.addDevice;
import static com.smarthome.com.Steps.byText;
import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.fragment;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.pickTime;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.row;
import static com.smarthome.com.Steps.tab;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.token;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.AddUseModeBean;
import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.app.bean.UseModeListBean;
import com.smarthome.com.ui.adapter.UseModeAdapter;
import com.smarthome.com.ui.fragment.UseModeFrag;
import com.smarthome.com.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Phone;
import stubserver.Servers;

@RunWith(RobolectricTestRunner.class)
public class AddUseModeATTest {
    @After
    public void end() {
        // Restores the server before resetting, so a failure during the offline part cannot leave
        // later tests without a server.
        Servers.offline = false;
        Phone.reset();
    }

    /**
     * From the use-mode tab: add (the checks in their order, name length, a timed trigger
     * with days, two device steps with on/off and a delay), stop and arm it, edit it into a manual
     * mode, run it now (the devices switch in turn), the cached list while the server can't be
     * reached, and delete.
     */
    @Test
    public void useModesAreAddedRunStoppedEditedAndDeleted() throws Exception {
        MainActivity main = login();
        String token = token();
        // The returned sta ids are kept to match the steps the server stores.
        String lamp = addDevice(token, "电灯", ""), fan = addDevice(token, "风扇", "");
        click(tab(main, 1, UseModeFrag.class).findViewById(R.id.iv_add));
        AddUseModeAT add = Phone.waitFor(AddUseModeAT.class, 3000);
        View save = add.findViewById(R.id.right_name);
        click(save);
        assertEquals("请填写模式名称", ShadowToast.getTextOfLatestToast());
        // This seven-character name clears the empty check but is rejected for length only when
        // the form is otherwise complete.
        type(add, R.id.mode_name, "回家了吗没有啊");
        click(save);
        assertEquals("执行条件未选择", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.linear_select));
        click(Phone.waitFor(ExecuteAT.class, 3000).findViewById(R.id.timing_execute));
        TimingExecuteAT timing = Phone.waitFor(TimingExecuteAT.class, 3000);
        click(timing.findViewById(R.id.right_name));
        assertEquals("请选择执行时间", ShadowToast.getTextOfLatestToast());
        click(timing.findViewById(R.id.ex_time));
        pickTime(7, 30);
        click(timing.findViewById(R.id.tc_one));
        click(timing.findViewById(R.id.tc_five));
        click(timing.findViewById(R.id.right_name));
        Phone.waitFor(AddUseModeAT.class, 3000);
        // trim drops surrounding whitespace around the weekday text before the joined comparison.
        assertEquals("自动执行 07:30 周一 周五", text(add, R.id.tc_timing) + " " + text(add, R.id.tc_time) + " " + text(add, R.id.tc_wkocc).trim());
        click(save);
        assertEquals("未添加设备", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"电灯", "风扇"}) {
            // The "添加设备" label's grandparent is the clickable row that opens the device picker.
            click((View) byText(add.getWindow().getDecorView(), "添加设备").getParent().getParent());
            click(row(Phone.waitFor(AddEquipAT.class, 3000), name.equals("电灯") ? 0 : 1, name));
            Phone.waitFor(AddUseModeAT.class, 3000);
        }
        click(row(add, 1, "风扇").findViewById(R.id.status));
        click(row(add, 0, "电灯").findViewById(R.id.linear_space));
        // The gap picked from the lamp's row shows on the fan's row and is stored as the fan's
        // after value 2.
        pickTime(0, 0, 2);
        assertEquals("关闭 2秒", text(row(add, 1, "风扇"), R.id.status) + " " + text(row(add, 1, "风扇"), R.id.time_space));
        click(save);
        assertEquals("名称不能大于6个字符，请重新设置", ShadowToast.getTextOfLatestToast());
        // "回家" plus "!" is within the length rule, and the stored name reads "回家".
        type(add, R.id.mode_name, "回家");
        ((EditText) add.findViewById(R.id.mode_name)).append("!");
        click(save);
        Phone.waitFor(MainActivity.class, 3000);
        assertEquals("添加成功", text(ShadowToast.getLatestToast().getView(), R.id.toast_custom_tv));
        UseModeListBean mode = modes(token).get(0);
        // Trigger 2 is the timed kind, and wkocc "0100010" sets index 1 for Monday and index 5 for
        // Friday. A new mode is stored active.
        assertEquals("回家 2 07:30 0100010 1", mode.getName() + " " + mode.getTrigger() + " " + mode.getStart_time() + " " + mode.getWkocc() + " " + mode.getIs_activate());
        // The first step's after is 0, and the fan's step carries the 2-second gap with state 0.
        assertEquals("0 " + lamp + " 1, 2 " + fan + " 0", tasks(mode));

        // A timed mode's row shows "自动"; its switch flips is_activate both in the adapter data and
        // on the server.
        click(row(modeTab(main), 1, "自动").findViewById(R.id.btn_swith));
        assertTrue(Phone.waitUntil(() -> shown(main).getIs_activate() == 0, 3000));
        assertEquals(0, modes(token).get(0).getIs_activate());
        click(row(modeTab(main), 1, "回家").findViewById(R.id.btn_swith));
        assertTrue(Phone.waitUntil(() -> shown(main).getIs_activate() == 1, 3000));
        assertEquals(1, modes(token).get(0).getIs_activate());

        click(row(modeTab(main), 1, "回家"));
        UseModeDetailsAT details = Phone.waitFor(UseModeDetailsAT.class, 3000);
        Phone.waitUntil(() -> text(details, R.id.mode_name).equals("回家"), 3000);
        assertEquals("自动执行", text(details, R.id.tc_timing));
        type(details, R.id.mode_name, "");
        click(details.findViewById(R.id.right_name));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        click(details.findViewById(R.id.linear_select));
        // The popup's manual option turns the trigger label into "手动执行".
        click(popup().findViewById(R.id.hand_execute));
        assertEquals("手动执行", text(details, R.id.tc_timing));
        type(details, R.id.mode_name, "离家");
        click(details.findViewById(R.id.right_name));
        Phone.waitFor(MainActivity.class, 3000);
        assertEquals("修改成功", text(ShadowToast.getLatestToast().getView(), R.id.toast_custom_tv));
        mode = modes(token).get(0);
        // Saving as manual stores trigger 1 and is_activate 0, and leaves the steps unchanged.
        assertEquals("1 0 0 " + lamp + " 1, 2 " + fan + " 0", mode.getTrigger() + " " + mode.getIs_activate() + " " + tasks(mode));

        // The fan is switched on first so that the mode's second step, which turns it off, can be
        // observed.
        ApiClient.getApiService().startTask(token, fan).blockingFirst();
        click(row(modeTab(main), 1, "手动").findViewById(R.id.btn_swith));
        assertTrue(Phone.waitUntil(() -> "开启成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The lamp comes on almost at once, while the fan is still on, and the fan goes off within
        // four seconds because its step waits 2 seconds.
        assertTrue(Phone.waitUntil(() -> open(token, lamp), 1500));
        assertTrue(open(token, fan));
        assertTrue(Phone.waitUntil(() -> !open(token, fan), 4000));
        click(row(modeTab(main), 1, "离家").findViewById(R.id.btn_swith));
        // A manual mode's switch only runs it, so tapping it again shows this toast instead of
        // stopping anything.
        assertEquals("手动只能打开不能关闭,请下拉刷新重试", ShadowToast.getTextOfLatestToast());

        Phone.reset();
        // The app restarts with the server unreachable, so the "离家" row can only come from the
        // local cache.
        Servers.offline = true;
        Phone.launch();
        MainActivity restarted = Phone.waitFor(MainActivity.class, 4000);
        row(tab(restarted, 1, UseModeFrag.class), 1, "离家");
        Servers.offline = false;

        // Edit mode shows the delete icon on each row.
        click(modeTab(restarted).findViewById(R.id.tv_edit));
        click(row(modeTab(restarted), 1, "离家").findViewById(R.id.img_delect));
        assertEquals("确定删除场景\"离家\"吗？", text(popup(), R.id.text_msg));
        click(popup().findViewById(R.id.btn_sure));
        assertTrue(Phone.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(modes(token).isEmpty());
    }

    /** Names of 2 to 6 characters pass, a Chinese character counting as two ASCII ones. */
    @Test
    public void modeNamesMustBeTwoToSixCharacters() {
        // Counting a Chinese character as two ASCII ones, "家" is one unit and "abc" is 1.5, both
        // under 2. "回家" is 2 and six Chinese characters are 6, so both pass, while 13 letters are
        // 6.5, over 6.
        assertFalse(CommonUtils.checkNameLength("家", 2, 6));
        assertEquals("名称不能小于2个字符，请重新设置", ShadowToast.getTextOfLatestToast());
        assertFalse(CommonUtils.checkNameLength("abc", 2, 6));
        assertTrue(CommonUtils.checkNameLength("回家", 2, 6));
        assertTrue(CommonUtils.checkNameLength("六个字的名字", 2, 6));
        assertFalse(CommonUtils.checkNameLength("abcdefghijklm", 2, 6));
    }

    /** The steps go out in list order as {after, sta, state}; whichever step comes first starts at once. */
    @Test
    public void firstStepOfTheTaskListStartsAtOnce() {
        // Built without login, so the steps arrive only as AddUseModeBean events posted on the
        // default EventBus.
        ActivityController<AddUseModeAT> screen = Robolectric.buildActivity(AddUseModeAT.class).setup();
        AddUseModeAT add = screen.get();
        for (String sta : new String[]{"a", "b"}) {
            AddUseModeBean step = new AddUseModeBean();
            step.setSta(sta);
            step.setName(sta);
            step.setTime(5);
            EventBus.getDefault().post(step);
        }
        // Both steps ask for 5 seconds, yet the first goes out with after 0.
        assertEquals("[{\"after\":0,\"sta\":\"a\",\"state\":1},{\"after\":5,\"sta\":\"b\",\"state\":1}]", add.buildTimeJson());
        click(row(add, 0, "a").findViewById(R.id.linear_delete));
        click(popup().findViewById(R.id.btn_sure));
        // Once "a" is deleted, "b" becomes first and its after drops from 5 to 0.
        assertEquals("[{\"after\":0,\"sta\":\"b\",\"state\":1}]", add.buildTimeJson());
        // Takes the screen through pause, stop and destroy before the test returns.
        screen.pause().stop().destroy();
    }

    private static View modeTab(MainActivity main) {
        return fragment(main, UseModeFrag.class).getView();
    }

    private static UseModeListBean shown(MainActivity main) {
        // Returns the first item in the mode list adapter's data, which is what the app holds
        // after the switch, not what the server has.
        return ((UseModeAdapter) ((RecyclerView) modeTab(main).findViewById(R.id.recyclerView)).getAdapter()).getData().get(0);
    }

    private static List<UseModeListBean> modes(String token) {
        return ApiClient.getApiService().getUseModeList(token).blockingFirst().getResult();
    }

    private static String tasks(UseModeListBean mode) {
        StringBuilder s = new StringBuilder();
        for (UseModeListBean.Task t : mode.getTask()) {
            // Formats each step as "after sta state" and joins them with ", ", for example "0
            // <lamp> 1, 2 <fan> 0".
            s.append(s.length() == 0 ? "" : ", ").append(t.getAfter()).append(' ').append(t.getSta()).append(' ').append(t.getState());
        }
        return s.toString();
    }

    private static boolean open(String token, String sta) {
        for (EquipmentListBean d : ApiClient.getApiService().getEquipmentList(token).blockingFirst().getResult()) {
            if (d.getSta().equals(sta)) {
                return d.isOpen();
            }
        }
        // A device missing from the server's list fails the test with its sta rather than reading
        // as closed.
        throw new AssertionError(sta);
    }
}
