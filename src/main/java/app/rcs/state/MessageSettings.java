package app.rcs.state;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.cylavik.MineVanService;
import app.files.FileAccessor;
import app.holder2.ObjectFactory;
import app.pairs.Attachment;
import app.pairs.Attribute;
import app.pairs.Message;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.AbstractMessageStore;
import com.minonia.mobilecomponents.android.minevan.MessageDirection;
import com.minonia.mobilecomponents.android.minevan.MessageStore;
import com.minonia.mobilecomponents.android.minevan.MessageType;
import com.minonia.mobilecomponents.android.minevan.ThreadIdProvider;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import com.minonia.mobilecomponents.android.minevan.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.minevan.rcs.Equivalences;
import media.mime.MimeTypeResolver;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message store of RCS messages: chat messages (subtype IM) and file transfers (subtype FT),
 * each in the provider table its subtype names. Columns travel as the short-keyed attributes of
 * the subtype's column descriptors; what differs between the subtypes (body, attachments, compare
 * selection) comes from the subtype itself. Messages that are written in SMS or MMS form come from
 * the equivalent stores, see {@link #getSubtypeStore}.
 */
public final class MessageSettings extends AbstractMessageStore {

    private static final String TAG = "RcsClientMessageStore";


    private final ThreadIdProvider threadIdProvider;
    private final FileAccessor fileAccessor;
    private final Equivalences equivalences;
    private final MessageStateStore stateStore;
    private final MimeTypeResolver mimeTypeResolver;
    private final RcsThreadManager threadManager;

    public MessageSettings(final Logger logger, final ContentResolver contentResolver,
                           final ObjectFactory settingsProvider, final Provider<ContentValues> valuesPool,
                           final MineVanService system, final ThreadIdProvider threadIdProvider,
                           final AuthenticationStorage rcsFlags, final FileAccessor fileAccessor,
                           final Equivalences equivalences, final MessageStateStore stateStore,
                           final MimeTypeResolver mimeTypeResolver, final RcsThreadManager threadManager) {
        super(MessageType.RCS, logger, contentResolver, settingsProvider, valuesPool, system, rcsFlags);
        this.threadIdProvider = threadIdProvider;
        this.fileAccessor = fileAccessor;
        this.equivalences = equivalences;
        this.stateStore = stateStore;
        this.mimeTypeResolver = mimeTypeResolver;
        this.threadManager = threadManager;
    }

    /**
     * A message is a file transfer when its subtype is FT or it carries attachments; a chat
     * message never has any.
     */
    public static boolean isFileTransfer(final Message message) {
        return MessageType.Subtype.FT.toString().equalsIgnoreCase(message.getSubType())
                || !message.getAttachments().isEmpty();
    }

    /**
     * The store that writes messages of the subtype in the form of its equivalent type.
     */
    public MessageStore getSubtypeStore(final MessageType.Subtype subtype) throws MessageException {
        return equivalences.getStore(subtype);
    }

    /**
     * Only received (1) and sent (2) messages, the types the restore keeps, by the type column both
     * tables have. The base class adds it while RCS messages are handled, which is also the only
     * time this store is queried (see {@link #getVersion}).
     */
    @Override
    public String getSelection(final boolean forRead) {
        return "type IN (?, ?)";
    }

    @Override
    public String[] getSelectionArgs(final boolean forRead) {
        return new String[]{"1", "2"};
    }

    private Uri contentUri(final MessageType.Subtype subtype) {
        return settingsProvider.parse(subtype.getContent());
    }

    /**
     * The ids of the subtype's rows, only received and sent ones while RCS messages are handled.
     * The MMS flag concerns MMS rows; RCS rows are queried either way.
     */
    @Override
    public Cursor queryMessages(final boolean isMmsAvailable, final MessageType.Subtype subtype) {
        final boolean byType = connectivity.isRcsEnabled();
        return contentResolver.query(contentUri(subtype), new String[]{"_id"},
                byType ? getSelection(true) : null, byType ? getSelectionArgs(true) : null, null);
    }

    /**
     * The rows other than the given ones: the argument is the parenthesised list of the ids
     * already backed up, or empty.
     */
    @Override
    public Cursor queryByThread(final String threadId, final MessageType.Subtype subtype) {
        return getMessagesOtherThan(contentUri(subtype), threadId);
    }

    /**
     * RCS messages are stored in the form they are backed up in, so nothing changes.
     */
    @Override
    public Message normalizeMessage(final Message readMessage) throws MessageException {
        return readMessage;
    }

    /**
     * Builds the message of the cursor's current row. Its id is the row id without prefix. A type
     * of 1 (received) makes it incoming with the address as sender; any other type makes it
     * outgoing to the address. Returns null when the subtype's own fields (body, attachments)
     * cannot be read.
     */
    @Override
    public Message readMessage(final Cursor cursor, final MessageType.Subtype subtype) throws MessageException {
        final Message message = new Message();
        message.setId(cursor.getString(cursor.getColumnIndex("_id")));
        message.setType(MessageType.RCS.toString());
        message.setSubType(subtype.toString());
        readAttributes(cursor, message.getAttributes(), subtype.getAllowedAttributesArray());

        final MessageColumn addressColumn = MessageType.Subtype.FT == subtype
                ? FileTransferAttributes.addressColumn : MmsAttributes.addressColumn;
        final String address = cursor.getString(cursor.getColumnIndex(addressColumn.columnName));
        final int type = cursor.getInt(cursor.getColumnIndex(subtype.getTypeAttribute().columnName));
        if (1 == type) {
            message.setDirection(MessageDirection.IN.toString());
            message.setSender(address);
        } else {
            message.setDirection(MessageDirection.OUT.toString());
            if (address != null) {
                message.getRecipients().add(address);
            }
        }
        final long date = cursor.getLong(cursor.getColumnIndex(subtype.getDate().columnName));
        final int dateSentIndex = cursor.getColumnIndex("date_sent");
        final long dateSent = dateSentIndex >= 0 ? cursor.getLong(dateSentIndex) : 0L;
        message.setReceived(new Date(date));
        message.setSent(new Date(dateSent > 0L ? dateSent : date));

        if (!subtype.addAdditionalFields(message, cursor, clock, fileAccessor, logger, contentResolver,
                stateStore, mimeTypeResolver)) {
            logger.w(TAG, "readMessage: fields of %s row %s could not be read", subtype, message.getId());
            return null;
        }
        final int sessionIndex = cursor.getColumnIndex(subtype.getSessionId().columnName);
        threadManager.applyThreadType(message, sessionIndex >= 0 ? cursor.getString(sessionIndex) : null);
        return message;
    }

    /**
     * The prefixed ids of the rows that hold the same message (same address, type, imdn message
     * id, body for chat messages, and a sent date within the given window of the message's).
     */
    @Override
    public List<String> getMessageIds(final Message readMessage, final MessageType type,
                                      final MessageType.Subtype subType, final long threadId)
            throws MessageException {
        final List<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(contentUri(subType), new String[]{"_id"},
                    subType.getCompareSelection(), subType.getCompareSelectionArgs(readMessage, threadId), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ids.add(MessageType.RCS.addPrefix(cursor.getString(0), subType));
                }
            }
        } catch (final RuntimeException e) {
            throw new MessageException("The RCS message ids couldn't be read", e);
        } finally {
            closeQuietly(cursor);
        }
        return ids;
    }

    /**
     * The version of the messaging service while RCS messages are handled, else 0 (not
     * supported).
     */
    @Override
    public int getVersion(final MessageType.Subtype subType) {
        return connectivity.isRcsEnabled() ? clock.getVersion() : 0;
    }

    @Override
    public boolean shouldBackupAttachment(final Attachment attachment, final Message message,
                                          final MessageType.Subtype subtype) throws MessageException {
        return subtype.shouldAttachmentBeUploaded(attachment, message, stateStore);
    }

    @Override
    public boolean shouldRestoreAttachment(final Attachment attachment, final Message message,
                                           final MessageType.Subtype subtype) throws MessageException {
        return subtype.shouldAttachmentBeDownloaded(attachment, message, stateStore);
    }

    /**
     * Writes the message into its subtype's table and returns the new row's prefixed id. The row
     * gets the message's attributes, the subtype's extra values and the thread of its chat
     * session (or of its participants when no session thread can be had); attachments are written
     * after the row, and a failure removes the row again. A provider that refuses the write
     * means this app is not the default SMS app.
     */
    @Override
    public String serializeForBackup(final Message message, final MessageType.Subtype subtype)
            throws MessageException {
        final Uri uri = contentUri(subtype);
        final ContentValues values = valuesPool.get();
        putAttributes(values, message.getAttributes(), subtype.getAttrMap());
        subtype.addAdditionalContentValues(message, values);
        values.put(subtype.getThreadIdAttribute().columnName, getThreadId(message, subtype));

        final Uri inserted;
        try {
            inserted = contentResolver.insert(uri, values);
        } catch (final SecurityException e) {
            throw new NotDefaultSmsAppException("The RCS message couldn't be written: " + e.getMessage());
        }
        if (inserted == null) {
            throw new MessageException("The RCS message couldn't be written to " + uri);
        }
        final String rowId = inserted.getLastPathSegment();
        if (!subtype.insertAttachments(message, Long.valueOf(rowId), fileAccessor, contentResolver, logger)) {
            deleteMessage(uri, rowId);
            throw new MessageException("The attachments of the RCS message couldn't be written");
        }
        logger.d(TAG, "serializeForBackup: %s row %s", subtype, rowId);
        return MessageType.RCS.addPrefix(rowId, subtype);
    }

    /**
     * The thread of the message's chat session, as the thread manager finds or creates it; when
     * it can't, the thread of the participants.
     */
    private long getThreadId(final Message message, final MessageType.Subtype subtype) {
        final Set<String> recipients = new HashSet<>();
        if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
            recipients.addAll(message.getRecipients());
        } else if (message.getSender() != null) {
            recipients.add(message.getSender());
        }
        final String sessionId = findAttribute(message, subtype.getSessionId().key);
        final String threadType = findAttribute(message, "threadType");
        int conversationType = -1;
        if (threadType != null) {
            try {
                conversationType = Integer.parseInt(threadType);
            } catch (final NumberFormatException e) {
                logger.w(TAG, "getThreadId: thread type %s is no number", threadType);
            }
        }
        try {
            return threadManager.getOrCreateThreadId2(sessionId, recipients, conversationType, message, subtype);
        } catch (final IllegalArgumentException e) {
            logger.w(TAG, "getThreadId: no session thread, using the participants' thread", e);
            return threadIdProvider.getOrCreateThreadIdForRecipients(recipients);
        }
    }

    private static String findAttribute(final Message message, final String name) {
        for (final Attribute attribute : message.getAttributes()) {
            if (name.equals(attribute.getName())) {
                return attribute.getValue();
            }
        }
        return null;
    }

    /**
     * The RCS store keeps no state between runs.
     */
    @Override
    public void reset() {
        logger.d(TAG, "reset: nothing kept between runs");
    }

    /**
     * Only the SMS store has work to do when a restore stops.
     */
    @Override
    public void restoreStopped() throws MessageException {
        logger.d(TAG, "restoreStopped: nothing to finish for RCS messages");
    }

    /**
     * The provider type of the message (1 received, 2 sent...), from the type attribute of its
     * subtype; the restore keeps only the wanted types.
     */
    @Override
    public String serializeMessage(final Message message) throws MessageException {
        for (final MessageType.Subtype subtype : MessageType.Subtype.values()) {
            if (subtype.toString().equalsIgnoreCase(message.getSubType())) {
                return getAttributeValue(subtype.getTypeAttribute().key, message.getAttributes());
            }
        }
        throw new MessageException("Unknown RCS subtype: " + message.getSubType());
    }
}
