/*
 * Turns sync, backup, restore, message and story events into results the user sees, mostly a
 * notification id handed to the NotificationFacade. When auto restore is enabled, some outcomes go
 * to the AutoRestoreService as a contacts status instead, and contacts sync also sends system and
 * local broadcasts. Error and message codes are mapped to notification ids by fixed comparisons.
 * An MDN change either only shows a reset notification or starts an account reset: a
 * local-contents task, then service call 9, whose ResetAppCallback runs a logout task, shows the
 * reset notification and writes reset flags. State shared between calls lives in the NAB
 * SharedPreferences, such as back_user, MDN_CHANGED_RESET_APP and storage_full_percentage.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.appcompat.widget.f0_2;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.autorestore.AutoRestoreService;
import app.drawable.DrawableBitmapConverter;
import app.gallery.StoryDescriptionHelper;
import app.image.ImageLoader;
import app.logout.LogOutTaskFactory;
import app.logout.LogoutCallbackImpl;
import app.stories.notification.StoryImageListener;
import app.story.alarm.StoryAlarmScheduler;
import apiconfig.FeatureChecker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.producers.IntentFactory;
import preferences.PreferenceStore;
import javax.inject.Provider;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageType;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class NabSyncNotifier implements NabSyncNotificationCallback, ProgressListener, StoryImageListener {
    private final Context context;
    private final Provider<FeatureChecker> featureFlagsProvider;
    private final LocalBroadcastManager broadcastSender;
    private final AnalyticsService analyticsTracker;
    private final LogOutTaskFactory taskFactory;
    /**
     * Preference store whose story-notification keys are removed each time a story notification is
     * shown.
     */
    private final app.service2.PreferenceStore notificationIdRegistry;
    private final DrawableBitmapConverter bitmapLoader;
    private final StoryDescriptionHelper storyTextFormatter;
    private final AnalyticsSessionManager syncConfig;
    private final NotificationFacade notificationDispatcher;
    /**
     * Package-visible so ResetAppCallback can write reset flags into the same NAB preferences.
     */
    final NabUtil nabUtil;
    private final PreferenceStore keyValueStore;
    private final AppLabelReplacer stringSanitizer;
    private final ImageLoader imageResizer;
    private final SyncState syncStatusChecker;
    private final LocalContentsTaskFactory localContentsTaskFactory;
    private final JsonStore jsonStore;
    private final Logger logger;
    private final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory;
    private final DataConverter storageCalculator;
    private final StoryAlarmScheduler storyCounter;
    /**
     * Kept as a provider and resolved with get() on every check, so each call sees the current
     * AutoRestoreService.
     */
    private final Provider<AutoRestoreService> syncStateProvider;
    private final IntentFactory intentFactory;

    @Override
    public final void onSyncStartFailed() {
        // With auto restore enabled, the failure is reported as contacts status 6 and no
        // notification is shown; otherwise notification 6558288 is shown.
        if (syncStateProvider.get().isAutoRestoreEnabled()) {
            this.syncStateProvider.get().updateContactsStatus(6);
        } else {
            this.notificationDispatcher.showNotification(6558288);
        }
    }

    /**
     * Sends the system-wide SYNC_STATE_CHANGED broadcast first and the local contacts broadcast
     * last, for either value of ok. A success only updates the contacts status to 4 when auto
     * restore is enabled, and a failure always shows notification 6558256.
     */
    @Override
    public final void onContactsSynced(boolean ok) {
        // Only checks that intentFactory is set; the broadcast intent is built directly with new.
        Objects.requireNonNull(this.intentFactory);
        this.context.sendBroadcast(new Intent("com.pelvatix.contacts.SYNC_STATE_CHANGED"));
        if (ok) {
            if (syncStateProvider.get().isAutoRestoreEnabled()) {
                this.syncStateProvider.get().updateContactsStatus(4);
            }
        } else {
            this.notificationDispatcher.showNotification(6558256);
        }
        Objects.requireNonNull(this.intentFactory);
        this.broadcastSender.sendBroadcast(new Intent("com.sync.contacts.success"));
    }

    /**
     * Builds and shows a story notification; a null item is only logged. The text is the
     * stories_created or enhanced_stories_created string filled with the item's display title, and
     * an analytics event tagged with the story template is logged before showing.
     */
    @Override
    public final void onStoryImageLoaded(int notificationId, StoryDescriptionItem item, Bitmap storyImage) {
        int titleRes;
        if (item == null) {
            this.logger.d("n", "storyNotify() skipped due to (null == StoryDescriptionItem)");
        } else {
            String notificationTitle = this.storyTextFormatter.getDisplayTitle(item);
            // The default large thumbnail comes from the bundled story drawable, passed through
            // the image loader's transform.
            Bitmap largeImage = this.bitmapLoader.toBitmap(this.context, R.drawable.asset_notification_story);
            Bitmap largeThumbnail = this.imageResizer.transformBitmap(largeImage, this.context);
            Bitmap image = storyImage;
            // When a story image exists and storiesEnLargeThumbnailNotification is off, the story
            // image becomes the thumbnail and no big image is passed. With the flag on, the
            // drawable thumbnail is kept and the story image is passed as the big image.
            if (image != null && !this.featureFlagsProvider.get().isFeatureEnabled("storiesEnLargeThumbnailNotification")) {
                largeThumbnail = this.imageResizer.transformBitmap(image, this.context);
                image = null;
            }
            // Enhanced stories clear their own id key and schedule the enhanced alarm; every other
            // type, including a null type, uses the plain stories key and alarm.
            if (MediaStoryGenerationType.ENHANCED == item.getGeneratedType()) {
                titleRes = R.string.enhanced_stories_created;
                this.notificationIdRegistry.remove("TAG_ENHANCED_STORIES_NOTIFICATION_ID");
                this.storyCounter.scheduleEnhancedTagAlarm();
            } else {
                int titleRes2 = R.string.stories_created;
                this.notificationIdRegistry.remove("STORIES_NOTIFICATION_ID");
                this.storyCounter.scheduleStoriesAlarm();
                titleRes = titleRes2;
            }
            // Cleared for both story types.
            this.notificationIdRegistry.remove("STORIES_NOTIFICATION_SIZE");
            String notificationTitle2 = notificationTitle;
            String storyTemplate = item.getStoryTemplate();
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("Total Number of Notifications Sent", "Count");
            attributes.put("Type", storyTemplate);
            this.analyticsTracker.logEvent(R.string.event_story_notifications, attributes);
            String string = this.context.getString(titleRes, notificationTitle2);
            // Uses the caller's notificationId unchanged.
            this.notificationDispatcher.showNotification(notificationId, string, largeThumbnail, image, notificationTitle2, item);
        }
    }

    /**
     * Success forwards status 2 only when auto restore is enabled, and the boolean result is
     * ignored; failure shows notification 6558224 and resets back_user.
     */
    @Override
    public final void onAutoBackupResult(boolean isSuccess) {
        if (isSuccess) {
            updateAutoRestoreStatus(2);
        } else {
            this.notificationDispatcher.showNotification(6558224);
            clearBackUserFlag();
        }
    }

    /**
     * Shows a storage notification. Below 100, the text combines the progress value and the
     * rounded, formatted total: progress 85 gives a message containing 85 and the formatted size.
     * At 100 or more, the text stays null and the id may be replaced.
     */
    @Override
    public final void onProgress(int notificationId, long progress, long totalStorage) {
        String sizeStr = null;
        if (100 > progress) {
            ByteSizeFormatter format = this.storageCalculator.formatByteSize(totalStorage);
            format.setRounding(true);
            sizeStr = this.stringSanitizer.replaceApplicationLabel(this.context.getString(R.string.storage_upgrade_message, String.valueOf(progress), format.toString()));
        } else {
            SignUpObject signUpObject = this.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
            // A missing sign-up object keeps the caller's id; only a stored object reporting the
            // highest quota switches it to 6563602.
            if (signUpObject != null && signUpObject.doWeHaveTheHighestAvailableQuota()) {
                notificationId = 6563602;
            }
        }
        SharedPreferences prefe = this.nabUtil.getNabPreferences();
        // Independent of the progress argument: a stored value of exactly 100 is removed, while
        // any other value, or the default 0, is left.
        long percentage = prefe.getLong("storage_full_percentage", 0L);
        if (100 == percentage) {
            prefe.edit().remove("storage_full_percentage").apply();
        }
        this.notificationDispatcher.showNotification(notificationId, sizeStr, progress);
    }

    @Override
    public final void onMessagesReceived(List<MessageType> messagesTypes) {
        // A result of 0 means no call or message flag was set, for instance on an empty list, and
        // nothing is shown.
        int messageId = getMessageNotificationCode(false, messagesTypes);
        if (messageId > 0) {
            this.notificationDispatcher.showNotification(messageId);
        }
    }

    @Override
    public final void onMessagesUpdated(List<MessageType> messagesTypes) {
        // Same flag combination as getMessageNotificationCode but with its own ids. One call type
        // and one message type together set both bits and give 6558518, calls alone give 6558516,
        // and an empty list gives 0 and no notification.
        byte mflag = 0;
        for (MessageType msgt : messagesTypes) {
            mflag |= msgt.flag;
        }
        int messageId = 0;
        if (MessageType.isCallFlagOn(mflag) && MessageType.isAnyKyndOfMessageFlagOn(mflag)) {
            messageId = 6558518;
        } else if (MessageType.isAnyKyndOfMessageFlagOn(mflag)) {
            messageId = 6558517;
        } else if (MessageType.isCallFlagOn(mflag)) {
            messageId = 6558516;
        }
        if (messageId > 0) {
            this.notificationDispatcher.showNotification(messageId);
        }
    }

    @Override
    public final void onNotEnoughSpace() {
        this.logger.v("n", "onNotEnoughSpace");
        // Nothing happens unless premiumCloudStorage is enabled; the warning screen is then
        // started directly rather than through a notification.
        if (this.featureFlagsProvider.get().isFeatureEnabled("premiumCloudStorage")) {
            Bundle extras = f0_2.a("TITLE", R.string.warning_no_storage_qst_title, "BODY", R.string.warning_no_storage_qst_selected_fail_body);
            extras.putInt("BUTTON", R.string.ok);
            Objects.requireNonNull(this.intentFactory);
            Intent intent = new Intent(this.context, WarningButtonsActivity.class);
            intent.putExtras(extras);
            // NEW_TASK lets the activity start from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(536870912);
            this.context.startActivity(intent);
        }
    }

    @Override
    public final void onMessagesSynced(List<MessageType> messagesTypes) {
        // Uses the sync variant of the codes, and clears back_user even when no notification is
        // shown.
        int messageId = getMessageNotificationCode(true, messagesTypes);
        if (messageId > 0) {
            this.notificationDispatcher.showNotification(messageId);
        }
        clearBackUserFlag();
    }

    @Override
    public final void onSyncError(int errorCode) {
        // 6558018 cancels 6558720 and 6558752 and shows nothing. 6558721 cancels 6558720, shows
        // 6558721 and clears back_user. 6558728 shows only when the stored backup_status is not 1,
        // and 6558040 shows nothing. Any other code is shown using the error code itself as the
        // notification id.
        if (6558018 == errorCode) {
            this.notificationDispatcher.cancelNotification(6558720);
            this.notificationDispatcher.cancelNotification(6558752);
        } else {
            if (6558721 == errorCode) {
                this.notificationDispatcher.cancelNotification(6558720);
            }
            if (6558728 == errorCode) {
                if (1 != this.keyValueStore.getIntOrZero("backup_status")) {
                    this.notificationDispatcher.showNotification(errorCode);
                }
            } else if (6558040 != errorCode) {
                this.notificationDispatcher.showNotification(errorCode);
            }
        }
        if (6558721 == errorCode) {
            clearBackUserFlag();
        }
    }

    /**
     * Error 1 is handled as an MDN change. Codes 2, 3, 7, 8, 9 and 10 each have their own
     * notification, 5 and 6 share 6562049, and 4 shares 6558272 with every unlisted code. The
     * status update and both broadcasts follow for every code.
     */
    @Override
    public final void onContactsSyncFailed(int errorCode) {
        Objects.requireNonNull(this.intentFactory);
        this.context.sendBroadcast(new Intent("com.pelvatix.contacts.SYNC_STATE_CHANGED"));
        if (1 == errorCode) {
            handleMdnChange();
        } else if (2 == errorCode) {
            this.notificationDispatcher.showNotification(6558273);
        } else if (3 == errorCode) {
            this.notificationDispatcher.showNotification(6558274);
        } else if (4 == errorCode) {
            this.notificationDispatcher.showNotification(6558272);
        } else if (5 == errorCode || 6 == errorCode) {
            this.notificationDispatcher.showNotification(6562049);
        } else if (9 == errorCode) {
            this.notificationDispatcher.showNotification(6558307);
        } else if (8 == errorCode) {
            this.notificationDispatcher.showNotification(6558306);
        } else if (10 == errorCode) {
            this.notificationDispatcher.showNotification(6558304);
        } else if (7 == errorCode) {
            this.notificationDispatcher.showNotification(6558305);
        } else {
            this.notificationDispatcher.showNotification(6558272);
        }
        if (syncStateProvider.get().isAutoRestoreEnabled()) {
            // Contacts status 7 marks the failure when auto restore is enabled.
            this.syncStateProvider.get().updateContactsStatus(7);
        }
        Objects.requireNonNull(this.intentFactory);
        this.broadcastSender.sendBroadcast(new Intent("com.sync.contacts.failure"));
    }

    @Override
    public final void onSyncDisabled() {
        // A sync stopped by the user produces no notification.
        if (!this.syncStatusChecker.isCancelledByUser()) {
            this.notificationDispatcher.showNotification(6558032);
        }
    }

    /**
     * The list must be an ArrayList because of the cast. Sync notifications use 6558481 to 6558483
     * and received ones 6558513 to 6558515; only call flags with isSyncNotification true give
     * 6558481. Without any call or message flag, the result is 0.
     */
    final int getMessageNotificationCode(boolean isSyncNotification, List<MessageType> messagesTypes) {
        // Combine the flags of all message types, then pick the code for calls, messages or both
        byte mflag = 0;
        for (MessageType msgt : (ArrayList<MessageType>) messagesTypes) {
            mflag |= msgt.flag;
        }
        int messageId = 0;
        if (MessageType.isCallFlagOn(mflag) && MessageType.isAnyKyndOfMessageFlagOn(mflag)) {
            messageId = isSyncNotification ? 6558483 : 6558515;
        } else if (MessageType.isAnyKyndOfMessageFlagOn(mflag)) {
            messageId = isSyncNotification ? 6558482 : 6558514;
        } else if (MessageType.isCallFlagOn(mflag)) {
            messageId = isSyncNotification ? 6558481 : 6558513;
        }
        return messageId;
    }

    /**
     * Logs an app error event with code 15. When the NAB state is not provisioned, or a previous
     * reset already stored MDN_CHANGED_RESET_APP, only the reset notification is shown; otherwise
     * the account reset starts.
     */
    final void handleMdnChange() {
        this.logger.d("n", "tagMDNChangeLocalytics error backGround");
        Map<String, String> attributes = this.analyticsTracker.buildErrorAttributes(this.context.getString(R.string.mdn_change_title), this.context.getString(R.string.mdn_change_localytics_message), 15);
        this.analyticsTracker.logEvent(R.string.event_app_error, attributes);
        if (!this.nabUtil.isStateProvisioned() || this.nabUtil.getNabPreferences().contains("MDN_CHANGED_RESET_APP")) {
            showResetNotification(15);
        } else {
            requestAccountReset();
        }
    }

    final void requestAccountReset() {
        // Starts the local-contents task with a null argument before issuing service call 9; on
        // success the callback continues in runSyncTaskThenNotify.
        this.localContentsTaskFactory.create(null).execute(new Void[0]);
        ResetAppCallback callback = new ResetAppCallback(this);
        this.nabSyncServiceHandlerFactory.create(callback).makeServiceCall(9, null);
    }

    /**
     * Runs a logout task and shows the reset notification for code only once that task reports a
     * result.
     */
    final void runSyncTaskThenNotify(int resetCode) {
        final int code = resetCode;
        // With a null Handler, the ResultReceiver runs onReceiveResult on the thread that sends
        // the result.
        this.taskFactory.createLogOutTask(new LogoutCallbackImpl(this.context, this.logger), true, new ResultReceiver(null) {
            @Override
            protected final void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                NabSyncNotifier.this.showResetNotification(code);
            }
        }, false).execute(new Void[0]);
    }

    /**
     * 15 also stores MDN_CHANGED_IGNORE_PROVISIONED_STATE_FOR_DIALOG and shows 6554112, 4178 shows
     * 6562304, 4547 and 10050 show 6562049, and any other code shows nothing.
     */
    final void showResetNotification(int resetCode) {
        int resetId = 0;
        if (15 == resetCode) {
            this.nabUtil.getNabPreferences().edit().putBoolean("MDN_CHANGED_IGNORE_PROVISIONED_STATE_FOR_DIALOG", true).apply();
            resetId = 6554112;
        } else if (4178 == resetCode) {
            resetId = 6562304;
        } else if (4547 == resetCode || 10050 == resetCode) {
            resetId = 6562049;
        }
        if (resetId != 0) {
            this.notificationDispatcher.showNotification(resetId);
        }
    }

    /**
     * Returns true only when auto restore is enabled and the status was forwarded.
     */
    final boolean updateAutoRestoreStatus(int status) {
        if (this.syncStateProvider.get().isAutoRestoreEnabled()) {
            this.syncStateProvider.get().updateContactsStatus(status);
            return true;
        }
        return false;
    }

    final void clearBackUserFlag() {
        SharedPreferences.Editor prefs = this.nabUtil.getNabPreferences().edit();
        // The key is set to false rather than removed, and apply writes it asynchronously.
        prefs.putBoolean("back_user", false);
        prefs.apply();
    }

    @Override
    public final void onServiceError(int errorCode) {
        // Any code other than 4548 (6562081) or 4546 (6562082) keeps 6562080, so a notification is
        // always shown.
        int code = 6562080;
        if (4548 == errorCode) {
            code = 6562081;
        } else if (4546 == errorCode) {
            code = 6562082;
        }
        this.notificationDispatcher.showNotification(code);
    }

    @Override
    public final void onMdnChanged() {
        // Shares handleMdnChange with contacts error code 1.
        handleMdnChange();
    }

    @Override
    public final void onRestoreError(int errorCode) {
        // Same shape as onServiceError, using the 6562064 to 6562066 range.
        int code = 6562064;
        if (4548 == errorCode) {
            code = 6562065;
        } else if (4546 == errorCode) {
            code = 6562066;
        }
        this.notificationDispatcher.showNotification(code);
    }

    /**
     * The task and service-handler factories are resolved once here, while feature flags and the
     * AutoRestoreService stay providers resolved on each use.
     */
    public NabSyncNotifier(Context context, Logger logger, NotificationFacade notificationDispatcher, Provider<FeatureChecker> featureFlagsProvider, NabUtil nabUtil, SyncState syncStatusChecker, LocalContentsTaskFactory localContentsTaskFactory, Provider<LogOutTaskFactory> taskFactoryProvider, Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider, PreferenceStore keyValueStore, IntentFactory intentFactory, LocalBroadcastManager broadcastSender, StoryDescriptionHelper storyTextFormatter, AnalyticsService analyticsTracker, AnalyticsSessionManager syncConfig, JsonStore jsonStore, ImageLoader imageResizer, StoryAlarmScheduler storyCounter, app.service2.PreferenceStore notificationIdRegistry, DrawableBitmapConverter bitmapLoader, DataConverter storageCalculator, Provider<AutoRestoreService> syncStateProvider, AppLabelReplacer stringSanitizer) {
        this.context = context;
        this.logger = logger;
        this.featureFlagsProvider = featureFlagsProvider;
        this.nabUtil = nabUtil;
        this.syncStatusChecker = syncStatusChecker;
        this.notificationDispatcher = notificationDispatcher;
        this.localContentsTaskFactory = localContentsTaskFactory;
        this.taskFactory = taskFactoryProvider.get();
        this.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactoryProvider.get();
        this.keyValueStore = keyValueStore;
        this.intentFactory = intentFactory;
        this.broadcastSender = broadcastSender;
        this.storyTextFormatter = storyTextFormatter;
        this.analyticsTracker = analyticsTracker;
        this.jsonStore = jsonStore;
        this.imageResizer = imageResizer;
        this.storyCounter = storyCounter;
        this.notificationIdRegistry = notificationIdRegistry;
        this.syncConfig = syncConfig;
        this.bitmapLoader = bitmapLoader;
        this.storageCalculator = storageCalculator;
        this.syncStateProvider = syncStateProvider;
        this.stringSanitizer = stringSanitizer;
    }
}
