/*
 * Checks that tapping a brand row in BrandAdapter or BrandListAdapter starts the remote-control
 * screen that matches the type name given to the adapter. The helper opened builds row 0, clicks
 * its ll_customer view and reads the short class name from the intent Robolectric recorded. The
 * test first walks a table of type names and screen names with type id 1. It then shows that a
 * brand named 24键 with type id 7 opens LampSpeAT rather than LampAT.
 */
package com.smarthome.com.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.alraren.sdk.ir.model.Brand;
import com.smarthome.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BrandAdapterTest {
    /**
     * Row 0 is inflated into a throwaway FrameLayout parent, so the adapter must hold at least one
     * brand. getNextStartedActivity takes the recorded intent off the queue, so each call sees
     * only the screen its own click started.
     */
    static String opened(Activity context, BaseAdapter adapter) {
        adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.ll_customer).performClick();
        return shadowOf(context).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** A brand row, in the letter list and among the common brands, opens the remote screen of its type. */
    @Test
    public void brandOpensTheRemoteOfItsType() {
        String[][] routes = {{"电视机", "TVAT"}, {"电视机顶盒", "TVBoxAT"}, {"DVD播放机", "DVDPlayerAT"},
                {"投影仪", "ProjectorAT"}, {"风扇", "AirFanAT"}, {"空调", "ConditionerAT"}, {"智能灯泡", "LampAT"},
                {"互联网机顶盒", "WebBoxAT"}, {"扫地机", "SweeperAT"}, {"音响", "SoundAT"}, {"照相机", "CameraDetailsAT"},
                {"空气净化器", "AirCleanAT"}, {"汽车音响", "CarSoundAT"}, {"洗脚盆", "FootBathAT"}};
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        Brand brand = new Brand();
        brand.setName("品牌");
        brand.setFirstChar("P");
        for (String[] route : routes) {
            // Short class names are relative to the app package, which is why the expected name
            // starts with a dot.
            String screen = ".ui.redrayui." + route[1];
            assertEquals(route[0], screen, opened(context, new BrandAdapter(context, Collections.singletonList(brand), 1, route[0])));
            assertEquals(route[0], screen, opened(context, new BrandListAdapter(context, Collections.singletonList(brand), 1, route[0])));
        }
        // The same Brand object is reused under a new name. With type id 7 and this name, the row
        // picks LampSpeAT over the LampAT that the table gives for 智能灯泡.
        brand.setName("24键");
        assertEquals(".ui.redrayui.LampSpeAT", opened(context, new BrandAdapter(context, Collections.singletonList(brand), 7, "智能灯泡")));
    }
}
