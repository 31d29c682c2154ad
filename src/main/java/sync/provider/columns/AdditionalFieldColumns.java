package sync.provider.columns;

import android.net.Uri;

import com.minonia.nab.vox.sync.provider.SyncProvider;

/**
 * The "additionalfield" table of the sync provider: the version, hash code and last change of items by their id. Its URI is built from the provider's authority, which
 * SyncProvider sets when it is created, before the application runs.
 */
public final class AdditionalFieldColumns {

    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority + "/additionalfield");

    private AdditionalFieldColumns() {
    }
}
