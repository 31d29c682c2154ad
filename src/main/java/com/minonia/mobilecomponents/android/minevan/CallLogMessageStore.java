/*
 * Maps between rows of the device call log and call messages, in both directions. readMessage
 * turns a row into a message, taking the direction from the type column and copying the COLUMNS
 * values into short-keyed attributes. serializeForBackup reverses this by inserting a row built
 * from those attributes through COLUMNS_BY_KEY. getMessageIds finds existing rows that match a
 * message's number, type and date window. serializeMessage supplies the numeric type used both for
 * that lookup and for an inserted row.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.cylavik.MineVanService;
import app.holder2.ObjectFactory;
import app.pairs.Attribute;
import app.pairs.Message;
import app.rcs.state.MessageColumn;
import app.rcs.state.RcsFeatureFlags;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The message store of the call log: the rows of the phone's call log ("content://call_log/calls"),
 * each a message of type call with the number as its sender (incoming, missed, rejected...) or
 * recipient (outgoing, type 2), its date and its duration in seconds; the other columns travel as
 * short-keyed attributes.
 */
public final class CallLogMessageStore extends AbstractMessageStore {

    private static final String TAG = "CallClientMessageStore";

    /**
     * Kept as its own constant because serializeMessage looks up its key "t" and
     * serializeForBackup writes its column explicitly.
     */
    static final MessageColumn TYPE = new MessageColumn("type", AttributeDescription.DBType.INT, "t");
    /**
     * Each entry gives a column, its value type and its attribute key, e.g. "numberlabel" travels
     * as "nl".
     */
    static final MessageColumn[] COLUMNS = {
            TYPE,
            new MessageColumn("new", AttributeDescription.DBType.INT, "n"),
            new MessageColumn("is_read", AttributeDescription.DBType.INT, "r"),
            new MessageColumn("presentation", AttributeDescription.DBType.INT, "p"),
            new MessageColumn("features", AttributeDescription.DBType.INT, "f"),
            new MessageColumn("name", AttributeDescription.DBType.STRING, "na"),
            new MessageColumn("numbertype", AttributeDescription.DBType.INT, "nt"),
            new MessageColumn("numberlabel", AttributeDescription.DBType.STRING, "nl"),
            new MessageColumn("countryiso", AttributeDescription.DBType.STRING, "ci"),
            new MessageColumn("geocoded_location", AttributeDescription.DBType.STRING, "gl"),
    };
    static final HashMap<String, AttributeDescription> COLUMNS_BY_KEY = new HashMap<>();

    static {
        // Filled once at class load, keyed by the short attribute key, so that serializeForBackup
        // can find the column for an attribute named e.g. "r". The keys are distinct, so no entry
        // replaces another.
        for (MessageColumn column : COLUMNS) {
            COLUMNS_BY_KEY.put(column.key, column);
        }
    }

    public CallLogMessageStore(final Logger logger, final ContentResolver contentResolver,
                               final ObjectFactory settingsProvider, final Provider<ContentValues> valuesPool,
                               final MineVanService system, final RcsFeatureFlags rcsFlags) {
        super(MessageType.CALL, logger, contentResolver, settingsProvider, valuesPool, system, rcsFlags);
    }

    private Uri contentUri() {
        return settingsProvider.parse("content://call_log/calls");
    }

    /**
     * Every call is backed up: the call log is never queried by type.
     */
    @Override
    public String getSelection(final boolean forRead) {
        return null;
    }

    @Override
    public String[] getSelectionArgs(final boolean forRead) {
        return null;
    }

    @Override
    public Cursor queryMessages(final boolean isMmsAvailable, final MessageType.Subtype subtype) {
        // Lists every row with only its id. The MMS flag and the subtype don't change the query.
        return contentResolver.query(contentUri(), new String[]{"_id"}, null, null, null);
    }

    @Override
    public Cursor queryByThread(final String threadId, final MessageType.Subtype subtype) {
        return getMessagesOtherThan(contentUri(), threadId);
    }

    @Override
    public Message normalizeMessage(final Message readMessage) throws MessageException {
        return readMessage;
    }

    @Override
    public Message readMessage(final Cursor cursor, final MessageType.Subtype subtype) throws MessageException {
        final Message message = new Message();
        message.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        message.setType(MessageType.CALL.toString());
        // Copies the COLUMNS values into the message, the type among them as attribute "t", which
        // serializeMessage reads back when the call is restored.
        readAttributes(cursor, message.getAttributes(), COLUMNS);
        final String number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
        // Type 2 is outgoing, so the number becomes a recipient. Every other type, such as 1 or 3,
        // makes the number the sender, even when it is null.
        if (2 == cursor.getInt(cursor.getColumnIndexOrThrow("type"))) {
            message.setDirection(MessageDirection.OUT.toString());
            // A null number leaves the recipient list empty, which number() later reads as having
            // no number.
            if (number != null) {
                message.getRecipients().add(number);
            }
        } else {
            message.setDirection(MessageDirection.IN.toString());
            message.setSender(number);
        }
        // The row has a single timestamp in milliseconds since the epoch, so it is used as both
        // the received and the sent date.
        final Date date = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
        message.setReceived(date);
        message.setSent(date);
        message.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow("duration")));
        return message;
    }

    private static String number(final Message message) {
        // Returns the number that readMessage stored: the first recipient of an outgoing call, or
        // null if it has none, and otherwise the sender.
        return MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())
                ? (message.getRecipients().isEmpty() ? null : message.getRecipients().get(0))
                : message.getSender();
    }

    private static Date date(final Message message) {
        // Prefers the received date and falls back to the sent one. For calls read by readMessage
        // the two are equal.
        return message.getReceived() != null ? message.getReceived() : message.getSent();
    }

    /**
     * The prefixed ids of the calls already in the log: same number and type, dated within the
     * given window of the call's date.
     */
    @Override
    public List<String> getMessageIds(final Message readMessage, final MessageType type,
                                      final MessageType.Subtype subType, final long threadId)
            throws MessageException {
        final String number = number(readMessage);
        final Date date = date(readMessage);
        // Without a number or a date there is nothing to match, so an empty list is returned
        // instead of querying with null arguments.
        if (number == null || date == null) {
            return Collections.emptyList();
        }
        final List<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            // threadId serves as the half-width of the date window, in milliseconds. A call at
            // 1,000,000 with threadId 5,000 matches rows dated from 995,000 to 1,005,000
            // inclusive. The type argument is serializeMessage's value, so an outgoing call
            // without a "t" attribute matches only rows of type 2.
            cursor = contentResolver.query(contentUri(), new String[]{"_id"},
                    "number=? AND type=? AND date>=? AND date<=?",
                    new String[]{number, serializeMessage(readMessage),
                            String.valueOf(date.getTime() - threadId), String.valueOf(date.getTime() + threadId)}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Ids get the same prefix that serializeForBackup returns, so the two can be
                    // compared directly.
                    ids.add(MessageType.CALL.addPrefix(cursor.getString(0), null));
                }
            }
        } catch (final RuntimeException e) {
            // Any runtime failure of the provider, SecurityException included, surfaces as
            // MessageException. The finally block still closes the cursor.
            throw new MessageException("The call ids couldn't be read", e);
        } finally {
            closeQuietly(cursor);
        }
        return ids;
    }

    @Override
    public int getVersion(final MessageType.Subtype subType) {
        // The subtype is ignored: every call shares the version from clock.
        return clock.getVersion();
    }

    /**
     * Writes the call into the call log and returns the new row's prefixed id.
     */
    @Override
    public String serializeForBackup(final Message message, final MessageType.Subtype subtype)
            throws MessageException {
        final ContentValues values = valuesPool.get();
        putAttributes(values, message.getAttributes(), COLUMNS_BY_KEY);
        // Parses serializeMessage's text as an int, so a non-numeric "t" attribute throws
        // NumberFormatException out of this method. This put comes after putAttributes, so it
        // overrides anything that call left in the type column.
        values.put(TYPE.column, Integer.valueOf(serializeMessage(message)));
        values.put("number", number(message));
        final Date date = date(message);
        if (date != null) {
            values.put("date", date.getTime());
        }
        // A missing duration is written as 0 seconds.
        values.put("duration", message.getDuration() == null ? 0L : message.getDuration());
        final Uri inserted;
        try {
            inserted = contentResolver.insert(contentUri(), values);
        } catch (final SecurityException e) {
            throw new MessageException("The call couldn't be written: " + e.getMessage());
        }
        // A null result means that no row was inserted, and it is reported as a failure instead of
        // returning a prefixed null id.
        if (inserted == null) {
            throw new MessageException("The call couldn't be written to the call log");
        }
        final String rowId = inserted.getLastPathSegment();
        logger.d(TAG, "serializeForBackup: row %s", rowId);
        return MessageType.CALL.addPrefix(rowId, null);
    }

    @Override
    public void reset() {
        logger.d(TAG, "reset: nothing kept between runs");
    }

    @Override
    public void restoreStopped() throws MessageException {
        logger.d(TAG, "restoreStopped: nothing to finish for calls");
    }

    /**
     * The call's type (1 incoming, 2 outgoing, 3 missed...), from its type attribute or else its
     * direction.
     */
    @Override
    public String serializeMessage(final Message message) throws MessageException {
        // The first attribute named "t" decides, and its value is returned as stored, without a
        // check.
        for (final Attribute attribute : message.getAttributes()) {
            if (TYPE.key.equals(attribute.getName())) {
                return attribute.getValue();
            }
        }
        // Otherwise the direction decides: a direction equal to OUT, ignoring case, gives "2".
        // Anything else, null included, gives "1".
        return MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection()) ? "2" : "1";
    }
}
