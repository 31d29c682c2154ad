/*
 * For each SharedStorageActivity, hands out a SharedStorageActivityInjector built from the shared
 * ApplicationComponent, after a null check on the activity.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.sharedstorage.ui.SharedStorageActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SharedStorageActivityInjectorFactory implements AndroidInjector.Factory<SharedStorageActivity> {
    private final ApplicationComponent component;

    SharedStorageActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<SharedStorageActivity> create(SharedStorageActivity sharedStorageActivity) {
        // The activity is not kept or forwarded; a new injector is built on every call.
        Objects.requireNonNull(sharedStorageActivity);
        return new SharedStorageActivityInjector(this.component);
    }
}
