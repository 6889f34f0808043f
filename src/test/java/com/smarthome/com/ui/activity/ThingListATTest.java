/*
 * Covers the notes list (记事). Ten notes are created through the API, then the test adds one on
 * screen, pages to the end, edits, deletes in two ways, and finally reopens the list offline. The
 * list screen and its RecyclerView are kept across the edit screens, so every later check reads
 * the same adapter. end clears Servers.offline, which the last step sets.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.byText;
import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.row;
import static com.smarthome.com.Steps.tab;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.toast;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.ui.fragment.MineFrag;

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
public class ThingListATTest {
    @After
    public void end() {
        Servers.offline = false;
        Phone.reset();
    }

    /** Notes ("记事") in pages, kept for offline use; add with both fields, edit, delete by menu and on the note. */
    @Test
    public void notes() throws Exception {
        String me = Phone.newNumber();
        // register returns the token that the ten notes are created with, before the phone logs
        // in.
        String token = Phone.register(me, "123456", "赵六");
        for (int i = 1; i <= 10; i++) {
            ApiClient.getApiService().executeThing(token, "物品" + i, "柜子" + i).blockingFirst();
        }
        MainActivity main = Phone.login(me, "123456");
        View mine = tab(main, 4, MineFrag.class);
        click(mine.findViewById(R.id.ll_thing));
        ThingListAT notes = Phone.waitFor(ThingListAT.class, 3000);
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        // The latest note, 物品10, already appears on the first screen.
        assertEquals("物品10", text(row(list, "物品10"), R.id.goods));

        click(notes.findViewById(R.id.right_name));
        AddThingAT add = Phone.waitFor(AddThingAT.class, 3000);
        type(add, R.id.edit_name, "钥匙");
        // A name without a location is refused; saving succeeds only once both fields are filled.
        click(add.findViewById(R.id.right_name));
        assertEquals("需要存放的物品不能为空", toast());
        type(add, R.id.edit_msg, "抽屉");
        click(add.findViewById(R.id.right_name));
        Phone.waitFor(ThingListAT.class, 3000);
        assertEquals("添加成功", toast());
        assertEquals("抽屉", text(row(list, "钥匙"), R.id.where));

        // There are 11 notes (the ten seeded plus 钥匙), so the expected count is 12 with the paging
        // row.
        list.scrollToPosition(10); // the paging row asks for page 2, and then page 3, which ends it
        assertTrue(Phone.waitUntil(() -> list.getAdapter().getItemCount() == 12, 3000)); // 11 and the paging row
        list.scrollToPosition(11);
        // Position 11 is the paging row; a visible end view there means no page is left to load.
        assertTrue(Phone.waitUntil(() -> list.findViewHolderForAdapterPosition(11) != null
                && list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE, 3000));
        // Scrolling back to the top puts the 钥匙 row on screen for the next tap.
        list.scrollToPosition(0);

        // Tapping a row opens AddThingAT with that note's fields filled in, and saving from there
        // reports 编辑成功 rather than 添加成功.
        click(row(list, "钥匙"));
        AddThingAT edit = Phone.waitFor(AddThingAT.class, 3000);
        assertEquals("钥匙", text(edit, R.id.edit_name));
        type(edit, R.id.edit_msg, "门口");
        click(edit.findViewById(R.id.right_name));
        Phone.waitFor(ThingListAT.class, 3000);
        assertEquals("编辑成功", toast());
        assertTrue(Phone.waitUntil(() -> byText(list, "门口") != null, 3000));

        // Deleting through the long-press menu goes through with no confirmation; deleting inside
        // the note asks first and names the note.
        row(list, "钥匙").performLongClick();
        click(popup(), "删除");
        assertTrue(Phone.waitUntil(() -> byText(list, "钥匙") == null, 3000));

        click(row(list, "物品10"));
        edit = Phone.waitFor(AddThingAT.class, 3000);
        click(edit.findViewById(R.id.tc_delete));
        assertEquals("确定要删除记事\"物品10\"吗？", text(popup(), R.id.text_msg));
        click(popup().findViewById(R.id.btn_sure));
        Phone.waitFor(ThingListAT.class, 3000);
        assertEquals("删除成功", toast());
        // row finds 物品9 still listed before the test polls for 物品10 to disappear.
        row(list, "物品9");
        assertTrue(Phone.waitUntil(() -> byText(list, "物品10") == null, 3000));

        // Offline, the list opens with the notes it last showed.
        Phone.back();
        // Going offline only after leaving the list means the reopened list can show nothing but
        // the notes from its last online load, such as 物品9 with its location 柜子9.
        Servers.offline = true;
        click(mine.findViewById(R.id.ll_thing));
        RecyclerView cached = Phone.waitFor(ThingListAT.class, 3000).findViewById(R.id.recyclerView);
        assertEquals("柜子9", text(row(cached, "物品9"), R.id.where));
    }
}
