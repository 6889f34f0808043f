package com.smarthome.com.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.smarthome.com.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Phone;

/** What the schedule and use-mode tests do on the screens: taps, pickers, popups, rows. */
final class ScreenActions {
    private ScreenActions() {
    }

    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        Phone.run(100);
    }

    /** Sets the shown time picker's wheels to the values, first wheel first, and presses 完成. */
    static void pickTime(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        click(picker.findViewById(R.id.tv_finish));
    }

    /** The row at an adapter position once it shows the given text. */
    static View row(Activity screen, int position, String text) {
        return row(screen.getWindow().getDecorView(), position, text);
    }

    static View row(View screen, int position, String text) {
        RecyclerView recycler = screen.findViewById(R.id.recyclerView);
        assertTrue("row " + position + " " + text, Phone.waitUntil(() -> {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            return holder != null && byText(holder.itemView, text) != null;
        }, 3000));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content of the popup on show, or null. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    static String text(Activity in, int id) {
        return text(in.getWindow().getDecorView(), id);
    }

    static View byText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    static View find(View root, Class<?> type) {
        return find(root, type::isInstance);
    }

    private static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
