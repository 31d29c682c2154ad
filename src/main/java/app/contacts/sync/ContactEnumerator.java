package app.contacts.sync;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.bitfield.ComponentCapabilities;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem2;
import com.minonia.nab.vox.sync.pim.InvalidNextElementException;
import com.minonia.nab.vox.sync.pim.api.PIMException;

import java.util.NoSuchElementException;

/**
 * Walks the raw contacts that are not deleted. In mode 0 each element is a SyncItem2 with the
 * contact's id, hash code and account (ContactList.readVersionAndId); in mode 1 the whole contact
 * is loaded too and travels as the item's payload (ContactList.loadContact).
 */
public final class ContactEnumerator implements PimEnumeration {

    private static final String LOG_TAG = "NabCoreServices";

    /**
     * Column order read by ContactList: 0 = _id, 1 = starred, 2 = version, 3 = account name,
     * 4 = account type.
     */
    static final String[] PROJECTION = {
            ContactsContract.RawContacts._ID,
            ContactsContract.RawContacts.STARRED,
            ContactsContract.RawContacts.VERSION,
            ContactsContract.RawContacts.ACCOUNT_NAME,
            ContactsContract.RawContacts.ACCOUNT_TYPE
    };

    private static final String SELECTION = ContactsContract.RawContacts.DELETED + "=0";

    private final Context context;
    private final Logger logger;
    private final ContactList list;

    private Cursor cursor;
    private int mode;
    private ComponentCapabilities caps;

    public ContactEnumerator(Context context, Logger logger, ContactList list) {
        this.context = context;
        this.logger = logger;
        this.list = list;
    }

    /**
     * Starts a new walk over the contacts; a walk still open is closed first.
     */
    public void start(int mode, ComponentCapabilities caps) throws PIMException {
        close();
        this.mode = mode;
        this.caps = caps;
        cursor = context.getContentResolver().query(list.rawContactsUri, PROJECTION, SELECTION, null,
                ContactsContract.RawContacts._ID);
        if (cursor == null) {
            throw new PIMException("Cannot read the contacts", 1);
        }
        logger.d(LOG_TAG, "SYNC - ContactEnumerator - start, mode = " + mode + ", # = " + cursor.getCount());
    }

    /** The number of contacts that are not deleted. */
    public int count() throws PIMException {
        Cursor c = context.getContentResolver().query(list.rawContactsUri,
                new String[]{ContactsContract.RawContacts._ID}, SELECTION, null, null);
        if (c == null) {
            throw new PIMException("Cannot count the contacts", 1);
        }
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Override
    public boolean hasMoreElements() {
        return cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && !cursor.isLast()
                && !cursor.isAfterLast();
    }

    /**
     * The next contact as a SyncItem2. A contact that cannot be read throws
     * InvalidNextElementException with its id.
     */
    @Override
    public Object nextElement() {
        if (cursor == null || !cursor.moveToNext()) {
            throw new NoSuchElementException("no more contacts");
        }
        if (mode == 1) {
            try {
                return list.loadContact(context, cursor, caps);
            } catch (PIMException e) {
                String id = cursor.getString(0);
                logger.e(LOG_TAG, "SYNC - ContactEnumerator - cannot load contact " + id, e);
                throw new InvalidNextElementException(e.getMessage(), id);
            }
        }
        return list.readVersionAndId(cursor);
    }

    /** Ends the current walk. */
    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
