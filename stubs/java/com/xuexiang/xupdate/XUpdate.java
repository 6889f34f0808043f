// Replaces XUpdate (com.xuexiang.xupdate), written from the app's callers.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.Map;
import java.util.TreeMap;

/** The app-wide update settings (set once at start) and the way into an update check (newBuild). */
public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    Application context;
    boolean wifiOnly, get = true, autoMode;
    final Map<String, Object> params = new TreeMap<>();
    OnUpdateFailureListener failureListener;
    /**
     * There is no default parser here: left unset, every answer ends as error 2006, because the
     * call on null throws and onAnswer catches it; XUpdate falls back to its own default parser.
     */
    IUpdateParser parser;
    IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static Context getContext() {
        return INSTANCE.context;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /** Checks only while on wifi (else error 2001). */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    /** Asks the server by GET (else POST). */
    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    /** Downloads and installs a newer version without asking. */
    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** A parameter sent with every check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
        context = application;
    }
}
