/*
 * Walks from login through the profile's version row to the About screen and checks its title and
 * the installed version "1.0.0". It then waits for the update dialog offering v1.1.0 from the stub
 * update server and confirms it. The result must be an outgoing ACTION_VIEW intent with the
 * Android package MIME type, recorded in Phone.outside. Finally it closes About and checks that
 * Contact Us opens from the main screen.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.mineRow;
import static com.smarthome.com.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutUsATTest {
    @After
    public void end() {
        Phone.reset();
    }

    /** About shows the installed version and offers the newer one of the update server, which downloads and installs; Contact opens. */
    @Test
    public void aboutChecksForAnUpdateAndContactOpens() throws Exception {
        MainActivity main = login();
        mineRow(main, R.id.ll_version);
        AboutUsAT about = Phone.waitFor(AboutUsAT.class, 1000);
        assertEquals("软件升级", text(about, R.id.title_name));
        assertEquals("当前版本 1.0.0", text(about, R.id.tc_version));
        // The offer dialog appears only after the asynchronous version check, hence the wait
        // rather than an immediate read.
        assertTrue(Phone.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().startsWith("发现新版本：v1.1.0"));
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // Only the newest outgoing intent is checked, and it must carry the package-archive MIME
        // type before its action is compared.
        assertTrue(Phone.waitUntil(() -> !Phone.outside.isEmpty()
                && "application/vnd.android.package-archive".equals(Phone.outside.get(Phone.outside.size() - 1).getType()), 3000));
        assertEquals(Intent.ACTION_VIEW, Phone.outside.get(Phone.outside.size() - 1).getAction());

        // Finishing About returns to the main screen, whose contact row is tapped next.
        about.finish();
        Phone.waitFor(MainActivity.class, 1000);
        click(main.findViewById(R.id.ll_contract));
        assertEquals("联系我们", text(Phone.waitFor(ContactUsAT.class, 1000), R.id.title_name));
    }
}
