/*
 * Converts between vCard text held in byte arrays and the fields of a PIM record, which is reached
 * through the encoder of the PimObjectEncoder subclass; every instance is cast to that type, so
 * any other subclass fails with a ClassCastException. Decoding is driven by parseFields: it calls
 * parseNextProperty again and again, which scans one property line into a shared PropertyLine and
 * advances a byte cursor. Each value is split, decoded from quoted-printable or base64, paired
 * with any partner property of the same group, and passed to the abstract setter that getFieldKind
 * selects. Encoding is driven by encodeVCard: it resets the shared output buffer, writes the
 * header, sends each field's values through encodeField (and through writeEncodedValue for text),
 * and ends with the footer. The field table, field kinds, pairing and type parameters come from
 * the abstract methods.
 */
package com.minonia.nab.vox.sync.pim;

import androidx.compose.foundation.text.j_2;

import bitfield.PimList;
import app.contacts.sync.ContactList;
import util.BinaryCodec;
import app.util2.ImageTools;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.api.FieldFullException;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the shared decode and encode machinery; a subclass supplies the field-specific mapping
 * through the abstract methods at the end.
 */
public abstract class VCardCodec {
    /**
     * The parameter keywords below are compared byte by byte and case-sensitively by matchesAt, so
     * "type=" in lower case is not recognised as a TYPE parameter.
     */
    private static final byte[] typePrefix = "TYPE=".getBytes();
    private static final byte[] encodingPrefix = "ENCODING=".getBytes();
    private static final byte[] charsetPrefix = "CHARSET=".getBytes();
    private static final byte[] base64Value = "BASE64".getBytes();
    private static final byte[] bValue = "B".getBytes();
    private static final byte[] quotedPrintableValue = "QUOTED-PRINTABLE".getBytes();
    /**
     * Indexed by a 4-bit nibble to emit the two upper-case hex digits of a quoted-printable =XX
     * escape.
     */
    private static final byte[] hexDigits = "0123456789ABCDEF".getBytes();

    protected Logger logger;
    /**
     * When true, decoding treats parameters without a known keyword as type names, and encoding
     * writes a comma list of types as separate ";" parameters with no TYPE= prefix.
     */
    protected boolean allowBareTypes;
    /** Whether PREF is also honoured inside the TYPE list, not only as a ",PREF" suffix. */
    protected boolean inlinePrefAllowed;
    /**
     * Charset for property names, parameter text and group tokens, and the fallback for decoding
     * values when a line has no CHARSET parameter; the field named charset is used for writing
     * values instead.
     */
    protected String charsetName = "US-ASCII";
    /**
     * Used by fieldNameOf and to look up field ids by property name; while it is null, encodeField
     * writes nothing.
     */
    protected BFields fieldDefs;
    protected boolean sendOnlyJpg;
    /**
     * Numbers the "G<n>." group prefixes that encodeField writes; encodeVCard resets it to zero,
     * so each card starts at G0.
     */
    protected int groupCounter;

    /**
     * headerBytes is written first by encodeVCard and footerBytes last; both are filled in the
     * constructor.
     */
    private byte[] headerBytes;
    private byte[] footerBytes;
    /**
     * One quoted-printable decoder is reused for every property that parseFields decodes.
     */
    private QuotedPrintableDecoder decoder;

    /**
     * Output of encodeVCard, which resets it first; encodeStringArray writes its lines into this
     * buffer as well.
     */
    protected ByteArrayOutputStream buffer;
    /**
     * Charset for text values during encoding. It is also announced in the CHARSET= parameter
     * whenever a value is switched to quoted-printable.
     */
    protected String charset;
    protected byte[] charsetBytes;

    /**
     * options must not be null. Only its "Charset" and "SendOnlyJpg" entries are read, and both
     * are cast to String.
     */
    public VCardCodec(Logger logger, String header, Map options) {
        this.logger = logger;
        try {
            // Exceptions here are swallowed, so a null header leaves headerBytes null.
            headerBytes = header.getBytes("US-ASCII");
            footerBytes = "END:VCARD\r\n".getBytes(this.charsetName);
        }
        catch (Exception e) {
        }
        decoder = new QuotedPrintableDecoder();
        buffer = new ByteArrayOutputStream(1024);

        String chrset = (String) options.get("Charset");
        // A missing or empty "Charset" option falls back to UTF-8.
        if (chrset == null || chrset.length() == 0) {
            chrset = "UTF-8";
        }
        charset = chrset;
        // Converted with the platform default encoding, which gives the expected bytes for an
        // ASCII charset name.
        charsetBytes = chrset.getBytes();

        // parseBoolean yields true only for "true" in any case; a missing option gives false.
        sendOnlyJpg = Boolean.parseBoolean((String)options.get("SendOnlyJpg"));
    }

    /**
     * Compares field with content starting at contentStart. It returns true as soon as either
     * array ends, so a partial match cut off by the end of content also counts. For example,
     * content ending in "ENC" matches "ENCODING=".
     */
    private boolean matchesAt(byte[] content, int contentStart, byte[] field) {
        int fieldPosition = 0;
        while (contentStart < content.length && fieldPosition < field.length) {
            if (content[contentStart] != field[fieldPosition]) {
                return false;
            }
            ++contentStart;
            ++fieldPosition;
        }
        return true;
    }

    /**
     * Column tracking for quoted-printable output. If adding size bytes would go past column 76,
     * it writes a soft break ("=" CR LF) and restarts at zero; it returns the column after the
     * addition. Example: count 75, size 3 gives 78 > 76, so a break is written and 3 is returned.
     * Because the caller starts counting at 0 after the colon, the name and parameters already on
     * the line are not included.
     */
    private static int wrapLine(OutputStream out, int count, int size) throws IOException {
        if (count+size > 76) {
            out.write(61);
            out.write(13);
            out.write(10);
            count = 0;
        }
        return count+size;
    }

    /**
     * Joins the first valueCount entries with ";" into buffer; empty and null entries leave an
     * empty slot. Entries are backslash-escaped only when there is more than one. Returns whether
     * any entry was non-empty. Example: ["Doe","John",""] with count 3 appends "Doe;John;" and
     * returns true. A count of -1 or 0 appends nothing and returns false.
     */
    private boolean appendValues(String[] values, int valueCount, StringBuilder buffer) throws SyncException {
        boolean hadValue = false;

        for(int i = 0; i < valueCount; ++i) {
            if (i > 0) {
                buffer.append(";");
            }

            if (values[i] != null && values[i].length() > 0) {
                if (valueCount == 1) {
                    buffer.append(values[i]);
                } else {
                    buffer.append(this.escape(values[i]));
                }

                hadValue = true;
            }
        }

        return hadValue;
    }

    /**
     * Writes the rest of a property line after the name and parameters: optional CHARSET and
     * ENCODING parameters, then the colon, then the value. A value is switched to quoted-printable
     * when it has a control byte or a non-ASCII byte, or when it is longer than 76 bytes; plain
     * values are therefore never soft-wrapped.
     */
    private void writeEncodedValue(OutputStream buffer, String value) throws SyncException {
        Logger logger = this.logger;
        String charset = this.charset;
        byte[] charsetBytes = this.charsetBytes;

        byte[] valueBytes;
        try {
            valueBytes = value.getBytes(charset);
            boolean isQuotedPrintable = false;

            for (int i=0; i<valueBytes.length; ++i) {
                // Java bytes are signed, so bytes 0x80 to 0xFF arrive as negative numbers and are
                // caught by the "< 0x20" test; the "> 0x7F" test can never be true for a byte, and
                // 0x7F itself stays plain.
                if (valueBytes[i] < 0x20 || valueBytes[i] > 0x7F) {
                    isQuotedPrintable = true;
                    break;
                }
            }

            if (valueBytes.length > 76) {
                isQuotedPrintable = true;
            }

            if (isQuotedPrintable) {
                buffer.write(';');
                buffer.write(charsetPrefix);
                buffer.write(charsetBytes);
                buffer.write(';');
                buffer.write(encodingPrefix);
                buffer.write(quotedPrintableValue);
            }

            buffer.write(':');

            int count = 0;
            for (int i = 0; i < valueBytes.length; ++i) {

                if (isQuotedPrintable) {
                    // In quoted-printable mode, "=" must itself be escaped because it introduces
                    // escapes and soft breaks.
                    if (valueBytes[i] == '=' || valueBytes[i] < 0x20 || valueBytes[i] > 0x7F) {
                        if ((valueBytes[i] == 0xD) || (valueBytes[i] == 0xA)) {
                            // encode CR and CR + LF
                            count = wrapLine(buffer, count, 6);
                            buffer.write('=');
                            buffer.write('0');
                            buffer.write('D');
                            buffer.write('=');
                            buffer.write('0');
                            buffer.write('A');

                            i = valueBytes[i] == 0xD && i + 1 < valueBytes.length && valueBytes[i + 1] == 0xA ? i + 1 : i;
                        } else {
                            // escape as =XX
                            count = wrapLine(buffer, count, 3);
                            buffer.write('=');
                            // The mask removes the sign extension of negative bytes. Example: byte
                            // 0xC3 (-61) shifted right by 4 and masked gives 12, and 0xC3 masked
                            // gives 3, so "=C3" is written.
                            buffer.write(hexDigits[(valueBytes[i] >> 4) & 0xF]);
                            buffer.write(hexDigits[valueBytes[i] & 0xF]);
                        }
                    } else {
                        // Printable bytes other than "=" are copied as they are, but they still
                        // count toward the 76-column limit.
                        count = wrapLine(buffer, count, 1);
                        buffer.write(valueBytes[i]);
                    }
                } else {
                    count = wrapLine(buffer, count, 1);
                    buffer.write(valueBytes[i]);
                }
            }
        } catch (UnsupportedEncodingException e) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC ", e, new Object[0]);
            // Failures of charset or stream are logged and reported as SyncException code 12, the
            // code every failure path in this class uses.
            throw new SyncException(12);
        } catch (IOException e) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC", e, new Object[0]);
            throw new SyncException(12);
        }
    }

    /**
     * positions[i] holds the ";" before parameter i, and positions[positionCount] holds the ":"
     * that ends the parameters, so each parameter's text runs from positions[i]+1 up to
     * positions[i+1]. ENCODING sets the base64 or quotedPrintable flag, CHARSET sets the line
     * charset, and TYPE replaces line.value. With allowBareTypes, unrecognised parameters are
     * comma-appended to line.value: "TEL;WORK;VOICE:" gives "WORK,VOICE".
     */
    private void parseParams(byte[] content, PropertyLine line, int[] positions, int positionCount) throws UnsupportedEncodingException {
        for (int i = 0; i < positionCount; i++) {
            if (matchesAt(content, positions[i] + 1, encodingPrefix)) {
                // Any ENCODING value that begins with "B" matches bValue, so both "B" and "BASE64"
                // select base64.
                if (matchesAt(content, positions[i] + encodingPrefix.length + 1, base64Value)
                        || matchesAt(content, positions[i] + encodingPrefix.length + 1, bValue)) {
                    line.base64 = true;
                } else if (matchesAt(content, positions[i] + encodingPrefix.length + 1, quotedPrintableValue)) {
                    line.quotedPrintable = true;
                }
            } else if (matchesAt(content, positions[i] + 1, charsetPrefix)) {
                line.charset = new String(content, positions[i] + charsetPrefix.length + 1,
                        positions[i + 1] - positions[i] - charsetPrefix.length - 1, this.charsetName);
            } else if (matchesAt(content, positions[i] + 1, typePrefix)) {
                line.value = new String(content, positions[i] + typePrefix.length + 1,
                        positions[i + 1] - positions[i] - typePrefix.length - 1, this.charsetName);
            } else if (allowBareTypes) {
                if (line.value == null) {
                    line.value = new String(content, positions[i] + 1,
                            positions[i + 1] - positions[i] - 1, this.charsetName);
                } else {
                    line.value += ("," + new String(content, positions[i] + 1,
                            positions[i + 1] - positions[i] - 1, this.charsetName));
                }
            }
        }
    }

    /**
     * Decodes content[valueStart, valueEnd) into strings. When handleEscape is set, ";" splits
     * values and "\;" or "\\" yield the literal character; other backslashes are always kept.
     * Example: "Doe;John\;Jr" gives ["Doe","John;Jr"], and "a;" gives ["a",""]. An empty range
     * returns null, and a part whose charset is unsupported becomes "".
     */
    protected final String[] splitValues(byte[] content, int valueStart, int valueEnd, String charset, boolean handleEscape) {
        ArrayList result = new ArrayList();
        ByteArrayOutputStream valueBuffer = new ByteArrayOutputStream(1024);

        if (charset == null) {
            charset = this.charsetName;
        }

        for (int i = valueStart; i < valueEnd; i++) {
            if (content[i] == 92) {
                // The test valueEnd - i >= 2 guarantees that content[i + 1] exists before the
                // escaped byte is read.
                if (handleEscape && valueEnd - i >= 2 && (content[i + 1] == 59 || content[i + 1] == 92)) {
                    valueBuffer.write(content[++i]);
                } else {
                    valueBuffer.write(content[i]);
                }
            } else if (handleEscape && content[i] == 59) {
                try {
                    result.add(new String(valueBuffer.toByteArray(), charset));
                } catch (UnsupportedEncodingException e) {
                    Logger logger = this.logger;
                    CoreConfig.SyncProductName productName = CoreConfig.productName;
                    logger.e("NabCoreServices", "SYNC", e, new Object[0]);
                    result.add("");
                }
                valueBuffer.reset();
            } else {
                valueBuffer.write(content[i]);
            }
        }

        // Adds the last part after the final separator, even when that part is empty.
        if (valueEnd > valueStart) {
            try {
                result.add(new String(valueBuffer.toByteArray(), charset));
            } catch (UnsupportedEncodingException e) {
                Logger logger = this.logger;
                CoreConfig.SyncProductName productName = CoreConfig.productName;
                logger.e("NabCoreServices", "SYNC", e, new Object[0]);
                result.add("");
            }
        }

        String[] arr = null;
        if (result.size() > 0) {
            arr = new String[result.size()];
            result.toArray(arr);
        }

        return arr;
    }

    /**
     * Decodes all property lines of content into the record. With exclusive set, every allowed
     * field is first emptied by calling remove once per value that getSize reports, so decoded
     * data replaces the old data instead of being added to it. Failures during that removal are
     * logged and then skipped.
     */
    protected final void parseFields(boolean exclusive, byte[] content) {
        Map groupedProperties = new HashMap();

        if (exclusive) {
            PimObjectEncoder self = (PimObjectEncoder)this;
            int[] fields = self.encoder == null ? null : self.encoder.getFields();

            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    if (-1 != fields[i]) {
                        if (!this.isFieldAllowed(fields[i], 0))
                            continue;
                        int field = fields[i];
                        if (self.encoder != null) {
                            try {
                                int numValues = self.encoder.getSize(field);
                                for (int j = 0; j < numValues; j++) {
                                    try {
                                        self.encoder.remove(field);
                                    } catch (Exception e) {
                                        Logger logger = self.logger;
                                        CoreConfig.SyncProductName productName = CoreConfig.productName;
                                        Objects.requireNonNull(self.pimObject);
                                        logger.e("NabCoreServices", "SYNC - Exception while removing field : null", e, new Object[0]);
                                    }
                                }
                            } catch (Exception e) {
                                Logger logger = self.logger;
                                CoreConfig.SyncProductName productName = CoreConfig.productName;
                                logger.e("NabCoreServices", "SYNC - Exception while removing field", e, new Object[0]);
                            }
                        }
                    }
                }
            }
        }

        // line is reused for every property. Its valueEnd is the cursor where parseNextProperty
        // starts scanning, so it begins at offset 0 of content.
        PropertyLine line = new PropertyLine();
        line.valueEnd = 0;
        boolean hoffset = true;
        while (hoffset) {
            hoffset = parseNextProperty(content, line);
            // valueStart stays -1 when no further line with a colon was found, which ends parsing.
            if (line.valueStart != -1) {
                // An empty value is skipped. Adding 2 moves the cursor past the CR LF that ends
                // the line.
                if (line.valueStart >= line.valueEnd) {
                    if (hoffset) {
                        line.valueEnd += 2;
                    }

                } else {
                    int field = getFieldDefinitions() != null ? fieldDefs.getFieldId(line.name) : -1;
                    int valueIndex;
                    // Branches that do not add 2 leave the cursor on the CR; parseNextProperty
                    // then treats that CR as a line without a value and steps over the CR LF
                    // itself.
                    if (field == -1) {
                        if (hoffset) {
                            line.valueEnd += 2;
                        }

                        skipProperty(line);
                    } else {
                        // findField resolves the property name plus its type list (held in
                        // line.value) to a value index, or returns -1 to drop the property.
                        valueIndex = findField(line.name, line.value);
                        if (valueIndex == -1) {
                            if (hoffset) {
                                line.valueEnd += 2;
                            }

                            skipProperty(line);
                        } else if (!this.isFieldAllowed(field, valueIndex)) {
                            skipProperty(line);
                        } else {
                            if (!line.base64) {
                                String[] values;
                                byte[] binValue;
                                // Quoted-printable values are decoded into a new array first, so
                                // splitting and unescaping work on the decoded bytes. Only fields
                                // 100, 109, 105 and 106 are split on ";"; every other field stays
                                // one string.
                                if (line.quotedPrintable) {
                                    binValue = decoder.decode(this.logger, content, line.valueStart, line.valueEnd);
                                    values = splitValues(binValue, 0, binValue.length, line.charset, field == 100 ||
                                            field == 109 ||
                                            field == 105 ||
                                            field == 106);
                                } else {
                                    values = splitValues(content, line.valueStart, line.valueEnd, line.charset, field == 100 ||
                                            field == 109 ||
                                            field == 105 ||
                                            field == 106);
                                }

                                // splitValues returns null for an empty range; such a property is
                                // handed to skipProperty.
                                if (values == null || values.length < 1) {
                                    skipProperty(line);
                                    continue;
                                }

                                boolean valuesEmpty = true;
                                for (int i = 0; i < values.length; i++) {
                                    if (values[i] != null && values[i].length() > 0) {
                                        valuesEmpty = false;
                                        break;
                                    }
                                }

                                // A property whose parts are all empty is dropped without calling
                                // skipProperty.
                                if (valuesEmpty) {
                                    continue;
                                }

                                // properties of one group are held back until their partner property arrives
                                if (line.group != null && line.group.length() > 0) {
                                    int nameField = -1;
                                    String vname = line.name;
                                    if (getFieldDefinitions() != null) {
                                        nameField = fieldDefs.getFieldId(vname);
                                    }

                                    PimObjectEncoder self = (PimObjectEncoder) this;
                                    boolean hasPimObject = self.pimObject != null;
                                    boolean isUidList = false;
                                    if (hasPimObject && nameField == 1400) {
                                        isUidList = true;
                                    }

                                    // The first property of a group is parked under its group
                                    // name. The second property of the same group removes that
                                    // entry and is merged with it, so a third property of the
                                    // group starts a new entry.
                                    if (!groupedProperties.containsKey(line.group)) {
                                        VCardCodec.PendingField pending = new VCardCodec.PendingField();
                                        pending.fieldId = field;
                                        pending.index = valueIndex;
                                        pending.values = values;
                                        groupedProperties.put(line.group, pending);
                                        continue;
                                    }

                                    VCardCodec.PendingField oldValues = (VCardCodec.PendingField) groupedProperties.remove(line.group);
                                    String[] newValues;
                                    int fieldIndex;
                                    int i;
                                    // For field 1400, while a record is present, the parked
                                    // property is kept as the result: its values get one extra
                                    // slot, the new property's first value goes into the slot that
                                    // getArrayIndex picks, and the parked field id and index are
                                    // used.
                                    if(isUidList) {
                                        newValues = new String[oldValues.values.length + 1];
                                        for (i = 0; i < oldValues.values.length; i++) {
                                            newValues[i] = oldValues.values[i];
                                        }
                                        if (isFieldAllowed(getPairedField(oldValues.fieldId), 0)) {
                                            fieldIndex = getArrayIndex(oldValues.fieldId, getPairedField(oldValues.fieldId));
                                            newValues[fieldIndex] = values[0];
                                        }
                                        field = oldValues.fieldId;
                                        valueIndex = oldValues.index;
                                    } else {
                                        // In every other case the new property is kept: its values
                                        // get one extra slot, and the parked property's first
                                        // value goes into the slot that getArrayIndex picks. That
                                        // index must be below values.length + 1.
                                        newValues = new String[values.length + 1];
                                        for (i = 0; i < values.length; i++) {
                                            newValues[i] = values[i];
                                        }

                                        if (isFieldAllowed(this.getPairedField(field), 0)) {
                                            fieldIndex = getArrayIndex(field, getPairedField(field));
                                            newValues[fieldIndex] = oldValues.values[0];
                                        }
                                    }
                                    values = newValues;
                                }

                                try {
                                    // Kinds 2, 3, 4 and 6 take only the first value; kind 5 takes
                                    // the whole array; any other kind is ignored. A setter failure
                                    // is logged at debug level and parsing continues with the next
                                    // line.
                                    switch (getFieldKind(field)) {
                                        case 2: {
                                            setInt(field, valueIndex, values[0]);
                                            break;
                                        }
                                        case 3: {
                                            setDate(field, valueIndex, values[0]);
                                            break;
                                        }
                                        case 4: {
                                            setText(field, valueIndex, values[0]);
                                            break;
                                        }
                                        case 5: {
                                            this.setValues(field, valueIndex, values);
                                            break;
                                        }
                                        case 6: {
                                            setNumber(field, valueIndex, values[0]);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger logger = this.logger;
                                    CoreConfig.SyncProductName productName = CoreConfig.productName;
                                    logger.d("NabCoreServices", "SYNC - decode - problem setting value to field " + field + "/" + fieldNameOf(field), e);
                                }
                            } else {
                                // Base64 values skip splitting and group pairing. The raw range is
                                // copied and decoded, and a null or empty result is ignored.
                                byte[] binValue = new byte[line.valueEnd - line.valueStart];
                                System.arraycopy(content, line.valueStart, binValue, 0, binValue.length);
                                byte[] binPart = BinaryCodec.decode(binValue);
                                PimObjectEncoder self = (PimObjectEncoder) this;
                                if (binPart != null && binPart.length != 0) {
                                    try {
                                        self.encoder.setBinary(field, binPart);
                                    } catch (FieldFullException e) {
                                        Logger logger = self.logger;
                                        CoreConfig.SyncProductName productName = CoreConfig.productName;
                                        logger.e("NabCoreServices", "setBinary ", e, new Object[0]);
                                    } catch (IllegalArgumentException e) {
                                        Logger logger = self.logger;
                                        CoreConfig.SyncProductName productName = CoreConfig.productName;
                                        logger.e("NabCoreServices", "setBinary ", e, new Object[0]);
                                    } catch (UnsupportedFieldException e) {
                                        Logger logger = self.logger;
                                        CoreConfig.SyncProductName productName = CoreConfig.productName;
                                        logger.e("NabCoreServices", "setBinary ", e, new Object[0]);
                                    }
                                }
                            }

                            // The cursor moves past the CR LF only when parseNextProperty reported
                            // more lines.
                            if (hoffset) {
                                line.valueEnd += 2;
                            }
                        }
                    }
                }
            } else {
                break;
            }
        }
        // Grouped properties that never met a partner are applied on their own after all lines are
        // read, in the HashMap's unspecified order. Field 1400 is discarded at this point while a
        // record is present.
        if (!groupedProperties.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) groupedProperties.entrySet()) {
                VCardCodec.PendingField pf = (VCardCodec.PendingField) entry.getValue();
                int unprocessedField = pf.fieldId;

                PimObjectEncoder self = (PimObjectEncoder)this;
                boolean hasPimObject = self.pimObject != null;
                if (!hasPimObject || unprocessedField != 1400) {
                    try {
                        switch (this.getFieldKind(unprocessedField)) {
                            case 2:
                                setInt(pf.fieldId, pf.index, pf.values[0]);
                                break;
                            case 3:
                                setDate(pf.fieldId, pf.index, pf.values[0]);
                                break;
                            case 4:
                                setText(pf.fieldId, pf.index, pf.values[0]);
                                break;
                            case 5:
                                setValues(pf.fieldId, pf.index, pf.values);
                                break;
                            case 6:
                                setNumber(pf.fieldId, pf.index, pf.values[0]);
                                break;
                        }
                    } catch (Exception e) {
                        Logger logger = this.logger;
                        CoreConfig.SyncProductName productName = CoreConfig.productName;
                        logger.d("NabCoreServices", "SYNC - decode - problem setting value to field " + pf.fieldId + "/" + this.fieldNameOf(pf.fieldId), e);
                    }
                }
            }
        }
    }

    /**
     * Writes one property line. If the name is missing, nothing is written. When group is
     * non-empty, a separate line for the paired field is written first, holding group as its
     * value, and both lines share a "G<n>." prefix. Example with groupCounter 0, field name N and
     * paired name P: "G0.P:home" CR LF, then "G0.N;TYPE=..." with the value.
     */
    protected final void encodeField(OutputStream buffer, int field, int index, String strValue, byte[] binValue, String group) throws SyncException {
        byte[] grpBuffer = null;
        String name = fieldNameOf(field);

        if (name == null || name.length() < 1) {
            return;
        }

        try {
            String grp = null;
            if (group != null && group.length() > 0) {
                StringBuilder groupName = new StringBuilder();
                groupName.append("G").append(groupCounter);
                ++groupCounter;
                groupName.append(".");

                StringBuilder groupLine = new StringBuilder();
                groupLine.setLength(0);
                grpBuffer = groupLine.append(groupName.toString()).append(this.fieldNameOf(getPairedField(field))).toString().getBytes(charsetName);
                buffer.write(grpBuffer);
                writeEncodedValue(buffer, group);
                buffer.write('\r');
                buffer.write('\n');
                grp = groupName.toString();
            }

            if (grp != null && grp.length() > 0) {
                buffer.write(grp.getBytes(charsetName));
            }
            buffer.write(name.getBytes(charsetName));

            // paramString gives a comma-separated type list or null; null means the line gets no
            // type parameter.
            String type = this.paramString(field, index);
            if (type != null) {
                buffer.write(';');
                // With bare types, "WORK,VOICE" is written as ";WORK;VOICE". Binary values always
                // use the TYPE= form.
                if (this.allowBareTypes && binValue == null) {
                    type = type.replace(",", ";");
                } else {
                    buffer.write(typePrefix);
                }
                buffer.write(type.getBytes(charsetName));
            }

            // Binary values are always labelled BASE64. They are converted to JPEG when
            // detectImageType returns anything but 0 and SendOnlyJpg is on, and base64-encoded
            // only when detectImageType does not return -1; with -1 the bytes are written as they
            // are.
            if (binValue != null) {
                buffer.write(';');
                buffer.write(encodingPrefix);
                buffer.write(base64Value);
                buffer.write(':');
                int imageType = ImageTools.detectImageType(binValue);
                byte[] bytes = binValue;
                if (imageType != 0 && sendOnlyJpg) {
                    bytes = ImageTools.resizeToJpeg(this.logger, binValue);
                }
                if (imageType != -1) {
                    bytes = BinaryCodec.encode(bytes);
                }
                // A null conversion result leaves the value empty after the colon, but the line is
                // still ended with CR LF.
                if (bytes != null) {
                    buffer.write(bytes);
                }
            } else {
                this.writeEncodedValue(buffer, strValue);
            }

            buffer.write('\r');
            buffer.write('\n');
        } catch (UnsupportedEncodingException e) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC", e, new Object[0]);
            throw new SyncException(12);
        } catch (IOException e) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC", e, new Object[0]);
            throw new SyncException(12);
        }
    }

    /**
     * Builds one complete card from the record's fields and returns a copy of the buffer. Each
     * value position j of a field is mapped to a type index by valueIndex. Disallowed values go to
     * writeAbsent, and kind 0 fields are skipped entirely. A failing value is logged and the loop
     * moves on to the next value; a failing field is logged and the loop moves on to the next
     * field.
     */
    protected final byte[] encodeVCard() throws SyncException {
        groupCounter = 0;
        PimObjectEncoder self = (PimObjectEncoder)this;
        int[] fields = self.encoder == null ? null : self.encoder.getFields();
        try {
            this.buffer.reset();
            this.buffer.write(headerBytes);
        } catch (UnsupportedEncodingException e) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC ", e, new Object[0]);
            throw new SyncException(12);
        } catch (Exception e) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC ", e, new Object[0]);
            throw new SyncException(12);
        }

        for (int i = 0; i < fields.length; i++) {
            try {
                int size = self.encoder == null ? 0 : self.encoder.getSize(fields[i]);
                int fieldType = getFieldKind(fields[i]);

                if (fieldType != 0) {
                    for (int j = 0; j < size; j++) {
                        int index = valueIndex(fields[i], j);

                        if (!this.isFieldAllowed(fields[i], index)) {
                            writeAbsent(fields, this.buffer, fields[i]);
                        } else {
                            try {
                                // Kind 1 is binary; it is fetched with getBytes for the field and
                                // written as base64 by encodeField.
                                if (fieldType == 1) {
                                    byte[] contactBytes = self.encoder == null ? null : self.encoder.getBytes(fields[i]);
                                    if (contactBytes != null && contactBytes.length > 0) {
                                        encodeField(buffer, fields[i], index, null, contactBytes, null);
                                    }
                                } else if (fieldType == 5 && self.encodeStringArray(fields[i], j, index)) {
                                    CoreConfig.SyncProductName productName = CoreConfig.productName;
                                    logger.d("NabCoreServices", "encodeStringArray ");
                                } else {
                                    String strValue = self.formatValue(fieldType, fields[i], j);
                                    if (strValue != null && strValue.length() > 0) {
                                        encodeField(buffer, fields[i], index, strValue, null, null);
                                    }
                                }
                            } catch (SyncException e) {
                                CoreConfig.SyncProductName productName = CoreConfig.productName;
                                logger.e("NabCoreServices", e.getMessage() + ", continue to encode field at position +1", e, new Object[0]);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CoreConfig.SyncProductName productName = CoreConfig.productName;
                logger.e("NabCoreServices", e.getMessage() + ", continue to encode other fields", e, new Object[0]);
            }
        }

        try {
            this.buffer.write(footerBytes);
            return buffer.toByteArray();
        } catch (UnsupportedEncodingException e) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC ", e, new Object[0]);
            throw new SyncException(12);
        } catch (IOException e) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC ", e, new Object[0]);
            throw new SyncException(12);
        }
    }

    /**
     * Writes a string-array field as one grouped line. The element at getArrayIndex becomes the
     * group value that encodeField writes on the paired line, and it is also included in the
     * ";"-joined main value when it falls within the contact-type count. Returns false, writing
     * nothing, when the paired field is not allowed or every value is empty.
     */
    protected final boolean encodeStringArray(int nameField, int nameIndex, int infoIndex) throws SyncException {
        if (isFieldAllowed(getPairedField(nameField), 0)) {
            PimObjectEncoder self = (PimObjectEncoder) this;
            String[] names = self.encoder == null ? null : self.encoder.getStringArray(nameField, nameIndex);
            int idx = getArrayIndex(nameField, getPairedField(nameField));
            String type = names != null && names.length > idx ? names[idx] : null;
            StringBuilder vName = new StringBuilder(300);
            PimList pimObject = self.pimObject;
            boolean hadValue = this.appendValues(names,
                    pimObject == null ? -1 : ((ContactList) pimObject).getContactType(nameField), vName);

            if (hadValue) {
                encodeField(this.buffer, nameField, infoIndex, vName.toString(), null, type);
            }
            return hadValue;
        }
        return false;
    }

    /**
     * Inverse of the escape handling in splitValues: each ";" and "\" is prefixed with "\".
     * Example: "a;b" becomes "a\;b". Working on UTF-8 bytes is sound here because these ASCII
     * bytes never occur inside a multi-byte UTF-8 sequence.
     */
    public final String escape(String input) throws SyncException {
        byte[] data;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            data = input.getBytes("UTF-8");

            int ch;
            for (ch = 0; ch < data.length; ch++) {
                if (data[ch] == 59 || data[ch] == 92) {
                    buffer.write(92);
                    buffer.write(data[ch]);
                } else {
                    buffer.write(data[ch]);
                }
            }

            return buffer.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger logger = this.logger;
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e("NabCoreServices", "SYNC ", e, new Object[0]);
            throw new SyncException(12);
        }
    }

    /**
     * Renders one value as text by field kind; a null result makes encodeVCard skip the value.
     * Kinds 2, 3 and 6 read the field as a whole and ignore index. Kind 3 passes the stored long
     * (0 without an encoder) to j_2.c. Kind 6 gives "true" or "false" from hasValue.
     */
    protected String formatValue(int fieldType, int field, int index) throws SyncException {
        String value = null;
        switch(fieldType) {
            case 3: {
                PimObjectEncoder self = (PimObjectEncoder) this;
                long timeStamp;
                if (self.encoder == null) {
                    timeStamp = 0L;
                } else {
                    timeStamp = self.encoder.getLong(field);
                    Logger logger = self.logger;
                    CoreConfig.SyncProductName productName = CoreConfig.productName;
                    logger.d("NabCoreServices", "SYNC - the field " + field + " returns the date " + timeStamp);
                }
                value = j_2.c(timeStamp, true, false);
                break;
            }
            case 2: {
                PimObjectEncoder self = (PimObjectEncoder) this;
                if (self.encoder != null) {
                    value = String.valueOf(self.encoder.getLong(field));
                } else {
                    value = String.valueOf(0);
                }
                break;
            }
            case 4: {
                PimObjectEncoder self = (PimObjectEncoder) this;
                if (self.encoder != null) {
                    value = self.encoder.getString(field, index);
                }
                break;
            }
            case 5: {
                PimObjectEncoder self = (PimObjectEncoder) this;
                String[] sa = self.encoder == null ? null : self.encoder.getStringArray(field, index);
                StringBuilder vName = new StringBuilder(300);
                PimList pimObject = self.pimObject;

                if (this.appendValues(sa, pimObject == null ? -1 : ((ContactList) pimObject).getContactType(field), vName)) {
                    value = vName.toString();
                }
                break;
            }
            case 6: {
                PimObjectEncoder self = (PimObjectEncoder) this;
                if (self.encoder != null) {
                    value = String.valueOf(self.encoder.hasValue(field));
                }
                break;
            }
        }

        return value;
    }

    /**
     * Returns null while no field definitions are set, which makes encodeField skip the field.
     */
    protected final String fieldNameOf(int field) {
        return this.fieldDefs != null ? this.fieldDefs.getFieldName(field) : null;
    }

    /**
     * A grouped property parked by parseFields until its partner arrives; -1 in fieldId or index
     * means not set.
     */
    protected static final class PendingField {
        public String[] values;
        public int index;
        public PendingField() {
            fieldId = -1;
            index = -1;
        }
        public int fieldId;
    }

    /**
     * Cursor and result of one parseNextProperty call. value holds the type parameters, not the
     * property value. valueStart and valueEnd are byte offsets into the content, with valueEnd
     * exclusive; valueEnd also tells the next call where to start scanning.
     */
    protected static final class PropertyLine {

        public String name;
        public String group;
        public String value;
        public boolean base64;
        public boolean quotedPrintable;
        public String charset;
        public int valueStart;
        public int valueEnd;

        public PropertyLine() {}
    }

    /**
     * Scans from line.valueEnd for the next property. Before the colon, each ";" records a
     * parameter position; the ":" sets valueStart and parses the parameters. After the colon, the
     * value runs to the next CR or to the end of content. Returns false when no colon is found,
     * and also when fewer than 3 bytes follow the line end; in that second case valueEnd is not
     * updated.
     */
    protected final boolean parseNextProperty(byte[] content, PropertyLine line) {
        line.name = null;
        line.group = null;
        line.value = null;
        line.base64 = false;
        line.quotedPrintable = false;
        line.charset = null;
        line.valueStart = -1;
        int position = line.valueEnd;
        int[] paramPositions = new int[10];
        int lineEnd = -1;
        int numParams = 0;

        while (lineEnd == -1) {
            if (position < content.length) {
                if (content[position] != 13) {
                    if (line.valueStart == -1) {
                        if (content[position] == 58) {
                            line.valueStart = position + 1;
                            // The colon is stored after the last ";" position, so parseParams can
                            // use positions[i+1] as the end of every parameter; with no
                            // parameters, slot 0 holds the colon.
                            paramPositions[numParams] = position;

                            try {
                                parseParams(content, line, paramPositions, numParams);
                            } catch (UnsupportedEncodingException e) {
                                lineEnd += 2;
                                line.valueEnd = lineEnd;
                                return this.parseNextProperty(content, line);
                            }
                        } else if (content[position] == 59) {
                            paramPositions[numParams] = position;
                            ++numParams;
                            // When the array fills up it grows by 10 slots, and the positions
                            // recorded so far are copied over, so any number of parameters fits.
                            if (numParams == paramPositions.length) {
                                int[] numPositions = paramPositions;
                                paramPositions = new int[numPositions.length + 10];

                                int i;
                                for (i = 0; i < numParams; ++i) {
                                    paramPositions[i] = numPositions[i];
                                }
                            }
                        }
                    }
                } else if (line.valueStart == -1) {
                    // a line without a value is skipped
                    line.valueEnd = position + 2;
                    // Together with the increment at the end of the loop this steps over CR LF;
                    // numParams is cleared so parameters from the discarded line are forgotten.
                    position++;
                    numParams = 0;
                } else if (position <= 0 || content[position - 1] != 61 || !line.quotedPrintable) {
                    // CR ends the value unless it follows a quoted-printable soft line break
                    lineEnd = position;
                }
            } else {
                lineEnd = position;
            }
            position++;
        }

        if (line.valueStart == -1) {
            return false;
        }
        try {
            // The text from line start to the first ";" or ":" is the name token. When it holds
            // more than one element, the first becomes the group and the following one the name.
            String tok = new String(content, line.valueEnd, paramPositions[0] - line.valueEnd, this.charsetName);
            DotPathEnumeration dotPath = new DotPathEnumeration(this.logger, tok);
            if (dotPath.countElements() > 1) {
                line.group = dotPath.currentToken();
            }

            line.name = dotPath.currentToken();
        } catch (UnsupportedEncodingException e) {
            // lineEnd is the position of the CR here, so adding 2 restarts the scan on the next
            // line.
            lineEnd += 2;
            line.valueEnd = lineEnd;
            return this.parseNextProperty(content, line);
        }

        if (content.length - lineEnd < 3) {
            return false;
        }
        line.valueEnd = lineEnd;
        return true;
    }

    /**
     * May return null; parseFields then treats every property as unknown.
     */
    public abstract BFields getFieldDefinitions();

    /**
     * Gives the slot in a merged value array where the paired field's value goes; it must stay
     * below the merged array's length.
     */
    protected abstract int getArrayIndex(int field, int pairedField);

    /**
     * Gives the field that shares a group with field; it is used for group label lines and for
     * merging.
     */
    protected abstract int getPairedField(int field);

    /**
     * Maps the j-th stored value of a field to the type index passed to paramString and
     * isFieldAllowed.
     */
    protected abstract int valueIndex(int field, int position);

    protected abstract String paramString(int field, int index);

    /**
     * Returns the value index for a property name and its type list, or -1 so that parseFields
     * skips the line.
     */
    protected abstract int findField(String name, String type);

    /**
     * The kinds handled here are 1 binary, 2 int, 3 date, 4 text, 5 string array and 6 number; 0
     * makes encodeVCard skip the field.
     */
    protected abstract int getFieldKind(int field);

    public abstract boolean isFieldAllowed(int field, int index);

    /**
     * Called by encodeVCard for each value that isFieldAllowed rejects.
     */
    protected abstract void writeAbsent(int[] fields, OutputStream out, int field) throws SyncException;

    /**
     * Called for properties that are unknown, disallowed or have no value parts.
     */
    protected abstract void skipProperty(PropertyLine line);

    /**
     * setValues receives the whole, possibly merged, array; the setters below receive only its
     * first element.
     */
    protected abstract void setValues(int field, int index, String[] values);

    protected abstract void setText(int field, int index, String value);

    protected abstract void setNumber(int field, int index, String value);

    protected abstract void setInt(int field, int index, String value);

    protected abstract void setDate(int field, int index, String value);
}
