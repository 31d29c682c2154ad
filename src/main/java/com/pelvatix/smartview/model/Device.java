package com.pelvatix.smartview.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class with device info.
 */

public class Device implements Parcelable {

    /**
     * Class with possible device types.
     */

    public enum Type {
        TIZEN,
        CAST
    }

    private String mId;
    private String mModel;
    private String mName;
    private Type mType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type is stored by ordinal, with -1 for null, so reordering or inserting Type constants
        // changes what parceled values mean. Order is type, name, id, model.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeString(this.mName);
        dest.writeString(this.mId);
        dest.writeString(this.mModel);
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected Device(Parcel in) {
        int tmpMType = in.readInt();
        // -1 restores null; any other value outside Type.values() throws
        // ArrayIndexOutOfBoundsException.
        this.mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        this.mName = in.readString();
        this.mId = in.readString();
        this.mModel = in.readString();
    }

    /** @return the device id. */
    public String getId() {
        return mId;
    }

    /** @return the device model. */
    public String getModel() {
        return mModel;
    }

    /** @return the device name. */
    public String getName() {
        return mName;
    }

    /** @return the device type. */
    public Type getType() {
        return mType;
    }

    /** @param mId the device id. */
    public Device setId(String mId) {
        this.mId = mId;
        return this;
    }

    /** @param mModel the device model. */
    public Device setModel(String mModel) {
        this.mModel = mModel;
        return this;
    }

    /** @param mName the device name. */
    public Device setName(String mName) {
        this.mName = mName;
        return this;
    }

    /** @param mType the device type. */
    public Device setType(Type mType) {
        this.mType = mType;
        return this;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    public Device() {
    }
}
