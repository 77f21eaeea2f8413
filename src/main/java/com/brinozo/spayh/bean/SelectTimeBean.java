/*
 * Carries one time cell for the picker and can be passed between components through a Parcel,
 * which writes and reads the fields in the same order.
 */
package com.brinozo.spayh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A start-time cell of the time picker. stateFlag 2 = free.
 */
public class SelectTimeBean implements Parcelable {

    private String time;
    private boolean selectFlag;
    private int stateFlag;

    public SelectTimeBean() {
    }

    /**
     * The read order of time, selectFlag and stateFlag must match writeToParcel exactly.
     */
    protected SelectTimeBean(Parcel in) {
        time = in.readString();
        selectFlag = in.readByte() != 0;
        stateFlag = in.readInt();
    }

    public static final Creator<SelectTimeBean> CREATOR = new Creator<SelectTimeBean>() {
        @Override
        public SelectTimeBean createFromParcel(Parcel in) {
            return new SelectTimeBean(in);
        }

        @Override
        public SelectTimeBean[] newArray(int size) {
            return new SelectTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        // selectFlag is stored as one byte, 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte((byte) (selectFlag ? 1 : 0));
        dest.writeInt(stateFlag);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public int getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(int stateFlag) {
        this.stateFlag = stateFlag;
    }
}
