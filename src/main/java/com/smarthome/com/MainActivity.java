/*
 * Hosts the main screen, a pager of tab pages driven by a radio group, with the tab index kept in
 * step between the two and recorded in currentPosition and previousPosition. On start it may ask
 * the user to enable notifications, registers for event bus events, resumes push with the stored
 * user id as alias, and restarts MQTTService. Page 2 hides the tab bar and chat icon. The back key
 * or a MainTabEvent shows them again and returns to the earlier tab. On other tabs, two back
 * presses within two seconds stop the service and close the screen.
 */
package com.smarthome.com;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.smarthome.com.app.MQTTService;
import com.smarthome.com.app.event.ChatTabEvent;
import com.smarthome.com.app.event.MainTabEvent;
import com.smarthome.com.app.event.RefreshEvent;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.ui.activity.MsgListAT;
import com.smarthome.com.ui.activity.ReceiveShareAT;
import com.smarthome.com.ui.adapter.MainPagerAdapter;
import com.smarthome.com.ui.view.CustomViewPager;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.NotificationUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.voice.ChatApp;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, HasSupportFragmentInjector {

    @BindView(R.id.rg_oper)
    RadioGroup mRadioButtonRg;

    @BindView(R.id.iv_chat)
    ImageView iv_chat;

    @BindView(R.id.view_page)
    CustomViewPager mVp;


    /**
     * Index of the checked tab, changed only in onCheckedChanged, where its old value first moves
     * into previousPosition.
     */
    private int currentPosition;

    private int previousPosition;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    private MainPagerAdapter pagerAdapter;

    /**
     * Set by the first back press and cleared by a runnable 2000 ms later; a second back press
     * while it is set stops the service and finishes.
     */
    private boolean exitPending;

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can load vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Only ReceiveShareAT is started as an activity; any other class switches the pager to page 3
     * instead. During initView the group listener is not yet attached, so this jump checks radio
     * button 3 through onPageSelected without running onCheckedChanged: currentPosition stays 0
     * and no ChatTabEvent is posted.
     */
    protected void openScreen(Class<? extends Activity> screen) {
        if (screen == ReceiveShareAT.class) {
            startActivity(new Intent(this, screen));
        } else {
            mVp.setCurrentItem(3, false);
        }
    }

    /**
     * Sticky, so a MainTabEvent posted before registration is delivered at register time. It does
     * not set currentPosition itself; the page change checks the matching radio button, and once
     * the group listener is attached, onCheckedChanged updates both positions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBusReceive(MainTabEvent mainTabEvent) {
        mRadioButtonRg.setVisibility(View.VISIBLE);
        iv_chat.setVisibility(View.VISIBLE);
        mVp.setCurrentItem(previousPosition,false);
    }

    @Override
    public void initContentView() {
        // Fills fragmentInjector, which supportFragmentInjector hands to fragments, so it must run
        // before the layout and pager create any fragment.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_main);
    }


    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!NotificationUtils.isNotificationEnabled(MainActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("提示");

            builder.setMessage("为了确保您能接收应用消息,建议您开启应用通知");
            builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NotificationUtils.openNotificationSettings(MainActivity.this);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            // Not cancelable by touch or back, so only one of the two buttons closes the dialog.
            dialog.setCancelable(false);
            dialog.show();
        }
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        if (JPushInterface.isPushStopped(ChatApp.getInstance())) {
            JPushInterface.resumePush(ChatApp.getInstance());

            // Defaults to an empty string when no user id is stored, and that value is still
            // passed as the alias.
            String deviceId = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "user_id", "");
            JPushInterface.setAlias(ChatApp.getInstance(), deviceId, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    LogUtils.logD("SSSSS", i + "******login**gotResult*************" + s);
                }
            });
        }

        // A running service is flagged with markIntentionalStop, stopped, and then started again
        // below.
        if (CommonUtils.isServiceRunning(this, MQTTService.class.getName())) {
            MQTTService.markIntentionalStop();
            stopService(new Intent(this, MQTTService.class));
        }

        startService(new Intent(this, MQTTService.class));


        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(pagerAdapter);
        mVp.setCurrentItem(0, false);
        mVp.setScanScroll(false);
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRadioButtonRg.getChildAt(position)).setChecked(true);
            }
        });
        // An extra bundle "test" selects a start target by its "name": invite opens
        // ReceiveShareAT, message and login show page 3. A missing name gives null, which matches
        // none of these.
        if (getIntent().getBundleExtra("test") != null) {
            String type = getIntent().getBundleExtra("test").getString("name");
            if ("invite".equals(type)) {
                openScreen(ReceiveShareAT.class);
            } else if ("message".equals(type)) {
                openScreen(MsgListAT.class);
            } else if ("login".equals(type)) {
                openScreen(MsgListAT.class);
            }
        }
        // Attached last, so the setup above changes no positions and posts no events.
        mRadioButtonRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                if (i == 2) {
                    mRadioButtonRg.setVisibility(View.GONE);
                    iv_chat.setVisibility(View.GONE);
                    EventBus.getDefault().post(new RefreshEvent());
                } else {
                    mRadioButtonRg.setVisibility(View.VISIBLE);
                    iv_chat.setVisibility(View.VISIBLE);
                    if (i == 3) {
                        EventBus.getDefault().post(new ChatTabEvent());
                    } else if (i == 4) {
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                }
                mVp.setCurrentItem(i, false);
                previousPosition=currentPosition;
                currentPosition = i;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                MQTTService.markIntentionalStop();
                stopService(new Intent(getApplicationContext(), MQTTService.class));

                finish();

            } else {
                // Returning to previousPosition checks that radio button through onPageSelected.
                // For example, going back from 2 to 1 sets currentPosition 1 and previousPosition
                // 2.
                if(currentPosition==2){
                    mRadioButtonRg.setVisibility(View.VISIBLE);
                    iv_chat.setVisibility(View.VISIBLE);
                    mVp.setCurrentItem(previousPosition, false);
                }else{
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    exitPending = true;
                    // Created on the UI thread that delivers key events, so the reset runs on that
                    // thread's looper.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);

                }
            }

        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
