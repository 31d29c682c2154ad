/*
 * Maps one raw contact between the Android contacts provider and the field store inherited from
 * MemoryBitFieldAccess. Reading goes from load to readRow, once per data row: the row's mime type
 * and TYPE column become a field id plus attribute flags through the pair tables, filtered by
 * wanted(). Writing goes from commit to dataRows and addTyped, which turn flags back into provider
 * types. All operations go as one set into list.batchCollector, so nothing reaches the provider
 * until that batch is applied. An item whose source is null gets an insert; a stored item has its
 * rows of the affected mime types deleted and inserted again.
 */
package app.contacts.sync;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.Relation;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.text.TextUtils;
import androidx.compose.foundation.text.l_2;

import app.bitfield.ComponentCapabilities;
import app.bitfield.MemoryBitFieldAccess;
import clock.TextComparator;
import device.contacts.DeviceContactsHelper;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.pim.BFields;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact of the device address book (a raw contact) as vCard fields: load() reads its data
 * rows into the fields, commit() queues the writes that store the fields back in the list's
 * batch. Field ids and attribute flags are the ones DeviceContactsHelper maps to vCard names
 * (114 TEL with 8 = HOME, 512 = WORK, ...); flag 128 marks the preferred value and 131072 a
 * custom type whose label travels in the grouping slot after the value's parts.
 */
public final class ContactItem extends MemoryBitFieldAccess {

    private static final String LOG_TAG = "NabCoreServices";

    /** Flag of the preferred value of a field. */
    private static final int PREF = 128;
    /** Flag of a value with a custom type; its label is kept in the grouping slot. */
    private static final int CUSTOM = 131072;
    /** Flag of an instant messaging address with no location. */
    private static final int UNTYPED = 262144;

    /** The field ids a contact holds. */
    public static final int[] SUPPORTED_FIELDS = {100, 101, 103, 105, 106, 107, 108, 109, 110, 114, 116, 117, 118,
            122, 123, 124, 125, 126, 1100, 1315, 1400, 1410};

    /** Fields that hold one value at most. */
    private static final int[] SINGLE_VALUED = {101, 105, 106, 108, 110, 116, 118, 122, 123, 124, 1315, 1410};

    // attribute flags -> provider types, as pairs {flags, type}
    private static final int[][] PHONE_TYPES = {{8, Phone.TYPE_HOME}, {12, Phone.TYPE_FAX_HOME}, {512, Phone.TYPE_WORK},
            {516, Phone.TYPE_FAX_WORK}, {528, Phone.TYPE_WORK_MOBILE}, {576, Phone.TYPE_WORK_PAGER},
            {4608, Phone.TYPE_COMPANY_MAIN}, {32, Phone.TYPE_OTHER}, {36, Phone.TYPE_OTHER_FAX}, {CUSTOM, Phone.TYPE_CUSTOM},
            {1, Phone.TYPE_ASSISTANT}, {2, Phone.TYPE_CAR}, {16, Phone.TYPE_MOBILE}, {64, Phone.TYPE_PAGER},
            {1024, Phone.TYPE_ISDN}, {2048, Phone.TYPE_CALLBACK}, {4096, Phone.TYPE_MAIN}, {8192, Phone.TYPE_RADIO},
            {16384, Phone.TYPE_TELEX}, {32768, Phone.TYPE_TTY_TDD}, {65536, Phone.TYPE_MMS}};
    /**
     * flagsOf searches a table by provider type and typeOf by exact flags value, both taking the
     * first matching pair. A flags value that combines bits, such as 8|16 = 24 for a phone,
     * matches no pair and is written as the caller's fallback type.
     */
    private static final int[][] EMAIL_TYPES = {{8, Email.TYPE_HOME}, {512, Email.TYPE_WORK}, {32, Email.TYPE_OTHER},
            {16, Email.TYPE_MOBILE}, {CUSTOM, Email.TYPE_CUSTOM}};
    private static final int[][] POSTAL_TYPES = {{8, StructuredPostal.TYPE_HOME}, {512, StructuredPostal.TYPE_WORK},
            {32, StructuredPostal.TYPE_OTHER}};
    private static final int[][] WEBSITE_TYPES = {{8, Website.TYPE_HOME}, {512, Website.TYPE_WORK}, {32, Website.TYPE_OTHER},
            {1, Website.TYPE_HOMEPAGE}};
    private static final int[][] RELATION_TYPES = {{1, Relation.TYPE_ASSISTANT}, {2, Relation.TYPE_BROTHER},
            {4, Relation.TYPE_CHILD}, {8, Relation.TYPE_DOMESTIC_PARTNER}, {16, Relation.TYPE_FATHER},
            {32768, Relation.TYPE_FRIEND}, {64, Relation.TYPE_MANAGER}, {65536, Relation.TYPE_MOTHER},
            {512, Relation.TYPE_PARENT}, {1024, Relation.TYPE_PARTNER}, {2048, Relation.TYPE_REFERRED_BY},
            {4096, Relation.TYPE_RELATIVE}, {8192, Relation.TYPE_SISTER}, {16384, Relation.TYPE_SPOUSE},
            {CUSTOM, Relation.TYPE_CUSTOM}};
    /**
     * Birthday and anniversary are not in this table because they are kept in their own fields,
     * 101 and 118.
     */
    private static final int[][] EVENT_TYPES = {{32, Event.TYPE_OTHER}, {CUSTOM, Event.TYPE_CUSTOM}};
    /**
     * On reading, an IM row's TYPE is looked up here. On writing, every pair except CUSTOM is
     * tested bit by bit and the last one that matches wins.
     */
    private static final int[][] IM_LOCATIONS = {{8, Im.TYPE_HOME}, {512, Im.TYPE_WORK}, {32, Im.TYPE_OTHER},
            {CUSTOM, Im.TYPE_CUSTOM}};
    /**
     * Protocol bits share one flags value with the location bits. Integer.MIN_VALUE is the sign
     * bit, so a value carrying it is negative. On writing, the last matching pair wins, and no
     * match gives Im.PROTOCOL_CUSTOM.
     */
    private static final int[][] IM_PROTOCOLS = {{1048576, Im.PROTOCOL_AIM}, {8388608, Im.PROTOCOL_MSN},
            {67108864, Im.PROTOCOL_YAHOO}, {1073741824, Im.PROTOCOL_SKYPE}, {536870912, Im.PROTOCOL_QQ},
            {268435456, Im.PROTOCOL_GOOGLE_TALK}, {2097152, Im.PROTOCOL_ICQ}, {4194304, Im.PROTOCOL_JABBER},
            {Integer.MIN_VALUE, Im.PROTOCOL_NETMEETING}};

    private final Context context;
    private final Logger logger;
    private final TextComparator config;
    /**
     * The list supplies the raw-contacts uri, the field support and grouping checks, the account
     * manager and the batch collector that commit writes into.
     */
    private final ContactList list;

    /** The raw contact id; -1 for a contact not stored yet, a temporary negative id once queued. */
    long id;

    /** The stored raw contact; null for a contact not stored yet. */
    Uri source;

    /** The server id of the contact's sync account. */
    String accountServerId;

    /** When the fields were last queued for storage; 0 before the first commit. */
    private long lastModified;

    /** The raw contact's version and starred flag as last read. */
    private int version;
    private int starred;

    /**
     * A contact of the list. An id of -1 makes a new contact; any other id must name a raw contact
     * that is stored and not deleted, else PIMException.
     */
    public ContactItem(Context context, Logger logger, TextComparator config, long id, ContactList list)
            throws PIMException {
        super(list);
        this.context = context;
        this.logger = logger;
        this.config = config;
        this.list = list;
        this.id = id;
        // Only a real id is checked against the provider. With -1, source stays null, which load()
        // reads as nothing to load and commit() reads as a new contact to insert.
        if (id >= 0) {
            Uri uri = ContentUris.withAppendedId(list.rawContactsUri, id);
            // The DELETED=0 selection makes a raw contact that is marked deleted but still present
            // count as not found.
            Cursor c = context.getContentResolver().query(uri, new String[]{ContactsContract.RawContacts._ID},
                    ContactsContract.RawContacts.DELETED + "=0", null, null);
            if (c == null) {
                throw new PIMException("Cannot read contact " + id, 1);
            }
            try {
                // No matching row fails here. For example, id 42 with deleted=1 throws "Contact
                // not found: 42". The cursor is closed on both paths.
                if (!c.moveToFirst()) {
                    throw new PIMException("Contact not found: " + id, 1);
                }
            } finally {
                c.close();
            }
            this.source = uri;
        }
    }

    /**
     * The contact on the cursor's row (columns as ContactEnumerator.PROJECTION), with its data
     * loaded.
     */
    public static ContactItem fromCursor(Context context, Logger logger, TextComparator config, ContactList list,
                                         Cursor cursor, ComponentCapabilities caps) throws PIMException {
        // Built with -1 so the constructor skips its existence query, because the cursor row
        // already comes from a walk filtered on DELETED=0. id and source are then set from column
        // 0 before load runs.
        ContactItem item = new ContactItem(context, logger, config, -1, list);
        item.id = cursor.getLong(0);
        item.source = ContentUris.withAppendedId(list.rawContactsUri, item.id);
        item.load(caps);
        return item;
    }

    @Override
    protected int getMaxValues(int fieldId) {
        // A linear scan of SINGLE_VALUED. For example, 101 returns 1, while 114 is not listed and
        // so is unbounded (Integer.MAX_VALUE).
        for (int single : SINGLE_VALUED) {
            if (single == fieldId) {
                return 1;
            }
        }
        return Integer.MAX_VALUE;
    }

    /** The raw contact id as text; a temporary negative id until the batch holding it is applied. */
    public String getId() {
        return Long.toString(id);
    }

    /** When the fields were last queued for storage. */
    public long getLastModified() {
        return lastModified;
    }

    /**
     * The hash of the contact's version and starred flag, the same ContactList computes from a
     * contact row, so a change of either shows as a new hash.
     */
    @Override
    public int hashCode() {
        return l_2.e(version, starred);
    }

    private boolean wanted(ComponentCapabilities caps, int fieldId, int attributes) {
        // A field the list does not support is dropped whatever caps says. PREF is masked off
        // before caps is asked, so a preferred home phone, 8|128 = 136, is checked as 8.
        if (!list.isFieldSupported(fieldId)) {
            return false;
        }
        return caps == null || caps.isSupported(fieldId, attributes & ~PREF);
    }

    /** Whether values of the field carry a label slot after their parts. */
    private boolean hasLabelSlot(ComponentCapabilities caps, int fieldId) {
        // The label part is added only when caps is given and the list groups the field under
        // 1400. Without caps, values carry only their bare parts.
        return caps != null && list.getGroupingFieldId(fieldId, caps) == 1400;
    }

    private static int flagsOf(int[][] table, int type) {
        // Reverse lookup that returns the first pair whose provider type matches. An unknown type
        // yields 0, meaning no type flags.
        for (int[] pair : table) {
            if (pair[1] == type) {
                return pair[0];
            }
        }
        return 0;
    }

    private static int typeOf(int[][] table, int flags, int fallback) {
        // Matches the whole flags value exactly, so callers mask PREF off first.
        for (int[] pair : table) {
            if (pair[0] == flags) {
                return pair[1];
            }
        }
        return fallback;
    }

    /**
     * Reads the contact's starred flag and data rows into the fields, keeping only the fields and
     * attributes the capabilities support (all of them when caps is null).
     */
    public void load(ComponentCapabilities caps) throws PIMException {
        // A contact not stored yet has no provider rows, so its fields are left as they are.
        if (source == null) {
            return;
        }
        removeAll();
        Cursor raw = context.getContentResolver().query(source,
                new String[]{ContactsContract.RawContacts.STARRED, ContactsContract.RawContacts.VERSION}, null, null, null);
        if (raw == null) {
            throw new PIMException("Cannot read contact " + id, 1);
        }
        try {
            // version and starred are kept even when field 1315 is not wanted, because hashCode
            // depends on them.
            if (raw.moveToFirst()) {
                starred = raw.getInt(0);
                version = raw.getInt(1);
                if (wanted(caps, 1315, 0)) {
                    putFlag(1315, starred != 0);
                }
            }
        } finally {
            raw.close();
        }
        // Field 1410 comes from accountServerId rather than from a provider row, so it is filled
        // only when that field has been set.
        if (accountServerId != null && wanted(caps, 1410, 0)) {
            putStringAt(1410, 0, accountServerId);
        }

        // A null projection reads every Data column, because readRow looks columns up by name for
        // each mime type.
        Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{Long.toString(id)}, null);
        if (c == null) {
            throw new PIMException("Cannot read the data of contact " + id, 1);
        }
        try {
            // Rows are read in the order the provider returns them, and multi-valued fields keep
            // that order.
            while (c.moveToNext()) {
                readRow(c, caps);
            }
        } finally {
            c.close();
        }
        logger.d(LOG_TAG, "SYNC - ContactItem - load " + id + ", # fields = " + getFields().length);
    }

    private String text(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        // A column missing from the cursor gives null instead of an exception.
        return index < 0 ? null : c.getString(index);
    }

    private int number(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        // A missing column or SQL NULL gives 0, which is the TYPE_CUSTOM value of the provider's
        // typed kinds. For example, a phone row with a null TYPE reads as the CUSTOM flag.
        return index < 0 || c.isNull(index) ? 0 : c.getInt(index);
    }

    /** The parts of a value, with the custom label in the extra slot when the field has one. */
    private String[] parts(ComponentCapabilities caps, int fieldId, String label, String... values) {
        if (!hasLabelSlot(caps, fieldId)) {
            return values;
        }
        // The label slot stays at index values.length even when the label is null. For example, a
        // phone value "12345" labelled "Boat" becomes {"12345", "Boat"} with the slot and
        // {"12345"} without it.
        String[] withLabel = new String[values.length + 1];
        System.arraycopy(values, 0, withLabel, 0, values.length);
        withLabel[values.length] = label;
        return withLabel;
    }

    private void readRow(Cursor c, ComponentCapabilities caps) {
        String mime = text(c, ContactsContract.Data.MIMETYPE);
        if (mime == null) {
            return;
        }
        // IS_PRIMARY adds PREF only to postal, phone, email, website and IM values; events and
        // relations are stored without it.
        int pref = number(c, ContactsContract.Data.IS_PRIMARY) != 0 ? PREF : 0;
        // DATA3 is the LABEL column of the typed kinds. It is read for every row, but only parts()
        // stores it, and only where a label slot exists.
        String label = text(c, ContactsContract.Data.DATA3);
        switch (mime) {
            case StructuredName.CONTENT_ITEM_TYPE: {
                String display = text(c, StructuredName.DISPLAY_NAME);
                if (!TextUtils.isEmpty(display) && wanted(caps, 105, 0)) {
                    putStringAt(105, 0, display);
                }
                // The parts are stored in the order family, given, middle, prefix, suffix, which
                // dataRows reads back as indexes 0 to 4. They are stored even when all of them are
                // null.
                if (wanted(caps, 106, 0)) {
                    putStringArray(106, 0, new String[]{text(c, StructuredName.FAMILY_NAME),
                            text(c, StructuredName.GIVEN_NAME), text(c, StructuredName.MIDDLE_NAME),
                            text(c, StructuredName.PREFIX), text(c, StructuredName.SUFFIX)});
                }
                putText(caps, 122, text(c, StructuredName.PHONETIC_GIVEN_NAME));
                putText(caps, 123, text(c, StructuredName.PHONETIC_FAMILY_NAME));
                putText(caps, 124, text(c, StructuredName.PHONETIC_MIDDLE_NAME));
                break;
            }
            case Nickname.CONTENT_ITEM_TYPE:
                putText(caps, 107, text(c, Nickname.NAME));
                break;
            case Note.CONTENT_ITEM_TYPE:
                putText(caps, 108, text(c, Note.NOTE));
                break;
            case Organization.CONTENT_ITEM_TYPE: {
                String company = text(c, Organization.COMPANY);
                String department = text(c, Organization.DEPARTMENT);
                // A company or department row needs at least one of the two to be non-empty; the
                // title is kept in its own field, 116.
                if ((!TextUtils.isEmpty(company) || !TextUtils.isEmpty(department)) && wanted(caps, 109, 0)) {
                    putStringArray(109, 0, new String[]{company, department});
                }
                putText(caps, 116, text(c, Organization.TITLE));
                break;
            }
            case Event.CONTENT_ITEM_TYPE: {
                String date = text(c, Event.START_DATE);
                // An event without a date is skipped, whatever its type.
                if (TextUtils.isEmpty(date)) {
                    break;
                }
                int type = number(c, Event.TYPE);
                // Birthday and anniversary are parsed to a long and kept in single-valued fields.
                // Any other type, custom included, goes to the multi-valued field 126 with its
                // flags.
                if (type == Event.TYPE_BIRTHDAY || type == Event.TYPE_ANNIVERSARY) {
                    int fieldId = type == Event.TYPE_BIRTHDAY ? 101 : 118;
                    if (wanted(caps, fieldId, 0)) {
                        putLong(fieldId, DeviceContactsHelper.parseBirthday(logger, date));
                    }
                } else {
                    int flags = flagsOf(EVENT_TYPES, type);
                    if (wanted(caps, 126, flags)) {
                        putStringArray(126, flags, parts(caps, 126, label, date));
                    }
                }
                break;
            }
            case StructuredPostal.CONTENT_ITEM_TYPE: {
                // POSTAL_TYPES has no custom pair, so a custom postal type reads as 0 flags and is
                // written back as TYPE_OTHER.
                int flags = flagsOf(POSTAL_TYPES, number(c, StructuredPostal.TYPE));
                if (wanted(caps, 100, flags)) {
                    // Seven parts in a fixed order, which dataRows reads back as indexes 0 to 6.
                    putStringArray(100, flags | pref, new String[]{text(c, StructuredPostal.POBOX),
                            text(c, StructuredPostal.NEIGHBORHOOD), text(c, StructuredPostal.STREET),
                            text(c, StructuredPostal.CITY), text(c, StructuredPostal.REGION),
                            text(c, StructuredPostal.POSTCODE), text(c, StructuredPostal.COUNTRY)});
                }
                break;
            }
            case Phone.CONTENT_ITEM_TYPE: {
                int flags = flagsOf(PHONE_TYPES, number(c, Phone.TYPE));
                if (wanted(caps, 114, flags)) {
                    putStringArray(114, flags | pref, parts(caps, 114, label, text(c, Phone.NUMBER)));
                }
                break;
            }
            case Email.CONTENT_ITEM_TYPE: {
                int flags = flagsOf(EMAIL_TYPES, number(c, Email.TYPE));
                if (wanted(caps, 103, flags)) {
                    putStringArray(103, flags | pref, parts(caps, 103, label, text(c, Email.ADDRESS)));
                }
                break;
            }
            case Website.CONTENT_ITEM_TYPE: {
                int flags = flagsOf(WEBSITE_TYPES, number(c, Website.TYPE));
                String url = text(c, Website.URL);
                // A website is a single string with no label slot, and an empty url is skipped.
                if (!TextUtils.isEmpty(url) && wanted(caps, 117, flags)) {
                    putStringAt(117, flags | pref, url);
                }
                break;
            }
            case Relation.CONTENT_ITEM_TYPE: {
                int flags = flagsOf(RELATION_TYPES, number(c, Relation.TYPE));
                if (wanted(caps, 125, flags)) {
                    putStringArray(125, flags, parts(caps, 125, label, text(c, Relation.NAME)));
                }
                break;
            }
            case Im.CONTENT_ITEM_TYPE: {
                int type = number(c, Im.TYPE);
                // A type found in no pair gives location 0, and UNTYPED is used instead, so every
                // IM value carries a location bit. For example, TYPE_WORK with PROTOCOL_JABBER
                // gives 512|4194304 = 4194816.
                int location = type == Im.TYPE_CUSTOM ? CUSTOM : flagsOf(IM_LOCATIONS, type);
                int flags = (location == 0 ? UNTYPED : location) | flagsOf(IM_PROTOCOLS, number(c, Im.PROTOCOL));
                if (type == Im.TYPE_CUSTOM) {
                    flags |= CUSTOM;
                }
                if (wanted(caps, 1100, flags)) {
                    putStringArray(1100, flags | pref, parts(caps, 1100, label, text(c, Im.DATA)));
                }
                break;
            }
            case Photo.CONTENT_ITEM_TYPE: {
                int index = c.getColumnIndex(Photo.PHOTO);
                byte[] photo = index < 0 ? null : c.getBlob(index);
                // An empty or missing photo blob is skipped rather than stored as an empty value.
                if (photo != null && photo.length > 0 && wanted(caps, 110, 0)) {
                    setBinary(110, photo);
                }
                break;
            }
            // Rows of other mime types are ignored. Because mimeTypeOf has no entry for them
            // either, commit never deletes them.
            default:
                break;
        }
    }

    private void putText(ComponentCapabilities caps, int fieldId, String value) {
        if (!TextUtils.isEmpty(value) && wanted(caps, fieldId, 0)) {
            putStringAt(fieldId, 0, value);
        }
    }

    /** The part at the index, or null past the end. */
    private static String part(String[] values, int index) {
        // Accepts a null array or a short one, so a value stored without a label slot reads its
        // label as null.
        return values != null && index < values.length ? values[index] : null;
    }

    /** The custom label of a value with a label slot after its count parts. */
    private static String labelOf(String[] values, int count, int flags) {
        return (flags & CUSTOM) != 0 ? part(values, count) : null;
    }

    /** The mime types a field is stored under. */
    private static String mimeTypeOf(int fieldId) {
        // Several fields share one mime type. For example, 105, 106 and 122 to 124 all live in one
        // StructuredName row, so writing any one of them replaces that row as a whole.
        switch (fieldId) {
            case 105:
            case 106:
            case 122:
            case 123:
            case 124:
                return StructuredName.CONTENT_ITEM_TYPE;
            case 107:
                return Nickname.CONTENT_ITEM_TYPE;
            case 108:
                return Note.CONTENT_ITEM_TYPE;
            case 109:
            case 116:
                return Organization.CONTENT_ITEM_TYPE;
            case 101:
            case 118:
            case 126:
                return Event.CONTENT_ITEM_TYPE;
            case 100:
                return StructuredPostal.CONTENT_ITEM_TYPE;
            case 114:
                return Phone.CONTENT_ITEM_TYPE;
            case 103:
                return Email.CONTENT_ITEM_TYPE;
            case 117:
                return Website.CONTENT_ITEM_TYPE;
            case 125:
                return Relation.CONTENT_ITEM_TYPE;
            case 1100:
                return Im.CONTENT_ITEM_TYPE;
            case 110:
                return Photo.CONTENT_ITEM_TYPE;
            // 1315, 1400 and 1410 have no data row, so commit neither deletes nor inserts rows for
            // them.
            default:
                return null;
        }
    }

    /**
     * Queues in the list's batch the writes that store the fields: a new contact is inserted with
     * all its data; a stored one has its data rows replaced, for every field the definitions know
     * or, with partialUpdate, only for the fields this item holds. A new contact gets the
     * temporary id of its insert until the batch is applied.
     */
    public void commit(BFields fields, boolean partialUpdate) throws PIMException {
        if (list.batchCollector == null) {
            throw new PIMException("No batch to store contact " + id, 1);
        }
        boolean insert = source == null;
        ArrayList<String> mimeTypes = new ArrayList<String>();
        int[] held = getFields();
        // A mime type is rewritten when the item holds any field stored under it, or, on a full
        // update, when the field definitions name any such field. With partialUpdate and only 114
        // held, only the phone rows are replaced; a full update also clears the kinds the item no
        // longer holds.
        for (int fieldId : SUPPORTED_FIELDS) {
            boolean holds = false;
            for (int h : held) {
                holds |= h == fieldId;
            }
            boolean known = fields != null && fields.getFieldName(fieldId) != null;
            String mime = mimeTypeOf(fieldId);
            if (mime != null && !mimeTypes.contains(mime) && (holds || (!partialUpdate && known))) {
                mimeTypes.add(mime);
            }
        }

        int backReference;
        if (insert) {
            list.batchCollector.startSet();
            // The position the raw-contact insert will take. Its data rows back-reference that
            // position, so the provider fills in the real id when the batch is applied.
            backReference = list.batchCollector.getNextOperationPosition();
            ContentProviderOperation.Builder raw = ContentProviderOperation.newInsert(list.rawContactsUri)
                    .withValue(ContactsContract.RawContacts.STARRED, hasValue(1315) ? 1 : 0);
            ContactAccount account = accountOf();
            if (account != null) {
                raw.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, account.getName())
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, account.getType());
            }
            // From here on, id holds the value queueInsert returns, which is what getId reports.
            id = list.batchCollector.queueInsert(raw.build());
        } else {
            backReference = -1;
            list.batchCollector.startSetWithId(Long.toString(id));
            // Starred is written on a full update, or on a partial one that holds field 1315;
            // otherwise the stored flag is left as it is.
            if (getSize(1315) > 0 || !partialUpdate) {
                list.batchCollector.queueUpdate(ContentProviderOperation.newUpdate(source)
                        .withValue(ContactsContract.RawContacts.STARRED, hasValue(1315) ? 1 : 0).build());
            }
            // The deletes are queued before the inserts from dataRows in the same set, so the new
            // rows are not removed with the old ones.
            for (String mime : mimeTypes) {
                list.batchCollector.queueDelete(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        .withSelection(ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                                new String[]{Long.toString(id), mime}).build());
            }
        }
        for (ContentProviderOperation.Builder row : dataRows(mimeTypes)) {
            if (backReference >= 0) {
                row.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference);
            } else {
                row.withValue(ContactsContract.Data.RAW_CONTACT_ID, id);
            }
            list.batchCollector.queueInsert(row.build());
        }
        // Closes the set opened by startSet or startSetWithId; every path must reach this after
        // opening one.
        list.batchCollector.endSet();
        // Records when the writes were queued, not when the batch was applied.
        lastModified = System.currentTimeMillis();
        logger.d(LOG_TAG, "SYNC - ContactItem - commit " + id + (insert ? " (new)" : "") + ", # kinds = " + mimeTypes.size());
    }

    /** The account a new contact is stored in: the one of its sync account server id, if any. */
    private ContactAccount accountOf() {
        String serverId = accountServerId;
        // Without accountServerId, the account falls back to the first value of field 1410.
        if (serverId == null && getSize(1410) > 0) {
            serverId = getString(1410, 0);
        }
        // With no server id or no account manager, the raw contact is inserted with no account
        // name or type.
        if (serverId == null || list.accountManager == null) {
            return null;
        }
        return list.accountManager.getAccountByServerId(serverId);
    }

    private static ContentProviderOperation.Builder row(String mime) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.MIMETYPE, mime);
    }

    /** One insert per value of the fields stored under the given mime types. */
    private List<ContentProviderOperation.Builder> dataRows(List<String> mimeTypes) {
        List<ContentProviderOperation.Builder> rows = new ArrayList<ContentProviderOperation.Builder>();
        if (mimeTypes.contains(StructuredName.CONTENT_ITEM_TYPE)) {
            String[] n = getSize(106) > 0 ? getStringArray(106, 0) : null;
            String display = getSize(105) > 0 ? getString(105, 0) : null;
            // At most one name row is written, and only when some name field is present.
            if (n != null || display != null || getSize(122) + getSize(123) + getSize(124) > 0) {
                rows.add(row(StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(StructuredName.DISPLAY_NAME, display)
                        .withValue(StructuredName.FAMILY_NAME, part(n, 0))
                        .withValue(StructuredName.GIVEN_NAME, part(n, 1))
                        .withValue(StructuredName.MIDDLE_NAME, part(n, 2))
                        .withValue(StructuredName.PREFIX, part(n, 3))
                        .withValue(StructuredName.SUFFIX, part(n, 4))
                        .withValue(StructuredName.PHONETIC_GIVEN_NAME, getSize(122) > 0 ? getString(122, 0) : null)
                        .withValue(StructuredName.PHONETIC_FAMILY_NAME, getSize(123) > 0 ? getString(123, 0) : null)
                        .withValue(StructuredName.PHONETIC_MIDDLE_NAME, getSize(124) > 0 ? getString(124, 0) : null));
            }
        }
        if (mimeTypes.contains(Nickname.CONTENT_ITEM_TYPE)) {
            for (int i = 0; i < getSize(107); i++) {
                rows.add(row(Nickname.CONTENT_ITEM_TYPE).withValue(Nickname.NAME, getString(107, i)));
            }
        }
        if (mimeTypes.contains(Note.CONTENT_ITEM_TYPE) && getSize(108) > 0) {
            rows.add(row(Note.CONTENT_ITEM_TYPE).withValue(Note.NOTE, getString(108, 0)));
        }
        if (mimeTypes.contains(Organization.CONTENT_ITEM_TYPE) && getSize(109) + getSize(116) > 0) {
            // At least one organization row is written when only a title exists, and the title
            // goes on the first row only. For example, two companies and a title give two rows,
            // the first of them carrying the title.
            int orgs = Math.max(getSize(109), 1);
            for (int i = 0; i < orgs; i++) {
                String[] org = i < getSize(109) ? getStringArray(109, i) : null;
                rows.add(row(Organization.CONTENT_ITEM_TYPE)
                        .withValue(Organization.COMPANY, part(org, 0))
                        .withValue(Organization.DEPARTMENT, part(org, 1))
                        .withValue(Organization.TITLE, i == 0 && getSize(116) > 0 ? getString(116, 0) : null));
            }
        }
        if (mimeTypes.contains(Event.CONTENT_ITEM_TYPE)) {
            if (getSize(101) > 0) {
                rows.add(row(Event.CONTENT_ITEM_TYPE).withValue(Event.TYPE, Event.TYPE_BIRTHDAY)
                        .withValue(Event.START_DATE, DeviceContactsHelper.formatBirthday(logger, getLong(101))));
            }
            if (getSize(118) > 0) {
                rows.add(row(Event.CONTENT_ITEM_TYPE).withValue(Event.TYPE, Event.TYPE_ANNIVERSARY)
                        .withValue(Event.START_DATE, DeviceContactsHelper.formatBirthday(logger, getLong(118))));
            }
            for (int i = 0; i < getSize(126); i++) {
                String[] v = getStringArray(126, i);
                int flags = getInt(126, i);
                // Event values are given a label only when CUSTOM is set; any flags with no exact
                // pair become TYPE_OTHER.
                rows.add(row(Event.CONTENT_ITEM_TYPE).withValue(Event.TYPE, typeOf(EVENT_TYPES, flags, Event.TYPE_OTHER))
                        .withValue(Event.START_DATE, part(v, 0)).withValue(Event.LABEL, labelOf(v, 1, flags)));
            }
        }
        if (mimeTypes.contains(StructuredPostal.CONTENT_ITEM_TYPE)) {
            for (int i = 0; i < getSize(100); i++) {
                String[] a = getStringArray(100, i);
                int flags = getInt(100, i);
                rows.add(row(StructuredPostal.CONTENT_ITEM_TYPE)
                        .withValue(StructuredPostal.TYPE, typeOf(POSTAL_TYPES, flags & ~PREF, StructuredPostal.TYPE_OTHER))
                        .withValue(StructuredPostal.POBOX, part(a, 0))
                        .withValue(StructuredPostal.NEIGHBORHOOD, part(a, 1))
                        .withValue(StructuredPostal.STREET, part(a, 2))
                        .withValue(StructuredPostal.CITY, part(a, 3))
                        .withValue(StructuredPostal.REGION, part(a, 4))
                        .withValue(StructuredPostal.POSTCODE, part(a, 5))
                        .withValue(StructuredPostal.COUNTRY, part(a, 6))
                        .withValue(ContactsContract.Data.IS_PRIMARY, (flags & PREF) != 0 ? 1 : 0));
            }
        }
        addTyped(rows, mimeTypes, Phone.CONTENT_ITEM_TYPE, 114, PHONE_TYPES, Phone.TYPE_OTHER, Phone.NUMBER);
        addTyped(rows, mimeTypes, Email.CONTENT_ITEM_TYPE, 103, EMAIL_TYPES, Email.TYPE_OTHER, Email.ADDRESS);
        // Relation falls back to TYPE_CUSTOM, where phone and email fall back to TYPE_OTHER.
        addTyped(rows, mimeTypes, Relation.CONTENT_ITEM_TYPE, 125, RELATION_TYPES, Relation.TYPE_CUSTOM, Relation.NAME);
        if (mimeTypes.contains(Website.CONTENT_ITEM_TYPE)) {
            for (int i = 0; i < getSize(117); i++) {
                int flags = getInt(117, i);
                rows.add(row(Website.CONTENT_ITEM_TYPE).withValue(Website.URL, getString(117, i))
                        .withValue(Website.TYPE, typeOf(WEBSITE_TYPES, flags & ~PREF, Website.TYPE_OTHER))
                        .withValue(ContactsContract.Data.IS_PRIMARY, (flags & PREF) != 0 ? 1 : 0));
            }
        }
        if (mimeTypes.contains(Im.CONTENT_ITEM_TYPE)) {
            for (int i = 0; i < getSize(1100); i++) {
                String[] v = getStringArray(1100, i);
                // PREF is masked off for the type and protocol scans but read again from the
                // unmasked value for IS_PRIMARY. For example, 4194816 is written back as type WORK
                // with protocol JABBER.
                int flags = getInt(1100, i) & ~PREF;
                int type = (flags & CUSTOM) != 0 ? Im.TYPE_CUSTOM : Im.TYPE_OTHER;
                int protocol = Im.PROTOCOL_CUSTOM;
                for (int[] pair : IM_LOCATIONS) {
                    // UNTYPED matches no pair, so such a value keeps TYPE_OTHER, or TYPE_CUSTOM
                    // when CUSTOM is set.
                    if (pair[0] != CUSTOM && (flags & pair[0]) != 0) {
                        type = pair[1];
                    }
                }
                for (int[] pair : IM_PROTOCOLS) {
                    if ((flags & pair[0]) != 0) {
                        protocol = pair[1];
                    }
                }
                rows.add(row(Im.CONTENT_ITEM_TYPE).withValue(Im.DATA, part(v, 0)).withValue(Im.TYPE, type)
                        .withValue(Im.PROTOCOL, protocol).withValue(Im.LABEL, labelOf(v, 1, flags))
                        .withValue(ContactsContract.Data.IS_PRIMARY, (getInt(1100, i) & PREF) != 0 ? 1 : 0));
            }
        }
        if (mimeTypes.contains(Photo.CONTENT_ITEM_TYPE)) {
            byte[] photo = getBytes(110);
            // No photo bytes means no photo row. On a stored contact whose photo kind was
            // selected, this leaves the photo deleted.
            if (photo != null) {
                rows.add(row(Photo.CONTENT_ITEM_TYPE).withValue(Photo.PHOTO, photo));
            }
        }
        return rows;
    }

    /** Rows of a field whose values are {value, label}: type from the flags, label for custom ones. */
    private void addTyped(List<ContentProviderOperation.Builder> rows, List<String> mimeTypes, String mime, int fieldId,
                          int[][] types, int fallback, String valueColumn) {
        if (!mimeTypes.contains(mime)) {
            return;
        }
        for (int i = 0; i < getSize(fieldId); i++) {
            String[] v = getStringArray(fieldId, i);
            int flags = getInt(fieldId, i);
            // DATA2 and DATA3 are the TYPE and LABEL columns of phone, email and relation rows.
            // For example, flags 136 with {"12345"} are written as type HOME, label null and
            // IS_PRIMARY 1.
            rows.add(row(mime).withValue(valueColumn, part(v, 0))
                    .withValue(ContactsContract.Data.DATA2, typeOf(types, flags & ~PREF, fallback))
                    .withValue(ContactsContract.Data.DATA3, labelOf(v, 1, flags))
                    .withValue(ContactsContract.Data.IS_PRIMARY, (flags & PREF) != 0 ? 1 : 0));
        }
    }
}
