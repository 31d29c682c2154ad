package com.minonia.android.ui.application;

import com.minonia.android.features.sharedstorage.SharedStorageDialogFactory;
import com.minonia.android.features.sharedstorage.SharedStorageDialogs;
import com.minonia.android.features.sharedstorage.SharedStorageServiceFactory;
import com.minonia.android.features.sharedstorage.tasks.SharedStorageEligibilityCheckFactory;
import com.minonia.android.features.sharedstorage.ui.SharedStorageActivity;
import dagger.android.AndroidInjector;

final class SharedStorageActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;
    private SharedStorageEligibilityCheckFactory sharedStorageTasks;
    private SharedStorageServiceFactory sharedStorageHelper;

    /**
     * Both factories are built once per injector instance. Every activity injected through this
     * injector therefore shares the same SharedStorageServiceFactory.
     */
    SharedStorageActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
        // The factory receives the component's providers rather than resolved objects, so those
        // dependencies are resolved when the factory uses them, not here.
        this.sharedStorageTasks = new SharedStorageEligibilityCheckFactory(applicationComponentImpl.loggerBinding, applicationComponentImpl.headeredUrlApiBinding, applicationComponentImpl.authHeadersProviderBinding, applicationComponentImpl.accessTokenProviderBinding, applicationComponentImpl.dispatcherProviderBinding);
        // This must follow the line above, because the service factory takes the eligibility-check
        // factory as an argument. Reordering would pass null.
        this.sharedStorageHelper = new SharedStorageServiceFactory(applicationComponentImpl.sharedStorageConfigHolderBinding, this.sharedStorageTasks);
    }

    /**
     * Members are filled layer by layer: the root, base and launcher activity levels, then
     * SharedStorageActivity's own fields. A wrong argument type throws ClassCastException at the
     * cast before anything is set.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void inject(Object obj) {
        SharedStorageActivity sharedStorageActivity = (SharedStorageActivity) obj;
        this.component.injectLauncherActivityMembers(sharedStorageActivity);
        sharedStorageActivity.logger = this.component.loggerBinding.get();
        // The provider itself is stored: each get() makes a new service with a new eligibility check.
        sharedStorageActivity.sharedStorageServiceProvider = this.sharedStorageHelper;
        sharedStorageActivity.sharedStorageDialogFactory = (SharedStorageDialogs) new SharedStorageDialogFactory(this.component.dialogFactoryBinding, this.component.appLabelReplacerBinding).get();
        sharedStorageActivity.handlerFactory = this.component.handlerFactoryBinding.get();
        sharedStorageActivity.looperUtils = this.component.placeholderBinding.get();
    }
}
