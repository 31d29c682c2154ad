/*
 * Receives vCard property values through VCardCodec overrides and stores them in a contact record
 * through the BitFieldAccess held in encoder. The constructor leaves encoder unset, so it must be
 * assigned before any setter runs. pimObject is cast to ContactList throughout and supplies value
 * counts and supported and paired field ids. Those ids are resolved against field definitions that
 * getFieldDefinitions builds once and caches in fieldDefs. Empty values are skipped and values
 * beyond a field's capacity are dropped. A full field is logged or retried with a second put
 * method rather than failing the import.
 */
package com.minonia.nab.vox.sync.pim;

import android.support.v4.media.b_2;
import androidx.appcompat.widget.r_2;
import androidx.compose.foundation.f_2;
import androidx.compose.foundation.text.j_2;
import androidx.compose.ui.text.m_2;

import app.bitfield.BitFieldAccess;
import bitfield.PimList;
import app.contacts.sync.ContactList;
import device.contacts.DeviceContactsHelper;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.api.FieldFullException;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class PimObjectEncoder extends VCardCodec {
    /**
     * Stays null unless assigned elsewhere; while it is null, skipProperty records nothing.
     */
    protected List<m_2> entries;
    protected PimList pimObject;
    public BitFieldAccess encoder;
    /**
     * Field id that formatValue and setInt treat as the vCard CLASS property; it starts at 0, as
     * do the three slots.
     */
    protected int classFieldId;
    /**
     * formatValue picks the first of these three slots that is 0, so with the constructor's zeros
     * it yields PRIVATE.
     */
    protected int privateSlot;
    protected int publicSlot;
    protected int confidentialSlot;

    public PimObjectEncoder(Logger logger, PimList bitFieldReader, String str, Map map) {
        super(logger, str, map);
        this.pimObject = bitFieldReader;
        this.classFieldId = 0;
        this.privateSlot = 0;
        this.publicSlot = 0;
        this.confidentialSlot = 0;
    }

    @Override
    public boolean isFieldAllowed(int fieldId, int attributes) {
        boolean supported = false;
        // Until getFieldDefinitions has built fieldDefs, every field is reported unsupported.
        if (this.fieldDefs != null)
            supported = this.fieldDefs.isSupported(fieldId, attributes);
        return supported;
    }

    @Override
    protected void setValues(int fieldId, int attributes, String[] values) {
        // Scans for at least one non-empty value; an array that is null, all null or all empty
        // stores nothing.
        boolean hasValue = false;
        int index;
        int valueCount;
        if (values != null) {
            for (index = 0; index < values.length; index++) {
                if (values[index] != null && values[index].length() > 0) {
                    hasValue = true;
                    break;
                }
            }
        }
        if (hasValue) {
            ContactList pimObject = (ContactList) this.pimObject;
            // The count returned here caps how many values are stored for the field.
            valueCount = pimObject.getContactType(fieldId);
            if (values.length > valueCount) {
                // one extra slot when the grouping field is supported
                PimList reader = this.encoder.getReader();
                // With no reader the index is -1, and that -1 is passed on to isFieldAllowed as
                // is.
                if (reader == null)
                    index = -1;
                else
                    index = ((ContactList) reader).getGroupingFieldId(fieldId, this.getFieldDefinitions());
                if (this.isFieldAllowed(index, 0))
                    valueCount = valueCount + 1;
            }
            if (valueCount > 0) {
                // Example: values {"a", "", "b"} with a count of 2 give {"a", null}; if the
                // grouping field is allowed, the count becomes 3 and gives {"a", null, "b"}. Empty
                // strings become null and values past the count are dropped.
                String[] trimmedValues = new String[valueCount];
                for (index = 0; index < valueCount; index++) {
                    if (index < values.length && values[index] != null && values[index].length() > 0)
                        trimmedValues[index] = values[index];
                    else
                        trimmedValues[index] = null;
                }
                try {
                    this.encoder.putStringArray(fieldId, attributes, trimmedValues);
                }
                catch (FieldFullException exception) {
                    // A full field is only logged, so the values are lost and no exception leaves
                    // the method.
                    this.logger.e("NabCoreServices", f_2.a("SYNC - Max nb of values reached for field ", fieldId, " attributes ", attributes), exception, new Object[0]);
                }
            }
        }
    }

    @Override
    protected String formatValue(int fieldId, int val_offset, int val_len) throws SyncException {
        // The CLASS field is rendered from the slot state instead of from stored data; every other
        // field goes to the superclass.
        if (val_offset == this.classFieldId) {
            String s = null;
            if (this.encoder != null) {
                this.encoder.reset();
                // Returns null when encoder is null or when none of the three slots is 0.
                if (this.privateSlot == 0)
                    s = "PRIVATE";
                else if (this.publicSlot == 0)
                    s = "PUBLIC";
                else if (this.confidentialSlot == 0)
                    s = "CONFIDENTIAL";
            }
            return s;
        }
        return super.formatValue(fieldId, val_offset, val_len);
    }

    @Override
    public int getFieldKind(int fieldId) {
        ContactList contactList = (ContactList) this.pimObject;
        // Throws NullPointerException when pimObject is null, although the id mapping below does
        // not use the list.
        Objects.requireNonNull(contactList);
        int kind;
        // Field ids are first grouped into a contact kind and then translated. For example, 101
        // gives kind 2 and then 3, 1315 gives 1 and then 6, and any unlisted id gives 4 both
        // times.
        switch (fieldId) {
            case 100:
            case 103:
            case 106:
            case 109:
            case 114:
            case 125:
            case 126:
            case 1100:
                kind = 5;
                break;
            case 101:
            case 118:
                kind = 2;
                break;
            case 1315:
                kind = 1;
                break;
            case 110:
                kind = 0;
                break;
            default:
                kind = 4;
        }
        // translate the contact field kind into the codec's value kind
        switch (kind) {
            case 0:
                return 1;
            case 1:
                return 6;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public final BFields getFieldDefinitions() {
        // Built once on first use and cached. fieldDefs is assigned before the object id is set
        // and device contact fields are added, so later calls return that same instance.
        if (this.fieldDefs == null) {
            BFields fieldDescriptor = new BFields(logger, pimObject, this.allowBareTypes);
            this.fieldDefs = fieldDescriptor;
            fieldDescriptor.setObjectId("contactinfos");
            DeviceContactsHelper.getInstance(logger).populateVCardFields(pimObject, fieldDefs);
        }
        return this.fieldDefs;
    }

    @Override
    protected final int getArrayIndex(int fieldId, int param_index) {
        ContactList contactList = (ContactList) this.pimObject;
        // -1 signals that no contact list is set.
        if (contactList == null)
            return -1;
        return contactList.getSupportedFieldId(fieldId, param_index, this.getFieldDefinitions());
    }

    @Override
    public final int getPairedField(int fieldId) {
        ContactList contactList = (ContactList) this.pimObject;
        if (contactList == null)
            return -1;
        return contactList.getGroupingFieldId(fieldId, this.getFieldDefinitions());
    }

    @Override
    protected final void setNumber(int fieldId, int property, String s) {
        // The value is stored as a boolean flag. parseBoolean gives true only for "true" in any
        // letter case, so "1" or "yes" store false.
        if (s == null || s.length() == 0)
            return;
        ContactList contacts = (ContactList) this.pimObject;
        if (contacts.isFieldSupported(fieldId)) {
            Boolean value = Boolean.parseBoolean(s);
            try {
                this.encoder.putFlag(fieldId, value.booleanValue());
            }
            catch (FieldFullException exception) {
                // If putFlag reports a full field, putBool is tried. The error logs are written
                // only when putBool also fails, the first with putBool's exception.
                try {
                    this.encoder.putBool(fieldId, Boolean.parseBoolean(s));
                }
                catch (Exception excn) {
                    this.logger.e("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java.setString --> setBoolean() failed with Excn: ", excn, new Object[0]);
                    this.logger.e("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java ", exception, new Object[0]);
                }
                // Logged after the fallback whether or not putBool succeeded.
                this.logger.d("NabCoreServices", f_2.a("SYNC - Max nb of values reached for field ", fieldId, " attributes ", property));
            }
        }
        else {
            // An unsupported field stores nothing and only warns.
            this.logger.w("NabCoreServices", r_2.a("setBoolean: unsupported field ", fieldId));
        }
    }

    @Override
    protected final void setDate(int fieldId, int property, String s) {
        if (s == null || s.length() == 0)
            return;
        // Both branches call the same parser; its exceptions are not caught here, only those
        // thrown by putLong.
        long time = ((fieldId == 101 || fieldId == 118) ? j_2.a(s) : j_2.a(s)).getTime();
        try {
            this.encoder.putLong(fieldId, time);
            this.logger.d("NabCoreServices", "SYNC - date of field " + fieldId + "/" + this.fieldNameOf(fieldId) + " set to " + time);
        }
        catch (FieldFullException exception) {
            this.logger.e("NabCoreServices", "", exception, new Object[0]);
        }
        catch (IllegalArgumentException exception) {
            this.logger.e("NabCoreServices", "", exception, new Object[0]);
        }
        catch (UnsupportedFieldException exception) {
            this.logger.e("NabCoreServices", "", exception, new Object[0]);
        }
    }

    @Override
    protected final void setInt(int fieldId, int param_index, String s) {
        // The CLASS value is matched case-insensitively after trimming, and each of the three
        // accepted words clears the encoder; any other word is only logged.
        if (fieldId == this.classFieldId) {
            if (s == null || s.length() == 0)
                return;
            try {
                if ("PRIVATE".equalsIgnoreCase(s.trim()))
                    this.encoder.clear();
                else if ("PUBLIC".equalsIgnoreCase(s.trim()))
                    this.encoder.clear();
                else if ("CONFIDENTIAL".equalsIgnoreCase(s.trim()))
                    this.encoder.clear();
                else {
                    this.logger.d("NabCoreServices", "SYNC - The value " + s + " is not a valid value for the CLASS field");
                }
            }
            catch (FieldFullException exception) {
                this.logger.e("NabCoreServices", b_2.a("SYNC - Max nb of values reached for field ").append(this.classFieldId).append(" attributes ").append(param_index).toString(), exception, new Object[0]);
            }
        }
        else {
            if (s == null || s.length() == 0)
                return;
            // The parsed number is discarded: the parse only rejects non-integers, whose
            // NumberFormatException leaves the method before clear runs.
            Integer.parseInt(s);
            try {
                this.encoder.clear();
            }
            catch (FieldFullException exception) {
                this.logger.e("NabCoreServices", "", exception, new Object[0]);
            }
        }
    }

    @Override
    protected final void setText(int fieldId, int param_index, String s) {
        try {
            // Tries the indexed put first and falls back to putString on a full field; the
            // max-values error is logged in either case.
            this.encoder.putStringAt(fieldId, param_index, s);
        }
        catch (FieldFullException exception) {
            try {
                this.encoder.putString(fieldId, param_index, s);
            }
            catch (Exception excn) {
                this.logger.e("NabCoreServices", "SYNC - encoder.pim.BPimObjectEncoder.java.setString --> setString() failed with Excn: ", exception, new Object[0]);
            }
            this.logger.e("NabCoreServices", f_2.a("SYNC - Max nb of values reached for field ", fieldId, " attributes ", param_index), exception, new Object[0]);
        }
    }

    @Override
    protected final void skipProperty(VCardCodec.PropertyLine property) {
        String propertyName;
        if (this.entries == null) return;
        propertyName = property.name;
        // Adds one new m_2 entry for each skipped property other than BEGIN, END and VERSION.
        if ((!"END".equals(propertyName)) && (!"BEGIN".equals(propertyName)) && (!"VERSION".equals(propertyName))) {
            m_2 entry = new m_2();
            this.entries.add(entry);
        }
    }
}
