/*
 * Posts a user notification for an incoming message, given its content URI. handleMmsNotification
 * looks up an MMS sender address in the message's addr rows and then calls showNotification, which
 * also accepts an SMS type. showNotification plays the default notification sound, turns the
 * address into a contact name or a formatted number, posts through the NotificationFacade and then
 * marks the message as seen in its provider.
 */
package notification;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import app.notification.NotificationFacade;
import app.permissions.ActivityHost;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import keys.PreferenceKeys;
import app.columns.ContentTypeColumns;

public final class MmsNotifier {

    private final Context context;
    private final Logger logger;
    private final NotificationFacade sender;
    private final ActivityHost channelHelper;

    public MmsNotifier(final Context context, final Logger logger,
                final NotificationFacade sender, final ActivityHost channelHelper) {
        this.context = context;
        this.logger = logger;
        this.sender = sender;
        this.channelHelper = channelHelper;
    }

    @SuppressLint("Recycle")
    public final void handleMmsNotification(final Uri uri) {
        final String title = context.getString(R.string.mms_details);
        final Uri uri2 = Uri.parse("content://mms/" + uri.getLastPathSegment()
                + "/" + "addr");
        final String[] addressProjection = {"address"};
        // Keeps only address rows whose address-type column equals 137.
        final String selection = ContentTypeColumns.ADDRESS_TYPE.getColumnName()
                + "=137";
        final Cursor cursorAddress = context
                .getContentResolver()
                .query(uri2, addressProjection, selection, null, null);
        // The address stays an empty string when the query returns no cursor or no row, and the
        // notification is still shown with it.
        String address = "";
        if (cursorAddress != null && cursorAddress.moveToFirst()) {
            address = cursorAddress.getString(0);
        }
        if (cursorAddress != null) {
            cursorAddress.close();
        }
        showNotification(uri, address, title, "NEW_MMS_NOTIFICATION");
    }

    public final void showNotification(final Uri uri, String address, String title, String type) {
        try {
            // The sound is best effort: any failure, including a null Ringtone, is caught so the
            // notification still goes out.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            // ignore
        }
        // name starts as the raw address and is replaced only by a non-empty contact display name;
        // lookup failures are logged and leave the address in place.
        String name = address;
        boolean isNameResolved = false;
        try {
            final Uri uripq = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(address));
            final Cursor c = context.getContentResolver()
                    .query(uripq, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
                isNameResolved = !TextUtils.isEmpty(name);
                if (!isNameResolved) {
                    name = address;
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            logger.e("a", "Failed to getContactDisplayName", e);
        }
        // An unresolved name is formatted as a US phone number; if formatNumber returns null, the
        // raw text is kept.
        if (!isNameResolved) {
            final String formatted = PhoneNumberUtils.formatNumber(name, "US");
            if (formatted != null) {
                name = formatted;
            }
        }
        logger.d("a", "Display name: " + name);
        logger.d("a", "notificationId: " + uri.getLastPathSegment());

        channelHelper.dismiss();
        sender.showNotification(6566144, title,
                uri, name, address, type);

        /* Mark message as seen */
        final ContentValues values = new ContentValues();
        // SMS and other message rows use different seen column names, so the type string picks the
        // key; the update is applied to the original message URI.
        if ("NEW_SMS_NOTIFICATION".equals(type)) {
            values.put(PreferenceKeys.SEEN.column, true);
        } else {
            values.put(ContentTypeColumns.SEEN.getColumnName(), true);
        }
        context.getContentResolver().update(uri, values, null, null);
    }
}
