/*
 * Supplies one of three values chosen by the construction-time index: 0 gives the FLAVOR string
 * resource, 1 an ImageEditorAnalytics, and any other index a TrashCanLauncher. The FLAVOR string
 * is read from a Resources object that the wrapped Provider yields. Every branch null-checks the
 * module and throws NullPointerException when the value is null.
 */
package com.bridato.syncdrive.android.ui.application;

import android.content.res.Resources;

import com.minonia.android.trash.ui.TrashCanLauncher;
import com.minonia.pcloud.android.syncdrive.R;
import dagger.internal.Factory;
import app.imageeditor.ImageEditorAnalytics;
import javax.inject.Provider;

import java.util.Objects;

public final class ResourceStringProvider implements Factory {
    private final AppModule module;
    private final Provider provider;
    public final int index;

    public ResourceStringProvider(AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                Resources resources = (Resources) provider.get();
                Objects.requireNonNull(module);
                // Resources.getString throws Resources.NotFoundException when the id has no value,
                // so the null check below only guards a null return, not a missing resource.
                String result = resources.getString(R.string.FLAVOR);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 1:
                ImageEditorAnalytics result2 = (ImageEditorAnalytics) provider.get();
                Objects.requireNonNull(module);
                if (result2 != null) {
                    return result2;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            // Every index other than 0 and 1 returns a TrashCanLauncher.
            default:
                TrashCanLauncher result3 = (TrashCanLauncher) provider.get();
                Objects.requireNonNull(module);
                if (result3 != null) {
                    return result3;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
