package sync.provider.columns;

import android.net.Uri;

import com.minonia.nab.vox.sync.provider.SyncProvider;

/**
 * The "syncinf" table of the sync provider: the start and end times of the last sync of each database. Its URI is built from the provider's authority, which
 * SyncProvider sets when it is created, before the application runs.
 */
public final class SyncInfColumns {

    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority + "/syncinf");

    private SyncInfColumns() {
    }
}
