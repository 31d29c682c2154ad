/*
 * Shared base for the sync databases. It takes the Android context, logger and document store from
 * the bundle's service locator and registers the vCard and contact-group content types. Storage
 * goes through a DAO and change tracking through a snapshot, both created by subclasses in open.
 * getRecords and getModifiedRecords each restart the DAO's native enumeration and wrap it in a
 * full-sync or fast-sync enum inside an AggregatedDBItemListImpl. Anchors, synced counts and
 * commits all go through the snapshot, so open must run before them.
 */
package com.torsavio.android.sync.glue.database;

import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import bundle.BundleContext;
import container.ServiceLocator;
import app.session4.SystemSessionStore;
import app.vcard.AbstractVCardCodec;

import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.calnezo.sdk.core.SyncData;
import com.torsavio.calnezo.sdk.database.ContentType2;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.FieldMapping;
import com.torsavio.calnezo.sdk.database.RecordEnumeration;
import com.torsavio.calnezo.sdk.database.RecordSet;
import com.torsavio.calnezo.sdk.database.SyncDatabase;
import com.torsavio.calnezo.sdk.datacodecs.ContentCodec;
import com.torsavio.calnezo.sdk.datacodecs.ContentCodecException;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.util.Logger;
import sync.util2.SyncUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDatabase implements SyncDatabase {

    private static final String LOG_TAG = BaseDatabase.class.getSimpleName();
    protected BundleContext bundleContext;
    protected Context context;
    protected Logger log;
    protected AndroidDAO dao;
    protected SnapShot snapShot;
    List<ContentType2> contentTypes;
    /**
     * Replaced by each getRecords or getModifiedRecords call, so only the latest enumeration is
     * kept.
     */
    RecordEnumeration dbEnum;
    DocumentStore documentStore;
    /**
     * Set by subclasses through setCodec; getSupportedFields and setCodecOptions depend on it
     * being set.
     */
    private ContentCodec codec;

    BaseDatabase(BundleContext context) {
        // Must run before addContentType, because it creates the contentTypes list; the
        // ContactDatabase override called from here uses the same list.
        initialize(context);

        addContentType(new ContentType2("text/x-vcard", "2.1"));
        addContentType(new ContentType2("text/x-f1-mobilecontactgroup", "1.0"));
    }

    private void initialize(BundleContext pContext) {
        contentTypes = new ArrayList<>();
        bundleContext = pContext;
        // Every lookup casts the bundle context to ServiceLocator, so a context without that
        // interface fails here with a ClassCastException.
        context = (Context) ((ServiceLocator) bundleContext)
                .getService(Context.class.getName());
        log = (Logger) ((ServiceLocator) bundleContext).getService(Logger.class.getName());
        documentStore = (DocumentStore) ((ServiceLocator) bundleContext).getService(DocumentStore.class.getName());
    }

    @Override
    public void clear() {
        log.d(LOG_TAG, "clearing database content");
        dao.clear();
    }

    @Override
    public void clearCloudContacts() {
        // Deletes raw contacts matching a fixed account name and type. The caller-is-sync-adapter
        // parameter makes the contacts provider remove the rows outright instead of only flagging
        // them as deleted.
        String selection = CursorBuilder.createSelectionWithAccountNameAndType("Cloud", "com.vcast.mediamanager.account");
        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, Boolean.TRUE.toString());
        context.getContentResolver().delete(uriBuilder.build(), selection, null);
    }

    @Override
    public abstract void commitSnapshot(boolean err);

    @Override
    public void close() throws DatabaseException {
        log.d(LOG_TAG, "closing database");
        try {
            dao.close();
            // The snapshot is closed once and then nulled, so a repeat close skips it and only
            // calls dao.close again.
            if (null != snapShot) {
                snapShot.close();
                snapShot = null;
            }
        } catch (DataSnapshotException e) {
            throw new DatabaseException("failed to close data snapshot", e);
        }
    }

    @Override
    public String getAnchor() {
        return snapShot.getAnchor();
    }

    @Override
    public List<ContentType2> getContentTypes() {
        return contentTypes;
    }

    public AndroidDAO getDAO() {
        return dao;
    }

    @Override
    public abstract int getMaxItemSize();

    @Override
    public RecordSet getModifiedRecords() {
        // The DAO's native enumeration is restarted before the enum is created, because the enum
        // reads its items through getDAO().
        dao.initNativeEnum(true, false);
        dbEnum = new AndroidDBFastSyncEnum(this, snapShot, context, true, log);
        return new AggregatedDBItemListImpl(dao, dbEnum);
    }

    @Override
    public abstract int getModifiedRecordsCount() throws DatabaseException;

    @Override
    public String getNextAnchor() {
        // The next anchor is the current anchor, converted to an int by Utils, plus one, then
        // converted back to text.
        String currentAnchor = getAnchor();
        int current = Utils.stringToInt(currentAnchor);
        int next = current + 1;

        return Utils.intToString(next);
    }

    @Override
    public int getRecordsCount() {
        // Always 0 here; ContactDatabase overrides it to return the DAO's total.
        return 0;
    }

    @Override
    public RecordSet getRecords() {
        log.d(LOG_TAG, "setting state to ALL RECORDS");
        dao.initNativeEnum(true, false);
        // Besides building the full-sync enum, this stores the value 201 under smSyncMode in the
        // system session store.
        dbEnum = new AndroidDBFullSyncEnum(this, snapShot, context, log);
        ((SystemSessionStore) ((ServiceLocator) bundleContext)
                .getService(SystemSessionStore.class.getName())).putInt(
                "smSyncMode",
                201);
        return new AggregatedDBItemListImpl(dao, dbEnum);
    }

    @Override
    public List<SyncData> getSupportedFields(ContentType2 ct)
            throws DatabaseException {
        List return_value;
        try {
            // Only the two content types registered in the constructor are accepted. Any other
            // type raises a ContentCodecException, which the catch below rethrows as a
            // DatabaseException.
            if (!ct.getContentType().equals("text/x-vcard") && !ct.getContentType().equals("text/x-f1-mobilecontactgroup")) {
                throw new ContentCodecException();
            }
            List<FieldMapping> prop = dao.getSupportedFields();
            return_value = codec.convert(prop);
        } catch (ContentCodecException e) {
            throw new DatabaseException("failed to format supported fields", e);
        }
        return return_value;
    }

    @Override
    public int getSyncedRecordsCount() throws DatabaseException {
        try {
            int count = snapShot.getSnapshotSize();
            log.d(LOG_TAG, "synced records count is %s", count);
            return count;
        } catch (DataSnapshotException e) {
            throw new DatabaseException("failed to get synced records count", e);
        }
    }

    void initSnapShotAndCRC() {
        // Subclasses call this from open; it must run before the snapshot field is used by
        // anchors, counts or commits.
        snapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
    }

    @Override
    public void reset() throws DatabaseException {
        log.d(LOG_TAG, "resetting database");
        // Resets the stored contact snapshots through SyncUtils; the snapShot field itself is left
        // as it is.
        SyncUtils.resetContactSnapshots(context, log, documentStore);
    }

    @Override
    public void setAnchor(String anchor) {
        log.d(LOG_TAG, "AndroidDatabase: updating anchor is %s", anchor);
        // Integer.valueOf throws NumberFormatException for an anchor that is not a decimal
        // integer.
        snapShot.setAnchor(Integer.valueOf(anchor));
    }

    @Override
    public abstract boolean supportsFieldLevel();

    @Override
    public abstract boolean supportsHierarchy();

    @Override
    public abstract boolean supportsPhotoState();

    @Override
    public abstract void open(String db, String account) throws DatabaseException;

    void setCodec(AbstractVCardCodec codec) {
        this.codec = codec;
    }

    void setCodecOptions() throws DatabaseException {
        try {
            // Needs dao to be set, so subclasses call this after creating the DAO. The codec is
            // flushed only when the DAO reports UTC dates.
            if (dao.isUsingUtcDates()) {
                codec.flush();
            }

        } catch (ContentCodecException e) {
            throw new DatabaseException("Content codec exception", e);
        }
    }

    public void addContentType(ContentType2 pType) {
        contentTypes.add(pType);
    }
}
