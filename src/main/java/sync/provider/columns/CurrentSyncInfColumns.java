package sync.provider.columns;

import android.net.Uri;

import com.minonia.nab.vox.sync.provider.SyncProvider;

/**
 * The "currentsyncinf" table of the sync provider: the state of the sync under way, kept in memory by the provider. Its URI is built from the provider's authority, which
 * SyncProvider sets when it is created, before the application runs.
 */
public final class CurrentSyncInfColumns {

    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority + "/currentsyncinf");

    private CurrentSyncInfColumns() {
    }
}
