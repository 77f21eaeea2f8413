/*
 * Turns the JSON text of the latest-version answer into the update library's UpdateEntity, or
 * returns null when the answer is not a success or lacks data. It compares the server's
 * versionCode with the installed app's versionCode, read through BaseApplication. A download path
 * that starts with "/" is turned into a full address on UrlAddress.URL.
 */
package com.brinozo.spayh.utils;

import android.content.pm.PackageManager;

import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.net.UrlAddress;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import org.json.JSONObject;

/**
 * Reads the server's latest-version record ({code, message, data}) into an UpdateEntity; it has an
 * update when the server's versionCode is above the app's.
 */
public class CustomUpdateParser implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        // Malformed JSON throws JSONException out of parseJson to the update library.
        JSONObject result = new JSONObject(json);
        JSONObject data = result.optJSONObject("data");
        if (result.optInt("code") != 200 || data == null) {
            return null;
        }
        // The opt calls give defaults for missing fields. No versionCode reads as 0, so there is
        // no update, and no downloadUrl reads as "", which is left as it is.
        int versionCode = data.optInt("versionCode");
        String downloadUrl = data.optString("downloadUrl");
        return new UpdateEntity()
                .setHasUpdate(versionCode > appVersionCode())
                .setForce(data.optBoolean("force"))
                .setVersionCode(versionCode)
                .setVersionName(data.optString("versionName"))
                .setUpdateContent(data.optString("content"))
                .setDownloadUrl(downloadUrl.startsWith("/") ? UrlAddress.URL + downloadUrl : downloadUrl)
                .setSize(data.optLong("size"))
                .setMd5(data.optString("md5"));
    }

    private int appVersionCode() throws PackageManager.NameNotFoundException {
        BaseApplication app = BaseApplication.getInstance();
        // A failed lookup of the app's own package throws out of parseJson.
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }
}
