package sync.provider.columns;

import android.net.Uri;

import com.minonia.nab.vox.sync.provider.SyncProvider;

/**
 * The "databasehistory" table of the sync provider: the added, updated and deleted counts of each side for a sync of a database. Its URI is built from the provider's authority, which
 * SyncProvider sets when it is created, before the application runs.
 */
public final class DatabaseHistoryColumns {

    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority + "/databasehistory");

    private DatabaseHistoryColumns() {
    }
}
