package com.localytics.androidx;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import org.json.JSONObject;

/**
 * Represents the action button in the push notification
 */
final class InAppNotificationAction implements Parcelable
{
    /**
     * Equivalent to the "title" in JSON Payload
     */
    private final String title;

    /**
     * Equivalent to the "icon" in JSON Payload
     */
    private final String icon;

    /**
     * Equivalent to "deeplink" in JSON Payload
     */
    private final String deeplink;

    /**
     * Campaign Id
     */
    private long campaignId;

    private InAppNotificationAction(String title, String icon, String deeplink, long campaignId)
    {
        this.title = title;
        this.icon = icon;
        this.deeplink = deeplink;
        this.campaignId = campaignId;
    }

    /**
     * Creates an action button from the cursor row
     * @param cursor The cursor
     * @return The action button
     */
    static InAppNotificationAction fromCursor(Cursor cursor)
    {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. The column
        // names match the keys written by toContentValues.
        final long campaignId = cursor.getLong(cursor.getColumnIndexOrThrow("campaign_id"));
        final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        final String deeplink = cursor.getString(cursor.getColumnIndexOrThrow("deeplink"));
        final String icon = cursor.getString(cursor.getColumnIndexOrThrow("icon"));
        return new InAppNotificationAction(title, icon, deeplink, campaignId);
    }

    /**
     * Creates an action button from the JSON payload
     *
     * @param json          The JSON
     * @param campaignId    The Campaign Id
     * @param logger        The logger to log messages to
     * @return The action button or null
     */
    static InAppNotificationAction fromJson(JSONObject json, long campaignId, Logger logger)
    {
        // A missing key gives null here. A missing or empty title makes this method return null,
        // so callers must handle null.
        final String title = json.optString("title", null);
        if (TextUtils.isEmpty(title))
        {
            logger.log(Logger.LogLevel.VERBOSE, "No title given for the notification action", null);
            return null;
        }

        // Icon and deeplink are optional and may stay null.
        final String icon = json.optString("icon", null);
        final String deeplink = json.optString("deeplink", null);
        return new InAppNotificationAction(title, icon, deeplink, campaignId);
    }

    ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        // These keys are the columns fromCursor reads, so a row written here can be read back.
        values.put("campaign_id", campaignId);
        values.put("title", title);
        values.put("deeplink", deeplink);
        values.put("icon", icon);
        return values;
    }

    /**
     * Converts the action to a notification action
     *
     * @param context       The context
     * @param actionExtras  The extras for the action
     * @param requestCode   The request code
     * @return The notification action 
     */
    NotificationCompat.Action toNotificationAction(Context context, Bundle actionExtras, int requestCode)
    {
        // Copies the extras into a new bundle so the caller's bundle is not changed.
        Bundle notificationExtras = new Bundle(actionExtras);
        notificationExtras.putString("ll_deep_link_url", deeplink);
        notificationExtras.putString("ll_action_identifier", title);
        final PendingIntent pendingIntent =
                DialogDismissListener.createPendingIntent(context, notificationExtras, requestCode + (int) campaignId);
        if (icon != null)
        {
            // getIdentifier returns 0 when no drawable has that name, which is the same as having
            // no icon.
            final int iconRes = context.getResources()
                    .getIdentifier(icon, "drawable", context.getPackageName());

            return new NotificationCompat.Action(iconRes, title, pendingIntent);
        }
        return new NotificationCompat.Action(0, title, pendingIntent);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InAppNotificationAction that = (InAppNotificationAction) o;

        // The title is dereferenced directly, so equals and hashCode need a non-null title. Icon
        // and deeplink are compared null-safely.
        return campaignId == that.campaignId && title.equals(that.title) &&
               (icon != null ? icon.equals(that.icon) : that.icon == null) &&
               (deeplink != null ? deeplink.equals(that.deeplink) : that.deeplink == null);
    }

    @Override
    public int hashCode()
    {
        int result = title.hashCode();
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
        // Folds the 64-bit id into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (campaignId ^ (campaignId >>> 32));
        return result;
    }

    /* ***************************
     * region: Parcelable interface implementation
     ***************************** */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.deeplink);
        dest.writeLong(this.campaignId);
    }

    public static final Parcelable.Creator<InAppNotificationAction> CREATOR =
            new Parcelable.Creator<InAppNotificationAction>() {
                @Override
                public InAppNotificationAction createFromParcel(Parcel source)
                {
                    return new InAppNotificationAction(source);
                }

                @Override
                public InAppNotificationAction[] newArray(int size)
                {
                    return new InAppNotificationAction[size];
                }
            };

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    protected InAppNotificationAction(Parcel in)
    {
        this.title = in.readString();
        this.icon = in.readString();
        this.deeplink = in.readString();
        this.campaignId = in.readLong();
    }
    // endregion: Parcelable interface implementation

    String getTitle()
    {
        return title;
    }

}
