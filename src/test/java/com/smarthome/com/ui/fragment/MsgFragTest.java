/*
 * Checks the message list in MsgFrag and MsgListAT: pages of ten, the cached first page shown
 * while the servers are offline, clearing, and how MsgListAdapter turns a message type into a view
 * type. messages drives the running app against the servers. messageTypeToRow hosts MsgFrag alone
 * in a bare FragmentActivity and passes a parsed BaseResponse straight to onMessagesLoaded. end
 * tears the host down only if one was built, then resets the shared static server and phone state.
 */
package com.smarthome.com.ui.fragment;

import static com.smarthome.com.Steps.digest;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.pull;
import static com.smarthome.com.Steps.share;
import static com.smarthome.com.Steps.tab;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.MsgBean;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.ui.activity.MsgListAT;
import com.smarthome.com.ui.adapter.MsgListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Phone;
import stubserver.Servers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MsgFragTest {
    /**
     * Set only by messageTypeToRow and null otherwise, which is why end checks it before tearing
     * down.
     */
    private ActivityController<FragmentActivity> host;

    @After
    public void end() {
        if (host != null) {
            // Pausing, stopping and destroying the bare host keeps its fragment from outliving the
            // test.
            host.pause().stop().destroy();
        }
        Servers.offline = false;
        Phone.reset();
    }

    /** The messages tab pages through the server's messages (logins, a share), is cached, and is cleared. */
    @Test
    public void messages() throws Exception {
        String me = Phone.newNumber();
        Phone.register(me, "123456", "王五");
        // Each login through the API leaves a login message for this account. The share follows,
        // and Phone.login's own login comes after that, so position 0 is a login message and
        // position 1 is the share.
        for (int i = 0; i < 10; i++) {
            ApiClient.getApiService().login(me, digest("123456"), "", "").blockingFirst();
        }
        share(Phone.register(Phone.newNumber(), "123456", "张三"), me, "台灯", "");
        MainActivity main = Phone.login(me, "123456"); // 13 messages now, the newest first
        View tab = tab(main, 3, MsgFrag.class);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The first page holds ten messages, and up to 3 s are allowed for it to load.
        assertTrue(Phone.waitUntil(() -> list.getAdapter().getItemCount() == 10, 3000));
        assertTrue(cell(list, 0, R.id.content).startsWith("您的账号于"));
        assertEquals("张三向您分享了设备台灯", cell(list, 1, R.id.content));

        // Offline, a message screen opened by a push shows this account's cached first page.
        Servers.offline = true;
        // Opened directly while offline, MsgListAT must show the same first page as the tab, with
        // the same time and content per row. The share row has view type 3.
        main.startActivity(new Intent(main, MsgListAT.class));
        MsgListAT cached = Phone.waitFor(MsgListAT.class, 3000);
        RecyclerView cachedList = cached.findViewById(R.id.recyclerView);
        assertTrue(Phone.waitUntil(() -> cachedList.getAdapter().getItemCount() == 10, 3000));
        assertEquals(cell(list, 0, R.id.time), cell(cachedList, 0, R.id.time));
        assertEquals(cell(list, 1, R.id.content), cell(cachedList, 1, R.id.content));
        assertEquals(3, cachedList.getAdapter().getItemViewType(1));
        Phone.back();
        Servers.offline = false;

        pull(tab.findViewById(R.id.refreshLayout)); // pulling also turns paging on
        // translationY back at 0 is taken as the end of the pull-to-refresh animation.
        assertTrue(Phone.waitUntil(() -> list.getTranslationY() == 0, 2000));
        list.scrollToPosition(10); // the paging row shows and asks for page 2
        assertTrue(Phone.waitUntil(() -> list.getAdapter().getItemCount() == 14, 3000)); // 13 and the paging row
        list.scrollToPosition(13); // page 3 has nothing: paging ends
        // Position 13 is the paging row. Its load_more_load_end_view becomes visible once the
        // empty page 3 has come back.
        assertTrue(Phone.waitUntil(() -> list.findViewHolderForAdapterPosition(13) != null
                && list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE, 3000));

        // right_name asks for confirmation before clearing. Both the 清除成功 toast and an empty
        // adapter are waited for, because either may arrive first.
        tab.findViewById(R.id.right_name).performClick();
        assertEquals("确定要清空该消息列表吗？", text(popup(), R.id.text_msg));
        popup().findViewById(R.id.btn_sure).performClick();
        assertTrue(Phone.waitUntil(() -> "清除成功".equals(toast()) && ((MsgListAdapter) list.getAdapter()).getData().isEmpty(), 3000));
        pull(tab.findViewById(R.id.refreshLayout)); // the server has none left either
        assertTrue(Phone.waitUntil(() -> list.getTranslationY() == 0, 2000));
        assertTrue(((MsgListAdapter) list.getAdapter()).getData().isEmpty());
        // With no messages left, the clear button is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.right_name).getVisibility());
    }

    /** A message's type picks its row: "login" 2, "comment" 1 (with its title), any other 3. */
    @Test
    public void messageTypeToRow() throws Exception {
        Servers.start(); // its own first load goes here (and fails: no one is logged in)
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MsgFrag frag = MsgFrag.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        // Gson parses this lenient JSON, with unquoted names and values and create_time as a
        // string. Calling onMessagesLoaded directly means the rows come only from these three
        // messages.
        frag.onMessagesLoaded(new Gson().fromJson("{code:1,result:[{type:login,content:a,create_time:'0'},"
                + "{type:comment,title:T,content:b,create_time:'0'},{type:share,content:c,create_time:'0'}]}",
                new TypeToken<BaseResponse<MsgBean>>() {
                }.getType()));
        RecyclerView list = frag.getView().findViewById(R.id.recyclerView);
        // Gives the adapter time to lay out the rows before view types and cells are read.
        Phone.run(100);
        assertEquals(2, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(1));
        assertEquals(3, list.getAdapter().getItemViewType(2));
        // Only the comment row fills tittle, here with its title T.
        assertEquals("T", cell(list, 1, R.id.tittle));
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers read
     * only positions on screen.
     */
    private static String cell(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }
}
