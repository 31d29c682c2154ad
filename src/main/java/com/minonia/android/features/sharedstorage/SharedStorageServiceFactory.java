package com.minonia.android.features.sharedstorage;

import com.minonia.android.features.sharedstorage.tasks.SharedStorageEligibilityCheck;
import com.minonia.android.features.sharedstorage.ui.SharedStorageConfigHolder;
import n50.d_2;
import q50.a_2;

public final class SharedStorageServiceFactory implements d_2 {
    private final a_2<SharedStorageEligibilityCheck> eligibilityCheckProvider;
    private final a_2<SharedStorageConfigHolder> viewModelProvider;

    /**
     * The parameter order is config holder, then eligibility check. viewModelProvider holds the
     * SharedStorageConfigHolder.
     */
    public SharedStorageServiceFactory(a_2<SharedStorageConfigHolder> viewModel, a_2<SharedStorageEligibilityCheck> eligibilityCheck) {
        this.viewModelProvider = viewModel;
        this.eligibilityCheckProvider = eligibilityCheck;
    }

    @Override
    public final Object get() {
        SharedStorageConfigHolder sharedStorageConfigHolder = this.viewModelProvider.get();
        SharedStorageEligibilityCheck sharedStorageEligibilityCheck = this.eligibilityCheckProvider.get();
        // A new SharedStorageService is built on every call.
        return new SharedStorageService(sharedStorageConfigHolder, sharedStorageEligibilityCheck);
    }
}
