package sync.provider.columns;

import android.net.Uri;

import com.minonia.nab.vox.sync.provider.SyncProvider;

/**
 * The "syncaccounthistory" table of the sync provider: the number of items of each account in a database sync. Its URI is built from the provider's authority, which
 * SyncProvider sets when it is created, before the application runs.
 */
public final class SyncAccountHistoryColumns {

    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority + "/syncaccounthistory");

    private SyncAccountHistoryColumns() {
    }
}
