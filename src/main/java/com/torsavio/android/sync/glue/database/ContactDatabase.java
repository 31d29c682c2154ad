/*
 * Contacts version of BaseDatabase. open creates the snapshot, then a ContactsDAOImpl bound to it,
 * then applies codec options and opens the DAO. The modified count first reads a pending count
 * through a cursor and, only if that is zero, probes a fast-sync enum for 1 or 0. commitSnapshot
 * commits snapshot records only when no error is reported, but always commits the DAO.
 */
package com.torsavio.android.sync.glue.database;

import android.database.Cursor;

import bundle.BundleContext;
import container.ServiceLocator;
import app.vcard.AbstractVCardCodec;

import com.torsavio.android.sync.glue.dao.contacts.ContactsDAOImpl;
import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.calnezo.sdk.database.ContentType2;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.RecordEnumeration;
import com.torsavio.calnezo.sdk.datacodecs.ContentCodec;

public class ContactDatabase extends BaseDatabase {

    private static final String LOG_TAG = ContactDatabase.class.getSimpleName();
    private String accountName;

    public ContactDatabase(BundleContext context) {
        super(context);
        // The vCard codec is fetched from the service locator; if that fails the error is only
        // logged and the codec stays unset.
        setContactsCodec();
    }

    private int calculateCountFromEnum() throws DatabaseException {
        // Takes a snapshot from DataSnapShotImpl.getInstance rather than the field. The result is
        // a yes/no probe: 1 means at least one modified record was found, not how many.
        dao.initNativeEnum(true, true);
        SnapShot snapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
        RecordEnumeration dbEnum = new AndroidDBFastSyncEnum(this,
                snapShot, context, false, log);
        try {
            return dbEnum.hasMoreElements() ? 1 : 0;
        } catch (Exception e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    private int getExistingPendingCount() {
        int count = 0;
        Cursor cursor = CursorBuilder.getPendingCountCursor(context);
        if (null != cursor) {
            try {
                // Keeps the first column of the last row; a null cursor or a cursor with no rows
                // gives 0.
                while (cursor.moveToNext()) {
                    count = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }

        }
        return count;
    }

    private void setContactsCodec() {
        try {
            setCodec((AbstractVCardCodec) ((ServiceLocator) bundleContext)
                    .getService(ContentCodec.class.getName()));
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception ", e);
        }
    }

    @Override
    public void addContentType(ContentType2 pType) {
        contentTypes.add(pType);
    }

    @Override
    public void commitSnapshot(boolean err) {
        if (!err) {
            snapShot.commitRecords(this);
        }
        // Runs even when err is true, so the DAO is committed whether or not snapshot records were
        // committed.
        dao.commit();
    }

    @Override
    public int getMaxItemSize() {
        return dao.getMaxItemSize();
    }

    @Override
    public int getModifiedRecordsCount() throws DatabaseException {
        int modifiedItems = getExistingPendingCount();
        if (modifiedItems == 0) {
            modifiedItems = calculateCountFromEnum();
        }
        log.d(LOG_TAG, "modified records count is %d , skipped iteration to optimize if not a sync call ",
                modifiedItems);

        return modifiedItems;
    }

    @Override
    public int getRecordsCount() {
        int total = dao.getTotalItems();
        log.d(LOG_TAG, "total records count is %d", total);
        return total;
    }

    @Override
    public boolean supportsFieldLevel() {
        return false;
    }

    @Override
    public boolean supportsHierarchy() {
        return false;
    }

    @Override
    public boolean supportsPhotoState() {
        return true;
    }

    @Override
    public void open(String db, String account) throws DatabaseException {
        log.d(LOG_TAG, "opening database source is %s", db);
        // The snapshot must exist before the DAO, which takes it in its constructor. The DAO must
        // exist before setCodecOptions, which asks it whether dates are in UTC.
        initSnapShotAndCRC();
        dao = new ContactsDAOImpl(bundleContext, snapShot);
        accountName = account;
        setCodecOptions();
        openContactStore();
    }

    private void openContactStore() {
        dao.open();
    }
}
