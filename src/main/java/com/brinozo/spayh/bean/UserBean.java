/*
 * Holds the logged-in user's profile and both tokens, and can be passed between Android components
 * through a Parcel. writeToParcel writes the seven strings in a fixed order, and the Parcel
 * constructor, used by CREATOR, reads them back in that order. Because the tokens are part of the
 * parcel, every copy made this way carries them too.
 */
package com.brinozo.spayh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user. token is the server session token sent as the "token" header;
 * rongcloudToken is the IM token.
 */
public class UserBean implements Parcelable {

    private String id;
    private String mobile;
    private String nickname;
    private String avatar;
    private String token;
    private String rongcloudToken;
    /**
     * Kept as text; this class does no parsing of the date.
     */
    private String createDate;

    public UserBean() {
    }

    /**
     * Reads in the order id, mobile, nickname, avatar, token, rongcloudToken, createDate. This
     * must match writeToParcel, or values land in the wrong fields, for example the token in
     * avatar.
     */
    protected UserBean(Parcel in) {
        id = in.readString();
        mobile = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        token = in.readString();
        rongcloudToken = in.readString();
        createDate = in.readString();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused; every field is a String, so null values pass through the parcel and
        // come back as null.
        dest.writeString(id);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(token);
        dest.writeString(rongcloudToken);
        dest.writeString(createDate);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongcloudToken() {
        return rongcloudToken;
    }

    public void setRongcloudToken(String rongcloudToken) {
        this.rongcloudToken = rongcloudToken;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
