package app.cloud2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How to fetch one shared media item: its content URL and the authorization header value that
 * goes with it.
 */
public class MediaToken implements Parcelable {

    private final String authToken;
    private final String url;

    public MediaToken(String authToken, String url) {
        this.authToken = authToken;
        this.url = url;
    }

    protected MediaToken(Parcel in) {
        authToken = in.readString();
        url = in.readString();
    }

    /** The value of the authorization header for the URL. */
    public String getAuthToken() {
        return authToken;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authToken);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaToken> CREATOR = new Creator<MediaToken>() {
        @Override
        public MediaToken createFromParcel(Parcel in) {
            return new MediaToken(in);
        }

        @Override
        public MediaToken[] newArray(int size) {
            return new MediaToken[size];
        }
    };

    @Override
    public String toString() {
        return "MediaToken{url=" + url + "}";
    }
}
