package com.smarthome.com.ui.activity;

import static com.smarthome.com.ui.activity.ScreenActions.byText;
import static com.smarthome.com.ui.activity.ScreenActions.click;
import static com.smarthome.com.ui.activity.ScreenActions.text;
import static com.smarthome.com.ui.activity.UserSteps.item;
import static com.smarthome.com.ui.activity.UserSteps.popup;
import static com.smarthome.com.ui.activity.UserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiService;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.ui.fragment.HomeFrag;
import com.smarthome.com.ui.fragment.MineFrag;
import com.smarthome.com.util.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Phone;
import stubserver.Servers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {
    @After
    public void end() {
        Servers.offline = false;
        Phone.reset();
    }

    /** Job 26: the owner lists a device's grantees, adds one by phone (empty refused), revokes; one-key share picks a device. */
    @Test
    public void shareDevice() throws Exception {
        String friend = Phone.newNumber();
        UserSteps.account(friend, "李四");
        MainActivity main = Phone.login(Phone.newNumber(), "123456");
        UserSteps.addDevice((String) SharedPrefUtils.getSharedPreference(main, "token", ""), "台灯", "");
        EventBus.getDefault().post(new DeviceAddedEvent());
        click(item(UserSteps.tab(main, 0, HomeFrag.class).findViewById(R.id.recyclerView), "台灯"));
        EquipDetailsAT details = Phone.waitFor(EquipDetailsAT.class, 3000);
        assertTrue(Phone.waitUntil(() -> "可分享".equals(((TextView) details.findViewById(R.id.tv_share)).getText().toString()), 3000));
        click(details.findViewById(R.id.linear_share));
        ShareListAT list = Phone.waitFor(ShareListAT.class, 3000);

        click(list.findViewById(R.id.right_name));
        AddShareAT add = Phone.waitFor(AddShareAT.class, 3000);
        click(add.findViewById(R.id.btn_next));
        assertEquals("手机号码不能为空", toast());
        ((EditText) add.findViewById(R.id.phone_num)).setText(friend);
        click(add.findViewById(R.id.btn_next));
        Phone.waitFor(ShareListAT.class, 3000);
        assertEquals("添加成功", toast());
        click(item(list.findViewById(R.id.recyclerView), friend).findViewById(R.id.rel_more));
        click(popup().findViewById(R.id.relieve_auth));
        assertTrue(Phone.waitUntil(() -> "解除成功".equals(toast()), 3000));
        assertNull(byText(list.findViewById(R.id.recyclerView), friend));

        // One-key share, which no screen opens: a device must be picked before 下一步.
        main.startActivity(new Intent(main, OnekeyShareAT.class));
        OnekeyShareAT pick = Phone.waitFor(OnekeyShareAT.class, 3000);
        RecyclerView devices = pick.findViewById(R.id.recyclerView);
        View device = item(devices, "台灯");
        click(pick.findViewById(R.id.btn_next));
        assertEquals("请选择要分享的设备", toast());
        for (boolean offline : new boolean[]{true, false}) {
            Servers.offline = offline;
            UserSteps.pull(pick.findViewById(R.id.refreshLayout));
            assertTrue(Phone.waitUntil(() -> devices.getTranslationY() == 0, 2000)); // the refresh ends, failed or not
        }
        assertEquals(2, devices.getAdapter().getItemCount()); // the device and the footer, not the device twice
        click(device);
        click(pick.findViewById(R.id.btn_next));
        OneKeyAddChildAT grantees = Phone.waitFor(OneKeyAddChildAT.class, 3000);
        UserSteps.tap(byText(grantees.findViewById(R.id.recyclerView), "添加授权"));
        add = Phone.waitFor(AddShareAT.class, 3000);
        ((EditText) add.findViewById(R.id.phone_num)).setText(friend);
        click(add.findViewById(R.id.btn_next));
        Phone.waitFor(OneKeyAddChildAT.class, 3000);
        RecyclerView granted = grantees.findViewById(R.id.recyclerView);
        assertTrue(Phone.waitUntil(() -> granted.getAdapter().getItemCount() == 3, 4000)); // revoked and new grant, footer
        click(granted.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_more));
        assertTrue(Phone.waitUntil(() -> "解除成功".equals(toast()) && granted.getAdapter().getItemCount() == 2, 3000));
    }

    /** Job 27: received shares with their states; refuse; accept into an area made on the way; a name taken there. */
    @Test
    public void receiveShares() throws Exception {
        String me = Phone.newNumber();
        UserSteps.account(me, "李四");
        String owner = UserSteps.account(Phone.newNumber(), "张三");
        ApiService api = ApiClient.getApiService();
        String bedroom = api.getSceneDetail(owner, "卧室").blockingFirst().getResult().getId();
        for (String[] device : new String[][]{{"台灯", ""}, {"电视", ""}, {"风扇", ""}, {"台灯", bedroom}}) {
            String sta = UserSteps.addDevice(owner, device[0], device[1]);
            api.updateItem(owner, me, sta).blockingFirst();
            if (device[0].equals("风扇")) {
                api.updateShareState(owner, api.getShareList(owner, sta).blockingFirst().getResult().get(0).getId()).blockingFirst();
            }
        }
        MainActivity main = Phone.login(me, "123456");
        click(UserSteps.tab(main, 4, MineFrag.class).findViewById(R.id.ll_receive));
        ReceiveShareAT received = Phone.waitFor(ReceiveShareAT.class, 3000);
        RecyclerView rows = received.findViewById(R.id.recyclerView);
        assertEquals("已解除分享", text(item(rows, "风扇"), R.id.tc_al_status));
        assertEquals(View.GONE, item(rows, "风扇").findViewById(R.id.tc_receive).getVisibility());

        click(item(rows, "电视").findViewById(R.id.tc_refuse));
        assertEquals("确定要拒绝张三的邀请吗？", text(popup(), R.id.text_msg));
        click(popup().findViewById(R.id.btn_sure));
        assertTrue(Phone.waitUntil(() -> "已拒绝".equals(text(item(rows, "电视"), R.id.tc_al_status)), 3000));

        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tc_receive));
        SlectSceneAT areas = Phone.waitFor(SlectSceneAT.class, 3000);
        click(areas.findViewById(R.id.btn_next));
        assertEquals("请选择区域", toast());
        click(areas.findViewById(R.id.img_seting));
        ((EditText) popup().findViewById(R.id.area_name)).setText("客厅");
        click(popup().findViewById(R.id.btn_sure));
        item(areas.findViewById(R.id.recyclerView), "客厅");
        click(areas.findViewById(R.id.btn_next));
        Phone.waitFor(ReceiveShareAT.class, 3000);
        assertEquals("添加设备成功", toast());
        assertTrue(Phone.waitUntil(() -> "已接受".equals(text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tc_al_status)), 3000));

        View pending = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tc_refuse).getVisibility());
        click(pending.findViewById(R.id.tc_receive));
        areas = Phone.waitFor(SlectSceneAT.class, 3000);
        click(item(areas.findViewById(R.id.recyclerView), "客厅"));
        click(areas.findViewById(R.id.btn_next));
        assertTrue(Phone.waitUntil(() -> "当前区域已有同名设备,请修改设备名称.".equals(toast()), 3000));
    }
}
