/*
 * Walks the infrared remote flow from the Mine tab. DeviceTypeAT lists device types, a type opens
 * BrandByTypeAT with its brands, and a brand opens the TVAT remote. The test checks each screen's
 * content, drives the SideBar letter index with raw touch events, matches a remote and reads the
 * key code logged under the SSS tag. It ends by pointing the smarthome.ir.url system property at
 * an unusable address to check the connection-error toast.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.mineRow;
import static com.smarthome.com.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alraren.sdk.ir.model.Brand;
import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.ui.redrayui.TVAT;
import com.smarthome.com.ui.view.SideBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
public class DeviceTypeATTest {
    @After
    public void end() {
        // Clears stub activities and server state so the next test starts from nothing.
        Phone.reset();
    }

    /**
     * From the Mine tab's IR row: the types, a type's brands by pinyin letter with the side
     * index and the common ones; a brand opens its remote, which matches and sends a key's code.
     */
    @Test
    public void pickTypeThenBrandThenUseTheRemote() throws Exception {
        MainActivity main = login();
        mineRow(main, R.id.ll_red);
        DeviceTypeAT types = Phone.waitFor(DeviceTypeAT.class, 3000);
        RecyclerView grid = types.findViewById(R.id.recyclerView);
        // Waits until all 14 types have arrived, then runs the looper 100 ms so the grid lays out
        // the rows that findViewByPosition returns.
        assertTrue(Phone.waitUntil(() -> grid.getAdapter().getItemCount() == 14, 3000));
        Phone.run(100);
        // Position 11 is checked for its label and a loaded icon; position 0 opens the television
        // brands.
        View cleaner = grid.getLayoutManager().findViewByPosition(11);
        assertEquals("空气净化器", ((TextView) cleaner.findViewById(R.id.device_tpye_name)).getText());
        assertNotNull(((ImageView) cleaner.findViewById(R.id.device_tpye_img)).getDrawable());
        grid.getLayoutManager().findViewByPosition(0).performClick();

        BrandByTypeAT brands = Phone.waitFor(BrandByTypeAT.class, 3000);
        ListView list = brands.findViewById(R.id.list);
        assertTrue(Phone.waitUntil(() -> list.getAdapter() != null, 3000));
        Phone.run(100);
        assertEquals("选择电视机品牌", ((TextView) brands.findViewById(R.id.title_name)).getText());
        // Row 0 of the brand list is a header holding its own nested list of common brands, which
        // is why the loop below starts brand rows at index 1.
        ListView common = list.getChildAt(0).findViewById(R.id.list);
        assertEquals(2, common.getChildCount());
        assertEquals("长虹", text(common.getChildAt(1), R.id.name));
        String letters = "";
        // Joins each brand's first letter; equality with its sorted copy proves the 7 brands are
        // in letter order.
        for (int i = 1; i < list.getCount(); i++) {
            letters += ((Brand) list.getItemAtPosition(i)).getFirstChar();
        }
        char[] sorted = letters.toCharArray();
        Arrays.sort(sorted);
        assertEquals(7, letters.length());
        assertEquals(new String(sorted), letters);
        // The first brand row shows its letter header C, visible, as the start of a letter group.
        TextView firstOfC = list.getChildAt(1).findViewById(R.id.wordlog);
        assertEquals("C", firstOfC.getText());
        assertEquals(View.VISIBLE, firstOfC.getVisibility());

        SideBar sidebar = brands.findViewById(R.id.sidebar);
        // The touch lands in the middle of slot 11 of 28 equal slots: for a 280 px bar, (11 + 0.5)
        // × 280 / 28 = 115 px. The DOWN and UP pair selects that letter, and the list must scroll
        // so that 康佳 is the top row.
        float k = (11 + 0.5f) * sidebar.getHeight() / 28;
        long t = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, k, 0));
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, k, 0));
        Phone.run(100);
        assertEquals("康佳", text(list.getChildAt(0), R.id.name));

        // Clicks the second common brand directly, which opens its remote.
        common.getChildAt(1).findViewById(R.id.ll_customer).performClick();
        TVAT tv = Phone.waitFor(TVAT.class, 3000);
        assertTrue(Phone.waitUntil(() -> text(tv, R.id.title_name).equals("长虹-CH-RL78"), 3000));
        tv.findViewById(R.id.img_power).performClick();
        Phone.run(30);
        tv.findViewById(R.id.tc_sure).performClick();
        // Confirming the match makes roundMenuViewPress visible; only then is the volume key
        // pressed.
        assertTrue(Phone.waitUntil(() -> tv.findViewById(R.id.roundMenuViewPress).getVisibility() == View.VISIBLE, 3000));
        tv.findViewById(R.id.img_sound_add).performClick();
        // Only the last SSS entry is read, so any earlier log lines are ignored; it must hold the
        // key's name and code.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("SSS");
        assertEquals("音量加=40BF11EE", sent.get(sent.size() - 1).msg);

        // Finishes the three screens and runs the looper so the Mine tab is on top again before
        // the row is clicked a second time.
        tv.finish();
        brands.finish();
        types.finish();
        Phone.run(100);
        // Saves the current address so the finally block can restore it, then points the IR
        // requests at localhost port 1 so the type list can't load.
        String url = System.getProperty("smarthome.ir.url");
        System.setProperty("smarthome.ir.url", "http://127.0.0.1:1/open/m.php");
        try {
            main.findViewById(R.id.ll_red).performClick();
            Phone.waitFor(DeviceTypeAT.class, 3000);
            assertTrue(Phone.waitUntil(() -> "链接服务器出错".equals(ShadowToast.getTextOfLatestToast()), 3000));
        } finally {
            // Restored in finally, so a failed assertion still leaves the working address for
            // later tests.
            System.setProperty("smarthome.ir.url", url);
        }
    }
}
