/*
 * Shared state and helpers for a received SMS: subclasses fill the protected fields and the final
 * getters expose them. Static helpers take the bracketed part out of "name <address>" strings,
 * test for email addresses, and look up a conversation thread ID through a content URI query.
 * parseAddressAndName must run after address and text are set. When the name it splits off looks
 * like an email, getDisplayName and getDisplayMessage return the split parts instead of address
 * and text.
 */
package app.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.biometric.h;

import android.telephony.SmsMessage;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SmsMessageBase {

    protected String text;
    protected boolean isEmail;
    protected String address;
    protected byte[] pdu;

    protected MessagePayload userData;

    protected byte[] payload;

    protected String displayAddress;
    protected String displayName;

    protected long timestamp;



    /** Returns the part inside angle brackets of a "name <address>" string, or the input unchanged. */
    public static String extractAddress(String address) {
        String returnAddress = address;

        String pp = "\\s*(\"[^\"]*\"|[^<>\"]+)\\s*<([^<>]+)>\\s*";
        Pattern p = Pattern.compile(pp);
        Matcher m = p.matcher(address);
        if (m.matches()) {
            returnAddress = m.group(2);
        } else {
            returnAddress = address;
        }
        return  returnAddress;
    }

    public static long getOrCreateThreadId(Context context,
                                           Set<String> recipients)
    {
        // Each recipient becomes a repeated recipient query parameter, and email recipients are
        // cut to their bracketed address first.
        Uri.Builder uriBuilder = Uri.parse("content://mms-sms/threadID").buildUpon();

        for (String recipient : recipients)
        {
            if (isEmailAddress(recipient)) {
                recipient = extractAddress(recipient);
            }

            uriBuilder.appendQueryParameter("recipient", recipient);
        }

        Uri uri = uriBuilder.build();

        String [] strArray = new String[] {"_id"};
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = h.o(context, resolver, uri, strArray, null, null, null);
        if (cursor != null) {
            try {
                // Only the _id column of the first row is read, and the finally block closes the
                // cursor on both paths.
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                } else {
                    Log.e("SmsMessageBase", "getOrCreateThreadId returned no rows!");
                }
            } finally {
                cursor.close();
            }
        }

        // Reached when there is no cursor or no row, so callers get IllegalArgumentException
        // instead of a sentinel id.
        Log.e("SmsMessageBase", "getOrCreateThreadId failed with uri " + uri.toString());
        throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
    }

    public static boolean isEmailAddress(String address)
    {
        // Null and empty input return false before extractAddress sees them.
        if (TextUtils.isEmpty(address))
        {
            return false;
        }

        // A name <...> wrapper is stripped first, so the EMAIL_ADDRESS pattern sees only the
        // address.
        String s = extractAddress(address);
        Matcher match = Patterns.EMAIL_ADDRESS.matcher(s);
        return match.matches();
    }

    public final String getServiceCenterAddress()
    {
        return address;
    }

    public final String getDisplayMessage() {
        if (isEmail) {
            return displayAddress;
        } else {
            return text;
        }
    }

    public final String getDisplayName() {
        if (isEmail) {
            return displayName;
        } else {
            return address;
        }
    }

    public final String getBodyText()
    {
        // Null when no user data has been set.
        return userData == null ? null : userData.getBody();
    }

    protected final void parseAddressAndName()
    {
        // For short sender addresses, split the text into a name part and a message part
        if (address != null && 4 >= address.length())
        {
            String[] lines = text.split("( /)|( )", 2);

            if (2 <= lines.length)
            {
                this.displayName = lines[0];
                this.displayAddress = lines[1];
                // The name part alone decides isEmail. A non-email first word leaves the display
                // getters returning address and text.
                isEmail = SmsMessageBase.isEmailAddress(displayName);
            }
        }
    }

    public abstract SmsMessage.MessageClass getMessageClass();

    public final long getTimestampMillis()
    {
        return timestamp;
    }

    public final byte[] getPdu() {
        return pdu;
    }

    public abstract boolean isReply();

    public abstract boolean isStatusReport();

    public final String getText() {
        return text;
    }

    public abstract int getProtocolIdentifier();
}
