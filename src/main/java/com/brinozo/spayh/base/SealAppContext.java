/*
 * Registers a user-info provider with the RongIM client so the chat UI can show a name and
 * portrait for a user id. The provider answers only for the logged-in current user, using the
 * nickname and photo stored in BaseApplication's shared-preference config. Any other id gets null.
 */
package com.brinozo.spayh.base;

import android.content.Context;
import android.net.Uri;

import com.brinozo.spayh.config.SharedConstants;
import com.brinozo.spayh.net.UrlAddress;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The IM app context: tells the IM service who the logged-in user is (name and portrait from the
 * stored user data).
 */
public class SealAppContext {

    public static void init(Context context) {
        // Passing false tells RongIM not to cache the returned info, so each lookup calls the
        // provider again.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Returns null when nobody is logged in or when the id is not the current user's.
                if (!BaseApplication.mSharedPrefConfigUtil.getBoolean(SharedConstants.LOGINFLAG, false)
                        || !userId.equals(RongIM.getInstance().getCurrentUserId())) {
                    return null;
                }
                String photo = BaseApplication.mSharedPrefConfigUtil.getString(SharedConstants.photo, "");
                // A photo starting with "http" is used as is. Any other value is treated as a
                // server path, so "/a.jpg" becomes UrlAddress.URL + "/a.jpg".
                return new UserInfo(userId, BaseApplication.mSharedPrefConfigUtil.getString(SharedConstants.nikename, ""),
                        Uri.parse(photo.startsWith("http") ? photo : UrlAddress.URL + photo));
            }
        }, false);
    }
}
