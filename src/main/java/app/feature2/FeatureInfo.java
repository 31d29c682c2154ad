/*
 * Holds three strings that Gson fills from the JSON keys "feature", "code" and "description", and
 * that also pass between Android components as a Parcelable. CREATOR rebuilds instances through
 * the package-private Parcel constructor.
 */
package app.feature2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class FeatureInfo implements Parcelable {
    public static final Parcelable.Creator<FeatureInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object[] newArray(int i) {
            return new FeatureInfo[i];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new FeatureInfo(parcel);
        }
    };
    @SerializedName("feature")
    private String feature;
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * All fields stay null here; Gson uses this no-argument constructor and then sets the fields
     * by reflection.
     */
    public FeatureInfo() {
    }

    /**
     * Reads feature, code and description in exactly the order writeToParcel writes them; changing
     * one order without the other would swap the field values.
     */
    FeatureInfo(Parcel parcel) {
        this.feature = parcel.readString();
        this.code = parcel.readString();
        this.description = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.feature);
        parcel.writeString(this.code);
        parcel.writeString(this.description);
    }

    public final String getCode() {
        return this.code;
    }

    public final String getFeature() {
        return this.feature;
    }
}
