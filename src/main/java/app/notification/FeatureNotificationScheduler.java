/*
 * Registers the app's notification services with NotificationFacade and keeps them in step with
 * feature configuration. start clears every earlier registration and registers default service
 * 100, then runs scheduleNotifications. That method asks syncFeatureNotification whether each
 * optional feature (101, 102, 104, 105, 112) should be added or torn down. Subclasses add their
 * own services through onScheduleFeatures, which runs between 101 and 102. As a config listener,
 * onConfigChanged2 repeats the same pass, so registrations follow flag changes.
 */
package app.notification;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.notification.actionservice.ActionHandler;
import com.minonia.android.util.Logger;

import apiconfig.ObtaZoFeatureChecker;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import app.background.AppChannelNotificationBuilder;
import app.background.MusicNotificationBuilder;
import app.background.NotificationActions;
import app.background.NotificationReceiver;
import app.notification.channel.Channel;
import app.notification4.ObtaZoNotification;
import app.notification4.NotificationActionHandler;
import app.featureflags.FeatureFlags;
import flashback.DismissedNotificationHandler;
import flashback.FlashbackNotificationBuilder;
import app.notification3.NotificationFormatter;
import app.activity2.ActivityIntentHandler;
import app.producers.IntentFactory;
import app.resources.LabelProvider;
import app.notification2.ContextNotifier;
import app.notification2.MessageCenterNotifier;
import notifications.NotificationFactory;
import preferences.PreferenceStore;
import mi.PrintResultNotification;
import mi.PrintShopNotification;
import app.notification5.DefaultNotificationChannel;
import app.notification5.StorageNotificationChannel;
import app.feature.VersionChecks;

public abstract class FeatureNotificationScheduler implements SncConfigManager.ConfigListener {
    final Context context;
    final Logger utilEvents;
    final IntentFactory signInAccount;
    final NotificationFactory deviceInfo;
    final NotificationFacade notificationHub;
    final FeatureFlags storageInfo;
    final MusicNotificationBuilder settingsProvider;
    final NotificationIntentBuilder sessionInfo;
    final AnalyticsService configManager;
    final NotificationActions accountLoader;
    final ActivityLauncher launcher;
    final PreferenceStore offlineRegistry;
    JsonStore jsonStore;
    final VzNabUtil nabUtil;
    final javax.inject.Provider<NotifierActions> notifierProvider;
    final javax.inject.Provider<ObtaZoFeatureChecker> stateProvider;
    final LabelProvider channelProvider;
    final VersionChecks featureFlags;
    final AppLabelReplacer permissionHelper;

    protected final ActivityIntentHandler promoControls;

    public FeatureNotificationScheduler(
            Context context,
            Logger utilEvents,
            IntentFactory signInAccount,
            NotificationFactory deviceInfo,
            NotificationFacade notificationHub,
            FeatureFlags storageInfo,
            MusicNotificationBuilder settingsProvider,
            NotificationIntentBuilder sessionInfo,
            NotificationActions accountLoader,
            AnalyticsService configManager,
            ActivityLauncher launcher,
            PreferenceStore offlineRegistry,
            AppLabelReplacer permissionHelper,
            VzNabUtil nabUtil,
            javax.inject.Provider<NotifierActions> notifierProvider,
            javax.inject.Provider<ObtaZoFeatureChecker> stateProvider,
            LabelProvider channelProvider,
            VersionChecks featureFlags,
            ActivityIntentHandler promoControls) {

        this.context = context;
        this.utilEvents = utilEvents;
        this.signInAccount = signInAccount;
        this.deviceInfo = deviceInfo;
        this.notificationHub = notificationHub;
        this.storageInfo = storageInfo;
        this.settingsProvider = settingsProvider;
        this.sessionInfo = sessionInfo;
        this.accountLoader = accountLoader;
        this.configManager = configManager;
        this.launcher = launcher;
        this.offlineRegistry = offlineRegistry;
        this.permissionHelper = permissionHelper;
        this.nabUtil = nabUtil;
        this.notifierProvider = notifierProvider;
        this.stateProvider = stateProvider;
        this.channelProvider = channelProvider;
        this.featureFlags = featureFlags;
        this.promoControls = promoControls;
    }

    public final void start() {
        try {
            // unregisterAll resets everything: it cancels all notifications, deletes every channel
            // and clears both service maps, so a repeated start does not keep stale registrations.
            notificationHub.unregisterAll();
        } catch (SecurityException e) {
            // A SecurityException is only logged, and registration of service 100 still goes
            // ahead.
            utilEvents.e("c", "SecurityException:", e);
        }

        // Register the default notification service
        NotificationFormatter backgroundFormatter =
                new AppChannelNotificationBuilder(
                        context,
                        signInAccount,
                        deviceInfo,
                        settingsProvider,
                        sessionInfo,
                        storageInfo,
                        launcher,
                        channelProvider,
                        permissionHelper,
                        featureFlags,
                        promoControls);
        ActionHandler backgroundActionHandler =
                new NotificationReceiver(context, accountLoader);
        // Service 100 is registered with no feature check, and after the reset above
        // registerService cannot return early for it.
        notificationHub.registerService(100, backgroundFormatter, backgroundActionHandler);
        scheduleNotifications();
    }

    /**
     * Hook for subclass services. It runs on every scheduling pass, from start and from every
     * config change, so it runs many times for one instance.
     */
    public abstract void onScheduleFeatures();

    /**
     * Every feature follows one pattern: compute an enabled flag, let syncFeatureNotification
     * decide, and build the formatter and handler only when it returns true. Objects are created
     * only when a service is newly added.
     */
    final void scheduleNotifications() {
        boolean inboxEnabled;

        if (syncFeatureNotification(
                101,
                stateProvider.get().isFlashBackEnabled())) {
            NotificationFormatter flashbackFormatter =
                    new FlashbackNotificationBuilder(context, signInAccount, deviceInfo, sessionInfo, featureFlags);
            ActionHandler flashbackActionHandler = new DismissedNotificationHandler(context, configManager);
            notificationHub.registerService(101, flashbackFormatter, flashbackActionHandler);
        }

        // On a first pass, the channels of subclass services are therefore added after the
        // flashback channel and before the print channel.
        onScheduleFeatures();

        if(syncFeatureNotification(
                102,
                stateProvider.get().isPrintServiceEnabled())){
            NotificationFormatter printFormatter =
                    new PrintShopNotification(context, signInAccount, deviceInfo, sessionInfo, featureFlags);
            ActionHandler printActionHandler = new PrintResultNotification(context);
            notificationHub.registerService(102, printFormatter, printActionHandler);
        }

        FeatureChecker featureChecker = stateProvider.get();
        SignUpObject signUpObject = nabUtil.getSignUpObject();
        // Free-up-space needs both the feature flag and a user who is not contact-only. The
        // sign-up object fetched just above is reused for the second check.
        boolean hasFreeUpSpace = featureChecker.isFeatureEnabled("freeUpSpaceEnabled")
                && !UserType.isContactOnlyUserByUserType(signUpObject, nabUtil);
        if (syncFeatureNotification(104, hasFreeUpSpace)) {
            NotificationFormatter formatter =
                    new StorageNotificationChannel(context, signInAccount, deviceInfo, featureFlags);
            ActionHandler actionHandler = new DefaultNotificationChannel(context);
            notificationHub.registerService(
                    104, formatter, actionHandler);
        }

        inboxEnabled = stateProvider.get().isLocalyticsNotificationsInboxEnabled();

        if ( syncFeatureNotification( 105, inboxEnabled)){
            NotificationFormatter formatter = new MessageCenterNotifier
                    (context, signInAccount, deviceInfo, offlineRegistry, featureFlags);
            ActionHandler actionHandler = new ContextNotifier(context);
            notificationHub.registerService(105,
                    formatter, actionHandler);
        }

        // && short-circuits here, so eligibility is not queried while the notifier is
        // unregistered. The sign-up object is fetched again rather than reused.
        if (syncFeatureNotification(
                112,
                notifierProvider.get().isRegistered()
                        && stateProvider.get()
                        .isObtaZoEligible(nabUtil.getSignUpObject()))) {
            NotificationFormatter formatter =
                    new ObtaZoNotification(context, signInAccount, deviceInfo, featureFlags);
            // notifierProvider.get() is called again, so the handler gets whatever the provider
            // returns now, not necessarily the instance checked above.
            ActionHandler actionHandler =
                    new NotificationActionHandler(context,notifierProvider.get());
            notificationHub.registerService(
                    112, formatter, actionHandler);
        }
    }

    /**
     * Returns true only when the feature is enabled and has no channel yet. Presence is judged by
     * the channel, not the service map. If registration built no channel, every later pass returns
     * true again, and registerService then returns early because the id is already registered.
     * Examples: enabled with a channel present returns false and changes nothing; disabled with no
     * channel returns false and does nothing.
     */
    final boolean syncFeatureNotification(int notificationId, boolean enabled) {
        Channel channel = notificationHub.getChannel(notificationId);
        if (enabled) {
            // service not registered - register service
            return channel == null;
        }
        // feature disabled: unregister the service and its channel
        if (channel != null) {
            // unregisterService removes both the build and action services and deletes the channel
            // with this id, and it is a no-op when the id is not among the build services.
            notificationHub.unregisterService(notificationId);
        }
        return false;
    }

    @Override
    public final void onConfigChanged2() {
        scheduleNotifications();
    }
}
