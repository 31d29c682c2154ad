/*
 * Serialises a contact Record into vCard-style bytes in two layouts, and wraps decoding errors
 * from the base codec. exportFull first writes a header card holding the photo, the data sources
 * and a history line that numbers every item. It then writes one card per item with its fields,
 * photo state and a source line. exportCompact writes only an optional photo block and one card of
 * fields per item.
 */
package app.vcard;

import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.datacodecs.ContentCodecException;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.database.DataField;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.bouncycastle.util.encoders.Base64;

public final class VCardExporter extends AbstractVCardCodec {

    public VCardExporter() {
        super(VCardPropertyTable.getDescriptors());
    }

    private void writeHeader(Record record, ByteArrayOutputStream writer)
            throws IOException {
        writer.write(beginCard());
        byte[] encodeExcludedPhoto = null;
        // Photo status 6 writes the photo-state line from encodePhotoState(false) instead of image
        // data. Otherwise a non-null binary becomes one base64 PHOTO line, and a null binary
        // writes no photo line at all.
        if (6 == record.getPhotoStatus()) {
            encodeExcludedPhoto = encodePhotoState(false);
        } else {
            byte[] binary = record.getPhotoBinary();
            if (binary != null) {
                encodeExcludedPhoto = new StringBuilder()
                        .append("PHOTO;JPEG;ENCODING=BASE64")
                        .append(':')
                        .append(new String(Base64.encode(binary)))
                        .append("\r\n")
                        .toString().getBytes();
            }
        }
        if (encodeExcludedPhoto != null) {
            writer.write(encodeExcludedPhoto);
        }
        String datasources = "X-F1-DATASOURCES:" + record.getSupportedAccountTypes() + "\r\n";
        int dbSize = record.getDataBaseItemList().size();
        StringBuilder history = new StringBuilder();
        history.append("X-F1-HISTORY").append(":")
                .append("I").append(";")
                .append(new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)
                        .format(new Date(System.currentTimeMillis())));
        // Numbers items from 1 up to the item count, each number followed by three backslashes.
        // For two items and a formatted time T, the line reads X-F1-HISTORY:I;T;1\\\;2\\\ followed
        // by CRLF.
        for (int i = 1; i <= dbSize; i++) {
            history.append(";").append(i).append("\\\\\\");
        }
        history.append("\r\n");
        // getBytes without a charset uses the platform default encoding, as do the other text
        // writes in this class.
        byte[] headerBuffer = (datasources + history.toString()).getBytes();
        writer.write(headerBuffer);
        writer.write(endCard());
    }

    private void writeContacts(Record record, ByteArrayOutputStream writer)
            throws IOException {
        // Starts at 1 and advances in the loop update, so the nth item gets n, matching its entry
        // in the history line.
        int baseItemNumber = 1;
        RecordItem item;
        for (Iterator<RecordItem> itr = record.getDataBaseItemList().iterator();
             itr.hasNext(); baseItemNumber++) {
            item = itr.next();
            writer.write(beginCard());

            if (item.getFields() != null) {
                List<DataField> fieldList = item.getFields();
                item.modification();
                writer.write(
                        encodeRawList(fieldList));
            }
            if (item.isPhotoExists()) {
                writer.write(encodePhotoState(true));
            }
            // Gmail accounts get their own source type id
            String value = (item.getSourceAccountName().contains("gmail"))
                    ? "00000000-0000-0000-0000-00000000000b" : "1a5ceaca-0147-1000-810c-20bd84fbc04d";
            // Fields are separated by semicolons: item number, source type value, a fixed id,
            // source id, then the account name twice. A trailing semicolon comes before the change
            // letter.
            String header = new StringBuilder().append("X-F1-HSOURCE:")
                    .append(baseItemNumber).append(";")
                    .append(value).append(";")
                    .append("00000000-0000-0000-0000-0000000000c9").append(";")
                    .append(item.getSourceId()).append(";")
                    .append(item.getSourceAccountName()).append(";")
                    .append(item.getSourceAccountName()).append(";")
                    .toString();

            StringBuilder front = new StringBuilder();
            // Maps the item's modification code to a letter: 1 gives A, 2 or 6 give R, and any
            // other value gives N. For example, code 3 yields a line ending in ;N.
            if (1 == item.modification()) {
                front.append("A");
            } else if ((2 == item.modification()) || (6 == item.modification())) {
                front.append("R");
            } else {
                front.append("N");
            }
            header += front.toString() + "\r\n";
            writer.write(header.getBytes());
            writer.write(endCard());
        }
    }

    /**
     * The output order follows the call order, so the header card comes first. An IOException is
     * only printed, and whatever was written so far is returned; closing a ByteArrayOutputStream
     * does not affect toByteArray.
     */
    public final byte[] exportFull(Record record) {
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        try {
            writeHeader(record, writer);
            writeContacts(record, writer);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return writer.toByteArray();
    }

    /**
     * Leaves out the header, history and source lines. A null from encodePhoto simply writes no
     * photo bytes.
     */
    public final byte[] exportCompact(Record record) {
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        try {
            byte[] photoData = encodePhoto(record);
            if (photoData != null) {
                writer.write(photoData);
            }
            Iterator<RecordItem> itr = record.getDataBaseItemList().iterator();
            while (itr.hasNext()) {
                RecordItem item = itr.next();
                writer.write(beginCard());
                if (item.getFields() != null) {
                    List<DataField> fieldList = item.getFields();
                    item.modification();
                    writer.write(
                            encodeRawList(fieldList));
                }
                writer.write(endCard());
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return writer.toByteArray();
    }

    @Override
    public final void decodeItems(byte[] data, Record record) throws ContentCodecException {
        // Any decoding failure reaches the caller as a ContentCodecException.
        try {
            // Only RuntimeException is wrapped, with the original kept as the cause; checked
            // exceptions and Errors pass through as thrown.
            super.decodeItems(data, record);
        } catch (RuntimeException e) {
            throw new ContentCodecException("failed to decode", e);
        }
    }
}
