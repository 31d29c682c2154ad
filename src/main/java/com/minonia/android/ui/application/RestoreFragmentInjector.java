/*
 * Fills a RestoreFragment's dependencies from the shared application component in one inject pass.
 * Direct field writes come first. Next come BaseFragment-level helpers, which mostly receive
 * providers rather than values. Then come SyncFragment-level setters, whose values are resolved
 * with get() at injection time. Several accessors return untyped values that are cast to a raw
 * Provider and then to the expected class, so a binding of another type fails with
 * ClassCastException during injection.
 */
package com.minonia.android.ui.application;

import android.content.pm.PackageManager;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import app.download3.DownloadQueue;
import apiconfig.SncConfigManager;
import permission.PermissionManager;
import restore.manager.RestoreController;
import javax.inject.Provider;
import dagger.android.AndroidInjector;

final class RestoreFragmentInjector implements AndroidInjector {
    private final ApplicationComponent component;

    RestoreFragmentInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // An instance of any other type throws here, before any field is written.
        RestoreFragment fragment = (RestoreFragment) instance;
        fragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        fragment.mLog = component.utilProvider.get();
        fragment.mApiConfigManager =
                (SncConfigManager) ((Provider) ApplicationComponent.access$14400(component)).get();
        // The provider is stored rather than its value, so feature lookup waits until the fragment
        // uses it.
        fragment.featureManagerProvider = ApplicationComponent.access$16400(component);
        fragment.authenticationStorage = component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        fragment.placeholderHelper = component.placeholderHelperProvider.get();
        // This is also stored as a provider, resolved later by the fragment rather than now.
        fragment.mBundleHelperProvider = ApplicationComponent.access$27300(component);
        // These BaseFragment helpers take provider objects, not values, so nothing behind them is
        // created during injection.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(
                fragment, component.layoutConfigProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(
                fragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(
                fragment, component.mediaCollectorProvider);
        // localFileDao is the one value resolved with get() among the provider-based helpers, so
        // it receives an instance immediately.
        fragment.localFileDao = component.thumbnailCacheProvider.get();
        // The access$32900 result is passed on unresolved, like the provider fields around it.
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(
                fragment, ApplicationComponent.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(
                fragment, component.folderProvider2);
        // Obtained from the provider but not injected
        RestoreScreen restoreScreen = component.activitiesProvider.get();
        RestoreController restoreController = component.bundleHelper.get();
        DigitalVaultRestoreService digitalVaultRestoreService =
                component.digitalVaultRestoreProvider.get();
        // Values reached through the component accessors are cast to Provider before get()
        // is called.
        SyncFragmentMembersInjector.setAnalyticsTracker(
                fragment, (DownloadQueue) ((Provider) ApplicationComponent.access$58100(component)).get());
        // From here the SyncFragment-level setters receive ready instances obtained through get().
        SyncFragmentMembersInjector.setTransportManager(
                fragment, component.transportProvider.get());
        SyncFragmentMembersInjector.setScanHelper(
                fragment, component.alertProvider2.get());
        SyncFragmentMembersInjector.setErrorReporter(
                fragment,
                component.preferencesProvider2.get());
        SyncFragmentMembersInjector.setSessionManager(
                fragment, component.contentProvider.get());
        SyncFragmentMembersInjector.setStorageManager(
                fragment, component.preferenceStoreProvider.get());
        SyncFragmentMembersInjector.setPreferenceUtils(
                fragment, component.modelUtilProvider.get());
        PackageManager packageManager = component.packageManagerProvider.get();
        // DataStorage comes from a raw Provider cast of the access$51400 result, as with the other
        // accessor values.
        SyncFragmentMembersInjector.setSyncUtils(
                fragment, (DataStorage) ((Provider) ApplicationComponent.access$51400(component)).get());
        // This uses the same access$43600 accessor that the AllFilesActivity injector reads for
        // mPermissionManager.
        SyncFragmentMembersInjector.setNavigator(
                fragment,
                (PermissionManager) ((Provider) ApplicationComponent.access$43600(component)).get());
        SyncFragmentMembersInjector.setPresenter(
                fragment, component.analytics2Provider.get());
        NabUiUtils nabUiUtils = component.nabUiUtilsProvider.get();
        SyncFragmentMembersInjector.setDataProvider(
                fragment, component.fileFactoryProvider.get());
        SyncFragmentMembersInjector.setConnectivity(
                fragment, component.contactSourceProvider.get());
        // AppFeedbackHandler is cast from the access$49600 provider's value. The restore manager
        // setter after it runs last and also resolves its binding with get().
        SyncFragmentMembersInjector.setAppFeedbackHelper(
                fragment,
                (AppFeedbackHandler) ((Provider) ApplicationComponent.access$49600(component)).get());
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.SyncFragmentMembersInjector.setRestoreManager(fragment, this.component.restoreTaskFactoryBinding.get());
    }
}
