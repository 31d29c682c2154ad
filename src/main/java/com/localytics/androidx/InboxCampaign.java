/*
 * Holds one inbox message's display and state data, built either from a Builder or read back from
 * a Parcel, and reports viewed events for it. The Builder collects field values and the
 * constructor copies them, with imageUri and attributes going to fields inherited from the
 * superclass. writeToParcel and the Parcel constructor form a pair that must keep the same field
 * order, and each handles the superclass's part first. Only read and deleted can change after
 * construction, and within this class only read has a method that changes it.
 */
package com.localytics.androidx;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper class for Inbox campaigns messages.
 */
public final class InboxCampaign extends CampaignContext {

    /**
     * Creator for this class.
     */
    public static final Parcelable.Creator<InboxCampaign> CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(final Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            return new InboxCampaign(source);
        }

        @Override
        public final Object[] newArray(final int size) {
            // Returns an InboxCampaign array of the requested size with every slot null.
            return new InboxCampaign[size];
        }
    };
    private final String title;
    private final Uri iconUri;
    private final Uri thumbnailUri;
    private final long expiryTime;
    private final long receivedDate;
    private final long sortOrder;
    private final String deepLinkUrl;
    private final String subtitle;
    private final Uri creativeUri;
    private final long campaignId;
    /**
     * These two are the only non-final fields; read becomes true through markAsRead.
     */
    private boolean read;
    private boolean deleted;

    InboxCampaign(final Builder builder) {
        super(builder);

        this.campaignId = builder.campaignId;
        this.expiryTime = builder.expiryTime;
        this.read = builder.read;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.thumbnailUri = builder.thumbnailUri;
        this.creativeUri = builder.creativeUri;
        this.iconUri = builder.iconUri;
        // imageUri and attributes are not declared here, so these lines set inherited fields;
        // attributes takes the builder's own map rather than a copy, so later changes to that map
        // show through the campaign.
        this.imageUri = builder.imageUri;
        this.sortOrder = builder.sortOrder;
        this.receivedDate = builder.receivedDate;
        this.deepLinkUrl = builder.deepLinkUrl;
        this.attributes = builder.attributes;
        this.deleted = builder.deleted;
    }

    /**
     * Marks this campaign as read.
     */
    public final void markAsRead() {
        // The notify call happens only on the first change to read, and repeated calls just set
        // true again; it runs before the flag is set, so isRead still returns false inside that
        // call.
        if (true != read) {
            Localytics.markInboxCampaignAsRead(this);
        }
        read = true;
    }

    /**
     * Tags the push-to-inbox viewed event and logs the campaign attributes.
     */
    final void trackViewedEvent(final UploadContext uploadContext, final Logger logger) {
        // Any exception, including a failed cast of the upload context or of a non-string
        // attribute, is logged at ERROR and swallowed, so the caller never sees a failure.
        try {
            final HashMap<String, String> eventAttributes = new HashMap<>();
            eventAttributes.put("Push Campaign ID", String.valueOf(getId()));
            // A missing deep link is sent as an empty string; for campaign ID 42 with no deep link
            // the map holds Push Campaign ID 42, Deep Link URL empty and Schema Version - Client
            // 5.
            eventAttributes.put("Deep Link URL", TextUtils.isEmpty(deepLinkUrl) ? "" : deepLinkUrl);
            eventAttributes.put("Schema Version - Client", String.valueOf(5));
            if (!TextUtils.isEmpty(getCreativeId())) {
                eventAttributes.put("Push Creative ID", getCreativeId());
            }
            ((LocalyticsManager) uploadContext).tagEvent("Localytics Push To Inbox Message Viewed", eventAttributes);
            final StringBuilder result = new StringBuilder();
            // Builds the log text as repeated pairs, so the attributes {color=red} become " Key =
            // color, Value = red".
            for (final Map.Entry entry : (Set<Map.Entry>) ((HashMap) getAttributes()).entrySet()) {
                result.append(" Key = ").append((String) entry.getKey())
                        .append(", Value = ").append((String) entry.getValue());
            }
            logger.log(Logger.LogLevel.VERBOSE,
                    String.format(
                            "Push to inbox deep link event tagged successfully.\n" +
                                    "   Attributes Dictionary = \n%s", result.toString()), null);
        } catch (final Exception e) {
            logger.log(Logger.LogLevel.ERROR, "Failed to Push to Inbox impression event.", e);
        }
    }

    protected final Uri getCreativeUri() {
        return creativeUri;
    }

    /**
     * Returns the deep link for this campaign.
     *
     * @return {@code null} if not present
     */
    public final String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    @Override
    protected final String getEventName() {
        return "Localytics Inbox Message Viewed";
    }

    @Override
    protected final Map<String, String> getEventAttributes(final String action) {
        // For action Click and campaign ID 7 with no creative ID, the map is Action=Click,
        // Type=Inbox, Campaign ID=7; Creative ID is added only when it is non-empty.
        final HashMap<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("Action", action);
        eventAttributes.put("Type", "Inbox");
        eventAttributes.put("Campaign ID", Long.toString(getId()));

        if (!TextUtils.isEmpty(getCreativeId())) {
            eventAttributes.put("Creative ID", getCreativeId());
        }
        return eventAttributes;
    }

    protected final long getCampaignId() {
        return campaignId;
    }

    protected final Uri getIconUri() {
        return iconUri;
    }

    protected final long getExpiryTime() {
        return expiryTime;
    }

    /**
     * Returns the received date of this campaign.
     */
    public final Date getReceivedDate() {
        // receivedDate is milliseconds since the epoch; each call makes a new Date, and the
        // builder default of 0 gives the epoch itself.
        return new Date(receivedDate);
    }

    /**
     * Returns the subtitle for this campaign.
     *
     * @return {@code null} if unset
     */
    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the thumbnail URI from this campaign.
     *
     * @return {@code null} if unset
     */
    public final Uri getThumbnailUri() {
        return thumbnailUri;
    }

    /**
     * Returns the title for this campaign.
     *
     * @return {@code null} if unset
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Returns whether this campaign has an image URI.
     *
     * @return {@code true} if an image URI is set; {@code false} otherwise
     */
    public final boolean hasImageUri() {
        return imageUri != null;
    }

    public final boolean hasExpiry() {
        // Zero, which is the builder default, and any negative value both mean the campaign has no
        // expiry.
        return expiryTime > 0;
    }

    /**
     * Returns whether this campaign has a thumbnail image URI.
     *
     * @return {@code true} if a thumbnail image URI is set; {@code false} otherwise
     */
    public final boolean hasThumbnailUri() {
        return thumbnailUri != null;
    }

    /**
     * Returns whether this campaign has been read.
     *
     * @return {@code true} is this campaign has been read
     */
    public final boolean isRead() {
        return read;
    }

    /**
     * Returns whether this campaign has a title.
     *
     * @return {@code true} if this campaign has a title
     */
    public final boolean hasTitle() {
        // Null and empty titles both count as absent, so getTitle can return an empty string while
        // this returns false.
        return !TextUtils.isEmpty(title);
    }

    /**
     * Returns whether this campaign has been deleted.
     *
     * @return {@code true} if this campaign has been deleted
     */
    public final boolean isDeleted() {
        return deleted;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[InboxCampaign]");
        stringBuilder.append(" campaign id=").append(getId());
        stringBuilder.append(" | creative id=").append(getCreativeId());
        stringBuilder.append(" | version=").append(getVersion());
        // One-line debug dump; read prints as Yes or No, while deleted prints as true or false.
        stringBuilder.append(" | read=").append(read ? "Yes" : "No");
        stringBuilder.append(" | title=").append(title);
        stringBuilder.append(" | thumbnail uri=").append(thumbnailUri);
        stringBuilder.append(" | creative uri=").append(creativeUri);
        stringBuilder.append(" | sort order=").append(sortOrder);
        stringBuilder.append(" | received date=").append(receivedDate);
        stringBuilder.append(" | deep link url=").append(deepLinkUrl);
        stringBuilder.append(" | deleted=").append(deleted);
        stringBuilder.append(" | attributes=").append(getAttributes());
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // Superclass fields go first, then this class's fields in a fixed order that the Parcel
        // constructor reads back; booleans are written as ints, 1 for true and 0 for false.
        super.writeToParcel(dest, flags);
        dest.writeLong(campaignId);
        dest.writeLong(expiryTime);
        dest.writeInt(read ? 1 : 0);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeValue(thumbnailUri);
        dest.writeValue(iconUri);
        dest.writeValue(creativeUri);
        dest.writeValue(imageUri);
        dest.writeLong(receivedDate);
        dest.writeLong(sortOrder);
        dest.writeString(deepLinkUrl);
        final Bundle attributes = AttributeBundles.toBundle(this.attributes);
        // The bundle is given this class's loader so that its contents can be resolved when it is
        // unparcelled.
        attributes.setClassLoader(InboxCampaign.class.getClassLoader());
        dest.writeBundle(attributes);
    }

    /**
     * Collects field values for the package-private constructor, which reads all of them; package
     * code sets the fields directly, and setDeleted is the only fluent setter declared here.
     */
    static final class Builder extends Campaign.CampaignBuilderBase<Builder> {
        final HashMap attributes;
        long campaignId;
        String deepLinkUrl;
        long expiryTime;
        Uri iconUri;
        Uri imageUri;
        boolean read;
        long receivedDate;
        long sortOrder;
        String subtitle;
        Uri thumbnailUri;
        String title;
        Uri creativeUri;
        private boolean deleted;

        /**
         * The defaults mean no ID, no expiry, unread, zero dates and sort order, and no texts or
         * URIs; deleted keeps Java's default of false, and each builder gets its own empty
         * attribute map.
         */
        Builder() {
            campaignId = 0;
            expiryTime = 0;
            read = false;
            title = null;
            subtitle = null;
            thumbnailUri = null;
            creativeUri = null;
            iconUri = null;
            imageUri = null;
            receivedDate = 0;
            sortOrder = 0;
            deepLinkUrl = null;
            attributes = new HashMap();
        }

        /**
         * deleted is private, so this is its only setter; it returns this for chaining.
         */
        final Builder setDeleted(final boolean deleted) {
            this.deleted = deleted;
            return this;
        }
    }

    InboxCampaign(final Parcel source) {
        super(source);

        this.campaignId = source.readLong();
        this.expiryTime = source.readLong();
        // Any int other than 1 reads as false, which matches the 1/0 encoding written by
        // writeToParcel.
        this.read = source.readInt() == 1;
        this.deleted = source.readInt() == 1;
        this.title = source.readString();
        this.subtitle = source.readString();
        this.thumbnailUri = (Uri) source.readValue(null);
        this.iconUri = (Uri) source.readValue(null);
        this.creativeUri = (Uri) source.readValue(null);
        this.imageUri = (Uri) source.readValue(null);
        this.receivedDate = source.readLong();
        this.sortOrder = source.readLong();
        this.deepLinkUrl = source.readString();
        // The bundle is read with this class's loader and turned back into the inherited attribute
        // map.
        this.attributes = (HashMap) AttributeBundles.fromBundle(source.readBundle(InboxCampaign.class.getClassLoader()));
    }
}
