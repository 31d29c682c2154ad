package vendor.core.cloud.api.model.listing.details;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The details of one cloud file as the file-details screen shows them: the file's name and its
 * details as header and value pairs, in the order they were put. Travels in an Intent extra.
 */
public class FileDetails implements Parcelable {

    private final String name;
    private final LinkedHashMap<String, String> details = new LinkedHashMap<>();

    public FileDetails(String name, Map<String, String> details) {
        this.name = name;
        if (details != null) {
            this.details.putAll(details);
        }
    }

    protected FileDetails(Parcel in) {
        name = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            details.put(in.readString(), in.readString());
        }
    }

    public String getName() {
        return name;
    }

    /** The details, header to value, in their order. */
    public Map<String, String> getDetails() {
        return details;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(details.size());
        for (Map.Entry<String, String> entry : details.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileDetails> CREATOR = new Creator<FileDetails>() {
        @Override
        public FileDetails createFromParcel(Parcel in) {
            return new FileDetails(in);
        }

        @Override
        public FileDetails[] newArray(int size) {
            return new FileDetails[size];
        }
    };
}
