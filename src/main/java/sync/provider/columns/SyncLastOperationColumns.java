package sync.provider.columns;

import android.net.Uri;

import com.minonia.nab.vox.sync.provider.SyncProvider;

/**
 * The "synclastoperation" table of the sync provider: the operations of the last syncs and their return codes. Its URI is built from the provider's authority, which
 * SyncProvider sets when it is created, before the application runs.
 */
public final class SyncLastOperationColumns {

    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority + "/synclastoperation");

    private SyncLastOperationColumns() {
    }
}
