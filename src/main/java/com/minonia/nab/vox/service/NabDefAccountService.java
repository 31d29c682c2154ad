package com.minonia.nab.vox.service;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Service for the accountmanager
 *
 */
public class NabDefAccountService extends Service {
    private AccountSyncAdapter syncAdapter;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The adapter is built here because onCreate runs before onBind, so onBind never returns
        // from a null adapter.
        syncAdapter = new AccountSyncAdapter(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    /**
     *  Inner class for the sync adapter
     */
    private final class AccountSyncAdapter extends AbstractThreadedSyncAdapter {
        /**
         * Creates the sync adapter with auto-initialize enabled
         * @param context the context
         */
        public AccountSyncAdapter(Context context) {
            // true enables auto-initialize for accounts not yet marked syncable.
            super(context, true);
        }

        /**
         * syncResult is left untouched, so every sync reports no errors.
         */
        @Override
        public final void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
            // nothing is synced for this account
        }
    }
}
