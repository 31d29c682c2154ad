/*
 * Maps a File to a content URI through FileProvider, using the package name followed by the
 * provider_prefix string resource as the authority.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.feature.VersionChecks;
import app.holder2.ObjectFactory;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.File;

public final class FileUriProvider
{
    private final Context context;
    protected VersionChecks config;

    public FileUriProvider(final VersionChecks iConfig, final ObjectFactory iOptions, final Context iContext)
    {
        context = iContext;
        config = iConfig;
    }

    public final Uri getFileUri(final File file)
    {
        // Package "com.example.app" with prefix ".files" gives authority "com.example.app.files".
        // FileProvider throws IllegalArgumentException for files outside its configured roots.
        return FileProvider.getUriForFile(context
                , String.format("%s%s", context.getPackageName(), context.getString(R.string.provider_prefix)), file);
    }
}
