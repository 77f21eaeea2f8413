/**
 * Stand-in for XUpdate 1.x (com.xuexiang.xupdate.UpdateManager): one version check. It asks the
 * global IUpdateHttpService for updateUrl (GET or POST per XUpdate.isGet), parses the body with the
 * IUpdateParser and, when the entity has an update whose versionCode is above the app's, shows a
 * prompt whose button opens the download URL. Every other outcome goes to the failure listener.
 */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.TreeMap;

public final class UpdateManager {

    public static final class Builder {
        private final Context context;
        private String updateUrl;
        private Boolean wifiOnly;
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder isWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            new UpdateManager(this).check();
        }
    }

    private final Builder b;
    private final XUpdate x = XUpdate.get();
    private final Handler main = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        this.b = builder;
    }

    private void check() {
        boolean wifiOnly = b.wifiOnly != null ? b.wifiOnly : x.wifiOnly;
        if (wifiOnly && !onWifi()) {
            fail(UpdateError.CHECK_NO_WIFI, "not connected to wifi");
            return;
        }
        IUpdateHttpService service = x.httpService;
        if (service == null || TextUtils.isEmpty(b.updateUrl)) {
            fail(UpdateError.CHECK_NET_REQUEST, service == null ? "no IUpdateHttpService set" : "no update url");
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handle(result);
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        fail(UpdateError.CHECK_NET_REQUEST, error == null ? null : error.getMessage());
                    }
                });
            }
        };
        if (x.isGet) {
            // This stub always sends an empty parameter map; XUpdate sends the params set on its
            // builder.
            service.asyncGet(b.updateUrl, new TreeMap<String, Object>(), callback);
        } else {
            service.asyncPost(b.updateUrl, new TreeMap<String, Object>(), callback);
        }
    }

    private boolean onWifi() {
        try {
            ConnectivityManager cm = (ConnectivityManager) b.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return false;
        }
    }

    private void handle(String result) {
        if (TextUtils.isEmpty(result)) {
            fail(UpdateError.CHECK_JSON_EMPTY, "empty version response");
            return;
        }
        UpdateEntity entity;
        try {
            if (b.parser == null) {
                throw new IllegalStateException("no IUpdateParser set");
            }
            entity = b.parser.parseJson(result);
        } catch (Exception e) {
            fail(UpdateError.CHECK_PARSE, e.getMessage());
            return;
        }
        if (entity == null) {
            fail(UpdateError.CHECK_PARSE, "parser returned no entity");
        } else if (!entity.isHasUpdate() || entity.getVersionCode() <= appVersionCode()) {
            fail(UpdateError.CHECK_NO_NEW_VERSION, "already the newest version");
        } else {
            prompt(entity);
        }
    }

    private int appVersionCode() {
        try {
            return b.context.getPackageManager().getPackageInfo(b.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    private void prompt(final UpdateEntity entity) {
        if (!(b.context instanceof Activity) || ((Activity) b.context).isFinishing()) {
            fail(UpdateError.PROMPT_ACTIVITY_DESTROY, "no activity to show the prompt in");
            return;
        }
        StringBuilder message = new StringBuilder();
        if (entity.getSize() > 0) {
            message.append("新版本大小：").append(entity.getSize()).append("KB\n\n");
        }
        message.append(entity.getUpdateContent() == null ? "" : entity.getUpdateContent());
        // A plain AlertDialog stands in for XUpdate's own update prompt, so there is no download
        // progress and no option to ignore this version.
        AlertDialog.Builder dialog = new AlertDialog.Builder(b.context)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(message)
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(entity);
                    }
                });
        if (!entity.isForce()) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.show();
    }

    private void download(UpdateEntity entity) {
        if (TextUtils.isEmpty(entity.getDownloadUrl())) {
            fail(UpdateError.DOWNLOAD_FAILED, "no download url");
            return;
        }
        // XUpdate downloads the APK inside the app, checks its MD5 and starts the install, but
        // this stub only opens the download URL with an ACTION_VIEW intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
        try {
            b.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(UpdateError.DOWNLOAD_FAILED, e.getMessage());
        }
    }

    private void fail(int code, String message) {
        x.onFailure(new UpdateError(code, message));
    }
}
