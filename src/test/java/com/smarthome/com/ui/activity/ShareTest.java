/*
 * Drives the sharing screens under Robolectric against the stub server, from the owner's side and
 * from the receiver's side. shareDevice grants and revokes a share twice: once from a device's
 * detail screen and once through the one-key share flow. receiveShares seeds four shares through
 * the API as the owner, then logs in as the receiver, who refuses one share and accepts others.
 * Both tests make their accounts with Phone.register. end puts the server back online and resets
 * Phone, because shareDevice switches Servers.offline and a failed assertion inside its loop would
 * otherwise leave the next test offline.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.byText;
import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.deviceDetails;
import static com.smarthome.com.Steps.enterName;
import static com.smarthome.com.Steps.mineRow;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.pull;
import static com.smarthome.com.Steps.row;
import static com.smarthome.com.Steps.share;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.toast;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    /** The owner lists a device's grantees, adds one by phone (empty refused), revokes; one-key share picks a device. */
    @Test
    public void shareDevice() throws Exception {
        // The grantee account is registered before the owner's screens open, so the number typed
        // into the add screen belongs to an account.
        String friend = Phone.newNumber();
        Phone.register(friend, "123456", "李四");
        EquipDetailsAT details = deviceDetails("台灯");
        // The share label fills in after the details load, so the test polls up to 3 s for 可分享
        // before it taps the share row.
        assertTrue(Phone.waitUntil(() -> "可分享".equals(text(details, R.id.tv_share)), 3000));
        click(details.findViewById(R.id.linear_share));
        // This instance of the grantee list is kept and queried again after the add screen returns
        // to it.
        ShareListAT list = Phone.waitFor(ShareListAT.class, 3000);

        click(list.findViewById(R.id.right_name));
        AddShareAT add = Phone.waitFor(AddShareAT.class, 3000);
        // With the number field still empty, 下一步 must be refused with the 手机号码不能为空 toast and the
        // add screen must stay open.
        click(add.findViewById(R.id.btn_next));
        assertEquals("手机号码不能为空", toast());
        type(add, R.id.phone_num, friend);
        click(add.findViewById(R.id.btn_next));
        // Getting back to ShareListAT is what shows that the grant went through; the toast is read
        // only after that.
        Phone.waitFor(ShareListAT.class, 3000);
        assertEquals("添加成功", toast());
        // The friend's row is found by its phone number, and its more button opens the popup that
        // holds the revoke action.
        click(row(list.findViewById(R.id.recyclerView), friend).findViewById(R.id.rel_more));
        click(popup().findViewById(R.id.relieve_auth));
        assertTrue(Phone.waitUntil(() -> "解除成功".equals(toast()), 3000));
        // byText yields null when no row shows the text, so this proves the revoked grantee left
        // the list.
        assertNull(byText(list.findViewById(R.id.recyclerView), friend));

        // One-key share, which no screen opens: a device must be picked before 下一步.
        details.startActivity(new Intent(details, OnekeyShareAT.class));
        OnekeyShareAT pick = Phone.waitFor(OnekeyShareAT.class, 3000);
        RecyclerView devices = pick.findViewById(R.id.recyclerView);
        // The device row is found before any tap: pressing 下一步 with nothing selected must give
        // 请选择要分享的设备.
        View device = row(devices, "台灯");
        click(pick.findViewById(R.id.btn_next));
        assertEquals("请选择要分享的设备", toast());
        // The list is pulled once offline and once online. Each pass waits for its translation to
        // return to 0, which marks the end of the refresh, so a failed request must still close
        // the refresh.
        for (boolean offline : new boolean[]{true, false}) {
            Servers.offline = offline;
            pull(pick.findViewById(R.id.refreshLayout));
            assertTrue(Phone.waitUntil(() -> devices.getTranslationY() == 0, 2000)); // the refresh ends, failed or not
        }
        // Two refreshes must replace the rows, not add to them: one device row plus the footer
        // gives 2, while appending would give 3.
        assertEquals(2, devices.getAdapter().getItemCount()); // the device and the footer, not the device twice
        click(device);
        click(pick.findViewById(R.id.btn_next));
        OneKeyAddChildAT grantees = Phone.waitFor(OneKeyAddChildAT.class, 3000);
        click(grantees.findViewById(R.id.recyclerView), "添加授权");
        add = Phone.waitFor(AddShareAT.class, 3000);
        type(add, R.id.phone_num, friend);
        click(add.findViewById(R.id.btn_next));
        Phone.waitFor(OneKeyAddChildAT.class, 3000);
        RecyclerView granted = grantees.findViewById(R.id.recyclerView);
        // 3 = the grant revoked earlier, which this screen still lists, plus the new grant and the
        // footer.
        assertTrue(Phone.waitUntil(() -> granted.getAdapter().getItemCount() == 3, 4000)); // revoked and new grant, footer
        // Position 1 is the new grant. Here its more button revokes at once, with no popup, and
        // the count drops back to 2.
        click(granted.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_more));
        assertTrue(Phone.waitUntil(() -> "解除成功".equals(toast()) && granted.getAdapter().getItemCount() == 2, 3000));
    }

    /** Received shares with their states; refuse; accept into an area made on the way; a name taken there. */
    @Test
    public void receiveShares() throws Exception {
        String me = Phone.newNumber();
        Phone.register(me, "123456", "李四");
        String owner = Phone.register(Phone.newNumber(), "123456", "张三");
        ApiService api = ApiClient.getApiService();
        // The owner's 卧室 area id becomes the area of the fourth share; the other shares pass an
        // empty area.
        String bedroom = api.getSceneDetail(owner, "卧室").blockingFirst().getResult().getId();
        for (String[] device : new String[][]{{"台灯", ""}, {"电视", ""}, {"风扇", ""}, {"台灯", bedroom}}) {
            // The value share returns is the key that getShareList is queried by.
            String sta = share(owner, me, device[0], device[1]);
            if (device[0].equals("风扇")) {
                // Only for 风扇, the owner changes the state of the first share listed for it. The
                // receiver then sees that row as 已解除分享, without an accept button.
                api.updateShareState(owner, api.getShareList(owner, sta).blockingFirst().getResult().get(0).getId()).blockingFirst();
            }
        }
        MainActivity main = Phone.login(me, "123456");
        mineRow(main, R.id.ll_receive);
        ReceiveShareAT received = Phone.waitFor(ReceiveShareAT.class, 3000);
        RecyclerView rows = received.findViewById(R.id.recyclerView);
        assertEquals("已解除分享", text(row(rows, "风扇"), R.id.tc_al_status));
        assertEquals(View.GONE, row(rows, "风扇").findViewById(R.id.tc_receive).getVisibility());

        // Refusing first asks for confirmation, naming the owner; after 确定 the row's status turns
        // to 已拒绝.
        click(row(rows, "电视").findViewById(R.id.tc_refuse));
        assertEquals("确定要拒绝张三的邀请吗？", text(popup(), R.id.text_msg));
        click(popup().findViewById(R.id.btn_sure));
        assertTrue(Phone.waitUntil(() -> "已拒绝".equals(text(row(rows, "电视"), R.id.tc_al_status)), 3000));

        // The area picker refuses 下一步 until an area is chosen. The area made through img_seting is
        // taken as the choice without a tap, and row only confirms that it is listed.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tc_receive));
        SlectSceneAT areas = Phone.waitFor(SlectSceneAT.class, 3000);
        click(areas.findViewById(R.id.btn_next));
        assertEquals("请选择区域", toast());
        click(areas.findViewById(R.id.img_seting));
        enterName("客厅");
        row(areas.findViewById(R.id.recyclerView), "客厅");
        click(areas.findViewById(R.id.btn_next));
        Phone.waitFor(ReceiveShareAT.class, 3000);
        assertEquals("添加设备成功", toast());
        assertTrue(Phone.waitUntil(() -> "已接受".equals(text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tc_al_status)), 3000));

        // Row 3 is still pending and can be refused. Accepting it into 客厅 fails with the same-name
        // toast, because the device accepted from row 0 already sits in that area under that name.
        View pending = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tc_refuse).getVisibility());
        click(pending.findViewById(R.id.tc_receive));
        areas = Phone.waitFor(SlectSceneAT.class, 3000);
        click(row(areas.findViewById(R.id.recyclerView), "客厅"));
        click(areas.findViewById(R.id.btn_next));
        assertTrue(Phone.waitUntil(() -> "当前区域已有同名设备,请修改设备名称.".equals(toast()), 3000));
    }
}
