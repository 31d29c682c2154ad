package sync.provider.columns;

import android.net.Uri;

import com.minonia.nab.vox.sync.provider.SyncProvider;

/**
 * The "syncids" table of the sync provider: the mapping between the sync ids of the server and
 * the ids of the items on the device (columns dbId, syncId, itemId, hashcode, status,
 * extraLParam, extraSParam, syncDate). Its URI is built from the provider's authority, which
 * SyncProvider sets when it is created, before the application runs.
 */
public final class SyncIdsColumns {

    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority + "/syncids");

    public static final Uri CONTENT_URI = contentUri;

    private SyncIdsColumns() {
    }
}
