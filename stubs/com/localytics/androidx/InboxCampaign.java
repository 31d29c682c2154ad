/*
 * Stand-in for the Localytics SDK (com.localytics.androidx, not served by any registry here): only the members the
 * app calls, under the SDK's names. Nothing is sent anywhere; values the app sets are kept in memory, and the
 * inbox is always empty. The bundled partial copy in src/main/java/com/localytics/androidx stays out of the build.
 */
package com.localytics.androidx;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/** An inbox message: its title, whether it has a creative to show and was read, and its key-value attributes. */
public class InboxCampaign implements Parcelable {

    public static final Parcelable.Creator<InboxCampaign> CREATOR = new Parcelable.Creator<InboxCampaign>() {
        @Override
        public InboxCampaign createFromParcel(Parcel source) {
            return new InboxCampaign(source);
        }

        @Override
        public InboxCampaign[] newArray(int size) {
            return new InboxCampaign[size];
        }
    };

    private final long campaignId;
    private final String title;
    private final boolean hasCreative;
    private final Map<String, String> attributes;
    private boolean read;

    InboxCampaign(long campaignId, String title, boolean hasCreative, Map<String, String> attributes) {
        this.campaignId = campaignId;
        this.title = title;
        this.hasCreative = hasCreative;
        this.attributes = attributes != null ? new HashMap<>(attributes) : new HashMap<String, String>();
    }

    private InboxCampaign(Parcel source) {
        this.campaignId = source.readLong();
        this.title = source.readString();
        this.hasCreative = source.readInt() != 0;
        this.read = source.readInt() != 0;
        this.attributes = new HashMap<>();
        Bundle bundle = source.readBundle(InboxCampaign.class.getClassLoader());
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                attributes.put(key, bundle.getString(key));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public boolean hasCreative() {
        return hasCreative;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(campaignId);
        dest.writeString(title);
        dest.writeInt(hasCreative ? 1 : 0);
        dest.writeInt(read ? 1 : 0);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }

    /** The title, as the list adapter shows it. */
    @Override
    public String toString() {
        return title != null ? title : "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InboxCampaign && ((InboxCampaign) o).campaignId == campaignId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(campaignId);
    }
}
