/*
 * Application class that sets up app-wide services when the process starts. onCreate stores the
 * instance and application context in static fields, runs Dagger injection so activityInjector can
 * return the dispatcher, starts push, configures the update checker with the inner UpdateParser,
 * and then starts patch loading and polling. forcedOffline reads those static fields, so it may
 * only be called after onCreate. It clears the push alias, stops the MQTT service if it is
 * running, removes the stored token and user id, asks BaseAppManager to finish activities and
 * opens the login screen with a message.
 */
package com.smarthome.com.voice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.smarthome.com.app.MQTTService;
import com.smarthome.com.app.api.OKHttpUpdateHttpService;
import com.smarthome.com.app.api.PatchUpdateHandler;
import com.smarthome.com.app.bean.UpdateBean;
import com.smarthome.com.base.BaseAppManager;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.activity.LoginAT;
import com.smarthome.com.voice.di.DaggerAppComponent;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import java.util.Set;

import javax.inject.Inject;

public class ChatApp extends Application implements HasActivityInjector {

    public static final String TAG = "ChatApp";
    /**
     * Holds the ApplicationLike obtained in onCreate, which is then passed to TinkerPatch.init.
     */
    private ApplicationLike tinkerApplicationLike;

    private static ChatApp mInstance;
    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    /**
     * Application context set in onCreate. forcedOffline uses it to check, stop and start
     * components.
     */
    static Context context;

    public static Context getInstance() {
        return mInstance;
    }

    /**
     * Called from onCreate after mInstance is set, because init reads that static field. Debug
     * mode is switched on unconditionally.
     */
    public static void initJPushInterface() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(ChatApp.mInstance);
    }

    public static void forcedOffline(String message){
        //clear alias
        JPushInterface.setAlias(ChatApp.getInstance(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        // The stop is marked intentional before stopService is called. Nothing is stopped when the
        // service is not running.
        if (CommonUtils.isServiceRunning(context, MQTTService.class.getName())) {
            MQTTService.markIntentionalStop();
            Intent service = new Intent(context, MQTTService.class);
            context.stopService(service);
        }
        //clear token and user id
        SharedPrefUtils.removeSharedPreference(mInstance, "token", "");
        SharedPrefUtils.removeSharedPreference(mInstance, "user_id", "");
        //start to login activity
        BaseAppManager.getInstance().finishAllActivity();
        Intent loginAT = new Intent(context, LoginAT.class);
        Bundle bundle = new Bundle();
        // The message travels as the string "name" inside a Bundle stored under the extra "test",
        // so the login screen must read it through that same path.
        bundle.putString("name", message);
        loginAT.putExtra("test",bundle);
        loginAT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginAT);

    }
    /**
     * Configures the global update checker. It requests by GET without a Wi-Fi restriction and in
     * manual mode, and it sends the installed version code and the package name as AppKey. Replies
     * are parsed by UpdateParser and requests go through OKHttpUpdateHttpService.
     */
    private void initUpdate(){
        XUpdate.get().isWifiOnly(false).isGet(true).isAutoMode(false).param("VersionCode", UpdateUtils.getVersionCode(ChatApp.this)).
                param("AppKey", this.getPackageName()).setOnUpdateFailureListener(new OnUpdateFailureListener() {

            @Override
            public void onFailure( UpdateError updateError) {
                LogUtils.logD("SSS",updateError.toString());
                // Each listed code shows one fixed toast. Any other code falls to default and only
                // the log line above records it.
                switch (updateError.getCode()){
                    case 2000:
                        ToastUtils.showToast("网络请求错误");
                        break;
                    case 2001:
                        ToastUtils.showToast("没有WIFI");
                        break;
                    case 2002:
                        ToastUtils.showToast("没有网络");
                        break;
                    case 2003:
                        ToastUtils.showToast("程序正在进行版本更新");
                        break;
                    case 2004:
                        ToastUtils.showToast("没有新版本");
                        break;
                    case 2005:
                        ToastUtils.showToast("Json为空");
                        break;
                    case 2006:
                        ToastUtils.showToast("解析Json错误");
                        break;
                    case 2007:
                        ToastUtils.showToast("已经被忽略的版本");
                        break;
                    case 2008:
                        ToastUtils.showToast("apk的下载缓存目录为空");
                        break;
                    case 3000:
                        ToastUtils.showToast("未知错误");
                        break;
                    case 3001:
                        ToastUtils.showToast("activity已被销毁");
                        break;
                    case 4000:
                        ToastUtils.showToast("下载失败");
                        break;
                    case 4001:
                        ToastUtils.showToast("无法下载：存储权限申请被拒绝");
                        break;
                    case 5000:
                        ToastUtils.showToast("安装APK失败");
                        break;
                    default:
                        break;
                }
            }
        }).setIUpdateParser(new UpdateParser()).setIUpdateHttpService(new OKHttpUpdateHttpService()).init(this);
    }
    /**
     * Returns the field that Dagger fills in onCreate. It is null if requested before injection.
     */
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }
    /**
     * Inner class, so each instance is tied to a ChatApp. It converts the update server's reply
     * into the entity XUpdate expects.
     */
    public class UpdateParser implements IUpdateParser {


        @Override
        public UpdateEntity parseJson(String json) throws Exception {

            LogUtils.logD("SSS","*********************"+json) ;

            // Empty or null JSON yields null. So does a reply that Gson parses to null or whose
            // code is not 1.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Gson gson = new Gson();
            UpdateBean updateBean = gson.fromJson(json, UpdateBean.class);
            if (updateBean != null && 1==updateBean.getCode()) {
                // The status is first corrected against the installed build, so 0 afterwards also
                // covers an older server version code or an equal version name.
                UpdateBean.Result result = adjustUpdateStatus(updateBean.getResult());

                UpdateEntity updateEntity = new UpdateEntity();
                // Status 0 returns early with no update. Status 2 marks the update as forced. Any
                // other non-zero value is an optional update.
                if (result.getUpdateStatus()==0) {
                    updateEntity.setHasUpdate(false);
                    return updateEntity;
                }else if (result.getUpdateStatus()==2) {
                    updateEntity.setForce(true);
                }
                updateEntity.setHasUpdate(true)
                        .setUpdateContent(result.getModifyContent())
                        .setVersionCode(result.getVersionCode())
                        .setVersionName(result.getVersionName())
                        .setDownloadUrl(result.getDownloadUrl())
                        .setSize((long)result.getApkSize())
                        .setMd5(result.getApkMd5().toUpperCase());

                return updateEntity;
            }

            return null;
        }
        /**
         * Mutates and returns the same Result. Example: with installed code 12, a server code of
         * 10 sets status 0. Codes 12 or 13 keep their status unless the version names compare
         * equal. A status of 0 is left as it is.
         */
        private UpdateBean.Result adjustUpdateStatus(UpdateBean.Result result) {
            if (result.getUpdateStatus() != 0) {
                int vc = result.getVersionCode();            //服务器的版本号
                String vn = result.getVersionName();         //服务器的版本号名称
                // Only a strictly lower server code triggers this branch. An equal code falls
                // through to the name check.
                if (vc < UpdateUtils.getVersionCode(XUpdate.getContext())) {
                    result.setUpdateStatus(0);
                } else {
                    // When UpdateUtils.compareVersionName returns 0 for the server name and the installed name, the
                    // status is set to 0.
                    if (UpdateUtils.compareVersionName(vn, CommonUtils.getAppVersionName(getInstance())) == 0) {
                        result.setUpdateStatus(0);
                    }
                }
            }
            return result;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields are set before injection and the init calls, because
        // initJPushInterface reads mInstance.
        mInstance = this;
        context = getApplicationContext();
        DaggerAppComponent.builder().application(this).build().inject(this);

        initJPushInterface();

        initUpdate();
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();
        // 初始化Tinker
        TinkerPatch.init(tinkerApplicationLike).reflectPatchLibrary().setPatchRollbackOnScreenOff(true).setPatchRestartOnSrceenOff(true);

        new PatchUpdateHandler().startPatchPolling(3);
    }


}
