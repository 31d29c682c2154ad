package sync.provider.columns;

import android.net.Uri;

import com.minonia.nab.vox.sync.provider.SyncProvider;

/**
 * The "history" table of the sync provider: one row a sync of a database (status, date, duration, size, type, action, item name). Its URI is built from the provider's authority, which
 * SyncProvider sets when it is created, before the application runs.
 */
public final class HistoryColumns {

    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority + "/history");

    private HistoryColumns() {
    }
}
