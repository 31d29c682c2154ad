/*
 * Builds a PrintServiceUtil from eighteen injected providers, one per dependency. The constructor
 * only stores the providers, and nothing is resolved until get() runs. Each get() call resolves
 * the providers in a fixed order and constructs a fresh PrintServiceUtil from the results. The
 * factory holds no state beyond the provider references. One provider is handed on unresolved, so
 * the built object can pull that value itself later.
 */
package app.di.factory2;

import app.analytics5.AnalyticsService;
import app.auth5.RequestBuilder;
import app.feature.Placeholder;
import app.lifecycle.ActivityHook;
import app.query3.QueryLogicHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import clientsync.ClientSyncRepository;
import preferences.PreferenceStore;
import sync.download.batch.DownloadController;
import app.producers.IntentFactory;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Implements Dagger's raw Factory interface, so get() is declared to return Object and callers
 * receive the PrintServiceUtil without a static type.
 */
public final class ScreenDependenciesFactory implements Factory {
    /**
     * Field names do not match the types they hold; this one supplies a QueryLogicHelper. Wiring
     * goes by type and constructor position, so go by the declared type when tracing a dependency.
     */
    private final Provider<QueryLogicHelper> analyticsProvider;
    private final Provider<SncConfigManager> appConfigProvider;
    private final Provider<Placeholder> bannerProvider;
    private final Provider<AuthenticationStorage> cacheProvider;
    private final Provider<ActivityHook> contextProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<PreferenceStore> eventLoggerProvider;
    private final Provider<DownloadController> featureFlagsProvider;
    private final Provider<FeatureChecker> navigationProvider;
    private final Provider<IntentFactory> networkProvider;
    private final Provider<AppLabelReplacer> permissionsProvider;
    private final Provider<AuthSession> resourcesProvider;
    private final Provider<AnalyticsService> schedulerProvider;
    private final Provider<RequestBuilder> settingsProvider;
    private final Provider<AppInfoProvider> storageProvider;
    private final Provider<String> userIdProvider;
    private final Provider<ClientSyncRepository> ux2Provider;
    private final Provider<Logger> utilProvider;

    /**
     * Parameter order differs from field declaration order, and each parameter is bound by
     * position and type, so callers must pass providers in exactly this order. No provider is
     * called here, so an unavailable dependency cannot fail construction.
     */
    public ScreenDependenciesFactory(Provider<RequestBuilder> settingsProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<Logger> utilProvider, Provider<SncConfigManager> appConfigProvider, Provider<DownloadController> featureFlagsProvider, Provider<QueryLogicHelper> analyticsProvider, Provider<AuthSession> resourcesProvider, Provider<AnalyticsService> schedulerProvider, Provider<ClientSyncRepository> ux2Provider, Provider<Placeholder> bannerProvider, Provider<AuthenticationStorage> cacheProvider, Provider<IntentFactory> networkProvider, Provider<PreferenceStore> eventLoggerProvider, Provider<AppInfoProvider> storageProvider, Provider<String> userIdProvider, Provider<ActivityHook> contextProvider, Provider<FeatureChecker> navigationProvider, Provider<AppLabelReplacer> permissionsProvider) {
        this.settingsProvider = settingsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.utilProvider = utilProvider;
        this.appConfigProvider = appConfigProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.schedulerProvider = schedulerProvider;
        this.ux2Provider = ux2Provider;
        this.bannerProvider = bannerProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.storageProvider = storageProvider;
        this.userIdProvider = userIdProvider;
        this.contextProvider = contextProvider;
        this.navigationProvider = navigationProvider;
        this.permissionsProvider = permissionsProvider;
    }

    /**
     * Each call returns a new instance. With a bound method reference, the FeatureChecker provider
     * field is captured when the object is built, and every later invocation of that reference
     * calls that provider's get() again, so the value is resolved on demand rather than here.
     */
    @Override
    public final Object get() {
        // Providers are resolved one after another in this order. If any get() throws, the later
        // providers are not called and no PrintServiceUtil is created.
        RequestBuilder requestBuilder = this.settingsProvider.get();
        DialogFactory dialogFactory = this.dialogFactoryProvider.get();
        Logger logger = this.utilProvider.get();
        SncConfigManager sncConfigManager = this.appConfigProvider.get();
        DownloadController downloadController = this.featureFlagsProvider.get();
        // The query helper is resolved but not passed on
        this.analyticsProvider.get();
        AuthSession authSession = this.resourcesProvider.get();
        AnalyticsService analyticsService = this.schedulerProvider.get();
        ClientSyncRepository clientSyncRepository = this.ux2Provider.get();
        Placeholder placeholder = this.bannerProvider.get();
        AuthenticationStorage authenticationStorage = this.cacheProvider.get();
        IntentFactory intentFactory = this.networkProvider.get();
        PreferenceStore preferenceStore = this.eventLoggerProvider.get();
        AppInfoProvider appInfoProvider = this.storageProvider.get();
        String userId = this.userIdProvider.get();
        ActivityHook activityHook = this.contextProvider.get();
        AppLabelReplacer appLabelReplacer = this.permissionsProvider.get();
        // The arguments are positional. The FeatureChecker is passed as its Provider wrapper rather
        // than a resolved value, so its get() is never called in this method. userId is passed
        // exactly as the String source returns it.
        return new PrintServiceUtil(requestBuilder, dialogFactory, logger, sncConfigManager, downloadController, authSession, analyticsService, clientSyncRepository, placeholder, authenticationStorage, intentFactory, preferenceStore, appInfoProvider, userId, activityHook, this.navigationProvider::get, appLabelReplacer);
    }
}
