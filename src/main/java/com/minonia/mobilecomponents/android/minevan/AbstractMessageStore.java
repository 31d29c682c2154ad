/*
 * Shared base for content-provider message stores: subclasses supply getSelection and
 * getSelectionArgs, and this class builds queries, counts and deletes around them through the
 * ContentResolver. readAttributes and putAttributes map between cursor or ContentValues columns
 * and name/value Attribute lists, using AttributeDescription entries gated by sdkVersion.
 * shouldQueryByType uses messageType and the RCS flag to decide whether getMessagesOtherThan adds
 * the subclass selection, while getMessageCount always applies it. updateConversationTimestamps
 * walks every conversation thread with a placeholder insert and delete, and messageToString gives
 * a text form of a Message. By default an attachment is backed up or restored only when it has a
 * content token.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import app.holder2.ObjectFactory;
import keys.PreferenceKeys;
import app.pairs.Attachment;
import app.pairs.Attribute;
import app.pairs.Message;
import javax.inject.Provider;
import app.rcs.state.RcsFeatureFlags;
import app.cylavik.MineVanService;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public abstract class AbstractMessageStore implements MessageStore {

    protected final Logger logger;

    protected final ContentResolver contentResolver;

    /**
     * Supplies the ContentValues that newPlaceholderValues fills; each placeholder insert asks it
     * for one instance.
     */
    protected final Provider<ContentValues> valuesPool;

    protected final MineVanService clock;

    protected final ObjectFactory settingsProvider;

    private final String logTag;

    /**
     * Together with the RCS flag, decides whether queries add the subclass selection (see
     * shouldQueryByType), and also forms the start of the log tag.
     */
    private MessageType messageType;

    /**
     * Consulted on every shouldQueryByType call, so a change in RCS state affects later queries,
     * not ones already built.
     */
    protected RcsFeatureFlags connectivity;

    /**
     * Compared with each AttributeDescription's minSdkVersion in both readAttributes and
     * putAttributes; it is public and mutable, so lowering it hides newer columns in both
     * directions. Example: a description with minSdkVersion 23 and sdkVersion 22 is skipped on
     * read and on write.
     */
    public int sdkVersion = Build.VERSION.SDK_INT;

    public AbstractMessageStore(final MessageType messageType,
                                final Logger logger,
                                final ContentResolver contentResolver,
                                final ObjectFactory settingsProvider,
                                final Provider<ContentValues> valuesPool,
                                final MineVanService clock,
                                RcsFeatureFlags connectivity) {
        this.messageType = messageType;
        this.logger = logger;
        this.contentResolver = contentResolver;
        this.settingsProvider = settingsProvider;
        this.valuesPool = valuesPool;
        this.clock = clock;
        this.connectivity = connectivity;
        // Built once from messageType's string form followed by ClientMessageStore; every log call
        // in this class uses it.
        this.logTag = this.messageType + "ClientMessageStore";
    }

    protected final Attribute newAttribute(final String key, final String value) {
        Attribute attribute = new Attribute();
        attribute.setName(key);
        attribute.setValue(value);
        return attribute;
    }

    /**
     * Appends one Attribute per description whose column the SDK allows and whose cell in the
     * current row is non-null, walking descriptions in array order; the cursor must already be
     * positioned on a row. INT and LONG cells are stored as their decimal string, e.g. an INT
     * column holding 5 gives the value "5".
     */
    protected final void readAttributes(final Cursor cursor,
                                        final Collection<Attribute> attributes,
                                        final AttributeDescription[] descriptions) {
        int index;
        for (AttributeDescription description : descriptions) {
            /*  if "shouldRead version" is "greater than sdk_VERSION" of the phone then do nothing*/
            if (description.minSdkVersion <= this.sdkVersion) {
                index = cursor.getColumnIndex(description.column);
                // Null cells are skipped instead of producing an attribute with a null value, so
                // the attribute list holds only columns that have data.
                if (!cursor.isNull(index)) {
                    // A dbType other than STRING, INT or LONG adds nothing for that column.
                    if (AttributeDescription.DBType.STRING == description.dbType) {
                        attributes.add(newAttribute(description.attributeName, cursor.getString(index)));
                    } else if (AttributeDescription.DBType.INT == description.dbType) {
                        attributes.add(newAttribute(description.attributeName, String.valueOf(cursor.getInt(index))));
                    } else if (AttributeDescription.DBType.LONG == description.dbType) {
                        attributes.add(newAttribute(description.attributeName, String.valueOf(cursor.getLong(index))));
                    }
                }
            }
        }
    }

    /**
     * Deletes by _id with a bound argument and requires exactly one deleted row; zero rows (id not
     * found) or more than one both log and throw MessageException.
     */
    protected final void deleteMessage(final Uri uri, final String messageId) throws MessageException {
        logger.d(logTag, "  deleteMessage where id: %s", messageId);
        if (1 != contentResolver.delete(uri, "_id=?", new String[]{messageId})) {
            logger.e(logTag, "Failed to delete message");
            throw new MessageException("Failed to delete message");
        }
    }

    public abstract String getSelection(final boolean forRead);

    public abstract String[] getSelectionArgs(final boolean forRead);

    /**
     * Builds a brace-delimited text form of the message's fields in a fixed order; every field and
     * list entry is followed by its separator, including the last, e.g. recipients a and b give
     * {RECIPIENTS:a,b,}. Sent and received print epoch milliseconds via getTime, or null. The
     * recipient, attachment and attribute lists are iterated directly, so they must be non-null
     * even when empty.
     */
    protected final String messageToString(final Message message) {
        final StringBuilder messageString = new StringBuilder();
        messageString.append("{");

        messageString.append("ID:");
        messageString.append(message.getId());
        messageString.append(", ");

        messageString.append("CORRELATIONID:");
        messageString.append(message.getCorrelationId());
        messageString.append(", ");

        messageString.append("TYPE:");
        messageString.append(message.getType());
        messageString.append(", ");

        messageString.append("SUBTYPE:");
        messageString.append(message.getSubType());
        messageString.append(", ");

        messageString.append("SENDER:");
        messageString.append(message.getSender());
        messageString.append(", ");

        final List<String> recipients_String = message.getRecipients();
        StringBuilder newStr = new StringBuilder();
        newStr.append("{");
        newStr.append("RECIPIENTS");
        newStr.append(":");
        for (String recipient : recipients_String) {
            newStr.append(recipient);
            newStr.append(",");
        }
        newStr.append("}");
        messageString.append(newStr.toString());
        messageString.append(", ");

        messageString.append("BODY:");
        messageString.append(message.getBody());
        messageString.append(", ");

        messageString.append("SENT:");
        if (message.getSent() != null) {
            messageString.append(message.getSent().getTime());
            messageString.append(", ");
        } else {
            messageString.append("null");
            messageString.append(", ");
        }

        messageString.append("RECEIVED:");
        if (message.getReceived() != null) {
            messageString.append(message.getReceived().getTime());
            messageString.append(", ");
        } else {
            messageString.append("null");
            messageString.append(", ");
        }

        messageString.append("DIRECTION:");
        messageString.append(message.getDirection());
        messageString.append(", ");

        messageString.append("DURATION:");
        messageString.append(message.getDuration());
        messageString.append(", ");

        messageString.append("DEVICEID:");
        messageString.append(message.getDeviceId());
        messageString.append(", ");

        messageString.append("LANGUAGE:");
        messageString.append(message.getLanguage());
        messageString.append(", ");

        messageString.append("STATUS:");
        messageString.append(message.getStatus());
        messageString.append(", ");

        messageString.append("TITLE:");
        messageString.append(message.getTitle());
        messageString.append(", ");

        // Attachments and attributes follow the same pattern one level deeper: each attachment
        // gets its own {...} block of file and content fields, and each attribute prints as
        // name:value.
        final List<Attachment> attachments_string = message.getAttachments();
        StringBuilder newStr1 = new StringBuilder();
        newStr1.append("{");
        for (Attachment attachment : attachments_string) {
            final StringBuilder attachment_string = new StringBuilder();
            attachment_string.append("{");
            attachment_string.append("FILENAME:");
            attachment_string.append(attachment.getFilename());
            attachment_string.append(", ");
            attachment_string.append("CHECKSUM:");
            attachment_string.append(attachment.getChecksum());
            attachment_string.append(", ");
            attachment_string.append("CONTENT:");
            attachment_string.append(attachment.getContent());
            attachment_string.append(", ");
            attachment_string.append("CONTENTTOKEN:");
            attachment_string.append(attachment.getContentToken());
            attachment_string.append(", ");
            attachment_string.append("CONTENTTYPE:");
            attachment_string.append(attachment.getContentType());
            attachment_string.append(", ");
            attachment_string.append("SIZE:");
            attachment_string.append(attachment.getSize());
            attachment_string.append(", ");
            attachment_string.append("}");
            newStr1.append(attachment_string.toString());
            newStr1.append(",");
        }
        newStr1.append("}");
        messageString.append(newStr1.toString());
        messageString.append(", ");

        final List<Attribute> messages_string = message.getAttributes();
        StringBuilder newStr2 = new StringBuilder();
        newStr2.append("{");
        for (Attribute attribute : messages_string) {
            newStr2.append(attribute.getName());
            newStr2.append(":");
            newStr2.append(attribute.getValue());
            newStr2.append(",");
        }
        newStr2.append("}");
        messageString.append(newStr2.toString());
        messageString.append(", ");

        messageString.append("}");

        return messageString.toString();
    }

    /**
     * Linear scan that returns the value of the first attribute whose name equals key, so later
     * duplicates are ignored; a missing key throws MessageException naming the key instead of
     * returning null.
     */
    public static String getAttributeValue(final String key, final List<Attribute> attributes)
            throws MessageException {
        for (Attribute attribute : attributes) {
            if (attribute.getName().equals(key)) {
                return attribute.getValue();
            }
        }
        throw new MessageException("Attribute " + key + " not found");
    }

    /**
     * Combines two optional parts into the where clause: an _id NOT IN exclusion that inserts
     * messageIds as given, so it must already be a parenthesised list such as (4,7), and the
     * subclass read selection when shouldQueryByType is true. Example: ids (4,7) for SMS give _id
     * NOT IN (4,7) AND the selection; null or empty ids for a type that is not queried by type
     * give a null clause, which selects every row of uri.
     */
    protected final Cursor getMessagesOtherThan(final Uri uri, final String messageIds) {
        logger.d(logTag, "getMessagesOtherThan: %s %s", uri, messageIds);
        String whereClause = null;
        if (messageIds != null && messageIds.length() > 0) {
            StringBuilder newSb = new StringBuilder();
            newSb.append("_id NOT IN ");
            newSb.append(messageIds);
            whereClause = newSb.toString();
            if (shouldQueryByType()) {
                final StringBuilder sb = new StringBuilder(whereClause);
                sb.append(" AND ");
                sb.append(getSelection(true));
                whereClause = sb.toString();
            }
        } else if (shouldQueryByType()) {
            whereClause = getSelection(true);
        }
        return contentResolver.query(uri, null, whereClause, getSelectionArgs(true), null);
    }

    /**
     * Removes every char for which Character.isWhitespace is true, wherever it appears; null
     * passes through as null. Example: " a b\t" gives "ab".
     */
    public static String removeWhitespace(final String in) {
        if (in == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder(in.length());
        for (int i = 0; i < in.length(); i++) {
            final char ch = in.charAt(i);
            if (!Character.isWhitespace(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * True for SMS and MMS whatever the RCS state, and for RCS only while connectivity reports RCS
     * enabled; any other type gives false.
     */
    final boolean shouldQueryByType() {
        boolean isTypeSupported = false;
        if (MessageType.SMS == messageType || MessageType.MMS == messageType) {
            isTypeSupported = true;
        }
        // RCS messages are only queried by type when RCS is enabled
        if (connectivity.isRcsEnabled()) {
            isTypeSupported = isTypeSupported || MessageType.RCS == messageType;
        }

        return isTypeSupported;
    }

    /**
     * Reverse of readAttributes: each attribute that has a matching description allowed by
     * sdkVersion is put into the described column, with INT and LONG values parsed from their
     * strings. Attributes with no description are skipped; a null or non-numeric value for an INT
     * or LONG column throws NumberFormatException, and a later attribute with the same name
     * overwrites the earlier value in values.
     */
    protected final void putAttributes(final ContentValues values,
                                       final List<Attribute> attributes,
                                       final HashMap<String, AttributeDescription> descriptions) {
        for (Attribute attribute : attributes) {
            AttributeDescription description = descriptions.get(attribute.getName());
            if (description != null) {
                if (description.minSdkVersion <= this.sdkVersion) {
                    if (AttributeDescription.DBType.STRING == description.dbType) {
                        values.put(description.column, attribute.getValue());
                    } else if (AttributeDescription.DBType.INT == description.dbType) {
                        values.put(description.column, Integer.valueOf(attribute.getValue()));
                    } else if (AttributeDescription.DBType.LONG == description.dbType) {
                        values.put(description.column, Long.valueOf(attribute.getValue()));
                    }
                }
            }
        }
    }

    /**
     * Accepts null; any exception from close is logged and swallowed, so closing in a finally
     * block cannot replace the caller's result or exception.
     */
    protected final void closeQuietly(final Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (final Exception ignored) {
                logger.e(logTag, "ERROR in close", ignored);
            }
        }
    }

    /**
     * Counts the rows that match the subclass read selection. The MessageException for a null
     * cursor is thrown inside the try, so the catch wraps it, like any query failure, in a new
     * MessageException; callers see MessageException in every failure case, and the cursor is
     * closed in finally.
     */
    protected final int getMessageCount(final Uri uri) throws MessageException {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, getSelection(true), getSelectionArgs(true), null);
            if (cursor != null) {
                logger.d(logTag, "Returning size: %d", cursor.getCount());
                return cursor.getCount();
            }
            logger.e(logTag, "Error occurred querying size");
            throw new MessageException();
        } catch (final Exception ex) {
            throw new MessageException(ex);
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * For each thread id from the simple conversations list, inserts a placeholder SMS into that
     * thread and then deletes it by its new _id through the thread's conversation URI, which the
     * log describes as force updating the conversation timestamp. A null insert result is logged
     * and the loop moves on to the next thread, and the delete count is only logged. A null
     * settingsProvider throws NullPointerException before any query runs.
     */
    protected final void updateConversationTimestamps() {
        Cursor threadIdCursor = null;
        try {
            Objects.requireNonNull(settingsProvider);
            threadIdCursor =
                    contentResolver.query(Uri.parse("content://mms-sms/conversations?simple=true"), new String[]{"_id"},
                            null, null, null);

            if (threadIdCursor != null) {
                final Uri SMS_CONTENT_URI = Uri.parse("content://sms");
                Uri conversationUri = Uri.parse("content://sms/conversations");

                while (threadIdCursor.moveToNext()) {
                    long threadId = threadIdCursor.getLong(0);
                    logger.d(logTag,
                            "updateConversationTimestamps: force updating timestamp " + "of conversation with thread id : %d",
                            threadId);

                    Uri messageUri = contentResolver.insert(SMS_CONTENT_URI, this.newPlaceholderValues(threadId));
                    if (messageUri != null) {
                        // The new row's id comes from the last path segment of the returned URI; a
                        // segment that is not an int throws NumberFormatException and ends the
                        // loop.
                        final long messageId = Integer.parseInt(messageUri.getLastPathSegment());
                        logger.d(logTag,
                                "updateConversationTimestamps: inserted messageUri: %s " + "with id: %d",
                                messageUri,
                                messageId);
                        Uri deleteUri = Uri.withAppendedPath(conversationUri, String.valueOf(threadId));
                        int deleteCount =
                                contentResolver.delete(deleteUri, "_id=?", new String[]{String.valueOf(messageId)});
                        logger.d(logTag,
                                "updateConversationTimestamps: Deleting temp message: %s" + " returned: %d",
                                deleteUri,
                                deleteCount);
                    } else {
                        logger.e(logTag, "updateConversationTimestamps: messageUri null");
                    }
                }
            }
        } finally {
            if (threadIdCursor != null) {
                threadIdCursor.close();
            }
        }
    }

    /**
     * Fills a ContentValues from valuesPool with a read, type-0 SMS that has placeholder address
     * and body and the given thread_id; updateConversationTimestamps is its only caller here.
     */
    private ContentValues newPlaceholderValues(final long threadId) {
        final ContentValues values = this.valuesPool.get();
        values.put("address", "unknown");
        values.put(PreferenceKeys.READ.column, "1");
        values.put("body", "unknown");
        values.put("thread_id", threadId);
        values.put(PreferenceKeys.TYPE.column, 0);
        return values;
    }

    /**
     * This default ignores message and subtype: an attachment qualifies exactly when its content
     * token is non-null, and the restore check below uses the same rule.
     */
    @Override
    public boolean shouldBackupAttachment(Attachment attachment, Message message, MessageType.Subtype subtype)
            throws MessageException {
        return attachment.getContentToken() != null;
    }

    @Override
    public boolean shouldRestoreAttachment(Attachment attachment, Message message, MessageType.Subtype subtype) throws MessageException {
        return attachment.getContentToken() != null;
    }
}
