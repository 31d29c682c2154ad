package com.minonia.mobilecomponents.android.clientsync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/**
 * Sync adapter that passes each sync request on to {@link SyncAdapterHelper}.
 */

public final class ClientSyncAdapter extends AbstractThreadedSyncAdapter {

    private final SyncAdapterHelper syncHandler;

    /**
     * To initiate setIsSyncable method on the ContentResolver to set Account has been instantiated
     * as syncable.
     *
     * @param context the application context.
     * @param syncHandler handler to do the synchronization work.
     */
    public ClientSyncAdapter(final Context context, final SyncAdapterHelper syncHandler) {
        // true enables auto-initialization: an initialize request for an account whose syncable
        // state is unknown marks it syncable instead of running a sync.
        super(context, true);
        this.syncHandler = syncHandler;
    }

    @Override
    public final void onPerformSync(final Account account, final Bundle extras, final String authority,
            final ContentProviderClient provider, final SyncResult syncResult) {
        // account, authority and provider are dropped. The helper sees only the extras and the
        // result it fills in.
        syncHandler.onPerformSync(extras, syncResult);
    }

}
