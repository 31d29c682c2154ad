package com.minonia.android.ui.application;

import storage.meter.StorageFeatures;
import offlinemode.auth.AuthController;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncUtils;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.cast.CastSessionHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivityInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ContentActivityInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentCreator;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.DialogHelper;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.features.sharedstorage.SharedStorageManager;
import com.minonia.android.features.sharedstorage.SharedStorageServiceFactory;
import com.minonia.android.features.sharedstorage.tasks.SharedStorageEligibilityCheckFactory;
import com.minonia.android.features.sharedstorage.ui.SharedStorageActivity;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import accessibility.AccessibilityHelper;
import actions.ActionHelper;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import appstate.AppStateHelper;
import backup.BackupHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dagger.android.AndroidInjector;
import app.picker2.DaggerProvider;
import dialogs.DialogBuilderFactory;
import events.EventHelper;
import featureconfig.FeatureConfigHelper;
import highlights.HighlightsHelper;
import app.producers.IntentFactory;
import intentactivity.IntentHandler;
import links.LinkHandler;
import app.notification.NotificationFacade;
import pep.Pep;
import permission.PermissionManager;
import app.feature.BundleFactory;
import platform.FileHelper;
import platform.ResourcesHelper;
import app.search.session.SearchSession;
import share.ShareHelper;
import sharelinks.ShareLinkHelper;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import tracking.TrackingHelper;
import typeface.CustomTypefaceSpan;
import typeface.TypefaceHelper;

import java.util.concurrent.ThreadFactory;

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
        this.sharedStorageTasks = new SharedStorageEligibilityCheckFactory(applicationComponentImpl.utilProvider, ApplicationComponentImpl.access$29800(applicationComponentImpl), applicationComponentImpl.sharedStorageConfigProvider, applicationComponentImpl.sharedStorageStateProvider, applicationComponentImpl.contextProvider);
        // This must follow the line above, because the service factory takes the eligibility-check
        // factory as an argument. Reordering would pass null.
        this.sharedStorageHelper = new SharedStorageServiceFactory(applicationComponentImpl.sharedStorageApiProvider, this.sharedStorageTasks);
    }

    /**
     * Members are filled layer by layer: activity level, base-activity level, content-activity
     * level, then SharedStorageActivity's own fields. A wrong argument type throws
     * ClassCastException at the cast before anything is set.
     */
    @Override
    public final void inject(Object obj) {
        SharedStorageActivity sharedStorageActivity = (SharedStorageActivity) obj;
        sharedStorageActivity.mApiConfigManager = (SncConfigManager) ((DaggerProvider) ApplicationComponentImpl.access$14400(this.component)).get();
        // This stores the provider itself, so the activity resolves the feature manager only when
        // it asks for it.
        sharedStorageActivity.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        sharedStorageActivity.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        sharedStorageActivity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        // SyncUtils reaches the activity layer here and the base-activity layer again further
        // down. Each call is a separate get() on the same provider.
        ActivityInjector.injectSyncUtils(sharedStorageActivity, (SyncUtils) this.component.modelUtilSecondProvider.get());
        sharedStorageActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        sharedStorageActivity.campaignService = (CampaignService) this.component.campaignService.get();
        sharedStorageActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        sharedStorageActivity.mPermissionManager = (PermissionManager) ((DaggerProvider) ApplicationComponentImpl.access$43600(this.component)).get();
        sharedStorageActivity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        ActivityInjector.injectDialogHelper(sharedStorageActivity, (DialogHelper) this.component.dialogProvider.get());
        sharedStorageActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        sharedStorageActivity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        // IntentFactory is taken from analyticsHelperProvider, here and again for the
        // intentFactory field further down. Each call is a separate get().
        sharedStorageActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        // The logger is also assigned to the logger field at the end. Both values come from
        // utilProvider with separate get() calls.
        sharedStorageActivity.log = (Logger) this.component.utilProvider.get();
        sharedStorageActivity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        sharedStorageActivity.errorDisplayerFactory = this.component.errorDisplayerFactory();
        ActivityInjector.injectAccountPropertiesManager(sharedStorageActivity, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        ActivityInjector.injectLocalBroadcastHelper(sharedStorageActivity, (LocalBroadcastManager) this.component.clockProvider.get());
        ActivityInjector.injectSncConfigRequest(sharedStorageActivity, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        BaseActivityInjector.injectSyncUtils(sharedStorageActivity, (SyncUtils) this.component.modelUtilSecondProvider.get());
        BaseActivityInjector.injectAppStateHelper(sharedStorageActivity, (AppStateHelper) this.component.appStateHelperProvider.get());
        BaseActivityInjector.injectIntentHandler(sharedStorageActivity, (IntentHandler) this.component.intentHandlerProvider.get());
        BaseActivityInjector.injectSearchSession(sharedStorageActivity, (SearchSession) this.component.searchSessionProvider.get());
        BaseActivityInjector.injectNetworkSwitchingDialogs(sharedStorageActivity, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        sharedStorageActivity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        BaseActivityInjector.injectFeatureConfigHelper(sharedStorageActivity, (FeatureConfigHelper) this.component.featureConfigHelperProvider.get());
        sharedStorageActivity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        sharedStorageActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        // A provider is handed over, not a value, so the state is resolved lazily by the activity.
        BaseActivityInjector.injectStateProvider(sharedStorageActivity, ApplicationComponentImpl.access$70000(this.component));
        sharedStorageActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        sharedStorageActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        sharedStorageActivity.tosManger = (TermsOfServicesManager) this.component.tosManagerProvider.get();
        sharedStorageActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // This passes the component's selectionHelper field directly, with no provider lookup.
        BaseActivityInjector.injectSelectionHelper(sharedStorageActivity, this.component.selectionHelper);
        BaseActivityInjector.injectDialogBuilderFactory(sharedStorageActivity, (DialogBuilderFactory) this.component.dialogBuilderFactory.get());
        sharedStorageActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        sharedStorageActivity.intentActivityManager = (AuthController) ((DaggerProvider) ApplicationComponentImpl.access$1700(this.component)).get();
        BaseActivityInjector.injectDataClassUtils(sharedStorageActivity, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        BaseActivityInjector.injectLinkHandler(sharedStorageActivity, (LinkHandler) this.component.linkHandlerProvider.get());
        sharedStorageActivity.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        BaseActivityInjector.injectEventHelper(sharedStorageActivity, (EventHelper) this.component.eventHelperProvider.get());
        BaseActivityInjector.injectTrackingHelper(sharedStorageActivity, (TrackingHelper) this.component.trackingHelperProvider.get());
        BaseActivityInjector.injectAnalyticsService(sharedStorageActivity, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A new FragmentCreator is made on every inject, so activities never share one.
        BaseActivityInjector.injectFragmentCreator(sharedStorageActivity, new FragmentCreator());
        sharedStorageActivity.obtaZoCopyResultHandler = this.component.obtaZoCopyResultHandler();
        BaseActivityInjector.injectShareHelper(sharedStorageActivity, (ShareHelper) this.component.shareHelperProvider.get());
        BaseActivityInjector.injectShareLinkHelper(sharedStorageActivity, (ShareLinkHelper) this.component.shareLinkHelperProvider.get());
        ContentActivityInjector.injectToastHelper(sharedStorageActivity, (ToastHelper) this.component.toastHelperProvider.get());
        ContentActivityInjector.injectPep(sharedStorageActivity, (Pep) this.component.pepProvider.get());
        ContentActivityInjector.injectBackupHelper(sharedStorageActivity, (BackupHelper) this.component.backupHelperProvider.get());
        ContentActivityInjector.injectActionHelper(sharedStorageActivity, (ActionHelper) this.component.actionHelperProvider.get());
        ContentActivityInjector.injectHighlightsHelper(sharedStorageActivity, (HighlightsHelper) this.component.highlightsHelperProvider.get());
        ContentActivityInjector.injectThreadFactory(sharedStorageActivity, (ThreadFactory) this.component.threadFactoryProvider.get());
        // The content helper is built by a component method on each inject call.
        ContentActivityInjector.injectContentHelper(sharedStorageActivity, this.component.createContentHelper());
        // SncConfigManager is injected again for the content layer through the same accessor used
        // for mApiConfigManager above.
        ContentActivityInjector.injectApiConfigManager(sharedStorageActivity, (SncConfigManager) ((DaggerProvider) ApplicationComponentImpl.access$14400(this.component)).get());
        ContentActivityInjector.injectCastManager(sharedStorageActivity, (CastManager) this.component.castManagerProvider.get());
        ContentActivityInjector.injectAccessibilityHelper(sharedStorageActivity, (AccessibilityHelper) this.component.accessibilityHelperProvider.get());
        ContentActivityInjector.injectCastSessionHelper(sharedStorageActivity, (CastSessionHelper) this.component.castSessionHelperProvider.get());
        sharedStorageActivity.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        ContentActivityInjector.injectPlaceholderHelper(sharedStorageActivity, (PlaceholderHelper) this.component.placeholderHelperProvider.get());
        ContentActivityInjector.injectTypefaceHelper(sharedStorageActivity, (TypefaceHelper) this.component.typefaceHelperProvider.get());
        // A new TabViewUtils is created per inject, like FragmentCreator above.
        ContentActivityInjector.injectTabViewUtils(sharedStorageActivity, new TabViewUtils());
        sharedStorageActivity.logger = (Logger) this.component.utilProvider.get();
        // This is the factory built in the constructor, so it is shared by every activity this
        // injector instance fills.
        sharedStorageActivity.sharedStorageServiceFactory = this.sharedStorageHelper;
        sharedStorageActivity.sharedStorageManager = (SharedStorageManager) this.component.sharedStorageManagerProvider.get();
        sharedStorageActivity.fileHelper = (FileHelper) this.component.fileHelperProvider.get();
        sharedStorageActivity.resourcesHelper = (ResourcesHelper) this.component.resourcesHelperProvider.get();
    }
}
