/*
 * Carries out the user's choice from cast, storage-limit and sources notifications, and passes
 * other notification actions to the background action handler. Storage and sources choices are
 * tagged as analytics events with the button pressed. Storage choices also schedule a later
 * reminder or open an upgrade or quota screen.
 */
package app.background;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.pcloud.android.syncdrive.R;

import app.story.alarm.StoryAlarmScheduler;
import app.analytics5.AnalyticsService;
import compose.injection.CloudForLifeRouter;
import app.producers.IntentFactory;
import preferences.PreferenceStore;

import java.util.HashMap;
import java.util.Objects;

public final class NotificationActions {

    private final Context context;
    private final StoryAlarmScheduler storyAlarmScheduler;
    private final FileUtils alarmScheduler;
    private final ActivityLauncher launcher;
    private final IntentFactory intentFactory;
    private final CastSessionController castManager;
    private final BackgroundActionHandler storageActions;
    private final NabUtil nabUtil;
    private final AnalyticsService eventTracker;
    private final CloudForLifeRouter ottHelper;
    private final PreferenceStore sourcesTracker;

    public NotificationActions(
            @NonNull Context context,
            @NonNull AnalyticsService eventTracker,
            @NonNull StoryAlarmScheduler storyAlarmScheduler,
            @NonNull FileUtils alarmScheduler,
            @NonNull ActivityLauncher launcher,
            @NonNull IntentFactory intentFactory,
            @NonNull CastSessionController castManager,
            @NonNull BackgroundActionHandler storageActions,
            @NonNull NabUtil nabUtil,
            @NonNull CloudForLifeRouter ottHelper,
            @NonNull PreferenceStore sourcesTracker
    ) {
        this.context = context;
        this.storyAlarmScheduler = storyAlarmScheduler;
        this.alarmScheduler = alarmScheduler;
        this.launcher = launcher;
        this.intentFactory = intentFactory;
        this.castManager = castManager;
        this.storageActions = storageActions;
        this.nabUtil = nabUtil;
        this.eventTracker = eventTracker;
        this.ottHelper = ottHelper;
        this.sourcesTracker = sourcesTracker;
    }

    /**
     * When the cast dialog is showing and its activity is known, starts that activity's class
     * again; otherwise it launches the app. Action 6566402 stops casting, and any other code does
     * nothing.
     */
    final void handleAction(int action) {
        if (6566401 == action) {
            if (castManager.isDialogShowing() && castManager.getActivity() != null) {
                Class<?> activityClass = castManager.getActivity().getClass();
                Context targetContext = context;
                Objects.requireNonNull(intentFactory);
                Intent intent = new Intent(targetContext, activityClass);
                intent.addFlags(872415232);
                targetContext.startActivity(intent);
            } else {
                launcher.launchApp(context);
            }
        } else if (6566402 == action) {
            castManager.stopCasting();
        }
    }

    final void handleSourcesNotification(@NonNull Context context, int action, @Nullable Intent intent) {
        // The active marker is removed first, whichever button was pressed.
        sourcesTracker.remove("sourcesNotificationActive");
        // Codes 6567168 and 6567169 open source selection with the source type from the intent, or
        // null when that extra is absent. Every other code, including 6567170 from the receiver,
        // tags the same event without launching anything.
        if (6567169 == action || 6567168 == action) {
            String sourceType = intent.hasExtra("sourceTypePrefsKey") ?
                    intent.getStringExtra("sourceTypePrefsKey") : null;
            launcher.launchSourcesSelectionActivity(context, true, sourceType);
            HashMap<String, String> event = new HashMap<>();
            event.put("Button Pressed", "Opened");
            eventTracker.tagEvent(R.string.event_scan_path_notification_interactions, event);
        } else {
            HashMap<String, String> event = android.support.v4.media.session.d_2.c("Button Pressed", "Dismissed");
            eventTracker.tagEvent(R.string.event_scan_path_notification_interactions, event);
        }
    }

    final void handleStorageNotification(int action, @NonNull Intent intent) {
        // A missing percentage reads as 0, and only exactly 100 counts as a full quota. For
        // example, 85 gives fullQuota false and the event value "85".
        long percentConsumed = intent.getLongExtra("storage_consumed_percentage", 0L);
        boolean fullQuota = 100L == percentConsumed;
        if (6563587 == action) {
            // "Later" schedules the premium storage alarm, passing whether the quota was full,
            // before it tags the event.
            storyAlarmScheduler.schedulePremiumStorageAlarmAfterDelay(fullQuota);
            trackStorageEvent("Later", percentConsumed);
        } else if (6563586 == action) {
            trackStorageEvent("Add Storage", percentConsumed);
            // The storage-full handling runs only at a full quota, before the upgrade screen
            // opens. OTT users get the upgrade flow and all other users get the quota management
            // activity.
            if (fullQuota) {
                alarmScheduler.handleOnlineStorageFull(false);
            }
            if (UserType.isOTTUser(nabUtil)) {
                ottHelper.launchStorageUpgrade();
            } else {
                launcher.launchQuotaManagementActivity(context, null);
            }
        }
    }

    /**
     * Tags the storage-limit event with the percentage as decimal text and the button name, for
     * example "100" and "Later".
     */
    final void trackStorageEvent(String eventName, long percentConsumed) {
        HashMap<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("Percent Storage Consumed", String.valueOf(percentConsumed));
        eventAttributes.put("Button Pressed", eventName);
        eventTracker.tagEvent(R.string.event_storage_limit_notification_presented, eventAttributes);
    }

    /**
     * Forwards the context and intent unchanged to the background action handler.
     */
    final void handleOtherNotification(@NonNull Context context, @Nullable Intent intent) {
        storageActions.handleBackgroundActionIntent(context, intent);
    }
}
