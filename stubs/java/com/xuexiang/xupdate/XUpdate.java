/**
 * Stand-in for XUpdate 1.x (com.xuexiang.xupdate.XUpdate): the global settings (HTTP service,
 * failure listener, wifi-only, GET or POST) and the entry to a version check (newBuild).
 */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    Application application;
    IUpdateHttpService httpService;
    boolean wifiOnly = true;
    boolean isGet = true;
    private boolean debug;
    private OnUpdateFailureListener failureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    /** Accepted for the call chain; checks always end in the prompt. */
    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    /** Accepted for the call chain; installs always go through the system. */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }

    void onFailure(UpdateError error) {
        if (debug) {
            Log.d("XUpdate", error.toString());
        }
        if (failureListener != null) {
            failureListener.onFailure(error);
        }
    }
}
