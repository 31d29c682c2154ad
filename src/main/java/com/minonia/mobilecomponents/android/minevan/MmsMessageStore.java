/*
 * Reads multimedia messages out of the phone's MMS provider for backup and writes restored ones
 * back. readMessage builds a Message from a row, then queries that row's addr and part sub-URIs
 * for its addresses and text. getMessageIds looks for existing rows that already hold a message,
 * and serializeForBackup inserts the row first and then its addresses and text part under the new
 * row id. If a later insert fails, the row is deleted again. serializeMessage supplies the box
 * number used by both the duplicate search and the write.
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
import com.minonia.mobilecomponents.android.minevan.exception.NotDefaultSmsAppException;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message store of multimedia messages: the rows of the phone's MMS provider ("content://mms")
 * in the inbox (box 1) and the sent box (box 2), their addresses (the sender, type 137; the
 * recipients, type 151) and their text parts as the body. The provider dates them in seconds.
 * Only the text travels: parts of other content types are not read. Writing needs the default SMS
 * app role.
 */
public final class MmsMessageStore extends AbstractMessageStore {

    /**
     * Log tag used by the debug lines of serializeForBackup, reset and restoreStopped.
     */
    private static final String TAG = "MmsClientMessageStore";

    /**
     * Values of the type column in a message's addr rows; readMessage and serializeForBackup use
     * the same two codes to tell the sender from the recipients.
     */
    private static final int ADDRESS_FROM = 137;
    private static final int ADDRESS_TO = 151;

    /**
     * Kept as its own field because serializeMessage looks up its key and serializeForBackup
     * writes its column, besides it being one of COLUMNS.
     */
    static final MessageColumn BOX = new MessageColumn("msg_box", AttributeDescription.DBType.INT, "h");
    /**
     * Columns copied to and from short-keyed attributes; date is absent because it is converted
     * between seconds and milliseconds by hand.
     */
    static final MessageColumn[] COLUMNS = {
            new MessageColumn("date_sent", AttributeDescription.DBType.LONG, "d"),
            new MessageColumn("read", AttributeDescription.DBType.INT, "f"),
            BOX,
            new MessageColumn("seen", AttributeDescription.DBType.INT, "j"),
            new MessageColumn("m_type", AttributeDescription.DBType.INT, "k"),
            new MessageColumn("ct_t", AttributeDescription.DBType.STRING, "m"),
            new MessageColumn("locked", AttributeDescription.DBType.INT, "o"),
            new MessageColumn("sub", AttributeDescription.DBType.STRING, "ms"),
            new MessageColumn("m_cls", AttributeDescription.DBType.STRING, "mc"),
            new MessageColumn("pri", AttributeDescription.DBType.INT, "mp"),
            new MessageColumn("v", AttributeDescription.DBType.INT, "mv"),
    };
    /**
     * Short attribute key to column, the lookup putAttributes uses when a restored message's
     * attributes become ContentValues.
     */
    static final HashMap<String, AttributeDescription> COLUMNS_BY_KEY = new HashMap<>();

    static {
        // Filled once at class load; a later column with a key already present would replace the
        // earlier one.
        for (MessageColumn column : COLUMNS) {
            COLUMNS_BY_KEY.put(column.key, column);
        }
    }

    private final ThreadIdProvider threadIdProvider;

    public MmsMessageStore(final Logger logger, final ContentResolver contentResolver,
                           final ObjectFactory settingsProvider, final Provider<ContentValues> valuesPool,
                           final MineVanService system, final RcsFeatureFlags rcsFlags,
                           final ThreadIdProvider threadIdProvider) {
        // Registers the store under MessageType.MMS with the shared base.
        super(MessageType.MMS, logger, contentResolver, settingsProvider, valuesPool, system, rcsFlags);
        this.threadIdProvider = threadIdProvider;
    }

    private Uri contentUri() {
        return settingsProvider.parse("content://mms");
    }

    @Override
    public String getSelection(final boolean forRead) {
        // Both placeholders are bound by getSelectionArgs, so the two must change together.
        return "msg_box IN (?, ?)";
    }

    @Override
    public String[] getSelectionArgs(final boolean forRead) {
        return new String[]{"1", "2"};
    }

    @Override
    public Cursor queryMessages(final boolean isMmsAvailable, final MessageType.Subtype subtype) {
        // Only ids are fetched here; the full rows are read elsewhere.
        return contentResolver.query(contentUri(), new String[]{"_id"}, getSelection(true), getSelectionArgs(true), null);
    }

    @Override
    public Cursor queryByThread(final String threadId, final MessageType.Subtype subtype) {
        // Delegates to the base query with the MMS URI.
        return getMessagesOtherThan(contentUri(), threadId);
    }

    @Override
    public Message normalizeMessage(final Message readMessage) throws MessageException {
        // Returned unchanged: a message with no text parts already gets an empty body from text().
        return readMessage;
    }

    /**
     * The message of the cursor's row with its addresses and text; incoming when it is in the
     * inbox.
     */
    @Override
    public Message readMessage(final Cursor cursor, final MessageType.Subtype subtype) throws MessageException {
        final Message message = new Message();
        final String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        message.setId(id);
        message.setType(MessageType.MMS.toString());
        readAttributes(cursor, message.getAttributes(), COLUMNS);
        // Box 1 (inbox) is incoming; every other box, including 2 (sent), counts as outgoing.
        final boolean in = 1 == cursor.getInt(cursor.getColumnIndexOrThrow("msg_box"));
        message.setDirection((in ? MessageDirection.IN : MessageDirection.OUT).toString());
        Cursor addresses = null;
        try {
            addresses = contentResolver.query(settingsProvider.parse("content://mms/" + id + "/addr"),
                    new String[]{"address", "type"}, null, null, null);
            while (addresses != null && addresses.moveToNext()) {
                final String address = addresses.getString(0);
                final int type = addresses.getInt(1);
                // The sender is kept only for incoming messages and recipients only for outgoing
                // ones; with several FROM rows the last one wins, and null recipient addresses are
                // dropped.
                if (ADDRESS_FROM == type && in) {
                    message.setSender(address);
                } else if (ADDRESS_TO == type && !in && address != null) {
                    message.getRecipients().add(address);
                }
            }
        } finally {
            // Closed even when the loop throws, so the sub-query's cursor never leaks.
            closeQuietly(addresses);
        }
        message.setBody(text(id));
        // The provider stores seconds while Date wants milliseconds, e.g. 1,234 becomes 1,234,000.
        final long date = cursor.getLong(cursor.getColumnIndexOrThrow("date")) * 1000L;
        // getColumnIndex gives -1 when date_sent is not in the cursor, and a stored 0 means
        // unknown; both cases make the sent date equal the received date.
        final int sentIndex = cursor.getColumnIndex("date_sent");
        final long dateSent = sentIndex >= 0 ? cursor.getLong(sentIndex) * 1000L : 0L;
        message.setReceived(new Date(date));
        message.setSent(new Date(dateSent > 0L ? dateSent : date));
        return message;
    }

    /** The text of the message's text parts. */
    private String text(final String id) {
        final StringBuilder text = new StringBuilder();
        Cursor parts = null;
        try {
            parts = contentResolver.query(settingsProvider.parse("content://mms/" + id + "/part"),
                    new String[]{"ct", "text"}, null, null, null);
            while (parts != null && parts.moveToNext()) {
                // Only text/plain parts with non-null text count, appended in cursor order, so
                // parts "Hi " and "there" give "Hi there"; no text part gives "".
                if ("text/plain".equals(parts.getString(0)) && parts.getString(1) != null) {
                    text.append(parts.getString(1));
                }
            }
        } finally {
            closeQuietly(parts);
        }
        return text.toString();
    }

    private static Date date(final Message message) {
        // Received date first, else the sent date; null only when both are missing.
        return message.getReceived() != null ? message.getReceived() : message.getSent();
    }

    /**
     * The prefixed ids of the messages in the same box dated within the given window of the
     * message's date whose text is the message's.
     */
    @Override
    public List<String> getMessageIds(final Message readMessage, final MessageType type,
                                      final MessageType.Subtype subType, final long threadId)
            throws MessageException {
        final Date date = date(readMessage);
        // Without a date there is no window to search, so no duplicates are reported.
        if (date == null) {
            return Collections.emptyList();
        }
        final List<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The threadId argument is the half-width of the window in milliseconds, and both
            // bounds are divided by 1000 to match the provider's seconds. For example, a date of
            // 10,000,000 ms and a value of 5,000 give 9,995 to 10,005.
            cursor = contentResolver.query(contentUri(), new String[]{"_id"},
                    "msg_box=? AND date>=? AND date<=?",
                    new String[]{serializeMessage(readMessage), String.valueOf((date.getTime() - threadId) / 1000L),
                            String.valueOf((date.getTime() + threadId) / 1000L)}, null);
            // A null body is compared as "", which matches rows without text parts.
            final String body = readMessage.getBody() == null ? "" : readMessage.getBody();
            while (cursor != null && cursor.moveToNext()) {
                final String id = cursor.getString(0);
                // Bodies live in part rows, so each candidate needs one more query to compare its
                // text.
                if (body.equals(text(id))) {
                    ids.add(MessageType.MMS.addPrefix(id, null));
                }
            }
        } catch (final RuntimeException e) {
            throw new MessageException("The multimedia message ids couldn't be read", e);
        } finally {
            closeQuietly(cursor);
        }
        return ids;
    }

    @Override
    public int getVersion(final MessageType.Subtype subType) {
        return clock.getVersion();
    }

    /**
     * Writes the message, its addresses and its text part, in the thread of its participants, and
     * returns the new row's prefixed id. A provider that writes nothing means this app is not the
     * default SMS app; a failed address or part removes the message again.
     */
    @Override
    public String serializeForBackup(final Message message, final MessageType.Subtype subtype)
            throws MessageException {
        final ContentValues values = valuesPool.get();
        putAttributes(values, message.getAttributes(), COLUMNS_BY_KEY);
        final boolean in = MessageDirection.IN.toString().equalsIgnoreCase(message.getDirection());
        // Overrides any box attribute put above with serializeMessage's value; a non-numeric box
        // attribute makes Integer.valueOf throw NumberFormatException here, before the insert.
        values.put(BOX.column, Integer.valueOf(serializeMessage(message)));
        final Date date = date(message);
        if (date != null) {
            // Milliseconds are truncated to seconds, e.g. 1,234,567 becomes 1,234.
            values.put("date", date.getTime() / 1000L);
        }
        // A set, so a recipient listed twice counts once; an incoming message with no sender
        // leaves it empty and the row gets no thread_id.
        final Set<String> participants = new HashSet<>();
        if (in && message.getSender() != null) {
            participants.add(message.getSender());
        } else if (!in) {
            participants.addAll(message.getRecipients());
        }
        if (!participants.isEmpty()) {
            values.put("thread_id", threadIdProvider.getOrCreateThreadIdForRecipients(participants));
        }
        final Uri inserted;
        try {
            inserted = contentResolver.insert(contentUri(), values);
        } catch (final SecurityException e) {
            throw new NotDefaultSmsAppException("The multimedia message couldn't be written: " + e.getMessage());
        }
        if (inserted == null) {
            throw new NotDefaultSmsAppException("The multimedia message couldn't be written: not the default SMS app");
        }
        // The new row's id, needed for the addr and part URIs below and for the returned prefixed
        // id.
        final String rowId = inserted.getLastPathSegment();
        try {
            if (in && message.getSender() != null) {
                insertAddress(rowId, message.getSender(), ADDRESS_FROM);
            }
            if (!in) {
                for (final String recipient : message.getRecipients()) {
                    insertAddress(rowId, recipient, ADDRESS_TO);
                }
            }
            if (message.getBody() != null && !message.getBody().isEmpty()) {
                final ContentValues part = valuesPool.get();
                part.put("ct", "text/plain");
                part.put("text", message.getBody());
                if (null == contentResolver.insert(settingsProvider.parse("content://mms/" + rowId + "/part"), part)) {
                    throw new MessageException("The text of the multimedia message couldn't be written");
                }
            }
        } catch (final RuntimeException e) {
            deleteMessage(contentUri(), rowId);
            throw e instanceof MessageException ? (MessageException) e : new MessageException(e);
        }
        logger.d(TAG, "serializeForBackup: row %s", rowId);
        return MessageType.MMS.addPrefix(rowId, null);
    }

    /**
     * A null insert result throws, which serializeForBackup's catch turns into deleting the
     * message row.
     */
    private void insertAddress(final String rowId, final String address, final int type) throws MessageException {
        final ContentValues values = valuesPool.get();
        values.put("address", address);
        values.put("type", type);
        values.put("charset", 106);
        if (null == contentResolver.insert(settingsProvider.parse("content://mms/" + rowId + "/addr"), values)) {
            throw new MessageException("An address of the multimedia message couldn't be written");
        }
    }

    @Override
    public void reset() {
        // No state is kept between runs, so there is nothing to clear.
        logger.d(TAG, "reset: nothing kept between runs");
    }

    @Override
    public void restoreStopped() throws MessageException {
        // Only logs; the conversation dates are updated by SmsMessageStore.restoreStopped.
        logger.d(TAG, "restoreStopped: the text message store updates the conversations");
    }

    /**
     * The message's box (1 inbox, 2 sent...), from its box attribute or else its direction.
     */
    @Override
    public String serializeMessage(final Message message) throws MessageException {
        // The first attribute with the box key wins. Otherwise OUT maps to 2, and IN, a missing
        // direction or an unknown one maps to 1.
        for (final Attribute attribute : message.getAttributes()) {
            if (BOX.key.equals(attribute.getName())) {
                return attribute.getValue();
            }
        }
        return MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection()) ? "2" : "1";
    }
}
