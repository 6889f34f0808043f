/*
 * Drives the home tab of a logged-in MainActivity through the shared Steps helpers. It covers
 * device tiles, the group popup, group management in GroupManageAT, edit mode with deletion, and
 * status pushes over MQTT. Tiles are read as a bracketed list of name:state, where the state is
 * on, off or 离线 (offline), and expect compares that text with the wanted string. Group entries
 * read name(online/total); for example, a powered-off lamp turns 1/1 into 0/1. Servers.offline and
 * the Phone state are static and shared, so end restores both after every test.
 */
package com.smarthome.com.ui.fragment;

import static com.smarthome.com.Steps.addDevice;
import static com.smarthome.com.Steps.byText;
import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.enterName;
import static com.smarthome.com.Steps.expect;
import static com.smarthome.com.Steps.groups;
import static com.smarthome.com.Steps.home;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.power;
import static com.smarthome.com.Steps.refresh;
import static com.smarthome.com.Steps.row;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.tile;
import static com.smarthome.com.Steps.tiles;
import static com.smarthome.com.Steps.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.MQTTMessage;
import com.smarthome.com.ui.activity.GroupManageAT;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;
import stubserver.Servers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other screen tests run in, whose servers the properties name
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragTest {
    @After
    public void end() {
        // These flags outlive a test, so a failing test would otherwise leave the next one
        // offline.
        Servers.offline = false;
        Phone.reset();
    }

    /** A message as MQTTService hands it on. */
    private static void mqtt(String topic, String payload) {
        MQTTMessage message = new MQTTMessage();
        message.setTopic(topic);
        message.setMessage(payload);
        EventBus.getDefault().postSticky(message);
    }

    @Test
    public void listComesFromServerAndFromCacheWhenOffline() throws Exception {
        MainActivity main = login();
        // getScene looks the group 客厅 up by name for the logged-in token, and the lamp goes into
        // it. The washer gets an empty scene id, so it belongs to no group, and power(..., false)
        // makes its tile read 离线.
        addDevice("台灯", ApiClient.getApiService().getScene(token(), "客厅").blockingFirst().getResult().getId());
        power(addDevice("洗衣机", ""), false);
        refresh(home(main));
        expect("[台灯:off, 洗衣机:离线]", () -> tiles(home(main)));

        // Clearing the static fragment cache and relaunching with the servers offline leaves the
        // app's own cache as the only source. Every tile then reads 离线, the failed request shows a
        // 503 toast, and the popup still lists 客厅 with 0 of its 1 device online.
        Servers.offline = true;
        Phone.reset();
        FragmentProvider.fragmentCache.clear(); // the app starts in a new process
        Phone.launch();
        MainActivity restarted = Phone.waitFor(MainActivity.class, 4000);
        expect("[台灯:离线, 洗衣机:离线]", () -> tiles(home(restarted)));
        assertEquals("网络请求错误(503)", ShadowToast.getTextOfLatestToast());
        groups(restarted);
        assertNotNull(byText(popup(), "客厅(0/1)"));
    }

    @Test
    public void groupsFilterTheListAndAreManaged() throws Exception {
        MainActivity main = login();
        groups(main);
        click(popup(), "管理分组");
        GroupManageAT manage = Phone.waitFor(GroupManageAT.class, 2000);
        // A one-character name is refused with a toast, and the dialog stays open for the second
        // try, 客厅. A second group, 卧室, is then added.
        click(manage.findViewById(R.id.img_seting));
        enterName("客");
        assertEquals("名称不能小于2个字符，请重新设置", ShadowToast.getTextOfLatestToast());
        enterName("客厅");
        click(manage.findViewById(R.id.img_seting));
        enterName("卧室");
        Phone.back();
        // The first entry of getSceneList is the group that popup later shows as 客厅(1/1), so the
        // lamp lands there and the fan in no group. Choosing that entry filters the tiles down to
        // the lamp.
        String lamp = addDevice("台灯", ApiClient.getApiService().getSceneList(token()).blockingFirst().getResult().get(0).getId());
        addDevice("风扇", "");
        refresh(home(main));
        groups(main);
        click(popup(), "客厅(1/1)");
        expect("[台灯:off]", () -> tiles(home(main)));

        groups(main);
        click(popup(), "管理分组");
        manage = Phone.waitFor(GroupManageAT.class, 2000);
        RecyclerView groups = manage.findViewById(R.id.recyclerView);
        // The delete confirmation for 客厅 names its one device. After both confirms, 客厅 is still
        // listed and gets renamed, while 卧室 is gone from the popup by the end.
        row(groups, "客厅").performLongClick();
        click(popup(), "删除");
        assertTrue(text(popup(), R.id.text_msg).contains("分组内有1个设备"));
        click(popup().findViewById(R.id.btn_sure));
        row(groups, "卧室").performLongClick();
        click(popup(), "删除");
        click(popup().findViewById(R.id.btn_sure));
        row(groups, "客厅").performLongClick();
        click(popup(), "修改");
        enterName("大厅");
        Phone.back();
        // tv_classify follows the selected group through the rename and counts its online devices,
        // so powering the lamp off turns 1/1 into 0/1.
        expect("大厅(1/1)", () -> text(main, R.id.tv_classify));
        power(lamp, false);
        expect("大厅(0/1)", () -> text(main, R.id.tv_classify));
        groups(main);
        assertNull(byText(popup(), "卧室"));
    }

    @Test
    public void socketSwitchesWithStateBackOverMqttAndIsDeleted() throws Exception {
        MainActivity main = login();
        HomeFrag home = home(main);
        addDevice("风扇", "");
        String room = ApiClient.getApiService().getScene(token(), "客厅").blockingFirst().getResult().getId();
        String lamp = addDevice("台灯", room);
        String sound = addDevice("音响", room);
        refresh(home);
        groups(main);
        click(popup(), "客厅(2/2)");
        // Each switch turns its tile on, and the sound tile's icon is then created from
        // bt_sound_col.
        click(tile(home, "音响").findViewById(R.id.btn_swith));
        click(tile(home, "台灯").findViewById(R.id.btn_swith));
        expect("[台灯:on, 音响:on]", () -> tiles(home));
        assertEquals(R.drawable.bt_sound_col, shadowOf(((ImageView) tile(home, "音响").findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());
        // Powering the lamp off at the server makes only its tile offline. The sound tile stays on
        // until its own switch is pressed, and choosing 全部设备 brings the fan's tile back.
        power(lamp, false);
        expect("[台灯:离线, 音响:on]", () -> tiles(home));
        click(tile(home, "音响").findViewById(R.id.btn_swith));
        expect("[台灯:离线, 音响:off]", () -> tiles(home));
        groups(main);
        click(popup(), "全部设备");
        expect("[风扇:off, 台灯:离线, 音响:off]", () -> tiles(home));

        // tv_edit toggles edit mode, and its label becomes 完成. In edit mode each tile shows
        // img_delete, and a long press on a tile also offers 删除.
        click(main.findViewById(R.id.tv_edit));
        assertEquals("完成", ((TextView) main.findViewById(R.id.tv_edit)).getText());
        click(tile(home, "风扇").findViewById(R.id.img_delete));
        click(popup().findViewById(R.id.btn_sure));
        expect("删除成功", ShadowToast::getTextOfLatestToast);
        expect("[台灯:离线, 音响:off]", () -> tiles(home));
        tile(home, "台灯").performLongClick();
        click(popup(), "删除");
        click(popup().findViewById(R.id.btn_sure));
        expect("[音响:off]", () -> tiles(home));
        mqtt("app/equipment/" + sound, "1"); // three levels: no device named
        // The four-level status topic with payload on must not change the tile either, which the
        // check after Phone.run(200) confirms.
        mqtt("app/equipment/" + sound + "/status", "on");
        Phone.run(200);
        assertEquals("[音响:off]", tiles(home));
        // Only this five-level topic with payload 1 switches the sound tile on.
        mqtt("app/equipment/" + sound + "/status/x", "1");
        expect("[音响:on]", () -> tiles(home));
    }
}
