/*
 * Walks the add-device flow: pick a type, satisfy the Wi-Fi checks, pair through smart config,
 * name the device, create an area and register the device. wifi fakes the phone's network state
 * through Robolectric shadows and sticky broadcasts, and the test calls it between steps. Mobile
 * data leads to the no-Wi-Fi screen, and joining Wi-Fi then moves the flow on to the password
 * screen. That screen refuses a 5 GHz network and accepts 2.4 GHz. The result is checked on the
 * home tiles and in the area popup.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.enterName;
import static com.smarthome.com.Steps.expect;
import static com.smarthome.com.Steps.groups;
import static com.smarthome.com.Steps.home;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.tiles;
import static com.smarthome.com.Steps.toast;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import stubserver.Phone;

/** Adding a device: type, Wi-Fi checks, smart config with the device stand-in, name, area, register. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other screen tests run in, whose servers the properties name
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmartMatchTest {
    @After
    public void end() {
        Phone.reset();
    }

    /** The phone joins a Wi-Fi network on this frequency (MHz), or leaves Wi-Fi for mobile data (0). */
    static void wifi(int frequency) {
        Application app = RuntimeEnvironment.getApplication();
        // One NetworkInfo serves as the active network: TYPE_MOBILE when frequency is 0, TYPE_WIFI
        // otherwise. It is connected in both cases, so the phone stays online.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                frequency == 0 ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(network);
        // The Wi-Fi slot gets that same info when on Wi-Fi, and a DISCONNECTED Wi-Fi info
        // otherwise. A lookup by TYPE_WIFI therefore reports no Wi-Fi even while mobile data is
        // connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, frequency != 0 ? network : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is stored in quotes, as Android reports it; the screen must show it without
        // them, which the check for home confirms.
        shadowOf(info).setSSID("\"home\"");
        shadowOf(info).setBSSID("24:0a:c4:00:00:01");
        // The band is read from this value. 5180 MHz lies in the 5 GHz band and 2412 MHz in the
        // 2.4 GHz band.
        shadowOf(info).setFrequency(frequency);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Sticky broadcasts also reach receivers registered after they are sent, so a screen
        // opened after the switch still sees the new state. Phone.run then lets the looper deliver
        // them.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.run(300);
    }

    @Test
    public void deviceIsAddedThroughSmartConfig() throws Exception {
        // Starting on mobile data makes picking a device type lead to SmartMatchNoWifiAT.
        wifi(0);
        MainActivity main = login();
        click(main.findViewById(R.id.img_add));
        SmartMatchSelectEquipAT select = Phone.waitFor(SmartMatchSelectEquipAT.class, 2000);
        click(select.findViewById(R.id.recyclerView), "智能插座");
        SmartMatchNoWifiAT noWifi = Phone.waitFor(SmartMatchNoWifiAT.class, 2000);
        click(noWifi.findViewById(R.id.tc_go_wifi));
        // The move to SmartMatchHaveWifiAT comes from the network change itself, with no further
        // tap after tc_go_wifi.
        wifi(5180);
        SmartMatchHaveWifiAT haveWifi = Phone.waitFor(SmartMatchHaveWifiAT.class, 2000);
        assertEquals("home", text(haveWifi, R.id.ap_ssid_text));
        type(haveWifi, R.id.wifi_password, "secret");
        click(haveWifi.findViewById(R.id.btn_next));
        // On 5 GHz, 下一步 is refused with the wifi_5g_message string even though a password was
        // typed.
        assertEquals(haveWifi.getString(R.string.wifi_5g_message), ShadowToast.getTextOfLatestToast());
        wifi(2412);
        // Once on 2.4 GHz the band check passes, so the empty-password check is what refuses next.
        type(haveWifi, R.id.wifi_password, "");
        click(haveWifi.findViewById(R.id.btn_next));
        assertEquals("WIFI密码不能为空", ShadowToast.getTextOfLatestToast());
        type(haveWifi, R.id.wifi_password, "secret");
        click(haveWifi.findViewById(R.id.btn_next));

        SureConnectPowerAT power = Phone.waitFor(SureConnectPowerAT.class, 2000);
        click(power.findViewById(R.id.btn_match));
        UpdateNameAT name = Phone.waitFor(UpdateNameAT.class, 5000);
        type(name, R.id.equi_name, "电饭煲电脑");
        RecyclerView names = name.findViewById(R.id.recyclerView);
        // Before every 下一步 the list is scrolled to its last item, and to the top before 插座 is
        // picked. Each scroll gets 300 ms of looper time so that the views touched are laid out.
        names.scrollToPosition(names.getAdapter().getItemCount() - 1);
        Phone.run(300);
        click(name.findViewById(R.id.btn_next));
        // The five-character typed name is over the four-character limit and is refused.
        assertEquals("名称不能大于4个字符，请重新设置", ShadowToast.getTextOfLatestToast());
        names.scrollToPosition(0);
        Phone.run(300);
        // Picking the preset 插座 replaces the typed name; the home tile later shows 插座.
        click(names, "插座");
        names.scrollToPosition(names.getAdapter().getItemCount() - 1);
        Phone.run(300);
        click(name.findViewById(R.id.btn_next));

        AddSceneAT area = Phone.waitFor(AddSceneAT.class, 2000);
        // The area 书房 created here is taken as the choice without a tap on it.
        click(area.findViewById(R.id.img_seting));
        enterName("书房");
        assertEquals("添加区域成功", ShadowToast.getTextOfLatestToast());
        click(area.findViewById(R.id.btn_next));
        Phone.waitFor(MainActivity.class, 3000);
        assertEquals("添加设备成功", toast());
        // expect polls until the home tiles read [插座:off]. The area popup must then offer an entry
        // labelled 书房(1/1) to click.
        expect("[插座:off]", () -> tiles(home(main)));
        groups(main);
        click(popup(), "书房(1/1)");
    }
}
