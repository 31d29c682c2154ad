/*
 * Loads the array of DataClass entries off the main thread through the AndroidX Loader framework
 * and caches the last result in mData. onStartLoading delivers the cached array at once, then
 * starts a background load if content changed or nothing is cached. loadInBackground fills in the
 * contact count for contact-sync entries. deliverResult caches each result and forwards it only
 * while the loader is started. onStopLoading and onReset cancel any running load.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.ContactsContract;

import androidx.loader.content.AsyncTaskLoader;

import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;

import permission.PermissionGroups;
import permission.PermissionManager;

public class DataClassesLoader extends AsyncTaskLoader<DataClass[]>{

    private static final String[] projection = { ContactsContract.Contacts._ID };
    private static final String selectionStr = ContactsContract.RawContacts.ACCOUNT_TYPE + "=? AND " + ContactsContract.RawContacts.DELETED + "=0";

    private final DataClassUtils dataClassUtils;

    private DataClass[] mData;

    private ContentObserver mObserver;

    PermissionManager mPermissionManager;

    private final Context context;

    private final NabContactsUtil nabContactsUtil;

    public DataClassesLoader(Context context, NabContactsUtil nabContactsUtil,
            DataClassUtils dataClassUtils, PermissionManager permissionManager) {
        super(context);
        this.context = context;
        this.nabContactsUtil = nabContactsUtil;
        this.dataClassUtils = dataClassUtils;
        mPermissionManager = permissionManager;
    }

    @Override
    protected void onReset() {
        // Ensure the loader is stopped
        onStopLoading();
        // Dropping the cache guarantees that the next onStartLoading triggers a fresh load.
        if (mData != null) {
            mData = null;
        }
        // The Loader has been reset; ignore the result and invalidate the data.
        if (mObserver != null) {
            mObserver = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }

        // takeContentChanged also clears the changed flag, so one content change causes one reload
        // rather than a reload on every start.
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(DataClass[] data) {
        // After a reset the result is discarded without being cached, which keeps mData null.
        if (isReset()) {
            return;
        }
        mData = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public DataClass[] loadInBackground() {
        DataClass[] result = dataClassUtils.getDataClasses();
        // Without the contacts-and-accounts permission, the counts returned by getDataClasses are
        // left as they are.
        if (mPermissionManager.checkSelfPermissions2(context,
                PermissionGroups.CONTACTS_AND_ACCOUNTS)) {
            for (DataClass dc : result) {
                if (dc.type.equals("contacts.sync")) {
                    // The count is reset first, then set only to a positive contact count. If
                    // getContactCount returns 42, count becomes 42; if it returns 0 or a negative
                    // value, count stays 0. Every entry of type "contacts.sync" is updated, not
                    // only the first.
                    dc.count = 0;
                    int counter = nabContactsUtil.getContactCount();
                    if (counter > 0) {
                        dc.count = counter;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onCanceled(DataClass[] data) {
        super.onCanceled(data);
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }
}
