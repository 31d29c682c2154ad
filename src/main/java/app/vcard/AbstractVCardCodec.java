package app.vcard;

import androidx.appcompat.widget.f0_2;
import androidx.compose.animation.core.g_2;

import app.io.ByteArrayCharReader;
import app.io.DelimitedTokenizer;
import app.io.LineBufferedReader;
import app.io.RecurrenceCodec;
import app.io.VersitDateUtils;
import app.util.TaggingStrings;

import com.torsavio.calnezo.sdk.core.SyncData;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DataFieldImpl;
import com.torsavio.calnezo.sdk.database.FieldMapping;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.database.RecordItemImpl;
import com.torsavio.calnezo.sdk.database.RecurrenceRule;
import com.torsavio.calnezo.sdk.datacodecs.ContentCodec;
import com.torsavio.calnezo.sdk.datacodecs.ContentCodecException;
import com.torsavio.calnezo.sdk.utils.VersitDate;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.bouncycastle.util.encoders.Base64;

public abstract class AbstractVCardCodec implements ContentCodec {
    private int flags;
    private PropertyDescriptor[] mappings;
    private Hashtable<String, Integer> refCounts;

    private static final class ContentLine {
        private final StringBuilder name;
        private final Vector params;
        private final StringBuilder value;
        private final VCardParameters encoding;

        public ContentLine(StringBuilder name, Vector params, StringBuilder value, VCardParameters encoding) {
            this.name = name;
            this.params = params;
            this.value = value;
            this.encoding = encoding;
        }

        public final StringBuilder getName() {
            return this.name;
        }

        public final Vector getParams() {
            return this.params;
        }

        public final StringBuilder getValue() {
            return this.value;
        }

        public final VCardParameters getEncoding() {
            return this.encoding;
        }
    }

    protected AbstractVCardCodec(PropertyDescriptor[] mappings) {
        this.mappings = mappings;
    }

    private DataField buildField(StringBuilder name, Vector params, StringBuilder value, VCardParameters encoding) throws UnsupportedEncodingException {
        for (PropertyDescriptor property : this.mappings) {
            if (property.getName().equals(name.toString())) {
                boolean match;
                String[] types = property.getTypes();
                if (params.size() == types.length) {
                    match = true;
                    for (int i = 0; i < types.length; i++) {
                        if (!params.elementAt(i).equals(types[i])) {
                            match = false;
                            break;
                        }
                    }
                } else {
                    match = false;
                }

                if (match) {
                    if (value.length() == 0) {
                        return new DataFieldImpl(property.getFieldId());
                    } else if (property.getSubFieldIds().length == 0) {
                        return decodeValue(property.getFieldId(), property.getFlags(), encoding, value.toString());
                    } else {
                        List<DataField> nFields = new ArrayList<>();
                        DelimitedTokenizer dt = new DelimitedTokenizer(value.toString(), ';', '\\');
                        String[] subFields = new String[property.getSubFieldIds().length];
                        for (int i = 0; i < property.getSubFieldIds().length && dt.hasNext(); i++) {
                            String val = dt.nextToken();
                            if (!val.isEmpty()) {
                                DataField nf = decodeValue(property.getSubFieldIds()[i], property.getFlags(), encoding, val);
                                subFields[i] = val;
                                if (nf != null) {
                                    nFields.add(nf);
                                }
                            }
                        }
                        return new DataFieldImpl(property.getFieldId(), !nFields.isEmpty() ? nFields : null);
                    }
                }
            }
        }
        return null;
    }

    private DataField decodeValue(int id, int flags, VCardParameters params, String value) throws UnsupportedEncodingException {
        if (value != null && !value.isEmpty()) {
            if ((flags & 1) != 0) {
                Object obj;
                List<Object> valueList = new ArrayList<>();
                DelimitedTokenizer dt = new DelimitedTokenizer(value, ';', '\\');
                while (dt.hasNext()) {
                    String val = unescapeValue(dt.nextToken(), params);
                    if ((flags & 2) != 0) {
                        obj = VersitDateUtils.parseDate(val, (this.flags & 2) != 0);
                    } else if ((flags & 4) != 0) {
                        obj = VersitDateUtils.parseDate(val, false);
                    } else if ((flags & 8) != 0) {
                        obj = val != null ? RecurrenceCodec.parse(val) : null;
                    } else if ((flags & 16) != 0) {
                        obj = Integer.valueOf(val);
                    } else if ((flags & 2048) != 0) {
                        obj = val != null ? Boolean.valueOf(val.toLowerCase(Locale.US).equals(String.valueOf(true))) : null;
                    } else {
                        obj = val;
                    }
                    valueList.add(obj);
                }

                return new DataFieldImpl(id, new ValueList(valueList));
            } else if (params.hasFlag(4)) {
                return (flags & 64) != 0 ? new DataFieldImpl(id, Base64.decode(value)) : null;
            } else {
                String val = unescapeValue(value, params);
                if ((flags & 2) != 0) {
                    return new DataFieldImpl(id, VersitDateUtils.parseDate(val, 2 == this.flags));
                } else if ((flags & 4) != 0) {
                    return new DataFieldImpl(id, VersitDateUtils.parseDate(val, false));
                } else if ((flags & 8) != 0) {
                    return new DataFieldImpl(id, RecurrenceCodec.parse(val));
                }
                return (flags & 16) != 0 ? new DataFieldImpl(id, val) : (flags & 2048) != 0 ? new DataFieldImpl(id, val) : new DataFieldImpl(id, val);
            }
        }

        return null;
    }

    private static String unescapeValue(String value, VCardParameters params) throws UnsupportedEncodingException {
        if (value != null && !value.isEmpty()) {
            byte[] valueRaw = new byte[value.length()];
            int vrw = 0;
            int vri = 0;
            while (vri < value.length()) {
                byte vrb = (byte) value.charAt(vri);
                if (92 == vrb && vri < value.length() - 1) {
                    vrb = (byte) value.charAt(vri + 1);
                    vri++;
                } else if (61 == vrb && params.hasFlag(1) && vri + 2 < value.length()) {
                    vrb = (byte) Integer.valueOf(value.substring(vri + 1, vri + 3), 16).intValue();
                    vri += 2;
                }
                valueRaw[vrw] = vrb;
                vri++;
                vrw++;
            }
            value = new String(valueRaw, 0, vrw, "UTF-8");
        }

        return value;
    }

    private String collectValues(List<DataField> fields, int[] fieldIds, int flags, VCardParameters params) throws UnsupportedEncodingException {
        if (fields.isEmpty()) {
            return null;
        }

        StringBuilder out = new StringBuilder();
        for (int fieldId = 0; fieldId < fieldIds.length; fieldId++) {
            Object valObj;
            if ((flags & 1) != 0) {
                valObj = fields;
            } else {
                valObj = null;
                Iterator it = fields.iterator();
                while (it.hasNext()) {
                    DataField field = (DataField) it.next();
                    if (field.getId() == fieldIds[fieldId]) {
                        it.remove();
                        if ((flags & 2) != 0) {
                            valObj = field.getDateValue();
                        } else if ((flags & 4) != 0) {
                            valObj = field.getDateValue();
                        } else if ((flags & 8) != 0) {
                            valObj = field.getRecurrenceRule();
                        } else if ((flags & 16) != 0) {
                            valObj = field.getStringValue();
                        } else if ((flags & 2048) != 0) {
                            valObj = field.getStringValue();
                        } else if ((flags & 64) != 0) {
                            valObj = field.getBinaryValue();
                        } else {
                            valObj = field.getStringValue();
                        }
                        break;
                    }
                }
            }

            if (valObj != null) {
                out.append(encodeValues(valObj, flags, params));
            }
            if (fieldId + 1 < fieldIds.length) {
                out.append(';');
            }
        }
        return out.toString();
    }

    private String encodeItem(DataField item) {
        StringBuilder out = new StringBuilder();
        List<DataField> fields = new ArrayList<>();
        List<DataField> subFields = item.getSubFields();
        if (subFields == null || subFields.isEmpty()) {
            fields.add(item);
        } else {
            for (DataField subField : subFields) {
                fields.add(subField);
            }
        }
        for (PropertyDescriptor descriptor : this.mappings) {
            if (descriptor.getFieldId() == item.getId()) {
                while (true) {
                    int before = fields.size();
                    VCardParameters params = new VCardParameters();
                    int[] fieldIds = new int[]{item.getId()};
                    if (descriptor.getSubFieldIds().length > 0) {
                        fieldIds = descriptor.getSubFieldIds();
                    }
                    String values = null;
                    try {
                        if (item.getParameter() != null) {
                            values = encodeValues(item.getParameter().getItems(), 1, params);
                        } else {
                            values = collectValues(fields, fieldIds, descriptor.getFlags(), params);
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                    if (values != null) {
                        String name = descriptor.getName();
                        String[] types = descriptor.getTypes();
                        if (types.length != 0) {
                            StringBuilder builder = new StringBuilder(name);
                            for (String append : types) {
                                builder.append(';');
                                builder.append(append);
                            }
                            name = builder.toString();
                        }
                        out.append(name);
                        out.append(params);
                        if (!((descriptor.getFlags() & 256) == 0 || (this.flags & 1) == 0)) {
                            Integer refCount = this.refCounts.get(name);
                            if (refCount == null) {
                                refCount = Integer.valueOf(0);
                            }
                            refCount = Integer.valueOf(refCount.intValue() + 1);
                            this.refCounts.put(name, refCount);
                            if (2 == refCount.intValue()) {
                                out.append(";X-REF2");
                            }
                        }
                        out.append(':');
                        // Drop trailing empty components, keeping a ';' that follows a backslash.
                        int idx = values.length();
                        char ech = '\u0000';
                        while (true) {
                            idx--;
                            if (idx < 0) {
                                break;
                            }
                            ech = values.charAt(idx);
                            if (';' != ech) {
                                break;
                            }
                        }
                        if ('\\' == ech && idx + 1 != values.length()) {
                            idx++;
                        }
                        out.append(idx + 1 != values.length() ? values.substring(0, idx + 1) : values);
                        out.append("\r\n");
                    }
                    if ((descriptor.getFlags() & 32) == 0 || values == null || fields.size() == before) {
                        break;
                    }
                }
                return out.toString();
            }
        }
        return out.toString();
    }

    private static String encodeValues(Object value, int flags, VCardParameters params) throws UnsupportedEncodingException {
        StringBuilder out = new StringBuilder();
        if ((flags & 1) != 0) {
            List valList = (ArrayList) value;
            int n = valList.size();
            for (int i = 0; i < n; i++) {
                out.append(encodeValue(valList.get(i).toString(), flags, params));
                if (i + 1 < n) {
                    out.append(';');
                }
            }
        } else {
            out.append(encodeValue(value, flags, params));
        }

        return out.toString();
    }

    private static String encodeValue(Object value, int flags, VCardParameters params) throws UnsupportedEncodingException {
        if ((flags & 64) != 0) {
            params.addFlag(4);
            byte[] raw = (byte[]) value;
            if (params.hasFlag(4)) {
                params.addFlag(4);
                return new String(Base64.encode(raw));
            }
            return new String(raw);
        } else {
            String val;
            if ((flags & 2) != 0) {
                if (value instanceof VersitDate) {
                    value = VersitDateUtils.formatDate((Date) value, ((VersitDate) value).isUTC());
                } else {
                    value = VersitDateUtils.formatDate((Date) value, false);
                }
            } else if ((flags & 4) != 0) {
                if (value instanceof VersitDate) {
                    value = VersitDateUtils.formatDateTime((Date) value, ((VersitDate) value).isUTC());
                } else {
                    value = VersitDateUtils.formatDateTime((Date) value, false);
                }
            } else if ((flags & 8) != 0) {
                value = RecurrenceCodec.format((RecurrenceRule) value);
            } else if ((flags & 16) != 0) {
                value = value.toString();
            } else if ((flags & 2048) != 0) {
                value = value.toString().toUpperCase(Locale.US);
            }

            final StringBuilder out;
            out = new StringBuilder();
            byte[] valueRaw = ((String) value).getBytes("UTF-8");
            if (((String) value).length() != valueRaw.length) {
                params.addFlag(2);
            }

            int lineLen = 0;
            for (int i = 0; i < valueRaw.length; i++) {
                byte vri = valueRaw[i];
                if (32 <= vri && 126 >= vri && 61 != vri) {
                    if (59 == vri || 92 == vri) {
                        out.append('\\');
                        lineLen++;
                    }
                    out.append((char) vri);
                    lineLen++;
                } else {
                    params.addFlag(1);
                    out.append('=');
                    val = Integer.toHexString(vri & 255);
                    if (16 > (vri & 255)) {
                        val = TaggingStrings.append((vri & 255), android.support.v4.media.b_2.a("0"));
                    }
                    out.append(val.toUpperCase(Locale.US));
                    lineLen += 3;
                }
                // Fold long lines unless the next byte is already whitespace.
                if (60 < lineLen && i + 1 < valueRaw.length && 32 != valueRaw[i + 1] && 9 != valueRaw[i + 1]) {
                    out.append("\r\n\t");
                    lineLen = 0;
                }
            }
            return out.toString();
        }
    }

    private ContentLine parseLine(String line) {
        Vector params = new Vector();
        StringBuilder name = new StringBuilder();
        StringBuilder value = new StringBuilder();
        VCardParameters encoding = new VCardParameters();
        int idx = line.indexOf(':');
        if (-1 == idx) {
            return null;
        }
        value.append(line.substring(idx + 1));
        DelimitedTokenizer dt = new DelimitedTokenizer(line.substring(0, idx), ';', '\u0000');
        name.append(dt.nextToken());
        while (dt.hasNext()) {
            boolean done;
            String param = dt.nextToken();
            if ("ENCODING=QUOTED-PRINTABLE".equals(param)) {
                encoding.addFlag(1);
                done = true;
            } else if ("CHARSET=UTF-8".equals(param)) {
                encoding.addFlag(2);
                done = true;
            } else if ("ENCODING=BASE64".equals(param)) {
                encoding.addFlag(4);
                done = true;
            } else {
                done = false;
            }
            if (!done) {
                done = param.startsWith("X-REF2") && (this.flags & 1) != 0;
                if (!done) {
                    params.addElement(param);
                }
            }
        }

        return new ContentLine(name, params, value, encoding);
    }

    @Override
    public final List<SyncData> convert(List<FieldMapping> mappings) {
        Hashtable<String, List<String[]>> itemMap = new Hashtable<>();
        Hashtable<String, String> idMap = new Hashtable<>();
        Hashtable<String, Integer> statusMap = new Hashtable<>();
        Hashtable<String, Integer> maxSupportErrorMap = new Hashtable<>();
        Hashtable<String, List<SyncData.Entry>> maxItemsErrorMap = new Hashtable<>();
        Hashtable<String, Boolean> hasMoreMap = new Hashtable<>();
        List<SyncData> out = getBaseContacts();
        if (out == null) {
            out = new ArrayList<>();
        }
        for (PropertyDescriptor descriptor : this.mappings) {
            FieldMapping map = null;
            int footprintIdx = descriptor.getFieldId();
            for (FieldMapping fm : mappings) {
                if (fm.getType() == footprintIdx) {
                    map = fm;
                    break;
                }
            }

            if (map != null) {
                List<String[]> types = itemMap.get(descriptor.getName());
                if (types == null) {
                    types = new ArrayList<>();
                }
                if (descriptor.getTypes().length != 0) {
                    types.add(descriptor.getTypes());
                    if (288 == (descriptor.getFlags() & 288) && (this.flags & 1) != 0) {
                        String[] xrefTypes = new String[(descriptor.getTypes().length + 1)];
                        System.arraycopy(descriptor.getTypes(), 0, xrefTypes, 0, descriptor.getTypes().length);
                        xrefTypes[descriptor.getTypes().length] = "X-REF2";
                        types.add(xrefTypes);
                    }
                }

                if (descriptor.getSubFieldIds().length != 0 && map.getCodes().length != 0) {
                    int lastIdx = -1;
                    int[] fieldCodes = map.getCodes();
                    StringBuilder anchor = new StringBuilder();
                    for (int i = 0; i < fieldCodes.length; i++) {
                        lastIdx = -1;
                        int[] subFieldIds = descriptor.getSubFieldIds();
                        int j = 0;
                        while (j < subFieldIds.length) {
                            if (fieldCodes[i] == subFieldIds[j]) {
                                lastIdx = j;
                                break;
                            }
                            j++;
                        }
                        if (-1 != lastIdx) {
                            anchor.append(lastIdx);
                            if (i + 1 < fieldCodes.length) {
                                anchor.append(',');
                            }
                        }
                    }
                    idMap.put(descriptor.getName(), anchor.toString());
                }
                itemMap.put(descriptor.getName(), types);
                Integer status = statusMap.get(descriptor.getName());
                if (status == null || status.intValue() == 0) {
                    status = map.getMinValue();
                }

                statusMap.put(descriptor.getName(), status);
                Boolean hasMore = hasMoreMap.get(descriptor.getName());
                if (hasMore == null) {
                    hasMoreMap.put(descriptor.getName(), Boolean.valueOf(map.isValid()));
                }

                if (map.getMaxValue() > 0) {
                    if (descriptor.getTypes().length != 0) {
                        SyncData.Entry item = new SyncData.Entry(descriptor.getTypes(), map.getMaxValue());
                        List<SyncData.Entry> list = (List) maxItemsErrorMap.get(descriptor.getName());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(item);
                        maxItemsErrorMap.put(descriptor.getName(), list);
                    } else {
                        maxSupportErrorMap.put(descriptor.getName(), map.getMaxValue());
                    }
                }
            }
        }
        for (String key : itemMap.keySet()) {
            SyncData data = new SyncData();
            data.setSourceUri(key);
            List<String[]> items = itemMap.get(key);
            if (items != null) {
                // Drop duplicate type lists, keyed by their comma-joined form.
                Hashtable<String, String[]> uniqueItems = new Hashtable<>();
                for (String[] value : items) {
                    StringBuilder joined = new StringBuilder();
                    int i = 0;
                    while (i < value.length) {
                        joined.append(value[i]);
                        i++;
                        if (i < value.length) {
                            joined.append(',');
                        }
                    }
                    uniqueItems.put(joined.toString(), value);
                }
                ArrayList<String[]> compactedItems = new ArrayList<>(uniqueItems.values());

                if (!compactedItems.isEmpty()) {
                    data.setItems(compactedItems);
                }
            }
            String anchor = idMap.get(key);
            if (anchor != null) {
                data.setNextAnchor(anchor);
            }
            Integer status = statusMap.get(key);
            if (!(status == null || status.intValue() == 0)) {
                data.setStatusCode(status);
            }

            Boolean hasMore = hasMoreMap.get(key);
            if (hasMore != null) {
                data.setHasMore(hasMore);
            }

            Integer maxSupportError = maxSupportErrorMap.get(key);
            if (!(maxSupportError == null || maxSupportError.intValue() == 0)) {
                data.setErrorCode(maxSupportError);
            }

            List<SyncData.Entry> maxItemsError = (List) maxItemsErrorMap.get(key);
            if (maxItemsError != null) {
                data.setEntries(maxItemsError);
            }

            out.add(data);
        }
        return out;
    }

    public void decodeItems(byte[] data, Record record) throws ContentCodecException {
        List<RecordItem> list = new ArrayList<>();
        LineBufferedReader br = new LineBufferedReader(new ByteArrayCharReader(data));
        try {
            String token = new VCardParameters(1).toString();
            String val = g_2.E(br, token);
            RecordItemImpl item = null;
            List<DataField> fields = null;
            for (; val != null; val = g_2.E(br, token)) {
                ContentLine cl = parseLine(val);
                if (cl != null) {
                    try {
                        DataField field = null;
                        if (cl.getName().toString().equals("X-F1-PHOTO-STATE")) {
                            String photoState = cl.getValue().toString();
                            int state = -1;
                            if (photoState.equals("UNCHANGED")) {
                                state = 6;
                            } else if (photoState.equals("MERGED")) {
                                state = 8;
                            }

                            if (!(-1 == state || item == null)) {
                                record.setPhotoStatus(state);
                                item.setModification(state);
                            }
                        } else if (cl.getName().toString().equals("BEGIN")) {
                            item = new RecordItemImpl();
                            fields = new ArrayList<>();
                        } else if (cl.getName().toString().equals("END")) {
                            if (item != null) {
                                item.setFields(fields);
                                list.add(item);
                            }
                        } else if (cl.getName().toString().equals("X-F1-HISTORY")) {
                            if (item != null) {
                                item.setSourceAccountName("Cloud");
                            }
                        } else if (cl.getName().toString().equals("X-F1-HSOURCE")) {
                            parseSourceInfo(cl.getValue(), item);
                        } else if (!cl.getName().toString().equals("X-F1-DATASOURCES")) {
                            field = buildField(cl.getName(), cl.getParams(), cl.getValue(), cl.getEncoding());
                        }

                        if (field != null) {
                            DataFieldImpl field2 = (DataFieldImpl) field;
                            if (501 == field2.getId() && item != null) {
                                item.setPhotoField(field2);
                            }

                            if (fields != null) {
                                fields.add(field2);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e2) {
            throw new ContentCodecException("failed to decode", e2);
        }
        record.setDataBaseItemList(list);
    }

    public List<RecordItem> decodeItemList(byte[] data) throws ContentCodecException {
        List<RecordItem> list = new ArrayList<>();
        LineBufferedReader br = new LineBufferedReader(new ByteArrayCharReader(data));
        try {
            String token = new VCardParameters(1).toString();
            String val = g_2.E(br, token);
            RecordItemImpl item = null;
            List<DataField> fields = null;
            for (; val != null; val = g_2.E(br, token)) {
                ContentLine cl = parseLine(val);
                if (cl != null) {
                    DataField field = null;
                    try {
                        if (cl.getName().toString().equals("BEGIN")) {
                            item = new RecordItemImpl();
                            fields = new ArrayList<>();
                        } else if (cl.getName().toString().equals("END")) {
                            if (item != null) {
                                item.setFields(fields);
                            }
                            list.add(item);
                        } else {
                            field = buildField(cl.getName(), cl.getParams(), cl.getValue(), cl.getEncoding());
                        }
                    } catch (UnsupportedEncodingException e) {
                        continue;
                    }
                    if (!(field == null || fields == null)) {
                        fields.add(field);
                    }
                }
            }
            return list;
        } catch (IOException | IllegalArgumentException e2) {
            throw new ContentCodecException("failed to decode", e2);
        }
    }

    public final byte[] encodeItems(List<DataField> items) {
        this.refCounts = new Hashtable<>();
        StringBuilder out = new StringBuilder();
        for (DataField item : items) {
            out.append(encodeItem(item));
        }

        this.refCounts = null;
        return out.toString().getBytes();
    }

    public final byte[] encodeRawList(@SuppressWarnings("rawtypes") List items) {
        this.refCounts = new Hashtable<>();
        StringBuilder out = new StringBuilder();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            out.append(encodeItem((DataField) it.next()));
        }

        this.refCounts = null;
        return out.toString().getBytes();
    }

    public final byte[] beginCard() {
        return "BEGIN:VCARD\r\nVERSION:2.1\r\n".getBytes();
    }

    public final byte[] endCard() {
        return "END:VCARD\r\n".getBytes();
    }

    public final byte[] encodePhoto(Record record) {
        if (6 == record.getPhotoStatus()) {
            return "X-F1-PHOTO-STATE:UNCHANGED\r\n".getBytes();
        }

        byte[] photoBinary = record.getPhotoBinary();
        return photoBinary != null ? (android.support.v4.media.session.d_2.b("PHOTO;JPEG;ENCODING=BASE64", ":").append(new String(Base64.encode(photoBinary))).append("\r\n").toString()).getBytes() : null;
    }

    public final byte[] encodePhotoState(boolean isSerWins) {
        StringBuilder out = new StringBuilder();
        if (isSerWins) {
            f0_2.e(out, "X-F1-PHOTO-STATE", ":", "MERGED");
        } else {
            f0_2.e(out, "X-F1-PHOTO-STATE", ":", "UNCHANGED");
        }

        return out.append("\r\n").toString().getBytes();
    }

    @Override
    public final void flush() throws ContentCodecException {
        this.flags |= 2;
    }

    protected List<SyncData> getBaseContacts() {
        return null;
    }

    private void parseSourceInfo(StringBuilder infoString, RecordItem item) {
        DelimitedTokenizer dt = new DelimitedTokenizer(infoString.toString(), ';', '\\');
        int idx = 1;
        while (dt.hasNext()) {
            String token = dt.nextToken();
            if (!token.trim().isEmpty()) {
                if (4 == idx) {
                    ((RecordItemImpl) item).setSourceId(token);
                } else if (5 == idx) {
                    ((RecordItemImpl) item).setSourceAccountName(token);
                } else if (7 == idx) {
                    if (token.equals("A")) {
                        ((RecordItemImpl) item).setModification(1);
                    } else if (token.equals("R") && 8 != ((RecordItemImpl) item).modification()) {
                        ((RecordItemImpl) item).setModification(2);
                    } else if (token.equals("N")) {
                        ((RecordItemImpl) item).setModification(0);
                    }
                }
            }
            idx++;
        }
    }
}
