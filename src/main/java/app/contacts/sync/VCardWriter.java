/*
 * Encodes contact items as vCard text by overriding hooks of PimObjectEncoder, starting each card
 * with a header that carries the given version. Field 105 is read and written as a single
 * space-joined string and then split back into two ';'-separated parts, in an order chosen by the
 * owning ContactList's enabled flag; when the field list lacks 106, that field is derived from
 * 105. Attribute bit 128 marks a preferred value: findField sets it from a PREF parameter,
 * paramString turns it back into PREF, and the other hooks clear it before lookups. Field 109 is
 * written with trailing empty parts dropped, and fields 101 and 118 are written as dates.
 */
package app.contacts.sync;

import androidx.appcompat.view.g_2;
import androidx.compose.foundation.text.j_2;

import app.bitfield.BitFieldAccess;
import bitfield.PimList;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.PimObjectEncoder;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

/**
 * The list passed in is later cast to ContactList in formatName, so only a ContactList works here.
 */
public final class VCardWriter extends PimObjectEncoder {

    public VCardWriter(Logger logger, String str, PimList pimObject2, Map<String, String> map) {
        super(logger, pimObject2, "BEGIN:VCARD\r\nVERSION:" + str + "\r\n", map);
        // Only version 3.0, compared ignoring case, switches the charset to UTF-8; other versions
        // keep the encoder's default.
        if (str.compareToIgnoreCase("3.0") == 0) {
            this.charset = "UTF-8";
        }
        // With inline PREF disabled, findField only recognizes PREF when it ends the attribute
        // list.
        this.inlinePrefAllowed = false;
    }

    /**
     * Packs two values of field 105 into one string, second value first: ["Ann", "Lee"] becomes
     * "Lee Ann".
     */
    @Override
    protected final void setValues(int field, int attributes, String[] values) {
        if (field == 105) {
            // A single value, or an empty second value, is stored trimmed on its own.
            if (values.length == 1 || values[1] == null || values[1].length() == 0) {
                setText(field, attributes, values[0].trim());
            } else if (values[0] == null || values[0].length() == 0) {
                // The leading space keeps the split point: formatName then sees the space at index
                // 0, so the first part is empty, giving ";Lee" or "Lee;" for " Lee".
                setText(field, attributes, " " + values[1].trim());
            } else {
                setText(field, attributes, values[1].trim() + " " + values[0].trim());
            }
        } else {
            super.setValues(field, attributes, values);
        }
    }

    @Override
    protected final void writeAbsent(int[] fields, OutputStream outputStream, int field) throws SyncException {
        if (field == 105) {
            // derive field 106 from field 105 when it is not written on its own
            boolean found = false;
            int index = 0;
            while (true) {
                if (index >= fields.length) {
                    break;
                } else if (fields[index] == 106) {
                    found = true;
                    break;
                } else {
                    index++;
                }
            }
            // Field 106 is written from 105 only when the caller's field list does not already
            // include 106, so it never appears twice.
            if (!found) {
                encodeField(outputStream, 106, 0, formatName(), null, null);
            }
        }
    }

    /**
     * Splits at the first space only; a name without a space is returned unescaped and whole, and
     * a missing or empty name gives null.
     */
    private String formatName() throws SyncException {
        String name = this.encoder.getString(105, 0);
        if (name == null || name.length() < 1) {
            return null;
        }
        int indexOf = name.indexOf(' ');
        if (indexOf == -1) {
            return name;
        }
        // With enabled set, "Lee Ann" gives "Lee;Ann"; otherwise it gives "Ann;Lee".
        if (((ContactList) this.pimObject).enabled) {
            return escape(name.substring(0, indexOf)) + ";" + escape(name.substring(indexOf + 1).trim());
        }
        return escape(name.substring(indexOf + 1).trim()) + ";" + escape(name.substring(0, indexOf));
    }

    /**
     * Only value index 0 of fields 105 and 109 is formatted here; other indexes of those fields
     * give null.
     */
    @Override
    protected final String formatValue(int position, int field, int index) throws SyncException {
        if (field != 105) {
            if (field != 109) {
                if (field != 101 && field != 118) {
                    return super.formatValue(position, field, index);
                }
                long date = this.encoder.getLong(field);
                if (date == 0) {
                    return null;
                }
                // A stored date of 0 was already treated as absent above.
                String formatted = j_2.c(date, false, true);
                if (formatted.length() != 5) {
                    return formatted;
                }
                // Calendar field 1 is the year, so a five-character result has its first character
                // replaced by the current year.
                return String.valueOf(Calendar.getInstance().get(1)) + formatted.substring(1);
            } else if (index == 0 && this.encoder != null) {
                String[] parts = this.encoder.getStringArray(109, 0);
                if (parts == null || parts.length == 0) {
                    return null;
                }
                // drop trailing empty parts and join the rest with ';'
                StringBuilder builder = new StringBuilder();
                ArrayList list = new ArrayList();
                // Walks backwards so trailing empty or null parts are skipped until the first
                // non-empty one; inner empty parts stay, so ["a", "", "b", "", ""] gives "a;;b".
                int pos = parts.length - 1;
                boolean started = false;
                while (pos >= 0) {
                    if (started || (parts[pos] != null && parts[pos].length() > 0)) {
                        list.add(0, parts[pos]);
                        started = true;
                    }
                    pos--;
                }
                if (list.isEmpty()) {
                    return null;
                }
                Iterator iterator = list.iterator();
                boolean first = true;
                while (iterator.hasNext()) {
                    String part = (String) iterator.next();
                    if (first) {
                        first = false;
                    } else {
                        builder.append(";");
                    }
                    // A null inner part still adds its separator but no text.
                    if (part != null && part.length() > 0) {
                        builder.append(escape(part));
                    }
                }
                return builder.toString();
            }
        } else if (index == 0 && this.encoder != null) {
            return formatName();
        }
        return null;
    }

    /**
     * Keeps the PREF bit only when there are no field definitions or the field is marked
     * preferred; otherwise clears bit 128 with the -129 mask.
     */
    @Override
    protected final int valueIndex(int field, int index) {
        BitFieldAccess encoder = this.encoder;
        int attributes = 0;
        if (encoder != null) {
            attributes = encoder.getInt(field, index);
        }
        if ((attributes & 128) == 0 || fieldDefs == null || fieldDefs.isPreferred(field)) {
            return attributes;
        }
        return attributes & -129;
    }

    @Override
    protected final int findField(String name, String attrs) {
        if (getFieldDefinitions() != null) {
            if (attrs != null) {
                // Removes the trailing five characters ",PREF" and sets bit 128, so "HOME,PREF"
                // looks up "HOME".
                if (attrs.endsWith(",PREF")) {
                    return 128 | this.fieldDefs.getAttributesId(name, attrs.substring(0, attrs.length() - 5));
                }
                // When PREF stands alone, the lookup uses null attributes.
                if (this.inlinePrefAllowed && attrs.indexOf("PREF") != -1) {
                    String replace = attrs.replace(",PREF", "").replace("PREF,", "");
                    if (replace.equals("PREF")) {
                        replace = null;
                    }
                    return 128 | this.fieldDefs.getAttributesId(name, replace);
                }
            }
            return this.fieldDefs.getAttributesId(name, attrs);
        }
        return -1;
    }

    /**
     * A PREF-marked value gives its attribute name with ",PREF" appended, or just "PREF" when the
     * attribute has no name.
     */
    @Override
    protected final String paramString(int field, int attributes) {
        if (getFieldDefinitions() != null) {
            if ((attributes & 128) != 0) {
                String attributesName = this.fieldDefs.getAttributes(field, attributes & -129);
                if (attributesName != null) {
                    return g_2.a(attributesName, ",PREF");
                }
                return "PREF";
            }
            // With sendOnlyJpg, field 110 always reports attribute 1 whatever was stored.
            if (field == 110 && this.sendOnlyJpg) {
                attributes = 1;
            }
            return this.fieldDefs.getAttributes(field, attributes);
        }
        return null;
    }

    /**
     * Clears the PREF bit before asking the base class, and checks field 110 as attribute 1 when
     * only JPEG is sent, matching paramString.
     */
    @Override
    public final boolean isFieldAllowed(int field, int attributes) {
        if ((attributes & 128) != 0) {
            attributes &= -129;
        }
        if (field != 110 || !this.sendOnlyJpg) {
            return super.isFieldAllowed(field, attributes);
        }
        return super.isFieldAllowed(field, 1);
    }

    /**
     * Field 105 reports kind 5; every other field keeps the base class's kind.
     */
    @Override
    public final int getFieldKind(int fieldId) {
        if (fieldId == 105) {
            return 5;
        }
        return super.getFieldKind(fieldId);
    }
}
