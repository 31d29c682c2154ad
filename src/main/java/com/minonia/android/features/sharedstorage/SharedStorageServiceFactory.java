/*
 * Creates a SharedStorageService from a SharedStorageConfigHolder and a
 * SharedStorageEligibilityCheck, resolving both providers on every get() call and returning a new
 * service each time.
 */
package com.minonia.android.features.sharedstorage;

import com.minonia.android.features.sharedstorage.tasks.SharedStorageEligibilityCheck;
import com.minonia.android.features.sharedstorage.ui.SharedStorageConfigHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedStorageServiceFactory implements Factory {
    private final Provider<SharedStorageEligibilityCheck> eligibilityCheckProvider;
    private final Provider<SharedStorageConfigHolder> viewModelProvider;

    /**
     * Takes the config-holder provider first and the eligibility-check provider second, the
     * reverse of the field declarations; callers must pass them in this parameter order, which is
     * also the order the SharedStorageService constructor receives them.
     */
    public SharedStorageServiceFactory(Provider<SharedStorageConfigHolder> viewModel, Provider<SharedStorageEligibilityCheck> eligibilityCheck) {
        this.viewModelProvider = viewModel;
        this.eligibilityCheckProvider = eligibilityCheck;
    }

    @Override
    public final Object get() {
        SharedStorageConfigHolder sharedStorageConfigHolder = this.viewModelProvider.get();
        SharedStorageEligibilityCheck sharedStorageEligibilityCheck = this.eligibilityCheckProvider.get();
        return new SharedStorageService(sharedStorageConfigHolder, sharedStorageEligibilityCheck);
    }
}
