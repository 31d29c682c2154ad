/*
 * Exposes device contact groups to the sync engine as a record database. The constructor builds a
 * groups DAO bound to the shared snapshot and installs the group codec. open must run before
 * enumeration, because it opens the DAO and then sets up the snapshot and CRC state. getRecords
 * and getModifiedRecords each restart the DAO's native enumeration and pair it with an enumerator
 * that walks DAO records: the first yields every group, the second only new, changed and deleted
 * ones.
 */
package com.torsavio.android.sync.glue.database;

import bundle.BundleContext;
import app.vcard.ContactGroupCodec;

import com.torsavio.android.sync.glue.dao.groups.GroupsDAOImpl;
import com.torsavio.calnezo.sdk.database.ContentType2;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.RecordSet;

import java.util.List;

public class GroupDatabase extends BaseDatabase {

    private static final String LOG_TAG = "GroupDataBase";

    public GroupDatabase(BundleContext bundleContext) {
        super(bundleContext);
        initGroupProperties(bundleContext);
    }

    private void initGroupProperties(BundleContext bundleContext) {
        // The DAO receives the same snapshot field that the enumerators later update, so both work
        // on one snapshot state.
        dao = new GroupsDAOImpl(bundleContext, snapShot);
        setGroupsCodec();
    }

    private void setGroupsCodec() {
        // A codec failure is logged and swallowed, so construction still completes without a group
        // codec.
        try {
            setCodec(new ContactGroupCodec());
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception ", e);
        }
    }

    @Override
    public RecordSet getModifiedRecords() {
        // Uses the same flags as getRecords; assigning dbEnum overwrites the field, so it always
        // refers to the enumerator from the latest call.
        dao.initNativeEnum(true, false);
        dbEnum = new ModifiedGroupRecordEnumerator(this, snapShot, log);
        return new AggregatedDBItemListImpl(dao, dbEnum);
    }

    @Override
    public RecordSet getRecords() {
        log.d(LOG_TAG, "setting state to ALL RECORDS");
        dao.initNativeEnum(true, false);
        dbEnum = new GroupRecordEnumerator(this, snapShot);
        return new AggregatedDBItemListImpl(dao, dbEnum);
    }

    @Override
    public void open(String source, String options) throws DatabaseException {
        log.d(LOG_TAG, "opening database source is ", source);
        // Codec options are set before the store opens, and the snapshot and CRC state are set up
        // last, once the store is open.
        setCodecOptions();
        openGroupStore();
        initSnapShotAndCRC();
    }

    private void openGroupStore() {
        dao.open();
    }

    @Override
    public void commitSnapshot(boolean snapShotSAved) {
    }

    /**
     * These return fixed answers: no content type list, zero item size and counts, and no
     * field-level, hierarchy or photo state support.
     */
    @Override
    public List<ContentType2> getContentTypes() {
        return null;
    }

    @Override
    public int getMaxItemSize() {
        return 0;
    }

    @Override
    public int getModifiedRecordsCount() {
        return 0;
    }

    @Override
    public int getSyncedRecordsCount() {
        return 0;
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
        return false;
    }

}
