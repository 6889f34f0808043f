package com.smarthome.com.ui.activity;

import static com.smarthome.com.ui.activity.UserSteps.popup;
import static com.smarthome.com.ui.activity.UserSteps.tap;
import static com.smarthome.com.ui.fragment.DeviceSteps.addDevice;
import static com.smarthome.com.ui.fragment.DeviceSteps.enterName;
import static com.smarthome.com.ui.fragment.DeviceSteps.expect;
import static com.smarthome.com.ui.fragment.DeviceSteps.home;
import static com.smarthome.com.ui.fragment.DeviceSteps.login;
import static com.smarthome.com.ui.fragment.DeviceSteps.refresh;
import static com.smarthome.com.ui.fragment.DeviceSteps.tile;
import static com.smarthome.com.ui.fragment.DeviceSteps.token;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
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

    private static int drawable(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsSwitchHistoryRenameInfoAndShare() throws Exception {
        MainActivity main = login();
        String sta = addDevice("台灯", "");
        ApiService api = ApiClient.getApiService();
        for (int i = 0; i < 8; i++) {
            api.startTask(token(), sta).blockingFirst();
            api.stopTask(token(), sta).blockingFirst();
        }
        refresh(home(main));
        tap(tile(home(main), "台灯"));
        EquipDetailsAT details = Phone.waitFor(EquipDetailsAT.class, 2000);
        expect("可分享", () -> text(details, R.id.tv_share));
        tap(details.findViewById(R.id.record_history));
        RecyclerView history = details.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> logs = (BaseQuickAdapter<?, ?>) history.getAdapter();
        for (int i = 0; i < 2; i++) { // all pages, each row once; then again from page 1
            Phone.run(300);
            history.scrollToPosition(logs.getItemCount() - 1);
            expect(16, () -> logs.getData().size());
            tap(details.findViewById(R.id.img_refresh));
        }
        tap(details.findViewById(R.id.tc_clear));
        tap(popup().findViewById(R.id.btn_sure));
        expect(0, () -> logs.getData().size());
        tap(details.findViewById(R.id.record_history));
        tap(details.findViewById(R.id.open_equip));
        expect(R.drawable.dtl_bt_on, () -> drawable(details.findViewById(R.id.open_equip)));
        expect(1, () -> logs.getData().size());

        tap(details.findViewById(R.id.edit_name));
        enterName("电饭煲电脑");
        assertEquals("名称不能大于4个字符，请重新设置", ShadowToast.getTextOfLatestToast());
        enterName("卧室灯");
        expect("修改成功", ShadowToast::getTextOfLatestToast);
        assertEquals("卧室灯", text(details, R.id.tittle));
        tap(details.findViewById(R.id.setting));
        EquipInfoAT info = Phone.waitFor(EquipInfoAT.class, 2000);
        assertEquals(sta, text(info, R.id.tc_mac));
        assertEquals("1.0.0", text(info, R.id.soild_version));
        Phone.back();
        tap(details.findViewById(R.id.linear_share));
        Phone.waitFor(ShareListAT.class, 2000);
        Phone.back();
        Phone.back();

        String owner = UserSteps.account(Phone.newNumber(), "邻居");
        String speaker = UserSteps.addDevice(owner, "音响", "");
        api.updateItem(owner, (String) SharedPrefUtils.getSharedPreference(main, "phone", ""), speaker).blockingFirst();
        api.saveScene(token(), api.getReceiveShare(token()).blockingFirst().getResult().get(0).getId(), 1, "音响",
                api.getScene(token(), "客厅").blockingFirst().getResult().getId()).blockingFirst();
        refresh(home(main));
        tap(tile(home(main), "音响"));
        EquipDetailsAT shared = Phone.waitFor(EquipDetailsAT.class, 2000);
        expect("不可分享", () -> text(shared, R.id.tv_share));
        tap(shared.findViewById(R.id.linear_share));
        assertEquals("不是设备拥有者不能分享", ShadowToast.getTextOfLatestToast());
        tap(shared.findViewById(R.id.edit_name));
        assertEquals("改名可能导致设备重名,语音唤醒失败", ((TextView) popup().findViewById(R.id.text_msg)).getText().toString());
    }

    /** Sets the wheels of the shown time picker (hours, minutes) and presses its finish button. */
    private static void pickTime(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ScreenActions.find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        for (int i = 0, v = 0; i < wheels.getChildCount(); i++) {
            if (wheels.getChildAt(i) instanceof NumberPicker) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(values[v++]);
            }
        }
        tap(picker.findViewById(R.id.tv_finish));
    }

    @Test
    public void chargeProtectionIsSetAndSwitched() throws Exception {
        MainActivity main = login();
        addDevice("手机", "");
        refresh(home(main));
        tap(tile(home(main), "手机"));
        EquipDetailsAT details = Phone.waitFor(EquipDetailsAT.class, 2000);
        tap(details.findViewById(R.id.chargeProtection));
        ChargeProtectionActivity charge = Phone.waitFor(ChargeProtectionActivity.class, 2000);
        tap(charge.findViewById(R.id.right_name));
        tap(charge.findViewById(R.id.right_name));
        assertEquals("请选择有效时间", ShadowToast.getTextOfLatestToast());
        tap(charge.findViewById(R.id.tv_status));
        pickTime(1, 30);
        assertEquals("1小时30分钟", text(charge, R.id.tv_status));
        tap(charge.findViewById(R.id.right_name));
        expect("正在执行", () -> text(charge, R.id.tv_status));
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        tap(charge.findViewById(R.id.btn_toggle));
        expect("未开启", () -> text(charge, R.id.tv_status));
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        tap(charge.findViewById(R.id.btn_toggle));
        expect("正在执行", () -> text(charge, R.id.tv_status));
        Phone.back();
        Phone.waitFor(EquipDetailsAT.class, 2000);
        assertEquals("开启", text(details, R.id.tv_charge_state));
    }
}
