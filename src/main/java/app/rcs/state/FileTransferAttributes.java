/*
 * Defines the database columns that describe a file-transfer message row and moves each message's
 * attachment files between that row and a staging area. The static block builds one descriptor per
 * column and indexes the mapped ones by key. On the read side, addAttachments reads the original
 * file and an optional thumbnail, either through the content provider (API above 29) or through a
 * file path, and copies each into a staged file whose location is stored as the attachment's
 * content token. On the write side, saveAttachments or saveAttachmentsOrRollback copies each
 * staged file back to its destination and always deletes the staged copy afterwards.
 */
package app.rcs.state;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import app.pairs.Attachment;
import app.pairs.Message;
import app.cylavik.MineVanService;
import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;
import com.minonia.mobilecomponents.android.minevan.AttributeDescription;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import media.mime.MimeTypeResolver;
import app.files.FileAccessor;
import app.files.OpenedFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Pattern;

public final class FileTransferAttributes {
    public static final MessageColumn threadIdColumn;
    public static final MessageColumn fileSizeColumn;
    public static final MessageColumn typeColumn;
    public static final MessageColumn addressColumn;
    public static final MessageColumn dateColumn;
    public static final MessageColumn chatSessionIdColumn;
    public static final MessageColumn messageTypeColumn;
    public static final MessageColumn imdnMessageIdColumn;
    /**
     * Takes five positional arguments in this order: address, type, imdn_message_id, then an
     * inclusive lower and upper bound for date_sent.
     */
    public static final String selectionClause = "address=? and type=? and imdn_message_id=? and date_sent>=? and date_sent<=?";
    /**
     * Holds every column descriptor in declaration order, including those that columnsByName
     * leaves out because isMapped() is false for them.
     */
    public static final MessageColumn[] columnDescriptors;
    /**
     * Keyed by each column's key field and filled only in the static block below; a second column
     * with the same key would replace the first.
     */
    public static final HashMap<String, AttributeDescription> columnsByName;
    public static final String logTag = FileTransferAttributes.class.getName();

    static {
        // The local aliases longType, stringType and intType refer to the same enum constants as
        // the fully qualified AttributeDescription.DBType values used elsewhere in this block.
        AttributeDescription.DBType longType = AttributeDescription.DBType.LONG;
        MessageColumn messageColumn = new MessageColumn("thread_id", longType, 8, "a");
        threadIdColumn = messageColumn;
        MessageColumn messageColumn2 = new MessageColumn("transaction_id", longType, 8, "b");
        MessageColumn messageColumn3 = new MessageColumn("bytes_transf", longType, "c");
        AttributeDescription.DBType stringType = AttributeDescription.DBType.STRING;
        MessageColumn messageColumn4 = new MessageColumn("file_name", stringType, "d");
        MessageColumn messageColumn5 = new MessageColumn("file_path", stringType, "e");
        MessageColumn messageColumn6 = new MessageColumn("file_size", longType, "f");
        fileSizeColumn = messageColumn6;
        MessageColumn messageColumn7 = new MessageColumn("thumbnail_path", stringType, "g");
        MessageColumn messageColumn8 = new MessageColumn("cancel_reason", AttributeDescription.DBType.INT, "h");
        MessageColumn messageColumn9 = new MessageColumn("display_notification_status", AttributeDescription.DBType.INT, "i");
        MessageColumn messageColumn10 = new MessageColumn("session_id", stringType, 8, "j");
        MessageColumn messageColumn11 = new MessageColumn("content_type", stringType, "k");
        MessageColumn messageColumn12 = new MessageColumn("media_id", longType, 8, "l");
        MessageColumn messageColumn13 = new MessageColumn("seen", AttributeDescription.DBType.INT, "m");
        MessageColumn messageColumn14 = new MessageColumn("type", AttributeDescription.DBType.INT, "o");
        typeColumn = messageColumn14;
        MessageColumn messageColumn15 = new MessageColumn("address", stringType, "p");
        addressColumn = messageColumn15;
        MessageColumn messageColumn16 = new MessageColumn("date", longType, "q");
        dateColumn = messageColumn16;
        MessageColumn messageColumn17 = new MessageColumn("date_sent", longType, "r");
        MessageColumn messageColumn18 = new MessageColumn("status", AttributeDescription.DBType.INT, "s");
        MessageColumn messageColumn19 = new MessageColumn("hidden", AttributeDescription.DBType.INT, "t");
        MessageColumn messageColumn20 = new MessageColumn("locked", AttributeDescription.DBType.INT, "u");
        MessageColumn messageColumn21 = new MessageColumn("reject_reason", AttributeDescription.DBType.INT, "v");
        MessageColumn messageColumn22 = new MessageColumn("chat_session_id", AttributeDescription.DBType.STRING, "w");
        chatSessionIdColumn = messageColumn22;
        MessageColumn messageColumn23 = new MessageColumn("rcsdb_id", AttributeDescription.DBType.STRING, 8, "x");
        MessageColumn messageColumn24 = new MessageColumn("delivered_timestamp", AttributeDescription.DBType.LONG, "y");
        MessageColumn messageColumn25 = new MessageColumn("remote_uri", AttributeDescription.DBType.STRING, "z");
        MessageColumn messageColumn26 = new MessageColumn("message_type", AttributeDescription.DBType.INT, "0");
        messageTypeColumn = messageColumn26;
        MessageColumn messageColumn27 = new MessageColumn("user_alias", AttributeDescription.DBType.STRING, "1");
        MessageColumn messageColumn28 = new MessageColumn("displayed_counter", AttributeDescription.DBType.INT, "2");
        MessageColumn messageColumn29 = new MessageColumn("reserved", AttributeDescription.DBType.INT, "3");
        MessageColumn messageColumn30 = new MessageColumn("service_type", AttributeDescription.DBType.INT, "4");
        AttributeDescription.DBType intType = AttributeDescription.DBType.INT;
        MessageColumn messageColumn31 = new MessageColumn("sim_slot", intType, 8, "5");
        MessageColumn messageColumn32 = new MessageColumn("sim_imsi", AttributeDescription.DBType.STRING, 8, "6");
        MessageColumn messageColumn33 = new MessageColumn("recipients", AttributeDescription.DBType.STRING, "7");
        MessageColumn messageColumn34 = new MessageColumn("delivered_count", intType, 8, "8");
        MessageColumn messageColumn35 = new MessageColumn("timedmsg_expiry", longType, 8, "9");
        MessageColumn messageColumn36 = new MessageColumn("secret_mode", intType, 8, "10");
        MessageColumn messageColumn37 = new MessageColumn("ext_info", stringType, "11");
        MessageColumn messageColumn38 = new MessageColumn("app_id", intType, 8, "12");
        MessageColumn messageColumn39 = new MessageColumn("msg_id", intType, 8, "13");
        MessageColumn messageColumn40 = new MessageColumn("secret_message", intType, 8, "14");
        MessageColumn messageColumn41 = new MessageColumn("ft_mech", intType, "15");
        MessageColumn messageColumn42 = new MessageColumn("favorite", intType, 8, "16");
        MessageColumn messageColumn43 = new MessageColumn("time_len", intType, 8, "17");
        MessageColumn messageColumn44 = new MessageColumn("using_mode", intType, 8, "18");
        MessageColumn messageColumn45 = new MessageColumn("updated_timestamp", longType, 8, "19");
        MessageColumn messageColumn46 = new MessageColumn("from_address", stringType, 8, "20");
        MessageColumn messageColumn47 = new MessageColumn("device_name", stringType, 8, "21");
        MessageColumn messageColumn48 = new MessageColumn("safe_message", intType, 8, "22");
        MessageColumn messageColumn49 = new MessageColumn("imdn_message_id", stringType, "23");
        imdnMessageIdColumn = messageColumn49;
        MessageColumn messageColumn50 = new MessageColumn("safe_image_path", stringType, 8, "24");
        MessageColumn messageColumn51 = new MessageColumn("spam_report", intType, 8, "25");
        MessageColumn messageColumn52 = new MessageColumn("creator", stringType, 8, "26");
        MessageColumn messageColumn53 = new MessageColumn("sef_type", AttributeDescription.DBType.INT, "27");
        // The array holds 53 entries, and the loop below relies on that count; the named constants
        // above point at the same objects that are stored here.
        columnDescriptors = new MessageColumn[]{messageColumn, messageColumn2, messageColumn3, messageColumn4, messageColumn5, messageColumn6, messageColumn7, messageColumn8, messageColumn9, messageColumn10, messageColumn11, messageColumn12, messageColumn13, messageColumn14, messageColumn15, messageColumn16, messageColumn17, messageColumn18, messageColumn19, messageColumn20, messageColumn21, messageColumn22, messageColumn23, messageColumn24, messageColumn25, messageColumn26, messageColumn27, messageColumn28, messageColumn29, messageColumn30, messageColumn31, messageColumn32, messageColumn33, messageColumn34, messageColumn35, messageColumn36, messageColumn37, messageColumn38, messageColumn39, messageColumn40, messageColumn41, messageColumn42, messageColumn43, messageColumn44, messageColumn45, messageColumn46, messageColumn47, messageColumn48, messageColumn49, messageColumn50, messageColumn51, messageColumn52, messageColumn53};
        columnsByName = new HashMap<>(53);
        // The bound is written out as 53, not columnDescriptors.length. A column added to the
        // array without raising it is never indexed, and a removed one makes the loop run past the
        // end during class initialization.
        for (int i = 0; i < 53; i++) {
            MessageColumn column = columnDescriptors[i];
            if (column.isMapped()) {
                columnsByName.put(column.key, column);
            }
        }
    }

    /**
     * Saves every attachment in list order and stops at the first failure. In that case it deletes
     * one destination file (getContent, not the staged token) and returns false; an empty
     * attachment list returns true.
     */
    public static boolean saveAttachmentsOrRollback(Message message2, Long messageId, FileAccessor fileAccessor, ContentResolver contentResolver, Logger logger) {
        for (Attachment attachment : message2.getAttachments()) {
            // Unlike saveAttachments, attachments are not filtered by content token here. An
            // attachment with a null token counts as saved, because copyAttachmentFile returns
            // true for it.
            if (!saveAttachment(attachment, fileAccessor, contentResolver, messageId.longValue(), logger)) {
                // Remove the first non-thumbnail file that was already saved
                Iterator<Attachment> iterator = message2.getAttachments().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Attachment other = iterator.next();
                    // Only the first attachment whose type is not "thumbnail" in list order is
                    // deleted, even if the failing attachment comes later or several originals
                    // exist.
                    if (!other.getType().equals("thumbnail")) {
                        fileAccessor.delete(other.getContent());
                        break;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the original file and then the thumbnail for the message that the cursor's current row
     * describes, and appends a staged attachment for each. It returns false when the original is
     * present but cannot be read. It returns true when the original is absent or skipped and no
     * thumbnail path exists. A thumbnail that is named but cannot be opened throws
     * MessageException instead.
     */
    public static boolean addAttachments(Message message2, Cursor cursor, MineVanService mineVanService, FileAccessor fileAccessor, Logger logger, ContentResolver contentResolver, MimeTypeResolver mimeTypeResolver) {
        int columnIndex = cursor.getColumnIndex("file_path");
        String filePath = cursor.getString(columnIndex);
        Long messageId = Long.valueOf(message2.getId());
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://im/ft_original/"), messageId.longValue());
        // Above API 29 the provider URI decides whether the original exists and file_path is
        // ignored. Otherwise the path must be non-empty and must not match the temporary-file
        // pattern: "photo.tmp" and "photo.tmp.jpg" match and are skipped, while "photo.jpg" is
        // used. A skipped original does not return early, so the thumbnail is still examined.
        if (Build.VERSION.SDK_INT > 29) {
            try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r")) {
                // Both the invalid-descriptor case and the catch below return false before any
                // attachment is added. The descriptor is closed by try-with-resources after the
                // original has been copied.
                if (!descriptor.getFileDescriptor().valid()) {
                    logger.e(logTag, "The original file is not present at the Uri: %s", uri);
                    return false;
                }
                addOriginalAttachment(message2, cursor, mineVanService, fileAccessor, contentResolver, messageId, filePath, uri, logger);
            } catch (IOException e) {
                logger.e(logTag, "The original file is not present at the Uri, or Uri is invalid: %s", e, uri);
                return false;
            }
        } else if (filePath == null || filePath.isEmpty() || Pattern.matches(".*\\.tmp(?:.(?!\\.))*$", filePath)) {
            // Missing paths and temporary files are skipped
            logger.i(logTag, "The original file is not present");
        } else {
            // A path that is set and not temporary but unreadable is treated as a failure (false),
            // unlike a missing path, which is only logged.
            if (!new File(filePath).canRead()) {
                logger.e(logTag, "There's not permission to read the file: %s", new IOException("The path of the file doesn't contains permissions to be read."), filePath);
                return false;
            }
            addOriginalAttachment(message2, cursor, mineVanService, fileAccessor, contentResolver, messageId, filePath, uri, logger);
        }
        // The thumbnail is looked up by message id through the provider, whichever branch handled
        // the original; the cursor path supplies only the MIME type and the file name.
        String thumbnailPath = cursor.getString(cursor.getColumnIndex("thumbnail_path"));
        if (thumbnailPath == null || thumbnailPath.isEmpty()) {
            logger.i(logTag, "The thumbnail file is not present");
            return true;
        }
        try {
            // The stream is opened only as an existence check and closed right away.
            // createAttachment opens the same URI again to copy the data.
            InputStream thumbnailStream = contentResolver.openInputStream(ContentUris.withAppendedId(Uri.parse("content://im/ft_thumbnail"), messageId.longValue()));
            if (thumbnailStream != null) {
                thumbnailStream.close();
                // The uri argument points at the original and is ignored here, because isThumbnail
                // is true and selects the thumbnail URI.
                message2.getAttachments().add(createAttachment(mineVanService, fileAccessor, contentResolver, messageId, mimeTypeResolver.getMimeType(thumbnailPath), new File(thumbnailPath).getName(), thumbnailPath, uri, true, logger));
            } else {
                throw new FileNotFoundException("The thumbnail couldn't be retrieved.");
            }
        } catch (FileNotFoundException e) {
            // The FileNotFoundException catch must stay ahead of the IOException catch because it
            // is a subclass. A missing thumbnail is reported as a MessageException carrying the
            // message id.
            logger.e(logTag, "The thumbnail is obligatory and can't be retrieved for the message: %d", e, messageId);
            throw new MessageException("This message will be ignored due to thumbnail can't be retrieved. The message id is: " + messageId);
        } catch (IOException e) {
            logger.e(logTag, "This is an unexpected exception. ", e, new Object[0]);
            throw new MessageException("The application should be able to read the thumbnail, if this happens should be fixed.", e);
        }
        return true;
    }

    /**
     * Throws MessageException when the row has a file path but no file_name. Otherwise it resolves
     * the content type and appends a staged "original" attachment.
     */
    private static void addOriginalAttachment(Message message2, Cursor cursor, MineVanService mineVanService, FileAccessor fileAccessor, ContentResolver contentResolver, Long messageId, String filePath, Uri uri, Logger logger) throws MessageException {
        String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
        if (fileName == null || fileName.isEmpty()) {
            throw new MessageException(androidx.appcompat.view.g_2.a("The file path of the original attachment was included but not the file name: ", filePath));
        }
        String contentType = cursor.getString(cursor.getColumnIndex("content_type"));
        if (contentType == null || contentType.isEmpty()) {
            // Derive the content type from the file extension
            int lastIndexOf = fileName.lastIndexOf('.');
            // The text after the last '.' is used ("report.pdf" gives "pdf"). A name ending in '.'
            // gives an empty extension, and a name with no dot at all, such as "README", falls
            // back to application/octet-stream.
            if (lastIndexOf >= 0) {
                contentType = androidx.appcompat.view.g_2.a("application/", fileName.substring(lastIndexOf + 1));
            } else {
                contentType = "application/octet-stream";
            }
        }
        message2.getAttachments().add(createAttachment(mineVanService, fileAccessor, contentResolver, messageId, contentType, fileName, filePath, uri, false, logger));
    }

    /**
     * Copies the source data into a new staged file and returns an attachment whose content is the
     * source path and whose content token is the staged location. Any failure while creating,
     * opening or copying is rethrown as MessageException, and no attachment is returned.
     */
    private static Attachment createAttachment(MineVanService mineVanService, FileAccessor fileAccessor, ContentResolver contentResolver, Long messageId, String contentType, String fileName, String filePath, Uri uri, boolean isThumbnail, Logger logger) throws MessageException {
        Attachment attachment = new Attachment();
        attachment.setContentType(contentType);
        attachment.setFilename(fileName);
        attachment.setContent(filePath);
        // The staged location is the phone number followed directly by the file name with no
        // separator. Two attachments with the same file name for the same number therefore share
        // one staged location.
        String fileLocation = mineVanService.getPhoneNumber() + fileName;
        logger.d(logTag, "fileLocation=%s, isThumbnail=%b", fileLocation, Boolean.valueOf(isThumbnail));
        InputStream inputStream = null;
        OpenedFile openedFile = null;
        try {
            openedFile = fileAccessor.createFile(new File(fileLocation));
            // The source is picked in this order: thumbnail URI when isThumbnail is set, the
            // provider URI above API 29, and otherwise the file path through fileAccessor.
            inputStream = isThumbnail ? contentResolver.openInputStream(ContentUris.withAppendedId(Uri.parse("content://im/ft_thumbnail"), messageId.longValue())) : Build.VERSION.SDK_INT > 29 ? contentResolver.openInputStream(uri) : fileAccessor.openInputStream(filePath);
            StreamUtils.copy(inputStream, openedFile);
        } catch (Exception e) {
            logger.e(logTag, "File location is not accessible =%s", e, fileLocation);
            throw new MessageException(e);
        } finally {
            StreamUtils.closeQuietly(openedFile);
            StreamUtils.closeQuietly(inputStream);
        }
        // The token is set only after a successful copy, so a non-null token means a staged file
        // was written. The type strings set below are the only values that saveAttachment accepts.
        attachment.setContentToken(fileLocation);
        if (isThumbnail) {
            attachment.setType("thumbnail");
        } else {
            attachment.setType("original");
        }
        return attachment;
    }

    /**
     * Attachments without a content token are skipped. It stops at the first failed copy and
     * returns false without undoing earlier copies; an empty list returns true.
     */
    public static boolean saveAttachments(Message message2, Long messageId, FileAccessor fileAccessor, ContentResolver contentResolver, Logger logger) {
        for (Attachment attachment : message2.getAttachments()) {
            if (attachment.getContentToken() != null && !saveAttachment(attachment, fileAccessor, contentResolver, messageId.longValue(), logger)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null type throws NullPointerException from requireNonNull instead of reaching the switch.
     * Any type other than "thumbnail" or "original" is logged and reported as a failure.
     */
    private static boolean saveAttachment(Attachment attachment, FileAccessor fileAccessor, ContentResolver contentResolver, long messageId, Logger logger) {
        String type = attachment.getType();
        Objects.requireNonNull(type);
        switch (type) {
            case "thumbnail":
                return copyAttachmentFile(attachment, fileAccessor, contentResolver, messageId, true, logger);
            case "original":
                return copyAttachmentFile(attachment, fileAccessor, contentResolver, messageId, false, logger);
            default:
                logger.e(logTag, "The attachment file is not supported.");
                return false;
        }
    }

    /**
     * Copies the staged file named by the content token to its destination. A thumbnail goes to
     * the thumbnail URI, an original goes to the original URI above API 29, and otherwise it goes
     * to the path in getContent. It returns false on any exception and true on success or when
     * there is no token.
     */
    private static boolean copyAttachmentFile(Attachment attachment, FileAccessor fileAccessor, ContentResolver contentResolver, long messageId, boolean isThumbnail, Logger logger) {
        String contentToken = attachment.getContentToken();
        if (contentToken != null) {
            FileInputStream fileInputStream = null;
            OutputStream outputStream = null;
            try {
                fileInputStream = fileAccessor.openInputStream(contentToken);
                if (isThumbnail) {
                    outputStream = contentResolver.openOutputStream(ContentUris.withAppendedId(Uri.parse("content://im/ft_thumbnail"), messageId));
                    logger.i(logTag, "The saved thumbnail path is: %s | The message id is: %d", attachment.getContent(), Long.valueOf(messageId));
                } else {
                    if (Build.VERSION.SDK_INT > 29) {
                        outputStream = contentResolver.openOutputStream(ContentUris.withAppendedId(Uri.parse("content://im/ft_original/"), messageId));
                    } else {
                        // The parent directory of the destination path is created when missing;
                        // the result of mkdirs is only logged. A content path with no parent makes
                        // the File constructor throw, which the catch below turns into false.
                        File file = new File(new File(attachment.getContent()).getParent());
                        if (!file.exists()) {
                            logger.i(logTag, "Directory created %s: %s", file.getAbsolutePath(), Boolean.valueOf(file.mkdirs()));
                        }
                        outputStream = fileAccessor.openOutputStream(attachment.getContent());
                    }
                    logger.i(logTag, "The saved original file path is: %s | The message id is: %d", attachment.getContent(), Long.valueOf(messageId));
                }
                StreamUtils.copy(fileInputStream, outputStream);
            } catch (Exception e) {
                logger.e(logTag, "There's a problem moving the file: " + contentToken, e, new Object[0]);
                return false;
            } finally {
                // The temporary copy is always removed
                StreamUtils.closeQuietly(outputStream);
                StreamUtils.closeQuietly(fileInputStream);
                // The staged file is deleted whether or not the copy succeeded, so a failed save
                // cannot be retried from the same token.
                fileAccessor.delete(contentToken);
            }
        }
        return true;
    }
}
