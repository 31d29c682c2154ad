/*
 * Fills a DataclassesProvider with three dependencies (util, dataclasses refresher and database
 * helper), each fetched by a get call on the component at injection time and set through static
 * DataclassesProviderMembersInjector helpers.
 */
package com.minonia.android.ui.application;

import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;
import com.minonia.android.settings.provider.dataclasses.DataclassesProviderMembersInjector;
import dagger.android.AndroidInjector;

final class DataclassesProviderInjector implements AndroidInjector {
    private final ApplicationComponent component;

    DataclassesProviderInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast is the only type check; any other object throws ClassCastException before a
        // helper runs.
        DataclassesProvider annotatedInstance = (DataclassesProvider) instance;
        DataclassesProviderMembersInjector.injectUtil(annotatedInstance, component.utilProvider.get());
        DataclassesProviderMembersInjector.injectDataclassesRefresher(annotatedInstance, component.dataclassesStoreProvider.get());
        DataclassesProviderMembersInjector.injectDbHelper(annotatedInstance, component.settingsDataProvider.get());
    }
}
