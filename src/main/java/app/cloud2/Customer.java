package app.cloud2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer the print SDK asks for (message 3000): the account's lcid and mdn. The cloud
 * interface hands the SDK placeholder values only, set by the setDummy...() calls.
 */
public class Customer implements Parcelable {

    private String lcid;
    private String mdn;

    public Customer() {
    }

    protected Customer(Parcel in) {
        lcid = in.readString();
        mdn = in.readString();
    }

    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lcid);
        dest.writeString(mdn);
    }

    public void setDummyLcid() {
        this.lcid = "dummy lcid";
    }

    public void setDummyMdn() {
        this.mdn = "dummy mdn";
    }
}
