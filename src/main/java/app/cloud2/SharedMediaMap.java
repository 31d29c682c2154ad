package app.cloud2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared media items of a share, by content token; it travels in intents and bundles.
 */
public class SharedMediaMap implements Parcelable {

    private final HashMap<String, MediaToken> items;

    /** items may be null for a share without media; the map is then empty. */
    public SharedMediaMap(Map<String, MediaToken> items) {
        this.items = items == null ? new HashMap<>() : new HashMap<>(items);
    }

    protected SharedMediaMap(Parcel in) {
        items = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            MediaToken token = in.readParcelable(MediaToken.class.getClassLoader());
            items.put(key, token);
        }
    }

    /** The media by content token. */
    public Map<String, MediaToken> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(items.size());
        for (Map.Entry<String, MediaToken> entry : items.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SharedMediaMap> CREATOR = new Creator<SharedMediaMap>() {
        @Override
        public SharedMediaMap createFromParcel(Parcel in) {
            return new SharedMediaMap(in);
        }

        @Override
        public SharedMediaMap[] newArray(int size) {
            return new SharedMediaMap[size];
        }
    };
}
