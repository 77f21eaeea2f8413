/*
 * Models the home page payload: banner paths, a list of technicians and two city-name lists, plus
 * the nested MechanicListBean for each technician. Only MechanicListBean implements Parcelable, so
 * a single technician can be written into a Parcel and rebuilt, but HomeBean as a whole cannot.
 * Parcelling works by writing fields in writeToParcel and reading them back in the Parcel
 * constructor, in exactly the same order and with matching types. Android calls CREATOR to rebuild
 * instances from a Parcel.
 */
package com.brinozo.spayh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page data: banner image paths, recommended technicians and the city lists.
 */
public class HomeBean {

    private List<String> bannerList;
    private List<MechanicListBean> mechanicList;
    /**
     * The two city lists are declared as ArrayList rather than List, so their setters accept only
     * that concrete type, while the banner and technician setters take any List.
     */
    private ArrayList<String> openingCityList;
    private ArrayList<String> hotCityList;

    public HomeBean() {
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    public List<MechanicListBean> getMechanicList() {
        return mechanicList;
    }

    public void setMechanicList(List<MechanicListBean> mechanicList) {
        this.mechanicList = mechanicList;
    }

    public ArrayList<String> getOpeningCityList() {
        return openingCityList;
    }

    public void setOpeningCityList(ArrayList<String> openingCityList) {
        this.openingCityList = openingCityList;
    }

    public ArrayList<String> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(ArrayList<String> hotCityList) {
        this.hotCityList = hotCityList;
    }

    /**
     * A technician. position is "lng,lat"; distanceKm is a number as text (empty when unknown);
     * serviceType is "0" at home, "1" in the shop, "2" both; star is the rating; video is the intro video URL;
     * qualification is the certificate image path; checkFlag is the row's state on screen.
     */
    public static class MechanicListBean implements Parcelable {

        private String id;
        private String avatar;
        private String nickname;
        private String jobTitle;
        private String introduction;
        private String merchantId;
        private String merchantName;
        private String merchantUserMobile;
        private String position;
        private String positionName;
        /**
         * Text, so an empty value can stand for an unknown distance. Double.parseDouble throws on
         * an empty string, so check it before parsing.
         */
        private String distanceKm;
        private int orderNumber;
        /**
         * Both lists stay null until set. The getters return the stored list itself, not a copy,
         * so changes a caller makes to it show up in this bean.
         */
        private List<String> tagList;
        private List<String> albumList;
        private boolean resv;
        private boolean favor;
        private String serviceType;
        /**
         * A float, so fractional ratings such as 4.5 are kept. It is parcelled with writeFloat and
         * read back with readFloat, which returns the same float value.
         */
        private float star;
        private String video;
        private String qualification;
        /**
         * Although it only tracks screen state, this flag is written to the Parcel too, so a
         * rebuilt copy comes back with the same value.
         */
        private boolean checkFlag;

        /**
         * Leaves strings and lists null, orderNumber 0, star 0.0f and all three flags false.
         */
        public MechanicListBean() {
        }

        /**
         * Each field must be read in the same order and with the same type that writeToParcel
         * wrote it. Parcel data carries no field names, so adding, removing or moving a field on
         * only one side shifts every later read. For example, writing an extra int before
         * distanceKm without a matching read would make distanceKm and everything after it read
         * the wrong bytes.
         */
        protected MechanicListBean(Parcel in) {
            id = in.readString();
            avatar = in.readString();
            nickname = in.readString();
            jobTitle = in.readString();
            introduction = in.readString();
            merchantId = in.readString();
            merchantName = in.readString();
            merchantUserMobile = in.readString();
            position = in.readString();
            positionName = in.readString();
            distanceKm = in.readString();
            orderNumber = in.readInt();
            // createStringArrayList builds a new ArrayList from what writeStringList wrote. A list
            // written as null comes back as null, and a list holding "a" and "b" comes back as a
            // separate list holding those same two strings.
            tagList = in.createStringArrayList();
            albumList = in.createStringArrayList();
            // Booleans travel as one byte each. writeToParcel stores 1 for true and 0 for false,
            // and any non-zero byte reads back as true.
            resv = in.readByte() != 0;
            favor = in.readByte() != 0;
            serviceType = in.readString();
            star = in.readFloat();
            video = in.readString();
            qualification = in.readString();
            checkFlag = in.readByte() != 0;
        }

        /**
         * When unparcelling, Android finds this field by reflection under the exact name CREATOR,
         * so it must stay public, static, final and named this way.
         */
        public static final Creator<MechanicListBean> CREATOR = new Creator<MechanicListBean>() {
            @Override
            public MechanicListBean createFromParcel(Parcel in) {
                return new MechanicListBean(in);
            }

            @Override
            public MechanicListBean[] newArray(int size) {
                return new MechanicListBean[size];
            }
        };

        /**
         * Returning 0 declares that the parcelled data holds no file descriptors, which matches
         * fields that are only strings, numbers, flags and string lists.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is never consulted, so every field is written the same way whatever the caller
         * passes. The order of these writes is the layout the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(avatar);
            dest.writeString(nickname);
            dest.writeString(jobTitle);
            dest.writeString(introduction);
            dest.writeString(merchantId);
            dest.writeString(merchantName);
            dest.writeString(merchantUserMobile);
            dest.writeString(position);
            dest.writeString(positionName);
            dest.writeString(distanceKm);
            dest.writeInt(orderNumber);
            dest.writeStringList(tagList);
            dest.writeStringList(albumList);
            dest.writeByte((byte) (resv ? 1 : 0));
            dest.writeByte((byte) (favor ? 1 : 0));
            dest.writeString(serviceType);
            dest.writeFloat(star);
            dest.writeString(video);
            dest.writeString(qualification);
            dest.writeByte((byte) (checkFlag ? 1 : 0));
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantUserMobile() {
            return merchantUserMobile;
        }

        public void setMerchantUserMobile(String merchantUserMobile) {
            this.merchantUserMobile = merchantUserMobile;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getDistanceKm() {
            return distanceKm;
        }

        public void setDistanceKm(String distanceKm) {
            this.distanceKm = distanceKm;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        public List<String> getAlbumList() {
            return albumList;
        }

        public void setAlbumList(List<String> albumList) {
            this.albumList = albumList;
        }

        public boolean isResv() {
            return resv;
        }

        public void setResv(boolean resv) {
            this.resv = resv;
        }

        public boolean isFavor() {
            return favor;
        }

        public void setFavor(boolean favor) {
            this.favor = favor;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }
    }
}
