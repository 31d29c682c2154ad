/*
 * Describes an error as a numeric code plus text, with predefined codes 1001 to 1009 as shared
 * constants. Instances move between processes as Parcelables and through Gson under the JSON names
 * code and description, and equality and hashing look only at the code.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ErrorCode implements Parcelable {
    public static final ErrorCode CONNECTION_ERROR = new ErrorCode(1001L, "Connection error");
    public static final ErrorCode MESSAGE_NOT_SENT = new ErrorCode(1002L, "Message can't be sent or message channel is not created");
    public static final ErrorCode PLAY_SERVICES_OUTDATED = new ErrorCode(1003L, "Google Play Services is out of date");
    public static final ErrorCode APP_LAUNCH_FAILED = new ErrorCode(1004L, "App can't be launched");
    public static final ErrorCode CONTENT_LINK_ERROR = new ErrorCode(1005L, "Error content link");
    public static final ErrorCode USER_RECOVERABLE = new ErrorCode(1006L, "Google Play Services error can be resolved by the user");
    public static final ErrorCode TV_ALREADY_CONNECTED = new ErrorCode(1007L, "TV is already connected");
    public static final ErrorCode VOLUME_CONTROL_FAILED = new ErrorCode(1008L, "Control volume is failed");
    public static final ErrorCode SLIDESHOW_NOT_STARTED = new ErrorCode(1009L, "Slide show hasn't been initialized or has already been stopped");
    public static final Parcelable.Creator<ErrorCode> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel paramParcel) {
            return new ErrorCode(paramParcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ErrorCode[size];
        }
    };

    @SerializedName("code")
    private long mCode;

    @SerializedName("description")
    private String mDescription;

    /**
     * Leaves the code at 0 and the description null until the setters fill them.
     */
    public ErrorCode() {
    }

    public ErrorCode(long paramLong, String paramString) {
        mCode = paramLong;
        mDescription = paramString;
    }

    /**
     * Two instances with the same code but different descriptions are equal, which matches
     * hashCode using only the code.
     */
    @Override
    public final boolean equals(Object paramObject) {
        boolean bool = (paramObject instanceof ErrorCode)
                && (((ErrorCode) paramObject).mCode == mCode);
        return bool;
    }

    public final long getCode() {
        return mCode;
    }

    public final String getDescription() {
        return mDescription;
    }

    /**
     * Folds the high 32 bits of the code into the low ones, because the shift binds tighter than
     * the XOR; for 1001 the high half is zero, so the result is 1001.
     */
    @Override
    public final int hashCode() {
        long l1 = mCode;
        long l2 = mCode;
        int i = (int) (l1 ^ l2 >>> 32);
        return i;
    }

    /**
     * The setters change the instance in place and return this so calls can be chained.
     */
    public final ErrorCode setCode(long paramLong) {
        mCode = paramLong;
        return this;
    }

    public final ErrorCode setDescription(String mDescription) {
        this.mDescription = mDescription;
        return this;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the code before the description; the Parcel constructor reads them in the same order,
     * so the two must change together.
     */
    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeLong(mCode);
        paramParcel.writeString(mDescription);
    }

    protected ErrorCode(Parcel in) {
        mCode = in.readLong();
        mDescription = in.readString();
    }
}
