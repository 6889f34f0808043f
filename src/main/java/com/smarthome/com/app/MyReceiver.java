/*
 * Handles two kinds of broadcast: a restart intent that starts MQTTService again, and JPush
 * intents for registration, custom messages, notifications and notification taps. A custom message
 * leaves its extra JSON in a static field. The next notification that carries alert text pairs
 * that extra with the text in a static map, and a tap on the notification looks the extra up again
 * by alert text to choose a screen. A custom message whose jump is "login" clears the stored
 * token, closes all activities and forces the user offline. Before opening a screen while the app
 * is not running, the receiver stops the MQTT service with its restart suppressed.
 */
package com.smarthome.com.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smarthome.com.MainActivity;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.base.BaseAppManager;
import com.smarthome.com.ui.activity.MsgListAT;
import com.smarthome.com.ui.activity.ReceiveShareAT;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.voice.ChatApp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class MyReceiver extends BroadcastReceiver {
	//最近一条自定义消息的extra
    private static String lastExtra = null;
    //通知内容与对应extra的映射
    private static Map<String,String> pendingMessages = new HashMap<>();

    private void handleExtras(Context context, Bundle bundle) {
    }
   //获取json串中jump对应的内容
    public String getJump(String s){
        // Returns "" for null input, for text that is not JSON, or for JSON without a "jump" key,
        // because getString throws when the key is missing. For example, {"jump":"invite"} gives
        // "invite".
        String content = "";
        try {
            if(s!=null) {
                JSONObject json = new JSONObject(s);
                content = json.getString("jump");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }
    //获取json串中action对应的内容
    public String getAction(String s){
        // Works like getJump but reads "action" and has no null check. A missing key or bad JSON
        // gives "", so the empty string means the action is absent.
        String content = "";
        try {
            JSONObject json = new JSONObject(s);
            content = json.getString("action");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }
 
 
    @Override
	public void onReceive(Context context, Intent intent) {
		// This action comes from MQTTService.onDestroy, and starting the service runs its setup
		// again. Execution then passes through the JPush checks below to the final logging branch.
		if(intent.getAction().equals("com.example.androidtest.receiver")){
			Intent intents = new Intent(context,MQTTService.class);
			context.startService(intents);
		}
			// Only the JPush branches read the bundle; the restart intent never reaches one of
			// them.
			Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            // The id is stored locally under "registration_id".
            LogUtils.logD("JPush", "[MyReceiver] 接收Registration Id : " + regId);

            //本地保存regId
            SharedPrefUtils.putSharedPreference(context, "registration_id", regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // Kept until the next notification with alert text, which pairs it with that alert
            // text. A newer custom message overwrites it first.
            lastExtra = bundle.getString("cn.jpush.android.EXTRA");
            if(lastExtra!=null&&getJump(lastExtra).equals("login")){
                // After removal, reads return the default "token". MQTTService's network receiver
                // and the tap handler below both treat that value as logged out.
                SharedPrefUtils.removeSharedPreference(context, "token", "token");
                //关闭
				BaseAppManager.getInstance().finishAllActivity();

               // Action "repassword" selects the password-change prompt, and an empty or missing
               // action selects the other-device prompt. Any other non-empty action forces nothing
               // beyond closing the activities.
               if(getAction(lastExtra)!=null&&!"".equals(getAction(lastExtra))){
                   if("repassword".equals(getAction(lastExtra))){
                       ChatApp.forcedOffline("您的密码已变更，请重新登陆");
                   }
               }else {
                   ChatApp.forcedOffline("检测到您的账号在另一台设备登录");
               }

            }
            //接收到命令或数据就刷新界面
            Intent intent1 = new Intent();
            intent1.setAction("com.smartHome.refreshUserModelMessage");
            // Sent for every custom message, including the logout case.
            context.sendBroadcast(intent1);
            LogUtils.logD("SSSS","自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            LogUtils.logD("SSSS+EXTRA_EXTRA",""+bundle.getString("cn.jpush.android.EXTRA"));

            LogUtils.logD("SSSS+EXTRA_ALERT",""+bundle.getString("cn.jpush.android.ALERT"));
            LogUtils.logD("SSSS+EXTRA_TITLE",""+bundle.getString("cn.jpush.android.TITLE"));
            handleExtras(context,bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

			LogUtils.logD("SSSS", "普通消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			LogUtils.logD("SSSS+EXTRA_EXTRA", "" + bundle.getString("cn.jpush.android.EXTRA"));

			LogUtils.logD("SSSS+EXTRA_ALERT", "" + bundle.getString("cn.jpush.android.ALERT"));
			LogUtils.logD("SSSS+EXTRA_TITLE", "" + bundle.getString("cn.jpush.android.TITLE"));

			LogUtils.logD("SSSS+EXTRA_TITLE", "" + bundle.getString("cn.jpush.android.TITLE"));

			LogUtils.logD("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            // Only notifications with alert text are recorded, because that text is the lookup key
            // for the tap handler. Two notifications with the same alert text share one entry, and
            // the later extra wins.
            if(bundle.getString("cn.jpush.android.ALERT")!=null) {
                pendingMessages.put(bundle.getString("cn.jpush.android.ALERT"), lastExtra);
                // If no custom message came first, lastExtra is null, getJump gives "", and the
                // event is still posted.
                String jump = getJump(lastExtra);
                //重置标记
                lastExtra = null;
                // Every notification whose jump is not "login" posts DeviceAddedEvent, for example
                // one with jump "invite" or one with no extra at all.
                if(!"login".equals(jump)) {
                    EventBus.getDefault().post(new DeviceAddedEvent());
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			// Despite its name, this holds the whole stored extra JSON, not just the jump value.
			String jump = null;
			LogUtils.logD("JPush", "[MyReceiver] 用户点击打开了通知");

			Bundle bundle0 = intent.getExtras();
			String alert = bundle0.getString("cn.jpush.android.ALERT");
            // Null when the alert text was never recorded or was recorded with no extra; both
            // cases go to the message-list branch further down.
            jump = pendingMessages.get(alert);
           if(jump!=null){
                // An extra that cannot be parsed gives "", which lands in the default case.
                switch (getJump(jump)){
                    case "login":
                        String token = (String)SharedPrefUtils.getSharedPreference(context, "token", "token");
                        // Acts only if the token is still missing, meaning the user has not logged
                        // in again since the logout message; otherwise the tap does nothing.
                        if("token".equals(token)) {
                            if(getAction(jump)!=null&&!"".equals(getAction(jump))){
                                if("repassword".equals(getAction(jump))){
                                    ChatApp.forcedOffline("您的密码已变更，请重新登陆");
                                }
                            }else {
                                ChatApp.forcedOffline("检测到您的账号在另一台设备登录");
                            }
                        }
                        break;
                    case "invite":
                        // A running app gets only the target screen. FLAG_ACTIVITY_NEW_TASK is
                        // required because a receiver's context is not an activity.
                        if(CommonUtils.isAppRunning(context,"com.smarthome.com")){
                            //跳到当前的Activity
                            Intent intent2 = new Intent(context, ReceiveShareAT.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        }else {
                            //===是否停止掉Service
                            if (CommonUtils.isServiceRunning(context, MQTTService.class.getName())) {
                                // Marks the stop first so that MQTTService.onDestroy skips its
                                // restart broadcast.
                                MQTTService.markIntentionalStop();
                                context.stopService(new Intent(context, MQTTService.class));
                            }
                            Intent intent1 = new Intent(context, MainActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent intent2 = new Intent(context, ReceiveShareAT.class);
                            Intent[] intents = new Intent[]{intent1,intent2};
                            // startActivities builds a back stack, so leaving the target screen
                            // returns to MainActivity; only the first intent carries the new-task
                            // flag.
                            context.startActivities(intents);
                        }
                        break;
                    default:
                        if(CommonUtils.isAppRunning(context,"com.smarthome.com")){
                            //跳到当前的Activity
                            Intent intent2 = new Intent(context, MsgListAT.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        }else {
                            //===是否停止掉Service
                            if (CommonUtils.isServiceRunning(context, MQTTService.class.getName())) {
                                MQTTService.markIntentionalStop();
                                context.stopService(new Intent(context, MQTTService.class));
                            }
                            Intent intent1 = new Intent(context, MainActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent intent2 = new Intent(context, MsgListAT.class);
                            Intent[] intents = new Intent[]{intent1,intent2};
                            context.startActivities(intents);
                        }
                        break;
                }

            }else {
               // Uses the same routing as the default case and opens the message list screen.
               if(CommonUtils.isAppRunning(context,"com.smarthome.com")){
                   //跳到当前的Activity
                   Intent intent2 = new Intent(context, MsgListAT.class);
                   intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(intent2);
               }else {
                   //===是否停止掉Service
                   if (CommonUtils.isServiceRunning(context, MQTTService.class.getName())) {
                       MQTTService.markIntentionalStop();
                       context.stopService(new Intent(context, MQTTService.class));
                   }
                   Intent intent1 = new Intent(context, MainActivity.class);
                   intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   Intent intent2 = new Intent(context, MsgListAT.class);
                   Intent[] intents = new Intent[]{intent1,intent2};
                   context.startActivities(intents);
               }
           }
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			LogUtils.logD("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// JPush connection changes are only logged; the MQTT link watches connectivity through
			// its own receiver.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			LogUtils.logD("JPush", "[MyReceiver]" + intent.getAction() + "网络发生变化,当前连接状态:" + connected);
		} else {
			// Also reached by the restart action, which has no branch of its own in this chain.
			LogUtils.logD("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
