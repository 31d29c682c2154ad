package com.minonia.mobilecomponents.android.minevan;

import android.database.Cursor;

import app.pairs.Attachment;
import app.pairs.Message;

import com.minonia.mobilecomponents.android.minevan.exception.MessageException;

import java.util.List;

/**
 * Reads device messages through a Cursor, turns them into Message objects and serializes them.
 * The attachment predicates decide which attachments travel with a message during backup and
 * restore.
 */
public interface MessageStore {
    /**
     * Queries the messages of the given subtype.
     *
     * @param subtype subtype
     * @return cursor to query messages
     */
    Cursor queryMessages(final boolean isMmsAvailable, final MessageType.Subtype subtype);

    /**
     * Gets the cursor for the messages of given thread id
     *
     * @param threadId thread id
     * @param subtype subtype
     * @return cursor for the messages of given thread id
     */
    Cursor queryByThread(String threadId, MessageType.Subtype subtype);

    /**
     * Normalize a message after it is read
     * @param readMessage message
     * @return the normalized message
     */
    Message normalizeMessage(final Message readMessage) throws MessageException;

    /**
     * Reads a message from the cursor.
     *
     * @param cursor  cursor
     * @param subtype subtype
     * @return Message
     */
    Message readMessage(final Cursor cursor, final MessageType.Subtype subtype) throws MessageException;

    /**
     * Gets the ids for a message.
     *
     * @param readMessage message
     * @param threadId     threadId
     */
    List<String> getMessageIds(final Message readMessage, final MessageType type, final MessageType.Subtype subType, final long
            threadId) throws MessageException;

    /**
     * Get version.
     *
     * @param subType subType
     * @return the version
     */
    int getVersion(final MessageType.Subtype subType);

    /**
     * Whether to include the attachment in backup.
     *
     * @return <code>true</code> if attachment to be included in backup, <code>false</code> otherwise
     */
    boolean shouldBackupAttachment(final Attachment attachment, final Message message, final MessageType.Subtype subtype) throws MessageException;

    /**
     * Whether to restore the attachment.
     *
     * @return <code>true</code> if attachment to be restored, <code>false</code> otherwise
     */
    boolean shouldRestoreAttachment(final Attachment attachment, final Message message, final MessageType.Subtype subtype) throws MessageException;

    /**
     * Serializes a message for backup
     *
     * @param message message
     * @return serialized message
     */
    String serializeForBackup(final Message message, final MessageType.Subtype subtype) throws MessageException;

    void reset();

    /**
     * Called on the SMS store once a restore has finished after restoring at least one message.
     */
    void restoreStopped() throws MessageException;

    /**
     * Serializes a message
     */
    String serializeMessage(Message message) throws MessageException;
}
