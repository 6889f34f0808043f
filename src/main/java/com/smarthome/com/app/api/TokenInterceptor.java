/*
 * Reads every response body as text without consuming it, and logs the user out when the JSON
 * carries the fixed msg text that isTokenExpired checks. Logout runs only when removeToken reports
 * a stored token, so only the first caller acts, whether that is this interceptor or the 401
 * listener in ApiClient. Logout resets the push alias, stops MQTTService if it is running, opens
 * LoginAT in a new task and finishes every open activity. The response is always passed on
 * unchanged.
 */
package com.smarthome.com.app.api;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.smarthome.com.app.MQTTService;
import com.smarthome.com.base.BaseAppManager;
import com.smarthome.com.ui.activity.LoginAT;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.voice.ChatApp;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        request.url().toString();
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the whole body in memory, so it can be read here and still reach the caller
        // intact.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset UTF8 = Charset.forName("UTF-8");
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Uses the charset named in the content type, or UTF-8 when it names none.
            charset = contentType.charset(UTF8);
        }
        // Reads from a clone, which leaves the original buffer, the one the caller's body reads
        // from, untouched.
        String string = buffer.clone().readString(charset);
        if (isTokenExpired(string) && removeToken()) {
            Log.e("TokenInterceptor", "token过期");
            JPushInterface.setAlias(ChatApp.getInstance(), 1, "GGGGGG");
            if (CommonUtils.isServiceRunning(ChatApp.getInstance(), MQTTService.class.getName())) {
                // Marks the stop as intentional before stopService is called.
                MQTTService.markIntentionalStop();
                Intent intent1 = new Intent(ChatApp.getInstance(), MQTTService.class);
                ChatApp.getInstance().stopService(intent1);
            }
            Intent intent = new Intent(ChatApp.getInstance(), LoginAT.class);
            Bundle bundle = new Bundle();    //创建Bundle对象
            bundle.putString("name", "tokenTimeOut");
            intent.putExtra("test", bundle);
            // Needed because the activity is started from the application context, which has no
            // task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ChatApp.getInstance().startActivity(intent);
            BaseAppManager.getInstance().finishAllActivity();

        }
        return response;
    }

    /**
     * Takes the stored token away; false when it was already gone, so of the answers that come
     * back together (here and the 401s in ApiClient) only the first logs out.
     */
    static synchronized boolean removeToken() {
        // An absent key yields the default "token", so stored is false when nothing was saved; the
        // key is removed either way.
        boolean stored = !"token".equals(SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "token", "token"));
        SharedPrefUtils.removeSharedPreference(ChatApp.getInstance(), "token", "");
        return stored;
    }

    private boolean isTokenExpired(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("msg").equals("权限不足")) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
