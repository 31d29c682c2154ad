/*
 * Turns files into content uris through the app's FileProvider and wraps a uri in an Intent that
 * carries only that data and a read-grant flag. Failures to build a uri are logged, and the uri is
 * then null.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.download.MediaFileHelper;
import app.providers.FileFactory;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.pcloud.android.syncdrive.R;
import app.producers.IntentFactory;

import java.io.File;

public final class FileUriHelper {

    private final Context context;
    private final Logger logger;
    private final FileFactory pathResolver;
    private final IntentFactory uriBuilder;

    public FileUriHelper(Context context, IntentFactory uriBuilder, FileFactory pathResolver, Logger logger) {
        this.context = context;
        this.uriBuilder = uriBuilder;
        this.pathResolver = pathResolver;
        this.logger = logger;
    }

    /**
     * Under scoped storage a file missing on disk falls back to the path's own uri. Otherwise a
     * FileProvider uri is built, which is null if that fails.
     */
    public Intent createShareIntent(Path path) {
        Uri uri;
        File file = new File(path.getPath());
        // With scoped storage, a file missing on disk is shared by the path's own uri
        if (MediaFileHelper.Companion.isScopedStorageEnabled() && !file.exists()) {
            uri = path.getUri();
        } else {
            uri = getUriForFile(file);
        }
        Intent intent = new Intent();
        intent.setData(uri);
        // setFlags replaces any existing flags, so the receiver gets read access to the uri and
        // nothing more.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public Uri getUriForFile(final File file) {
        Uri result = null;
        try {
            // The authority is the package name followed by the provider_prefix string, e.g.
            // package "a.b" and prefix ".files" give "a.b.files".
            final String authority = String.format("%s%s", context.getPackageName(),
                    context.getString(R.string.provider_prefix));
            result = FileProvider.getUriForFile(context, authority, file);
        } catch (final Exception e) {
            logger.e("d0", "getUriFromBuildVersion", e, new Object[0]);
        }
        return result;
    }

    public Uri getUriForPath(final String fileName) {
        return getUriForFile(new File(fileName));
    }
}
