/*
 * Lays out the root of the application component's object graph: the application, the module
 * objects, and a long series of Binding fields whose lambdas build Android services, start-up
 * helpers, deep-link policies, gallery end points and the Android injector. Declaring a binding
 * evaluates nothing; a value is built only when some caller asks a binding for it, and its lambda
 * then asks other bindings for theirs, through this for fields of this class and through impl()
 * for fields of ApplicationComponentImpl. Because every lookup waits until a lambda runs, a
 * binding may name one declared further down without depending on declaration order. The shared
 * state is the application field and the module fields, which must be assigned before any binding
 * that reads them is evaluated. The Android injector is built by
 * dispatchingAndroidInjectorProvider, which gathers injector factories through the overridable
 * putInjectorFactories.
 */
package com.minonia.android.ui.application;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.job.JobScheduler;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The root of the application component's binding classes: the application, its modules, and the bindings
 * that start-up needs and that several screens share. Each binding class of the chain sees the bindings of
 * the classes above it; a binding that reads one declared further down calls {@link #impl()}.
 *
 * <p>The modules and the application are set by {@link ApplicationComponent}'s constructor, after every
 * binding of the chain has been declared; bindings only read them when first asked for a value.
 */
abstract class ApplicationBindings {

    // ---- The modules, in the order AppComponentBuilder passes them; names by type. ----
    com.bridato.syncdrive.android.ui.application.AppModule appModule;
    /**
     * Each module field is null until the component's constructor assigns it. A lambda that reads
     * one, such as compatUtils in networkSessionBinding or coreL2 in the collection manager
     * bindings, must therefore not run before that assignment, or it works with null.
     */
    modules.ProvidersModule providersModule;
    com.minonia.android.di.DiModule diModule;
    input.text.TextFieldUtils textFieldUtils;
    androidx.compose.foundation.text.l_2 textL2;
    app.contacts.UriFileUtils uriFileUtils;
    androidx.biometric.l_2 biometricL2;
    androidx.biometric.h biometricH;
    androidx.compose.ui.tooling.e_2 toolingE2;
    input.text.TextFieldUtils textFieldUtils2;
    app.contacts.UriFileUtils uriFileUtils2;
    kotlinx.coroutines.channels.h channelsH;
    kotlinx.coroutines.channels.h channelsH2;
    thumbnail.cache.ThumbnailCacheHolder thumbnailCacheHolder;
    debug.log.DebugLog debugLog;
    androidx.compose.animation.core.g_2 coreG2;
    androidx.compose.animation.core.e_2 coreE2;
    androidx.biometric.h biometricH2;
    androidx.compose.foundation.lazy.layout.d_2 layoutD2;
    features.FeaturesModule featuresModule;
    compat.ComposeHelpers composeHelpers;
    input.text.TextFieldUtils textFieldUtils3;
    androidx.compose.ui.node.b0_2 nodeB02;
    analytics.GeniusModule geniusModule;
    androidx.compose.foundation.lazy.layout.d_2 layoutD22;
    androidx.compose.animation.core.e_2 coreE22;
    com.google.common.base.l_2 baseL2;
    androidx.compose.animation.core.e_2 coreE23;
    input.text.TextFieldUtils textFieldUtils4;
    app.layout.CompatUtils compatUtils;
    androidx.biometric.j_2 biometricJ2;
    androidx.compose.animation.core.g_2 coreG22;
    analytics.GeniusModule geniusModule2;
    androidx.compose.ui.node.y_2 nodeY2;
    app.layout.CompatUtils compatUtils2;
    androidx.compose.foundation.text.q_2 textQ2;
    app.layout.CompatUtils compatUtils3;
    androidx.compose.ui.text.p_2 textP2;
    app.contacts.sync2.SyncModule syncModule;
    androidx.biometric.i_2 biometricI2;
    androidx.compose.ui.layout.x_2 layoutX2;
    com.minonia.android.stories.sharalike.SharalikeModule sharalikeModule;
    app.contacts.UriFileUtils uriFileUtils3;
    input.text.TextFieldUtils textFieldUtils5;
    androidx.compose.foundation.lazy.layout.d_2 layoutD23;
    androidx.biometric.g_2 biometricG2;
    kotlinx.coroutines.channels.h channelsH3;
    settings.SettingsModule settingsModule;
    settings.SettingsModule settingsModule2;
    androidx.compose.animation.core.g_2 coreG23;
    androidx.compose.ui.layout.x_2 layoutX22;
    app.layout.CompatUtils compatUtils4;
    kotlinx.coroutines.e0_2 coroutinesE02;
    androidx.compose.foundation.lazy.layout.d_2 layoutD24;
    androidx.compose.animation.core.l_2 coreL2;
    androidx.compose.ui.input.key.c_2 keyC2;
    app.layout.CompatUtils compatUtils5;
    app.layout.CompatUtils compatUtils6;
    androidx.compose.ui.input.key.c_2 keyC22;
    kotlinx.coroutines.channels.h channelsH4;
    androidx.compose.ui.input.key.c_2 keyC23;
    app.layout.CompatUtils compatUtils7;
    input.text.TextFieldUtils textFieldUtils6;
    analytics.GeniusModule geniusModule3;
    analytics.GeniusModule geniusModule4;
    androidx.compose.ui.f_2 uiF2;
    androidx.compose.animation.core.l_2 coreL22;
    settings.SettingsModule settingsModule3;
    app.search2.SectionLabelFormatter sectionLabelFormatter;
    kotlinx.coroutines.channels.h channelsH5;
    app.search2.SectionLabelFormatter sectionLabelFormatter2;
    androidx.activity.m_2 activityM2;
    androidx.compose.animation.core.l_2 coreL23;
    data.DataModule dataModule;
    androidx.compose.ui.input.key.c_2 keyC24;

    /** The application the component was built for. */
    Application application;

    // ---- Platform bindings: the application and what Android hands out for it. ----
    final Binding<Application> applicationProvider = Binding.scoped(() -> application);
    /**
     * These lambdas read the application field when they run, not when the binding is declared. If
     * a binding is evaluated while application is still null, applicationProvider hands out null,
     * while this lambda and any other that calls a method on application throws
     * NullPointerException.
     */
    final Binding<Context> contextProvider = Binding.scoped(() -> application.getApplicationContext());
    /**
     * These are the application's resources, so they follow the application's configuration rather
     * than that of any one activity.
     */
    final Binding<Resources> resourcesProvider = Binding.scoped(() -> application.getResources());
    final Binding<AssetManager> assetManagerProvider = Binding.scoped(() -> application.getAssets());
    final Binding<PackageManager> packageManagerProvider = Binding.scoped(() -> application.getPackageManager());
    final Binding<ContentResolver> contentResolverProvider = Binding.scoped(() -> application.getContentResolver());
    /** The default shared preferences: the file "<package>_preferences". */
    final Binding<SharedPreferences> sharedPreferencesProvider = Binding.scoped(
            () -> application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    /**
     * Executors.defaultThreadFactory makes non-daemon threads at normal priority.
     * backgroundTaskRegistryBinding below hands this factory to its thread pool.
     */
    final Binding<ThreadFactory> threadFactoryProvider = Binding.scoped(Executors::defaultThreadFactory);
    /**
     * A Handler on the main looper runs whatever is posted to it on the UI thread.
     * nabCallbackWrapperFactoryBinding receives this binding itself rather than a Handler, so the
     * Handler is built only when that factory asks for it.
     */
    final Binding<Handler> mainHandlerProvider = Binding.scoped(() -> new Handler(Looper.getMainLooper()));
    /**
     * SimStateReceiver receives the main looper from this binding.
     */
    final Binding<Looper> mainLooperProvider = Binding.scoped(Looper::getMainLooper);
    /**
     * This binding is unscoped, unlike its neighbours. An inflater built from the application
     * context applies the application's theme, not the theme of an activity, so views it inflates
     * do not pick up activity styling.
     */
    final Binding<LayoutInflater> layoutInflaterProvider = Binding.unscoped(() -> LayoutInflater.from(application));
    /**
     * LocalBroadcastManager.getInstance returns one manager per process. Broadcasts sent through
     * it reach only receivers inside this app's process.
     */
    final Binding<LocalBroadcastManager> localBroadcastManagerProvider = Binding.scoped(
            () -> LocalBroadcastManager.getInstance(application));
    /**
     * WorkManager.getInstance throws IllegalStateException if WorkManager has not been initialized
     * for the process, so the first get() of this binding must happen after that point.
     */
    final Binding<WorkManager> workManagerProvider = Binding.scoped(() -> WorkManager.getInstance(application));
    /** The application as the model code sees it (BaseApplication implements these). */
    final Binding<com.bridato.syncdrive.android.ui.application.BaseApplication> baseApplicationProvider = Binding.scoped(
            () -> (com.bridato.syncdrive.android.ui.application.BaseApplication) application);
    /**
     * This binding and appEventListenerProvider both return baseApplicationProvider.get(), so all
     * three expose the same application object under different types. If the Application is not a
     * BaseApplication, the cast throws ClassCastException on the first get() of whichever of the
     * three is asked first.
     */
    final Binding<bridge.ApplicationBridge> applicationBridgeProvider = Binding.scoped(() -> baseApplicationProvider.get());
    final Binding<events.AppEventListener> appEventListenerProvider = Binding.scoped(() -> baseApplicationProvider.get());
    /**
     * A Gson with default settings. The converter inside networkSessionBinding does not use it;
     * that one obtains its Gson through GsonProvider.
     */
    final Binding<Gson> gsonProvider = Binding.scoped(Gson::new);

    // ---- System services. ----
    final Binding<ActivityManager> activityManagerProvider = systemService(ActivityManager.class);
    /**
     * systemService, defined at the end of the class, creates these bindings.
     * Context.getSystemService(Class) returns null for a class that is not a system service on the
     * running device, so a get() here can return null.
     */
    final Binding<AlarmManager> alarmManagerProvider = systemService(AlarmManager.class);
    final Binding<AudioManager> audioManagerProvider = systemService(AudioManager.class);
    final Binding<ConnectivityManager> connectivityManagerProvider = systemService(ConnectivityManager.class);
    final Binding<NotificationManager> notificationManagerServiceProvider = systemService(NotificationManager.class);
    final Binding<PowerManager> powerManagerProvider = systemService(PowerManager.class);
    final Binding<SearchManager> searchManagerProvider = systemService(SearchManager.class);
    final Binding<TelephonyManager> telephonyManagerProvider = systemService(TelephonyManager.class);
    final Binding<WifiManager> wifiManagerProvider = systemService(WifiManager.class);
    final Binding<WindowManager> windowManagerProvider = systemService(WindowManager.class);
    final Binding<KeyguardManager> keyguardManagerProvider = systemService(KeyguardManager.class);
    final Binding<StorageManager> storageManagerProvider = systemService(StorageManager.class);
    final Binding<ClipboardManager> clipboardManagerProvider = systemService(ClipboardManager.class);
    final Binding<InputMethodManager> inputMethodManagerProvider = systemService(InputMethodManager.class);
    final Binding<LocationManager> locationManagerProvider = systemService(LocationManager.class);
    final Binding<JobScheduler> jobSchedulerProvider = systemService(JobScheduler.class);
    /**
     * AccountManager.get(context) supplies the manager here instead of systemService.
     */
    final Binding<AccountManager> accountManagerProvider = Binding.scoped(() -> AccountManager.get(application));

    // ---- The application's start: the objects the application and its start chain are injected with. ----
    final Binding<com.bridato.syncdrive.android.ui.util.DatabaseCleaner> databaseCleanerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.DatabaseCleaner(this.contextProvider.get(), impl().loggerBinding.get(), impl().fileFactoryBinding.get()));
    final Binding<async.AsyncExecutor> asyncExecutorBinding = Binding.scoped(() -> new async.AsyncExecutor());
    /** The network session of the app and its contacts sync: it registers the build services of every server the app calls. */
    final Binding<app.network2.NetworkSession> networkSessionBinding = Binding.scoped(() -> {
        // The Provider handed to GsonConverterFactoryProvider builds a new GsonProvider each time
        // it is called and returns that provider's result. The resulting factory, gson, fills
        // three argument slots of the session below.
        final retrofit2.converter.gson.GsonConverterFactory gson = new di.providers.GsonConverterFactoryProvider(impl().compatUtils, (javax.inject.Provider<com.google.gson.Gson>) () -> new di.providers.GsonProvider(impl().compatUtils, impl().loggerBinding).get()).get();
        // A lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings. Only the slot that receives lenientGson parses with it.
        final retrofit2.converter.gson.GsonConverterFactory lenientGson = retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.GsonBuilder().setLenient().create());
        // Arguments are positional and must match the session constructor.
        // authSessionBinding.get() is called twice and cast to AtpAuthenticationManager each time;
        // the cast throws ClassCastException if the value is another type. featureCheckerBinding
        // goes in unresolved. SimpleXmlConverterFactory.createNonStrict() builds a converter that
        // does not fail on XML elements or attributes that have no matching field.
        return new app.network2.NabCloudNetworkSession(this.contextProvider.get(), impl().retrofitLoggerBinding.get(), impl().sncConfigManagerBinding.get(), impl().featureCheckerBinding, impl().sncConfigRequestBinding.get(),
                impl().searchSessionBinding.get(), impl().offlineModeManagerBinding.get(), new app.network2.SslAnalytics(this.contextProvider.get(), impl().loggerBinding.get(), impl().analyticsServiceBinding.get()),
                impl().syncPreferenceStoreBinding.get(), impl().intentFactoryBinding.get(), impl().appInfoProviderBinding.get(), (auth.AuthorizationProvider) new auth.AuthorizationProviderFactory(impl().loggerBinding).get(),
                impl().networkRequestHelperBinding.get(), impl().authenticationStorageBinding.get(), (auth2.AtpAuthenticationManager) impl().authSessionBinding.get(), impl().downloadRequestFactoryBinding.get(),
                impl().userAgentProviderBinding.get(), impl().androidSystemInfoBinding.get(), impl().appFeedbackHandlerBinding.get(), impl().contactSyncServiceBinding.get(), (auth2.AtpAuthenticationManager) impl().authSessionBinding.get(),
                gson, impl().actionCallbacksBinding.get(), lenientGson, gson, gson, retrofit2.converter.simplexml.SimpleXmlConverterFactory.createNonStrict());
    });
    final Binding<com.bridato.syncdrive.android.model.util.AlarmScheduler> alarmSchedulerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.AlarmScheduler(impl().storyAlarmSchedulerBinding.get(), impl().storageUpgradeIntentsBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityNotificationHelper> activityNotificationHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.gui.activities.ActivityNotificationHelper(impl().loggerBinding.get(), this.contextProvider.get(), impl().activityHelperBinding.get(), impl().transportClientBinding.get(), impl().downloadQueueBinding.get(), impl().apiConfigManagerBinding.get(), this.resourcesProvider.get(), impl().downloadDescriptionItemHolderBinding.get(), impl().itemLabelSourceBinding.get()));
    /**
     * ClientLoggingUtils resolves logWriterBinding, which is declared on the next line. This works
     * because the lookup happens only when the lambda runs.
     */
    final Binding<com.minonia.android.applogs.ClientLoggingUtils> clientLoggingUtilsBinding = Binding.scoped(() -> new com.minonia.android.applogs.ClientLoggingUtils(impl().loggerBinding.get(), impl().sncConfigManagerBinding.get(), impl().nabUtilBinding.get(), this.logWriterBinding.get(), impl().featureCheckerBinding));
    /**
     * Resolving the LogWriter first resolves cryptoHelperBinding, logFileUtilsBinding and
     * loggingSessionBinding, all declared below. logFileUtilsBinding in turn resolves
     * zipCompressorBinding.
     */
    final Binding<com.minonia.android.applogs.LogWriter> logWriterBinding = Binding.scoped(() -> new com.minonia.android.applogs.LogWriter(impl().loggerBinding.get(), this.contextProvider.get(), this.cryptoHelperBinding.get(), impl().threadUtilsBinding.get(), this.logFileUtilsBinding.get(), this.loggingSessionBinding.get(), impl().configPropertiesBinding.get()));
    final Binding<app.security.CryptoHelper> cryptoHelperBinding = Binding.scoped(() -> new app.security.CryptoHelper());
    final Binding<app.di.providers.LogFileUtils> logFileUtilsBinding = Binding.scoped(() -> new app.di.providers.LogFileUtils(impl().loggerBinding.get(), this.contextProvider.get(), this.zipCompressorBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.ZipCompressor> zipCompressorBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.ZipCompressor());
    /**
     * alarmManagerProvider comes from systemService, so the LoggingSession receives whatever
     * getSystemService returned for AlarmManager, null included.
     */
    final Binding<com.minonia.android.applogs.LoggingSession> loggingSessionBinding = Binding.scoped(() -> new com.minonia.android.applogs.LoggingSession(this.contextProvider.get(), impl().loggerBinding.get(), this.alarmManagerProvider.get(), impl().intentFactoryBinding.get(), impl().notificationFactoryBinding.get(), impl().appPreferencesBinding.get()));
    /**
     * Callers see only the CapabilityListener type. The object behind it is a
     * LocalCapabilitySource that reads the application's assets.
     */
    final Binding<app.capability2.CapabilityListener> capabilityListenerBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.capability.LocalCapabilitySource(this.assetManagerProvider.get(), impl().loggerBinding.get(), impl().dispatcherProviderBinding.get()));
    /**
     * The upload filter and upload status storage come from the two bindings declared just below.
     * featureCheckerBinding is passed as the binding itself, so the manager resolves it when it
     * needs it.
     */
    final Binding<com.minonia.android.features.localcontent.LocalContentManager> localContentManagerBinding = Binding.scoped(() -> new com.minonia.android.features.localcontent.LocalContentManager(impl().loggerBinding.get(), impl().photoVideoAssetScannerBinding.get(), this.localContentUploadFilterBinding.get(), this.uploadStatusStorageBinding.get(), impl().dispatcherProviderBinding.get(), impl().featureCheckerBinding, impl().localMediaManagerBinding.get(), impl().descriptionItemStoreBinding.get(), impl().appPreferencesBinding.get(), impl().syncSettingsManagerBinding.get(), impl().folderItemTransferObserverStoreBinding.get(), impl().clientSyncManagerFactoryBinding.get()));
    final Binding<com.minonia.android.features.localcontent.upload.LocalContentUploadFilter> localContentUploadFilterBinding = Binding.scoped(() -> new com.minonia.android.features.localcontent.upload.LocalContentUploadFilter(impl().loggerBinding.get(), impl().clientSyncManagerFactoryBinding.get(), impl().syncableItemFilterBinding.get()));
    final Binding<com.minonia.android.features.localcontent.upload.UploadStatusStorage> uploadStatusStorageBinding = Binding.scoped(() -> new com.minonia.android.features.localcontent.upload.UploadStatusStorage(impl().loggerBinding.get(), impl().dispatcherProviderBinding.get()));
    /**
     * storyAlarmSchedulerBinding and itemDaoBinding are passed unresolved, so FlashbacksManager
     * reaches them when it uses them. The sync preference store, by contrast, is resolved while
     * the manager is being built.
     */
    final Binding<com.minonia.android.features.flashbacks.FlashbacksManager> flashbacksManagerBinding = Binding.scoped(() -> new com.minonia.android.features.flashbacks.FlashbacksManager(impl().loggerBinding.get(), impl().featureCheckerBinding, impl().storyAlarmSchedulerBinding, impl().syncPreferenceStoreBinding.get(), impl().itemDaoBinding));
    final Binding<app.cloud.HowToBackUpNotifier> howToBackUpNotifierBinding = Binding.scoped(() -> new app.cloud.HowToBackUpNotifier(impl().howToBackUpSettingHelperBinding.get()));
    final Binding<app.analytics.backup.HowToBackUpAnalyticsTracker> howToBackUpAnalyticsTrackerBinding = Binding.scoped(() -> new app.analytics.backup.HowToBackUpAnalyticsTracker(impl().settingsAnalyticsBinding.get()));
    final Binding<app.di2.UiPreferencesCornerApplier> uiPreferencesCornerApplierBinding = Binding.scoped(() -> new app.di2.UiPreferencesCornerApplier(this.contextProvider.get()));
    /**
     * The runner receives the value of deepLinkPoliciesProvider and the ordered policy set built
     * by deepLinkPolicySetBinding below.
     */
    final Binding<app.deeplink3.DeepLinkPolicyRunner> deepLinkPolicyRunnerBinding = Binding.scoped(() -> new app.deeplink3.DeepLinkPolicyRunner(impl().deepLinkPoliciesProvider.get(), this.deepLinkPolicySetBinding.get()));
    final Binding<com.minonia.android.features.migrate.DownloadMigrator> downloadMigratorBinding = Binding.scoped(() -> new com.minonia.android.features.migrate.DownloadMigrator(this.contextProvider.get(), impl().loggerBinding.get(), impl().mediaFileHelperBinding.get(), impl().dataStorageBinding.get(), impl().dispatcherProviderBinding.get(), impl().storageHandlerBinding.get()));
    /**
     * permissionManagerBinding is handed over as a binding, while the analytics provider is
     * resolved now.
     */
    final Binding<com.minonia.android.backupskip.BackUpSkipAppLaunchListener> backUpSkipAppLaunchListenerBinding = Binding.scoped(() -> new com.minonia.android.backupskip.BackUpSkipAppLaunchListener(impl().backUpSkipAnalyticsProviderBinding.get(), impl().permissionManagerBinding));
    final Binding<app.referrer.ReferrerTracker> referrerTrackerBinding = Binding.scoped(() -> new app.referrer.ReferrerTracker(impl().loggerBinding.get(), impl().preferenceStoreBinding.get()));
    final Binding<settings.prefs.UiPreferencesNotifier> uiPreferencesNotifierBinding = Binding.scoped(() -> new settings.prefs.UiPreferencesNotifier(this.uiPreferencesSettingHelperBinding.get()));
    final Binding<app.uipreferences.UiPreferencesSettingHelper> uiPreferencesSettingHelperBinding = Binding.scoped(() -> new app.uipreferences.UiPreferencesSettingHelper(this.contextProvider.get(), impl().syncPreferenceStoreBinding.get(), impl().featureCheckerBinding));
    /**
     * The value is a UiPreferencesSettingManager seen as a UiPreferencesSettingController, built
     * from the helper and notifier bindings declared just above.
     */
    final Binding<app.uipreferences.UiPreferencesSettingController> uiPreferencesSettingControllerBinding = Binding.scoped(() -> new app.uipreferences.UiPreferencesSettingManager(this.uiPreferencesSettingHelperBinding.get(), this.uiPreferencesNotifierBinding.get()));
    final Binding<features.StoriesFlashbackGenerator> storiesFlashbackGeneratorBinding = Binding.scoped(() -> new features.StoriesFlashbackGenerator(impl().loggerBinding.get(), impl().nabUtilBinding.get(), impl().syncPreferenceStoreBinding.get(), impl().preferenceStoreBinding.get(), impl().sncConfigManagerBinding.get(), impl().featureCheckerBinding, impl().itemDaoBinding));
    final Binding<textutil.TextUtilsWrapper> textUtilsWrapperBinding = Binding.scoped(() -> new textutil.TextUtilsWrapper());
    final Binding<migration.MigrationConfig> migrationConfigBinding = Binding.scoped(() -> new migration.MigrationConfig());
    final Binding<startup.StartupComponent> startupComponentBinding = Binding.scoped(() -> new startup.StartupComponent());
    final Binding<app.items.factories.TaskWorkerFactory> taskWorkerFactoryBinding = Binding.scoped(() -> new app.items.factories.TaskWorkerFactory(impl().loggerBinding.get(), this.backgroundTaskFactoryBinding.get()));
    /**
     * The controller resolves nabCallbackWrapperFactoryBinding, which is declared on the next
     * line, along with three bindings reached through impl().
     */
    final Binding<startup.StartUpController> startUpControllerBinding = Binding.scoped(() -> new startup.StartUpController(impl().nabSyncServiceHandlerFactoryBinding.get(), this.nabCallbackWrapperFactoryBinding.get(), impl().authControllerBinding.get(), impl().loggerBinding.get()));
    /**
     * The factory receives mainHandlerProvider and placeholderBinding themselves, not their
     * values.
     */
    final Binding<com.bridato.syncdrive.android.ui.nab.NabCallbackWrapperFactory> nabCallbackWrapperFactoryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.NabCallbackWrapperFactory(this.mainHandlerProvider, impl().placeholderBinding));
    /**
     * The AuthCallback type is supplied by an AnalyticsEventRegistrar created with no arguments.
     */
    final Binding<app.auth5.AuthCallback> authCallbackBinding = Binding.scoped(() -> new app.analytics3.AnalyticsEventRegistrar());

    // The deep-link policies registered at start: one handler per kind of deep link.
    final Binding<app.gallery.deeplink.GalleryHighlightsUriHandler> galleryHighlightsUriHandlerBinding = Binding.scoped(() -> new app.gallery.deeplink.GalleryHighlightsUriHandler(impl().featureCheckerBinding, impl().activityLauncherBinding.get(), impl().deepLinkRouterBinding.get(), this.contextProvider.get(), impl().intentFactoryBinding.get(), impl().bundleFactoryBinding.get(), impl().photosAndVideosCapabilityHelperBinding.get()));
    /**
     * These handlers resolve intentFactoryBinding, contextProvider and deepLinkRouterBinding when
     * they are constructed, so building one builds the router as well.
     */
    final Binding<app.service.UiPreferencesUriHandler> uiPreferencesUriHandlerBinding = Binding.scoped(() -> new app.service.UiPreferencesUriHandler(impl().intentFactoryBinding.get(), this.contextProvider.get(), impl().deepLinkRouterBinding.get()));
    final Binding<app.deeplink.handler.SettingsTagUriHandler> settingsTagUriHandlerBinding = Binding.scoped(() -> new app.deeplink.handler.SettingsTagUriHandler(impl().activityWireframeBinding.get(), impl().intentFactoryBinding.get(), this.contextProvider.get(), impl().deepLinkRouterBinding.get(), impl().activityLauncherBinding.get(), impl().featureCheckerBinding.get()));
    final Binding<app.deeplink.handler.SearchUriHandler> searchUriHandlerBinding = Binding.scoped(() -> new app.deeplink.handler.SearchUriHandler(impl().activityWireframeBinding.get(), this.resourcesProvider.get(), impl().navigationIntentFactoryBinding.get(), impl().intentFactoryBinding.get(), this.contextProvider.get(), impl().deepLinkRouterBinding.get()));
    final Binding<app.di.gallery.HowToBackUpDeepLinkHandler> howToBackUpDeepLinkHandlerBinding = Binding.scoped(() -> new app.di.gallery.HowToBackUpDeepLinkHandler(impl().intentFactoryBinding.get(), this.contextProvider.get(), impl().deepLinkRouterBinding.get()));
    final Binding<cleanup.provider.SelteVexDeepLinkHandler> selteVexDeepLinkHandlerBinding = Binding.scoped(() -> new cleanup.provider.SelteVexDeepLinkHandler(impl().featureCheckerBinding, impl().selteVexBinding.get(), impl().activityLauncherBinding.get(), impl().sncConfigManagerBinding.get(), impl().intentFactoryBinding.get(), impl().deepLinkRouterBinding.get(), this.contextProvider.get()));
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.PeopleDeepLinkHandler> peopleDeepLinkHandlerBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.PeopleDeepLinkHandler(impl().loggerBinding.get(), impl().intentFactoryBinding.get(), this.contextProvider.get(), impl().deepLinkRouterBinding.get(), impl().photosAndVideosCapabilityHelperBinding.get(), impl().activityWireframeBinding.get()));
    /** The assistant's account link: its command (search, cast) goes to the first assistant action that takes it. */
    final Binding<app.assistant.command.AssistantAccountUriHandler> assistantAccountUriHandlerBinding = Binding.scoped(() -> new app.assistant.command.AssistantAccountUriHandler((app.inject.ActionStatusReporter) new app.inject.ContextFactory(this.contextProvider).get(),
            () -> java.util.Arrays.<validation.Validator<?>>asList(new app.assistant.SearchAssistantAction(impl().activityWireframeBinding.get(), impl().navigationIntentFactoryBinding.get(), impl().featureCheckerBinding),
                    new app.assistant.CastAssistantAction(impl().activityLauncherBinding.get(), impl().androidClassesProvider.get(), impl().featureCheckerBinding)),
            new search2.QueryResolver(new app.assistant2.SearchCaseMatcher(this.resourcesProvider.get()), new app.assistant2.CastCaseMatcher(this.resourcesProvider.get())),
            impl().intentFactoryBinding.get(), impl().deepLinkRouterBinding.get(), this.contextProvider.get()));
    /**
     * A LinkedHashSet iterates in insertion order, so the runner sees the eight handler bindings
     * first and then the five navigation providers, thirteen entries in all. An entry equal to an
     * earlier one is dropped; if two of these values compared equal, the set would hold twelve.
     * Each cast to DeepLinkPolicy throws ClassCastException if a provider's get() returns another
     * type. The navigation providers receive method references such as ::get, so the capability
     * helper and the policy factory resolve only when a provider calls them.
     */
    final Binding<java.util.Set<singleton.DeepLinkPolicy>> deepLinkPolicySetBinding = Binding.scoped(
            () -> new java.util.LinkedHashSet<singleton.DeepLinkPolicy>(java.util.Arrays.<singleton.DeepLinkPolicy>asList(
                    this.galleryHighlightsUriHandlerBinding.get(),
                    this.uiPreferencesUriHandlerBinding.get(),
                    this.settingsTagUriHandlerBinding.get(),
                    this.searchUriHandlerBinding.get(),
                    this.howToBackUpDeepLinkHandlerBinding.get(),
                    this.selteVexDeepLinkHandlerBinding.get(),
                    this.peopleDeepLinkHandlerBinding.get(),
                    this.assistantAccountUriHandlerBinding.get(),
                    // The main screen's pages; a longer link comes before the link it starts with.
                    (singleton.DeepLinkPolicy) new app.navigation.GalleryFavoritesAlbumDeepLinkProvider(this.navigationModule, impl().photosAndVideosCapabilityHelperBinding::get, this.navigationDeepLinkPolicyFactoryBinding::get).get(),
                    (singleton.DeepLinkPolicy) new app.navigation.GalleryLorneTroDeepLinkProvider(this.navigationModule, impl().photosAndVideosCapabilityHelperBinding::get, this.navigationDeepLinkPolicyFactoryBinding::get).get(),
                    (singleton.DeepLinkPolicy) new app.navigation.GalleryAlbumsDeepLinkProvider(this.navigationModule, impl().photosAndVideosCapabilityHelperBinding::get, this.navigationDeepLinkPolicyFactoryBinding::get).get(),
                    (singleton.DeepLinkPolicy) new app.navigation.GalleryFlashbacksDeepLinkProvider(this.navigationModule, impl().photosAndVideosCapabilityHelperBinding::get, this.navigationDeepLinkPolicyFactoryBinding::get).get(),
                    (singleton.DeepLinkPolicy) new app.navigation.DocumentsDeepLinkProvider(this.navigationModule, this.navigationDeepLinkPolicyFactoryBinding::get).get())));
    /**
     * This is a plain object created during field initialization, not a Binding and not one of the
     * module fields the constructor assigns. Although it is declared after
     * deepLinkPolicySetBinding, it already exists whenever that lambda runs, because field
     * initializers complete during construction, before any get().
     */
    final androidx.compose.ui.node.y_2 navigationModule = new androidx.compose.ui.node.y_2();
    /**
     * Every dependency, contextProvider included, goes in as a binding, so building the factory
     * resolves none of them.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory> navigationDeepLinkPolicyFactoryBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory(impl().loggerBinding, impl().intentFactoryBinding, this.contextProvider, impl().deepLinkRouterBinding));
    /**
     * A cached thread pool creates a thread whenever no idle one is free, reuses idle threads, and
     * ends those left idle for sixty seconds. Its thread count has no upper bound, so many tasks
     * submitted at once mean as many threads.
     */
    final Binding<app.items.factories.BackgroundTaskRegistry> backgroundTaskRegistryBinding = Binding.scoped(
            () -> new app.items.factories.BackgroundTaskRegistry(impl().loggerBinding.get(),
                    java.util.concurrent.Executors.newCachedThreadPool(threadFactoryProvider.get())));
    /**
     * The factory binding returns the registry's own value, so code asking for a
     * BackgroundTaskFactory and code asking for the registry share one object whenever the
     * registry binding returns a single instance.
     */
    final Binding<app.items.factories.BackgroundTaskFactory> backgroundTaskFactoryBinding = Binding.scoped(
            () -> this.backgroundTaskRegistryBinding.get());
    /**
     * The analytics type is supplied by a FeatureProfileAnalytics built over the analytics service
     * and the logger.
     */
    final Binding<analytics.FeatureAnalytics> featureAnalyticsBinding = Binding.scoped(
            () -> new analytics.FeatureProfileAnalytics(impl().analyticsServiceBinding.get(), impl().loggerBinding.get()));
    /** The application's start-up work: the stories alarm is scheduled on every start. */
    final Binding<appbridge.StartupTasks> startupTasksBinding = Binding.scoped(
            () -> new appbridge.StartupTaskList(impl().loggerBinding.get(), java.util.Collections.singletonList(
                    (Runnable) () -> impl().storyAlarmSchedulerBinding.get().scheduleStoriesAlarm())));
    /**
     * IntentFilterFactory::new is a constructor reference; each time the lambda runs, it builds
     * one factory.
     */
    final Binding<intentfilter.IntentFilterFactory> intentFilterFactoryBinding = Binding.scoped(intentfilter.IntentFilterFactory::new);
    /**
     * The receiver is built on the main looper from mainLooperProvider.
     */
    final Binding<app.events2.SimStateReceiver> simStateReceiverBinding = Binding.scoped(
            () -> new app.events2.SimStateReceiver(this.contextProvider.get(), impl().loggerBinding.get(), this.mainLooperProvider.get(),
                    impl().producedObjectBinding.get(), impl().versionChecksBinding.get()));
    /**
     * The listener wraps the value of simStateReceiverBinding. syncConditionListenerBinding
     * resolves that receiver as well and passes it both directly and inside this listener.
     */
    final Binding<app.events2.SimStateChangeListener> simStateChangeListenerBinding = Binding.scoped(
            () -> new app.events2.SimStateChangeListener(impl().loggerBinding.get(), impl().nabUtilBinding.get(),
                    simStateReceiverBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.storage.HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverBinding =
            Binding.scoped(() -> {
                // The receiver is created with no arguments and gets its fields only from the
                // members injector on the next line.
                com.minonia.mobilecomponents.android.storage.HandsetStorageOther.MicroSDCardBroadcastReceiver receiver =
                        new com.minonia.mobilecomponents.android.storage.HandsetStorageOther.MicroSDCardBroadcastReceiver();
                // The members injector fills the receiver's fields before the lambda returns it,
                // so whoever gets the receiver from this binding gets it injected. The injector
                // receives impl(), so it reads the whole component.
                new MicroSDCardReceiverMembersInjector(impl()).inject(receiver);
                return receiver;
            });
    /**
     * This constructor takes eleven values. Constructing it resolves the SIM receiver, the SIM
     * listener, the microSD receiver and the intent filter factory from this class, together with
     * battery, telephony, sync settings and version-check bindings from the component.
     */
    final Binding<app.events2.SyncConditionListener> syncConditionListenerBinding = Binding.scoped(
            () -> new app.events2.SyncConditionReceiver(impl().loggerBinding.get(), this.contextProvider.get(), this.simStateReceiverBinding.get(),
                    impl().batteryStateBinding.get(), impl().telephonyStateBinding.get(), simStateChangeListenerBinding.get(),
                    impl().syncSettingsManagerBinding.get(), impl().contextInjectableBinding.get(),
                    microSDCardBroadcastReceiverBinding.get(), intentFilterFactoryBinding.get(), impl().versionChecksBinding.get()));
    final Binding<uiconfig.UiConfigurator> uiConfiguratorBinding = Binding.scoped(() -> new uiconfig.UiConfigurator(this.contextProvider.get()));
    /**
     * The print service provider receives only the application context.
     */
    final Binding<printing.PrintServiceProvider> printServiceProviderBinding = Binding.scoped(
            () -> new printing.PrintServiceProvider(this.contextProvider.get()));
    // The data migrations run after the persisted state is fixed.
    final Binding<configuration.ServiceConfiguration> serviceConfigurationBinding = Binding.scoped(
            () -> new configuration.CollectionServiceConfiguration(impl().sncConfigManagerBinding.get(),
                    impl().authenticationStorageBinding.get(), new app.collections2.CollectionManagerConfigProvider(coreL2,
                    () -> (app.auth4.RequestHeaderProvider) new app.auth4.SyncTaskProvider(impl().authSessionBinding,
                            impl().authHeaderBuilderBinding).get()).get()));
    /**
     * The collection manager API is built from the module field coreL2 and networkManagerBinding,
     * the latter passed unresolved. coreL2 must already be assigned by the time this runs.
     */
    final Binding<api.CollectionManagerApi> collectionManagerApiBinding = Binding.scoped(
            () -> new app.collections2.CollectionManagerProvider(coreL2, impl().networkManagerBinding).get());
    /**
     * The service combines the configuration and the API from the two bindings above with the
     * logger and the dispatcher provider.
     */
    final Binding<com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService> collectionManagerServiceBinding =
            Binding.scoped(() -> new com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService(
                    serviceConfigurationBinding.get(), collectionManagerApiBinding.get(), impl().loggerBinding.get(),
                    impl().dispatcherProviderBinding.get()));
    final Binding<stories.CollectionsMigrationUtils> collectionsMigrationUtilsBinding = Binding.scoped(
            () -> new stories.CollectionsMigrationUtils(impl().urlCodecBinding.get()));
    /**
     * The error reporter receives analyticsServiceBinding unresolved but resolves the resources
     * now.
     */
    final Binding<com.minonia.android.snc.SncErrorReporter> sncErrorReporterBinding = Binding.scoped(
            () -> new com.minonia.android.snc.SncErrorReporter(impl().analyticsServiceBinding, this.resourcesProvider.get()));
    /**
     * The migrator receives collectionManagerServiceBinding, featureCheckerBinding and
     * itemDaoBinding as bindings and resolves its other arguments now.
     * galleryStoriesEndPointBinding also resolves this migrator, so the migration helper and the
     * gallery end point reach it through the same binding.
     */
    final Binding<com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator> clientHighlightsMigratorBinding =
            Binding.scoped(() -> new com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator(
                    impl().loggerBinding.get(), collectionsMigrationUtilsBinding.get(), impl().featureCheckerBinding,
                    impl().itemDaoBinding, impl().authSessionBinding.get(), impl().queryTranslatorBinding.get(),
                    impl().clientSyncManagerFactoryBinding.get(), collectionManagerServiceBinding, impl().sncConfigProviderBinding.get(),
                    impl().syncPreferenceStoreBinding.get(), impl().analyticsServiceBinding.get(), impl().vaultSyncManagerBinding.get(),
                    impl().dispatcherProviderBinding.get()));
    /**
     * Unscoped over a constructor reference, so each get() of this binding builds a new
     * MigrationManager. MigrationHelper below obtains one of them when it is constructed.
     */
    final Binding<app.migrate.MigrationManager> migrationManagerBinding = Binding.unscoped(app.migrate.MigrationManager::new);
    /**
     * Building the helper builds the error reporter and the highlights migrator, and through the
     * migrator also the collection manager service chain above.
     */
    final Binding<app.migration.MigrationHelper> migrationHelperBinding = Binding.scoped(
            () -> new app.migration.MigrationHelper(this.migrationManagerBinding.get(), this.contextProvider.get(), impl().loggerBinding.get(),
                    impl().appInfoProviderBinding.get(), impl().textComparatorBinding.get(), impl().sncConfigRequestBinding.get(),
                    sncErrorReporterBinding.get(), clientHighlightsMigratorBinding.get(), impl().configurationFacadeBinding.get()));

    // ---- What the views and models that reach the application are injected with. ----
    final Binding<gesture.GestureFactory> gestureFactoryBinding = Binding.scoped(gesture.GestureFactory::new);
    /**
     * Callers see an ImageEditorListener. The object behind it is an ImageEditorAnalytics built
     * over the logger, the resources and the analytics service.
     */
    final Binding<app.analytics.imageeditor.ImageEditorListener> imageEditorListenerBinding = Binding.scoped(
            () -> new app.imageeditor.ImageEditorAnalytics(impl().loggerBinding.get(), resourcesProvider.get(),
                    impl().analyticsServiceBinding.get()));

    // ---- The gallery viewer (injected through the application's UiInjector). ----
    /**
     * The gallery's stories end point and the story hero items end point: one StoriesEndPoint (the stories component's
     * stories, the cloud's flashbacks, their items from the story item loader or the cloud's collections).
     */
    final Binding<endpoints.GalleryStoriesEndPoint> galleryStoriesEndPointBinding = Binding.scoped(() -> {
        // One StoryDescriptionBuilder is created per evaluation of this binding and serves as the
        // converter for both cloudItems and StoryQueryControllerImpl below. A new
        // LocalizedStringProvider is built around the localization manager for it.
        final app.inject.clientsync.StoryDescriptionBuilder converter = new app.inject.clientsync.StoryDescriptionBuilder(impl().clientSyncManagerFactoryBinding.get(), impl().remoteDescriptionFactoryBinding.get(), impl().queryTranslatorBinding.get(), impl().fileNodeMapperBinding.get(), impl().localThumbnailSourceBinding.get(), this.resourcesProvider.get(), impl().loggerBinding.get(), new app.localization.helper.LocalizedStringProvider(impl().localizationManagerBinding.get()));
        // cloudItems gets collectionManagerServiceBinding as a binding. The same cloudItems object
        // goes into the ItemQuerySelector and is also passed as the last argument to
        // StoriesEndPoint.
        final com.minonia.android.features.stories.collections.controllers.StoryItemQueryControllerImpl cloudItems = new com.minonia.android.features.stories.collections.controllers.StoryItemQueryControllerImpl(this.collectionManagerServiceBinding, converter, impl().dispatcherProviderBinding.get());
        // storiesComponentBinding is passed unresolved. The ItemQuerySelector combines a
        // StoryListLoader over itemDaoBinding, the shared cloudItems and the highlights migrator;
        // the query controller gets its own CollectionPageFetcher over the collection manager
        // service binding.
        return new endpoints.StoriesEndPoint(impl().loggerBinding.get(), impl().storiesComponentBinding,
                new app.stories8.ItemQuerySelector(new app.stories3.StoryListLoader(impl().itemDaoBinding, impl().dispatcherProviderBinding.get(), impl().descriptionSelectionListenerBinding.get()), cloudItems, this.clientHighlightsMigratorBinding.get()),
                new com.minonia.android.features.stories.collections.controllers.StoryQueryControllerImpl(impl().loggerBinding.get(), this.collectionManagerServiceBinding, new app.localization.helper.CollectionPageFetcher(this.collectionManagerServiceBinding), converter, impl().dispatcherProviderBinding.get(), impl().featureCheckerBinding),
                cloudItems);
    });
    /**
     * Unscoped, but each get() only forwards to galleryStoriesEndPointBinding and casts, so the
     * hero end point is the same object as the gallery end point. The cast throws
     * ClassCastException if that object is not a StoryHeroItemsEndPoint.
     */
    final Binding<endpoints.StoryHeroItemsEndPoint> storyHeroItemsEndPointBinding = Binding.unscoped(() -> (endpoints.StoryHeroItemsEndPoint) this.galleryStoriesEndPointBinding.get());
    /** Screens that need a section listener but no reaction get the no-op one (the app module's provision). */
    final Binding<gallery.section.SectionListener> sectionListenerBinding = Binding.unscoped(
            () -> (gallery.section.SectionListener) descriptionquery.ParserFactory.getInstance().get());
    /**
     * Every dependency, contextProvider included, is passed as a binding, so building the factory
     * resolves none of them.
     */
    final Binding<app.gallery.WarningThumbnailTargetFactory> warningThumbnailTargetFactoryBinding = Binding.scoped(() -> new app.gallery.WarningThumbnailTargetFactory(impl().loggerBinding, this.contextProvider, impl().activityRuntimeStateBinding, impl().bundleFactoryBinding, impl().intentFactoryBinding));
    /**
     * The factory gets both end point bindings and flashbackSwimLaneTaskBinding, which is declared
     * further down, all unresolved.
     */
    final Binding<app.flashback2.ItemListFactory> itemListFactoryBinding = Binding.scoped(() -> new app.flashback2.ItemListFactory(impl().loggerBinding, this.galleryStoriesEndPointBinding, this.storyHeroItemsEndPointBinding, impl().toastHelperBinding, impl().largeFileWarningIntentFactoryBinding, impl().activityHelperBinding, impl().offlineModeManagerBinding, impl().dialogFactoryBinding, impl().pageSizeResolverBinding, impl().appLabelReplacerBinding, impl().quaroZaSessionStoreBinding, this.flashbackSwimLaneTaskBinding));
    /**
     * The controller resolves activityLauncher2Binding, declared a few lines below, along with
     * eight bindings reached through impl().
     */
    final Binding<app.dialogs2.StoryPlaybackController> storyPlaybackControllerBinding = Binding.scoped(() -> new app.dialogs2.StoryPlaybackController(impl().loggerBinding.get(), impl().dialogFactoryBinding.get(), impl().storyBuilderBinding.get(), impl().storiesFeatureFlagBinding.get(), this.activityLauncher2Binding.get(), impl().analyticsServiceBinding.get(), impl().textComparatorBinding.get(), impl().fileMenuCallbackBinding.get(), impl().dispatcherProviderBinding.get()));
    final Binding<app.gallery.ThumbnailLoadTargetFactory> thumbnailLoadTargetFactoryBinding = Binding.scoped(() -> new app.gallery.ThumbnailLoadTargetFactory(impl().loggerBinding, this.contextProvider));
    /**
     * All nine dependencies are passed as bindings, so building this factory resolves none of
     * them.
     */
    final Binding<app.actions2.DialogPresenterFactory> dialogPresenterFactoryBinding = Binding.scoped(() -> new app.actions2.DialogPresenterFactory(impl().loggerBinding, impl().authSessionBinding, impl().dialogFactoryBinding, impl().sncConfigManagerBinding, impl().requestRequestBuilderBinding, impl().ixvaVioBinding, impl().dataConverterBinding, impl().syncPreferenceStoreBinding, impl().analyticsServiceBinding));
    final Binding<features.ActivityLauncher2> activityLauncher2Binding = Binding.scoped(() -> new features.ActivityLauncher2(impl().intentHandlerBinding));
    /**
     * The task resolves the stories component, the data converter, the resources and the logger
     * now, but keeps storyHeroItemsEndPointBinding as a binding.
     */
    final Binding<com.minonia.android.features.stories.tasks.FlashbackSwimLaneTask> flashbackSwimLaneTaskBinding = Binding.scoped(() -> new com.minonia.android.features.stories.tasks.FlashbackSwimLaneTask(impl().storiesComponentBinding.get(), this.storyHeroItemsEndPointBinding, impl().dataConverterBinding.get(), this.resourcesProvider.get(), impl().loggerBinding.get()));

    /**
     * The retriever resolves all five of its dependencies when it is built.
     */
    final Binding<com.minonia.android.features.search.model.PictureDescriptionRetriever> pictureDescriptionRetrieverBinding = Binding.scoped(() -> new com.minonia.android.features.search.model.PictureDescriptionRetriever(impl().clientSyncRepositoryBinding.get(), impl().remoteDescriptionFactoryBinding.get(), impl().fileNodeMapperBinding.get(), impl().localThumbnailSourceBinding.get(), impl().dispatcherProviderBinding.get()));
    /**
     * Callers see a PagedFileSearcher. The object behind it is a DefaultFileSearcher built over
     * the search providers manager.
     */
    final Binding<com.minonia.android.search.ui.models.PagedFileSearcher> pagedFileSearcherBinding = Binding.scoped(() -> new com.minonia.android.search.ui.models.DefaultFileSearcher(impl().searchProvidersManagerBinding.get()));
    /**
     * The gallery viewer's item pager. ItemPager declares no members and nothing reads the pager the viewer
     * keeps, so each viewer gets a new one that only marks the item collection it pages through.
     */
    final Binding<pager.ItemPager<com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem>> itemPagerBinding =
            Binding.unscoped(() -> new pager.ItemPager<com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem>() {
            });

    /**
     * The Android injector of activities, services, receivers, content providers and fragments: one entry
     * per injection target, filled by {@link #putInjectorFactories} along the chain.
     */
    final Binding<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider = Binding.scoped(() -> {
        // The map is built during the first evaluation of this binding, so it holds whatever the
        // overrides of putInjectorFactories add at that time.
        Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        // A virtual call, so it runs the most derived override of putInjectorFactories. A class
        // put into the map twice along the chain keeps the provider added last, because
        // HashMap.put replaces the earlier entry.
        putInjectorFactories(map);
        // Dagger's dispatching injector also accepts factories keyed by class name. That map is
        // passed empty here, so only class keys are used. Dagger's injector throws
        // IllegalArgumentException when asked to inject an object whose class has no factory in
        // the map.
        return DispatchingAndroidInjector_Factory.newInstance(map,
                Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    });

    /**
     * Adds the injector factories of this class's screens to the Android injector map. Each binding class
     * of the chain that has screens overrides it, calls {@code super.putInjectorFactories(map)} first, then
     * adds {@code map.put(Target.class, provider)} per target, where the provider is a {@link Binding} or
     * one of the tree's injector factory providers ({@code new XInjectorFactoryProvider(impl())}).
     */
    void putInjectorFactories(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map) {
    }

    /** A system service of the application, looked up once. */
    final <T> Binding<T> systemService(final Class<T> type) {
        // The type is passed to Context.getSystemService(Class), which returns null when the class
        // is not a system service on the running device.
        return Binding.scoped(() -> application.getSystemService(type));
    }

    /**
     * The component itself, for bindings that read a member declared further down the chain.
     */
    final ApplicationComponentImpl impl() {
        // The cast runs when impl() is called, and impl() is called inside lambdas, so an object
        // of the chain that is not an ApplicationComponentImpl fails with ClassCastException only
        // once such a binding is evaluated.
        return (ApplicationComponentImpl) this;
    }
}
