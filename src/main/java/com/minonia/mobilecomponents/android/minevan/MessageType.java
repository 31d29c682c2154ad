/*
 * Enumerates the message kinds CALL, SMS, MMS and RCS, each holding a lowercase name, a short
 * identifier prefix and a single-bit flag; RCS also holds the IM and FT subtypes. Identifiers are
 * composed and taken apart as type prefix, then optional subtype prefix, then the raw id, so
 * "rft42" is an FT message with id 42. The static flag checks read a byte in which several types
 * can be set together. Each Subtype binds a content URI, column descriptors, a comparison
 * selection and an equivalent plain type, and overrides hooks for attachment transfer decisions,
 * duplicate-matching arguments and cursor reading. The two enums reference each other during class
 * initialization, and the static block in Subtype reconciles this.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.files.FileAccessor;
import app.cylavik.MineVanService;
import app.pairs.Attachment;
import app.pairs.Message;
import app.rcs.state.FileTransferAttributes;
import app.rcs.state.MessageColumn;
import app.rcs.state.MessageStateStore;
import app.rcs.state.MmsAttributes;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import javax.inject.Provider;
import media.mime.MimeTypeResolver;

import java.util.HashMap;

/**
 * This enum represents all minevan types. Among others, these types are
 * used to obtain the corresponding prefix for a message identifier.
 *
 */
public enum MessageType {

    /**
     * Each plain constant passes its name, prefix and flag; RCS passes only its subtypes and gets
     * "rcs", "r" and 8 from the one-argument constructor. Building this array touches Subtype, so
     * whichever enum initializes first sees some of the other's constants still null.
     */
    CALL("call", "c", (byte) 1), SMS("sms", "s", (byte) 2), MMS("mms", "m", (byte) 4), RCS(new Subtype[] { Subtype.IM, Subtype.FT });

    @Override
    public String toString() {
        // Gives the lowercase type name, for example "sms", not the constant name, so valueOf
        // cannot parse this string back.
        return mType;
    }

    /**
     * Adds the appropriate prefix to the message identifier.
     *
     * @param msgIdentifier
     *            message identifier to be prefixed.
     * @return The same message identifier, now with a correct prefix.
     */
    public String addPrefix(String msgIdentifier, Subtype subtype) {

        // The subtype prefix goes between the type prefix and the id: RCS.addPrefix("42",
        // Subtype.FT) yields "rft42", and SMS.addPrefix("42", null) yields "s42".
        if (subtype != null) {
            msgIdentifier = subtype.prefix + msgIdentifier;
        }

        return prefix + msgIdentifier;
    }

    /**
     * Checks whether the message identifier begins with a prefix of this
     * message type or not
     *
     * @param msgIdentifier
     *            message identifier to be checked.
     * @return true if the prefix complies with this message type, false
     *         otherwise.
     */
    public boolean containsPrefix(String msgIdentifier, Subtype subtype) {

        // msgIdentifier must be non-null. With a subtype, both prefixes must appear in order, so
        // RCS.containsPrefix("rft42", Subtype.IM) is false, while a null subtype accepts any id
        // starting with "r".
        if (subtype == null) {
            return msgIdentifier.startsWith(prefix);
        } else {
            return msgIdentifier.startsWith(prefix + subtype.prefix);
        }
    }

    /**
     * Remove the prefix from the message identifier if it has it.
     *
     * @param msgIdentifier
     *            message identifier to be cleared.
     * @return The same message identifier without a prefix (if it had one).
     */
    public String trimPrefix(String msgIdentifier, Subtype subtype) {

        // The subtype part is removed only after the type prefix matched, so an id without the
        // type prefix comes back unchanged; RCS.trimPrefix("rft42", Subtype.FT) gives "42", and
        // SMS.trimPrefix("rft42", null) gives "rft42".
        if (msgIdentifier.startsWith(prefix)) {
            msgIdentifier = msgIdentifier.substring(prefix.length(), msgIdentifier.length());

            if (subtype != null) {
                // Matches on the subtype name from toString() rather than the prefix field; both
                // strings are identical for IM and FT, so this reverses addPrefix.
                if (msgIdentifier.startsWith(subtype.toString())) {
                    msgIdentifier = msgIdentifier.substring(subtype.toString().length(), msgIdentifier.length());
                }
            }
        }

        return msgIdentifier;
    }

    /**
     * The type of the message.
     */
    private final String mType;

    /**
     * The prefix assigned to this message type.
     */
    private final String prefix;
    /**
     * The flag assigned to this message type.
     */
    public final byte flag;

    /**
     * Array of subtypes for this message type.
     */
    private final Subtype[] subtypes;

    /**
     * Constructor for declaring a message type while assigning the corresponding
     * name and prefix for the type.
     *
     * @param type
     *            The type of this message.
     * @param prefix
     *            The prefix assigned to this message type.
     */
    private MessageType(String type, String prefix, byte messageFlag) {
        // Plain types get an empty, non-null subtype array.
        this(type, prefix, messageFlag, new Subtype[] {});
    }

    /**
     * Only RCS uses this constructor, so its name, prefix and flag are fixed here rather than at
     * the constant.
     */
    private MessageType(Subtype[] subtypes) {
        this("rcs", "r", (byte) 8, subtypes);
    }

    private MessageType(String type, String prefix, byte messageFlag, Subtype[] subtypes) {
        mType = type;
        this.prefix = prefix;
        this.flag = messageFlag;
        this.subtypes = subtypes;
    }

    public Subtype[] getSubtypes() {
        return subtypes;
    }

    /**
     * Check if any kind of message flag is on in the <code>byte</code>
     */
    public static boolean isAnyKyndOfMessageFlagOn(byte whole) {
        // Tests the SMS (2), MMS (4) and RCS (8) bits and ignores the call bit: 5 (call plus MMS)
        // gives true, and 1 (call only) gives false.
        if ((whole & SMS.flag) == SMS.flag || (whole & MMS.flag) == MMS.flag || (whole & RCS.flag) == RCS.flag) {
            return true;
        }

        return false;
    }

    /**
     * Check if the call flag is on in the <code>byte</code>
     */
    public static boolean isCallFlagOn(byte whole) {
        // Masks only bit 1, so 3 (call plus SMS) and 1 both give true, and 2 gives false.
        if ((whole & CALL.flag) == CALL.flag) {
            return true;
        }

        return false;
    }

    /**
     * This enum stores some information related to each type of message. It
     * is built with a constructor to define the name and prefix of the message
     * type, and provide accessors to query for the internal data members.
     */
    public enum Subtype {

        /**
         * IM reads chat rows from its content URI with the MmsAttributes column set and reports
         * SMS as its equivalent plain type; its attachment hooks either do nothing or throw.
         */
        IM(
                "im",
                "im",
                "content://im/chat",
                MmsAttributes.columnDescriptors,
                MmsAttributes.columnsByName,
                MmsAttributes.selectionClause,
                SMS) {

            @Override
            public MessageColumn getThreadIdAttribute() {
                return MmsAttributes.threadIdColumn;
            }

            @Override
            public boolean insertAttachments(Message msg, Long mineVanId, FileAccessor mpFileAccessor,
                                             ContentResolver resolver, Logger logger) {
                // Returning true reports insertion as successful, since this subtype has nothing
                // to store.
                return true;
            }

            @Override
            public boolean updateAttachments(Message msg, Long mineVanId, FileAccessor mpFileAccessor,
                                             ContentResolver resolver, Logger logger) throws MessageException {
                // Unlike insertAttachments, the update, download, upload and revert hooks of IM
                // reject the call with a MessageException.
                throw new MessageException("Text messages shouldn't have attachments.");
            }

            @Override
            public boolean shouldAttachmentBeDownloaded(Attachment attachment, Message msg,
                                                        MessageStateStore store) throws MessageException {
                throw new MessageException("Text messages shouldn't have attachments.");
            }

            @Override
            public boolean shouldAttachmentBeUploaded(Attachment attachment, Message msg, MessageStateStore store)
                throws MessageException {
                throw new MessageException("Text messages shouldn't have attachments.");
            }

            @Override
            public MessageColumn getTypeAttribute() {
                return MmsAttributes.typeColumn;
            }

            @Override
            public MessageColumn getDate() {
                return MmsAttributes.dateColumn;
            }

            @Override
            public String[] getCompareSelectionArgs(Message message, long delivery_report_timestamp_delta)
                throws MessageException {

                // Direction is compared case-insensitively with OUT's string form; anything else,
                // including a null direction, is handled as incoming.
                boolean out = MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection());

                // Outgoing messages use the sent time and incoming ones the received time, so that
                // timestamp must be non-null.
                long date = out ? message.getSent().getTime() : message.getReceived().getTime();

                // Six positional values: the counterpart address without whitespace (the first
                // recipient when outgoing, so that list must not be empty), attributes "h" and
                // "r", the body, and a time window; with date 10000 and delta 500 the bounds are
                // "9500" and "10500".
                String[] args =
                    new String[] {
                        AbstractMessageStore
                            .removeWhitespace(out ? message.getRecipients().get(0) : message.getSender()),
                        AbstractMessageStore.getAttributeValue("h", message.getAttributes()),
                        AbstractMessageStore.getAttributeValue("r", message.getAttributes()),
                        message.getBody(),
                        String.valueOf(date - delivery_report_timestamp_delta),
                        String.valueOf(date + delivery_report_timestamp_delta) };

                return args;
            }

            @Override
            public void addAdditionalContentValues(Message msg, ContentValues values) {
                // The body is the only extra column IM writes; FT writes none.
                values.put("body", msg.getBody());
            }

            @Override
            public MessageColumn getSessionId() {
                return MmsAttributes.sessionIdColumn;
            }

            @Override
            public void revertAttachment(Message msg, Long mineVanId, ContentResolver resolver, Uri baseUri,
                    Provider<ContentValues> provider) throws MessageException {
                throw new MessageException("Text messages shouldn't have attachments.");
            }

            @Override
            public boolean addAdditionalFields(final Message message, final Cursor cursor,
                                               final MineVanService mmService, final FileAccessor mpFileAccessor,
                                               final Logger logger, final ContentResolver contentResolver,
                                               final MessageStateStore mpStore,
                                               final MimeTypeResolver mimeTypeResolver) {
                // set the message body
                message.setBody(cursor.getString(cursor.getColumnIndex("body")));

                // Always reports success after copying the body column from the cursor into the
                // message.
                return true;
            }

            @Override
            public MessageColumn getMessageTypeAttribute() {
                return MmsAttributes.messageTypeColumn;
            }

            @Override
            public MessageColumn getImdnMessageIdAttribute() {
                return MmsAttributes.imdnMessageIdColumn;
            }

            @Override
            public boolean isUpdate(Message message, MessageState msgState) {
                // IM data is never treated as an update of an existing row.
                return false;
            };
        },
        /**
         * FT reads file-transfer rows with the FileTransferAttributes column set and reports MMS
         * as its equivalent plain type; its hooks handle thumbnail and original attachments, told
         * apart by their type string.
         */
        FT(
                "ft",
                "ft",
                "content://im/ft",
                FileTransferAttributes.columnDescriptors,
                FileTransferAttributes.columnsByName,
                FileTransferAttributes.selectionClause,
                MMS) {

            @Override
            public MessageColumn getThreadIdAttribute() {
                return FileTransferAttributes.threadIdColumn;
            }

            @Override
            public boolean insertAttachments(Message msg, Long mineVanId, FileAccessor mpFileAccessor,
                ContentResolver resolver, Logger logger) {
                // Insertion delegates to saveAttachmentsOrRollback, while updateAttachments below
                // calls saveAttachments with the same arguments.
                return FileTransferAttributes.saveAttachmentsOrRollback(msg, mineVanId, mpFileAccessor,
                    resolver, logger);
            }

            @Override
            public boolean updateAttachments(Message msg, Long mineVanId, FileAccessor mpFileAccessor,
                                             ContentResolver resolver, Logger logger) {
                return FileTransferAttributes.saveAttachments(msg, mineVanId, mpFileAccessor, resolver,
                    logger);
            }

            @Override
            public boolean shouldAttachmentBeDownloaded(Attachment attachment, Message msg, MessageStateStore store)
                    throws MessageException {
                // Only an attachment with a content token can need a download; without one the
                // answer is false and the attachment is left untouched.
                String contentToken = attachment.getContentToken();
                if (contentToken != null) {
                    // The state is looked up by the message's server id; with no known state the
                    // attachment is downloaded.
                    MessageState state = store.findByServerId(msg.getId());
                    if (state == null) {
                        return true;
                    }

                    String downloadedToken = null;
                    // The type, compared case-insensitively, picks which stored token column to
                    // check; any type other than thumbnail or original raises a MessageException.
                    if ("thumbnail".equalsIgnoreCase(attachment.getType())) {
                        downloadedToken = state.getContentValues().getAsString("content_token_thumbnail");
                    } else {
                        if ("original".equalsIgnoreCase(attachment.getType())) {
                            downloadedToken = state.getContentValues().getAsString("content_token_original_file");
                        } else {
                            throw new MessageException("The attachment type is not supported.");
                        }
                    }

                    // A null or empty stored token means this attachment has not been downloaded
                    // yet.
                    if (downloadedToken == null || downloadedToken.isEmpty()) {
                        return true;
                    }

                    // When a token is already recorded, the content token is cleared and the
                    // recorded token is copied into storedContentToken before returning false.
                    attachment.setContentToken(null);
                    attachment.setStoredContentToken(downloadedToken);
                }

                return false;
            }

            @Override
            public boolean shouldAttachmentBeUploaded(Attachment attachment, Message msg,
                                                      MessageStateStore mpStore) {
                String uploadedToken = null;
                // The client id is the message id with the "r" and "ft" prefixes removed and
                // parsed as a long, so "rft42" becomes 42; an id that is not numeric after
                // trimming throws NumberFormatException.
                Cursor cur = mpStore.getTokensByClientId(Long.valueOf(MessageType.RCS.trimPrefix(msg.getId(),
                    Subtype.FT)));

                String type = attachment.getType();

                // Only the first row is read, since moveToNext steps from before-first onto it. A
                // type other than thumbnail or original leaves the token null, so the attachment
                // counts as not uploaded instead of raising an error as the download check does.
                if (cur.getCount() != 0) {

                    if ("thumbnail".equalsIgnoreCase(type)) {
                        cur.moveToNext();
                        uploadedToken = cur.getString(cur
                                .getColumnIndex("content_token_thumbnail"));
                    } else {
                        if ("original".equalsIgnoreCase(type)) {
                            cur.moveToNext();
                            uploadedToken = cur.getString(cur
                                    .getColumnIndex("content_token_original_file"));
                        }
                    }
                }

                // The cursor is closed before the decision, whichever branch ran above.
                cur.close();

                // A missing or empty token means the attachment should be uploaded; a found token
                // is written to both token fields and false is returned.
                if (uploadedToken == null || uploadedToken.isEmpty()) {
                    return true;
                } else {
                    attachment.setContentToken(uploadedToken);
                    attachment.setStoredContentToken(uploadedToken);
                }

                return false;

            }

            @Override
            public MessageColumn getTypeAttribute() {
                return FileTransferAttributes.typeColumn;
            }

            @Override
            public MessageColumn getDate() {
                return FileTransferAttributes.dateColumn;
            }

            @Override
            public String[] getCompareSelectionArgs(Message message, long delivery_report_timestamp_delta)
                throws MessageException {

                boolean out = MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection());

                long date = out ? message.getSent().getTime() : message.getReceived().getTime();

                // Five positional values: the counterpart address without whitespace, attributes
                // "o" and "23", and the lower and upper time bounds; unlike IM, no body is
                // included.
                String[] args =
                    new String[] {
                        AbstractMessageStore
                            .removeWhitespace(out ? message.getRecipients().get(0) : message.getSender()),
                        AbstractMessageStore.getAttributeValue("o", message.getAttributes()),
                        AbstractMessageStore.getAttributeValue("23", message.getAttributes()),
                        String.valueOf(date - delivery_report_timestamp_delta),
                        String.valueOf(date + delivery_report_timestamp_delta) };
                return args;
            }

            // FT adds no extra columns.
            @Override
            public void addAdditionalContentValues(Message msg, ContentValues values) {
            }

            @Override
            public MessageColumn getSessionId() {
                return FileTransferAttributes.chatSessionIdColumn;
            }

            @Override
            public void revertAttachment(Message msg, Long mineVanId, ContentResolver resolver, Uri baseUri,
                    Provider<ContentValues> provider) throws MessageException {
                ContentValues values;
                // Only attachments carrying a content token are reverted, each with its own update
                // of the row whose _id is mineVanId. Type matching here is case-sensitive.
                for (Attachment attachment : msg.getAttachments()) {
                    if ((attachment.getContentToken() != null)) {
                        // Values come from the provider once per attachment that has a token; for
                        // a type other than thumbnail or original no field is added, but the
                        // update below still runs with whatever the provider's values hold.
                        values = provider.get();

                        if ("thumbnail".equals(attachment.getType())) {
                            // For a thumbnail, the stored path is cleared to null.
                            values.put("thumbnail_path", (String) null);
                        } else {
                            if ("original".equals(attachment.getType())) {
                                // For an original, file_path is reset to attribute "e" plus
                                // ".tmp", so "/a/b.jpg" becomes "/a/b.jpg.tmp".
                                values.put("file_path",
                                    AbstractMessageStore.getAttributeValue("e", msg.getAttributes()) + ".tmp");
                            }
                        }

                        resolver.update(baseUri, values, "_id=?",
                            new String[] { mineVanId.toString() });
                    }
                }
            }

            @Override
            public boolean addAdditionalFields(final Message message, final Cursor cursor,
                                               final MineVanService mmService, final FileAccessor mpFileAccessor,
                                               final Logger logger, final ContentResolver contentResolver,
                                               final MessageStateStore mpStore,
                                               final MimeTypeResolver mimeTypeResolver) {
                return FileTransferAttributes.addAttachments(message, cursor, mmService, mpFileAccessor, logger,
                    contentResolver, mimeTypeResolver);
            }

            @Override
            public MessageColumn getMessageTypeAttribute() {
                return FileTransferAttributes.messageTypeColumn;
            }

            @Override
            public MessageColumn getImdnMessageIdAttribute() {
                return FileTransferAttributes.imdnMessageIdColumn;
            }

            @Override
            public boolean isUpdate(Message message, MessageState msgState)
                    throws MessageException {
                // Without a stored state nothing counts as an update, so false is returned and the
                // attachments are not examined.
                boolean isUpdate = false;
                if (msgState != null) {
                    final String tokenOriginal =
                            msgState.getContentValues().getAsString(
                                "content_token_original_file");
                    final String tokenThumbnail =
                            msgState.getContentValues().getAsString(
                                "content_token_thumbnail");

                    // An attachment forces an update when it has both a content token and content
                    // while no token of its kind is stored; only null counts as not stored here,
                    // not an empty token. The loop stops at the first such attachment, so an
                    // unsupported type after it raises no MessageException.
                    for (Attachment attachment : message.getAttachments()) {
                        if ("original".equalsIgnoreCase(attachment.getType())) {
                            if (tokenOriginal == null
                                && attachment.getContentToken() != null && attachment.getContent() != null) {
                                isUpdate = true;
                                break;
                            }
                        } else {
                            if ("thumbnail".equalsIgnoreCase(attachment.getType())) {
                                if (tokenThumbnail == null
                                    && attachment.getContentToken() != null
                                    && attachment.getContent() != null) {
                                    isUpdate = true;
                                    break;
                                }
                            } else {
                                throw new MessageException(
                                    "The type of attachment is not supported: "
                                        + attachment.getType());
                            }
                        }
                    }
                }

                return isUpdate;
            };

        };

        static {
            // If Subtype initializes first, the RCS constructor ran while IM and FT were still
            // null, so this block writes them into the array afterwards; if MessageType
            // initializes first, RCS is still null here and the array already held both constants
            // when it was built.
            if (MessageType.RCS != null) {
                MessageType.RCS.subtypes[0] = IM;
                MessageType.RCS.subtypes[1] = FT;
            }
        }

        /**
         * Each constant implements every abstract hook below, IM with MmsAttributes columns and FT
         * with FileTransferAttributes columns.
         */
        public abstract MessageColumn getThreadIdAttribute();

        public abstract boolean insertAttachments(Message msg, Long mineVanId, FileAccessor mpFileAccessor,
                ContentResolver resolver, Logger logger);

        public abstract boolean updateAttachments(Message msg, Long mineVanId, FileAccessor mpFileAccessor,
                ContentResolver resolver, Logger logger) throws MessageException;

        public abstract boolean shouldAttachmentBeDownloaded(Attachment attachment, Message msg, MessageStateStore store)
                throws MessageException;

        public abstract boolean shouldAttachmentBeUploaded(Attachment attachment, Message msg, MessageStateStore store)
                throws MessageException;

        public abstract MessageColumn getTypeAttribute();

        public abstract MessageColumn getDate();

        public abstract String[] getCompareSelectionArgs(Message message, long delivery_report_timestamp_delta)
                throws MessageException;

        public abstract void addAdditionalContentValues(Message msg, ContentValues values);

        public abstract MessageColumn getSessionId();

        public abstract void revertAttachment(Message msg, Long mineVanId, ContentResolver resolver, Uri baseUri,
                Provider<ContentValues> provider) throws MessageException;

        public abstract boolean addAdditionalFields(Message message, Cursor cursor,
            MineVanService mmService, FileAccessor mpFileAccessor, Logger logger,
            ContentResolver contentResolver, MessageStateStore mpStore,
            MimeTypeResolver mimeTypeResolver);

        public abstract boolean isUpdate(Message message, MessageState msgState)
                throws MessageException;

        public abstract MessageColumn getMessageTypeAttribute();

        public abstract MessageColumn getImdnMessageIdAttribute();

        /**
         * Returns the compare selection clause.
         *
         * @return the selection clause
         */
        public String getCompareSelection() {
            return compareSelection;
        }

        /**
         * Constructor for declaring a subtype while assigning the corresponding
         * name and prefix for the subtype.
         *
         * @param subtype
         *            The subtype of this message.
         * @param prefix
         *            The prefix assigned to this message subtype.
         * @param content
         *            The query to the content provider
         * @param attributes
         *            array with all of the attributes
         * @param attrMap
         *            mapping of all attributes
         * @param compareSelection
         *            the selection clause
         */
        private Subtype(
                String subtype,
                String prefix,
                String content,
                MessageColumn[] attributes,
                HashMap<String, AttributeDescription> attrMap,
                String compareSelection,
                MessageType equivalentMessageType) {
            this.subtype = subtype;
            this.prefix = prefix;
            this.content = content;
            this.attributes = attributes;
            this.attrMap = attrMap;
            this.compareSelection = compareSelection;
            this.equivalentMessageType = equivalentMessageType;
        }

        /**
         * Gets the values of the attribute map as an array of
         * <tt>AttributeDescription</tt> objects.
         *
         * @return an array of <tt>AttributeDescription</tt> objects
         */
        public AttributeDescription[] getAllowedAttributesArray() {

            // Values come out in the HashMap's iteration order, which is unspecified and need not
            // match the attributes array.
            return attrMap.values().toArray(new AttributeDescription[attrMap.size()]);
        }

        /**
         * Returns the content.
         *
         * @return String
         */
        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return subtype;
        }

        /**
         * gets the attribute array
         *
         * @return a <tt>MessageColumn</tt> array with all of the attributes
         */
        public MessageColumn[] getAttributes() {
            return attributes;
        }

        /**
         * gets the attribute map
         *
         * @return a <tt>HashMap</tt> mapping all of the attributes
         */
        public HashMap<String, AttributeDescription> getAttrMap() {
            return attrMap;
        }

        /**
         * Returns the equivalentMessageType.
         *
         * @return MessageType
         */
        public MessageType getEquivalentMessageType() {
            return equivalentMessageType;
        }

        /**
         * Gets the <tt>Subtype</tt> from a <tt>String</tt>
         *
         * @param str
         *            String that contains the name of the subtype
         * @return A <tt>Subtype</tt> with the given subtype name or null if it
         *         can't be found
         */
        public static Subtype getSubtypeByString(String str) {
            // Matching is exact and case-sensitive on the name, so "IM" or null both give null.
            if (IM.subtype.equals(str)) {
                return IM;
            } else if (FT.subtype.equals(str)) {
                return FT;
            }
            return null;
        }

        /** The subtype of the message. */
        private final String subtype;
        /**
         * The prefix assigned to this message subtype.
         */
        private final String prefix;

        /** The content URI queried for this subtype. */
        private final String content;

        /** Mapping of the attributes */
        private final HashMap<String, AttributeDescription> attrMap;

        /** Array of attributes for this message subtype. */
        private final MessageColumn[] attributes;

        /** Holds the compare string for this message */
        private final String compareSelection;

        /** Equivalent message type */
        private MessageType equivalentMessageType;
    }

}
