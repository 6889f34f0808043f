/*
 * Tests the device details screen and the charge-protection screen reached from it. The first test
 * builds its data through the API before touching the UI. It adds a device and toggles it eight
 * times to fill the history. Later a second account shares another device into a scene, so
 * owner-only behaviour can be compared with a shared device. Asynchronous state is checked through
 * expect, which takes the wanted value and a supplier; drawable reads the resource id of an
 * ImageView's current drawable.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.addDevice;
import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.deviceDetails;
import static com.smarthome.com.Steps.enterName;
import static com.smarthome.com.Steps.expect;
import static com.smarthome.com.Steps.home;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.pickTime;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.power;
import static com.smarthome.com.Steps.refresh;
import static com.smarthome.com.Steps.share;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.tile;
import static com.smarthome.com.Steps.token;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiService;
import com.smarthome.com.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other screen tests run in, whose servers the properties name
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EquipDetailsATTest {
    @After
    public void end() {
        Phone.reset();
    }

    /**
     * Returns the resource id that Robolectric's shadow records for the drawable, so the switch
     * icon can be compared with R.drawable constants.
     */
    private static int drawable(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailsSwitchHistoryRenameInfoAndShare() throws Exception {
        MainActivity main = login();
        String sta = addDevice("台灯", "");
        ApiService api = ApiClient.getApiService();
        // Eight start/stop pairs give 16 history entries, the count the history list must reach.
        for (int i = 0; i < 8; i++) {
            api.startTask(token(), sta).blockingFirst();
            api.stopTask(token(), sta).blockingFirst();
        }
        refresh(home(main));
        click(tile(home(main), "台灯"));
        EquipDetailsAT details = Phone.waitFor(EquipDetailsAT.class, 2000);
        expect("可分享", () -> text(details, R.id.tv_share));
        click(details.findViewById(R.id.record_history));
        RecyclerView history = details.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> logs = (BaseQuickAdapter<?, ?>) history.getAdapter();
        // Each pass scrolls to the last row so the list loads its later pages, then expects
        // exactly 16 rows, so no page is added twice. The refresh click starts the second pass
        // from page one, which must again end at 16, not 32.
        for (int i = 0; i < 2; i++) { // all pages, each row once; then again from page 1
            Phone.run(300);
            history.scrollToPosition(logs.getItemCount() - 1);
            expect(16, () -> logs.getData().size());
            click(details.findViewById(R.id.img_refresh));
        }
        // Clearing needs the popup's confirmation before the list is empty.
        click(details.findViewById(R.id.tc_clear));
        click(popup().findViewById(R.id.btn_sure));
        expect(0, () -> logs.getData().size());
        click(details.findViewById(R.id.record_history));
        // Switching on shows the on icon and adds one row to the now-empty history.
        click(details.findViewById(R.id.open_equip));
        expect(R.drawable.dtl_bt_on, () -> drawable(details.findViewById(R.id.open_equip)));
        expect(1, () -> logs.getData().size());
        // power(sta, false) turns the icon to dtl_bt_unline and power(sta, true) brings back
        // dtl_bt_on, with no click on the screen, so the screen follows the device state.
        power(sta, false);
        expect(R.drawable.dtl_bt_unline, () -> drawable(details.findViewById(R.id.open_equip)));
        power(sta, true);
        expect(R.drawable.dtl_bt_on, () -> drawable(details.findViewById(R.id.open_equip)));

        click(details.findViewById(R.id.edit_name));
        // A five-character name is over the four-character limit and is refused with a toast; the
        // three-character name is accepted and becomes the title.
        enterName("电饭煲电脑");
        assertEquals("名称不能大于4个字符，请重新设置", ShadowToast.getTextOfLatestToast());
        enterName("卧室灯");
        expect("修改成功", ShadowToast::getTextOfLatestToast);
        assertEquals("卧室灯", text(details, R.id.tittle));
        click(details.findViewById(R.id.setting));
        EquipInfoAT info = Phone.waitFor(EquipInfoAT.class, 2000);
        // The info screen shows the device's sta value as its MAC and version 1.0.0.
        assertEquals(sta, text(info, R.id.tc_mac));
        assertEquals("1.0.0", text(info, R.id.soild_version));
        Phone.back();
        click(details.findViewById(R.id.linear_share));
        Phone.waitFor(ShareListAT.class, 2000);
        // The two backs close the share list and the details screen, returning to the home page.
        Phone.back();
        Phone.back();

        // A second account owns 音响 and shares it with the logged-in user's stored phone number.
        String owner = Phone.register(Phone.newNumber(), "123456", "邻居");
        share(owner, (String) SharedPrefUtils.getSharedPreference(main, "phone", ""), "音响", "");
        // Accepts the first received share into the 客厅 scene through the API, so the shared device
        // shows as a home tile after the refresh.
        api.saveScene(token(), api.getReceiveShare(token()).blockingFirst().getResult().get(0).getId(), 1, "音响",
                api.getScene(token(), "客厅").blockingFirst().getResult().getId()).blockingFirst();
        refresh(home(main));
        click(tile(home(main), "音响"));
        EquipDetailsAT shared = Phone.waitFor(EquipDetailsAT.class, 2000);
        // A device the user doesn't own is marked not shareable. Its share row only shows a toast,
        // and renaming first shows a warning popup.
        expect("不可分享", () -> text(shared, R.id.tv_share));
        click(shared.findViewById(R.id.linear_share));
        assertEquals("不是设备拥有者不能分享", ShadowToast.getTextOfLatestToast());
        click(shared.findViewById(R.id.edit_name));
        assertEquals("改名可能导致设备重名,语音唤醒失败", text(popup(), R.id.text_msg));
    }

    @Test
    public void chargeProtectionIsSetAndSwitched() throws Exception {
        EquipDetailsAT details = deviceDetails("手机");
        click(details.findViewById(R.id.chargeProtection));
        ChargeProtectionActivity charge = Phone.waitFor(ChargeProtectionActivity.class, 2000);
        click(charge.findViewById(R.id.right_name));
        click(charge.findViewById(R.id.right_name));
        // With no duration picked, pressing the right button leaves the 请选择有效时间 toast.
        assertEquals("请选择有效时间", ShadowToast.getTextOfLatestToast());
        click(charge.findViewById(R.id.tv_status));
        pickTime(1, 30);
        // A picked 1 hour 30 minutes shows as 1小时30分钟 before protection is started.
        assertEquals("1小时30分钟", text(charge, R.id.tv_status));
        click(charge.findViewById(R.id.right_name));
        expect("正在执行", () -> text(charge, R.id.tv_status));
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        // The toggle switches between stopped and running, and each switch is confirmed by the
        // label and a toast.
        click(charge.findViewById(R.id.btn_toggle));
        expect("未开启", () -> text(charge, R.id.tv_status));
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        click(charge.findViewById(R.id.btn_toggle));
        expect("正在执行", () -> text(charge, R.id.tv_status));
        Phone.back();
        Phone.waitFor(EquipDetailsAT.class, 2000);
        // Back on details, the charge label reads 开启 because protection was left running.
        assertEquals("开启", text(details, R.id.tv_charge_state));
    }
}
