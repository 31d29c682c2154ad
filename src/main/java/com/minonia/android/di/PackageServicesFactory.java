/*
 * Serves three bindings through one untyped provider, picked by the selector: the
 * application_debug_file string read from Resources, the PackageManager of a Context, and a
 * PrivateFolderRepositories passed through unchanged. Each branch reads the provider once, checks
 * the module for null and then checks its own result, so none of them returns null.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import app.query.PrivateFolderRepositories;

import java.util.Objects;

public final class PackageServicesFactory implements dagger.internal.Factory {
    /**
     * Values 0 and 1 have their own cases. Any other value reaches the PrivateFolderRepositories
     * branch, so the provider must then yield that type.
     */
    public final int selector;
    private final AppModule module;
    private final javax.inject.Provider provider;

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                Resources resources = (Resources) provider.get();
                Objects.requireNonNull(module);
                // getString throws Resources.NotFoundException if the id is missing from these
                // resources.
                String string = resources.getString(R.string.application_debug_file);
                Objects.requireNonNull(string, "Cannot return null from a non-@Nullable @Provides method");
                return string;
            case 1:
                AppModule module2 = this.module;
                Context context = (Context) provider.get();
                Objects.requireNonNull(module2);
                PackageManager packageManager = context.getPackageManager();
                Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable @Provides method");
                return packageManager;
            default:
                AppModule module3 = this.module;
                PrivateFolderRepositories privateFolder = (PrivateFolderRepositories) provider.get();
                Objects.requireNonNull(module3);
                Objects.requireNonNull(privateFolder, "Cannot return null from a non-@Nullable @Provides method");
                return privateFolder;
        }
    }

    public PackageServicesFactory(AppModule module, javax.inject.Provider provider, int selector) {
        this.selector = selector;
        this.module = module;
        this.provider = provider;
    }
}
