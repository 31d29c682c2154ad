package com.minonia.mobilecomponents.android.minevan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.cylavik.MineVanService;
import app.holder2.ObjectFactory;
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
 * The message store of text messages: the rows of the phone's SMS provider ("content://sms").
 * Received (type 1) and sent (type 2) messages are backed up; the columns travel as short-keyed
 * attributes, the same keys as the chat columns of RCS messages where the column is the same, so
 * a chat message can be written in SMS form. Writing needs the default SMS app role.
 */
public final class SmsMessageStore extends AbstractMessageStore {

    private static final String TAG = "SmsClientMessageStore";

    static final MessageColumn TYPE = new MessageColumn("type", AttributeDescription.DBType.INT, "h");
    static final MessageColumn[] COLUMNS = {
            new MessageColumn("date_sent", AttributeDescription.DBType.LONG, "d"),
            new MessageColumn("read", AttributeDescription.DBType.INT, "f"),
            new MessageColumn("status", AttributeDescription.DBType.INT, "g"),
            TYPE,
            new MessageColumn("seen", AttributeDescription.DBType.INT, "j"),
            new MessageColumn("locked", AttributeDescription.DBType.INT, "o"),
            new MessageColumn("protocol", AttributeDescription.DBType.INT, "sp"),
            new MessageColumn("reply_path_present", AttributeDescription.DBType.INT, "sr"),
            new MessageColumn("subject", AttributeDescription.DBType.STRING, "ss"),
            new MessageColumn("service_center", AttributeDescription.DBType.STRING, "sc"),
    };
    static final HashMap<String, AttributeDescription> COLUMNS_BY_KEY = new HashMap<>();

    static {
        for (MessageColumn column : COLUMNS) {
            COLUMNS_BY_KEY.put(column.key, column);
        }
    }

    private final ThreadIdProvider threadIdProvider;

    public SmsMessageStore(final Logger logger, final ContentResolver contentResolver,
                           final ObjectFactory settingsProvider, final Provider<ContentValues> valuesPool,
                           final MineVanService system, final RcsFeatureFlags rcsFlags,
                           final ThreadIdProvider threadIdProvider) {
        super(MessageType.SMS, logger, contentResolver, settingsProvider, valuesPool, system, rcsFlags);
        this.threadIdProvider = threadIdProvider;
    }

    private Uri contentUri() {
        return settingsProvider.parse("content://sms");
    }

    /**
     * Received and sent messages only; drafts, the outbox and failed messages stay on the phone.
     */
    @Override
    public String getSelection(final boolean forRead) {
        return "type IN (?, ?)";
    }

    @Override
    public String[] getSelectionArgs(final boolean forRead) {
        return new String[]{"1", "2"};
    }

    @Override
    public Cursor queryMessages(final boolean isMmsAvailable, final MessageType.Subtype subtype) {
        return contentResolver.query(contentUri(), new String[]{"_id"}, getSelection(true), getSelectionArgs(true), null);
    }

    /**
     * The messages other than the given ones: the argument is the parenthesised list of the ids
     * already backed up, or empty.
     */
    @Override
    public Cursor queryByThread(final String threadId, final MessageType.Subtype subtype) {
        return getMessagesOtherThan(contentUri(), threadId);
    }

    /**
     * A text message needs a body and its date: a missing body is written as empty.
     */
    @Override
    public Message normalizeMessage(final Message readMessage) throws MessageException {
        if (readMessage.getBody() == null) {
            readMessage.setBody("");
        }
        return readMessage;
    }

    /**
     * The message of the cursor's row: incoming from its address when its type is 1 (received),
     * else outgoing to it; received at its date, sent at its date_sent (or its date).
     */
    @Override
    public Message readMessage(final Cursor cursor, final MessageType.Subtype subtype) throws MessageException {
        final Message message = new Message();
        message.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        message.setType(MessageType.SMS.toString());
        readAttributes(cursor, message.getAttributes(), COLUMNS);
        final String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
        if (1 == cursor.getInt(cursor.getColumnIndexOrThrow("type"))) {
            message.setDirection(MessageDirection.IN.toString());
            message.setSender(address);
        } else {
            message.setDirection(MessageDirection.OUT.toString());
            if (address != null) {
                message.getRecipients().add(address);
            }
        }
        message.setBody(cursor.getString(cursor.getColumnIndexOrThrow("body")));
        final long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
        final int sentIndex = cursor.getColumnIndex("date_sent");
        final long dateSent = sentIndex >= 0 ? cursor.getLong(sentIndex) : 0L;
        message.setReceived(new Date(date));
        message.setSent(new Date(dateSent > 0L ? dateSent : date));
        return message;
    }

    private static String address(final Message message) {
        return MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())
                ? (message.getRecipients().isEmpty() ? null : message.getRecipients().get(0))
                : message.getSender();
    }

    private static Date date(final Message message) {
        final Date received = message.getReceived();
        return received != null ? received : message.getSent();
    }

    /**
     * The prefixed ids of the rows that already hold the message: same address and body, dated
     * within the given window of its date.
     */
    @Override
    public List<String> getMessageIds(final Message readMessage, final MessageType type,
                                      final MessageType.Subtype subType, final long threadId)
            throws MessageException {
        final String address = address(readMessage);
        final Date date = date(readMessage);
        if (address == null || date == null) {
            return Collections.emptyList();
        }
        final List<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(contentUri(), new String[]{"_id"},
                    "address=? AND body=? AND date>=? AND date<=?",
                    new String[]{address, readMessage.getBody() == null ? "" : readMessage.getBody(),
                            String.valueOf(date.getTime() - threadId), String.valueOf(date.getTime() + threadId)}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ids.add(MessageType.SMS.addPrefix(cursor.getString(0), null));
                }
            }
        } catch (final RuntimeException e) {
            throw new MessageException("The text message ids couldn't be read", e);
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
     * Writes the message into the SMS provider, in the thread of its address, and returns the new
     * row's prefixed id. A provider that writes nothing means this app is not the default SMS app.
     */
    @Override
    public String serializeForBackup(final Message message, final MessageType.Subtype subtype)
            throws MessageException {
        final ContentValues values = valuesPool.get();
        putAttributes(values, message.getAttributes(), COLUMNS_BY_KEY);
        final boolean out = MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection());
        if (!values.containsKey(TYPE.column)) {
            values.put(TYPE.column, out ? 2 : 1);
        }
        final String address = address(message);
        values.put("address", address);
        values.put("body", message.getBody());
        final Date date = date(message);
        if (date != null) {
            values.put("date", date.getTime());
        }
        if (message.getSent() != null && !values.containsKey("date_sent")) {
            values.put("date_sent", message.getSent().getTime());
        }
        if (address != null) {
            final Set<String> recipients = new HashSet<>();
            recipients.add(address);
            values.put("thread_id", threadIdProvider.getOrCreateThreadIdForRecipients(recipients));
        }
        final Uri inserted;
        try {
            inserted = contentResolver.insert(contentUri(), values);
        } catch (final SecurityException e) {
            throw new NotDefaultSmsAppException("The text message couldn't be written: " + e.getMessage());
        }
        if (inserted == null) {
            throw new NotDefaultSmsAppException("The text message couldn't be written: not the default SMS app");
        }
        final String rowId = inserted.getLastPathSegment();
        logger.d(TAG, "serializeForBackup: row %s", rowId);
        return MessageType.SMS.addPrefix(rowId, null);
    }

    @Override
    public void reset() {
        logger.d(TAG, "reset: nothing kept between runs");
    }

    /**
     * The conversations get the dates of the messages written into them.
     */
    @Override
    public void restoreStopped() throws MessageException {
        updateConversationTimestamps();
    }

    /**
     * The provider type of the message (1 received, 2 sent...), from its type attribute or else
     * its direction; the restore keeps only the wanted types.
     */
    @Override
    public String serializeMessage(final Message message) throws MessageException {
        for (final app.pairs.Attribute attribute : message.getAttributes()) {
            if (TYPE.key.equals(attribute.getName())) {
                return attribute.getValue();
            }
        }
        return MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection()) ? "2" : "1";
    }
}
