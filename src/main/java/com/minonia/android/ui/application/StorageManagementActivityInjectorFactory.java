/*
 * Makes the member injector for a StorageManagementActivity. create casts the argument, rejects
 * null, and then builds a StorageManagementActivityMembersInjector that takes both the shared
 * ApplicationComponent and this activity instance.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.storage.view.StorageManagementActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class StorageManagementActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    StorageManagementActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        StorageManagementActivity storageManagementActivity = (StorageManagementActivity) object;
        // requireNonNull stops a null activity before it reaches the injector's constructor. A
        // wrong type has already thrown at the cast.
        Objects.requireNonNull(storageManagementActivity);
        // The activity is passed with the component.
        // Injectors are never shared between activities.
        return new StorageManagementActivityMembersInjector(appComponent, storageManagementActivity);
    }
}
