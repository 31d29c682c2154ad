/*
 * Supplies the contents of every notification type posted on one app channel: each public method
 * takes an integer notification type and switches over it to pick the title, body text, content
 * intent, delete intent, an int from getSmallIconRes, the small icon, and any extra per-type
 * setup. buildChannel configures the channel itself. Text comes from string resources looked up
 * through the StringProvider. Intents come from the music builder, the activity launcher, the NAB
 * intent provider, or are built inline, and are then wrapped by the inherited createPendingIntent
 * or createActionIntent. applyCustomParams reads positional arguments from objects, starting at
 * index 1, whose number and types depend on the notification type. getSubtitle falls back to the
 * superclass text only when this class's getContentText returns null.
 */
package app.background;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.activity2.ActivityIntentHandler;
import app.feature.VersionChecks;
import app.featureflags.FeatureFlags;
import app.producers.IntentFactory;
import app.notification.NotificationIntentBuilder;
import app.notification.TransferNotificationBuilder;
import app.notification.channel.Channel;
import app.notification3.NotificationChannelBuilder;
import app.notification3.NotificationWrapper;
import notifications.NotificationFactory;
import app.resources.LabelProvider;
import clientsync.CommonUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.util.StringProvider;
import com.minonia.android.features.music.MusicPlayerListener;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Map;
import java.util.Objects;

/**
 * Generate and manage notifications of a particular channel.
 */
public final class AppChannelNotificationBuilder extends TransferNotificationBuilder {

    /**
     * Builds view intents and promo-button pending intents, creates bundles, and fills in whole
     * notifications for types 6563840 and 6566675 in applyCustomParams.
     */
    private final NotificationIntentBuilder actionIntentFactory;
    /**
     * Used only in getDefaultIntent, for the group of types that open the plain app launch intent.
     */
    private final ActivityLauncher activityLauncher;
    /**
     * Holds the MusicNotificationBuilder argument, not an IntentFactory. It supplies activity,
     * action, error and quota intents and the music player RemoteViews, and its playerPolicy field
     * is null-checked before several bundles are built.
     */
    private final MusicNotificationBuilder intentFactory;
    /**
     * Gives the label of the add-storage action button on the storage notifications.
     */
    private final LabelProvider textProvider;
    /**
     * Produces the base intent for the storage-full and hibernation types in getDefaultIntent,
     * which then add their own extras to it.
     */
    private final ActivityIntentHandler nabIntentProvider;
    /**
     * Queried only for the "addStorage" flag, which decides whether storage notifications get an
     * add-storage button and a content intent.
     */
    private final FeatureFlags featureToggle;
    /**
     * Unlike the other fields it is protected and not final; every title and content-text lookup
     * goes through it.
     */
    protected StringProvider resources;

    /**
     * Notification builder for an App notification channel
     *
     * @param context                  the app context
     * @param intentFactory            factory for app intents
     * @param notificationFactory      the {@link NotificationFactory}
     * @param musicNotificationBuilder builder of activity, action and music player intents and views
     * @param actionIntentFactory      contextual action intent factory for custom actions
     * @param featureToggle            feature flags
     * @param activityLauncher         creates the app launch intent
     * @param textProvider             provide labels and text
     * @param resources                {@link StringProvider} to provide strings
     * @param versionChecks            Sdk version check provider
     * @param nabIntentProvider        provides the app's activity intent
     */
    public AppChannelNotificationBuilder(Context context, IntentFactory intentFactory,
                                         NotificationFactory notificationFactory,
                                         MusicNotificationBuilder musicNotificationBuilder,
                                         NotificationIntentBuilder actionIntentFactory,
                                         FeatureFlags featureToggle,
                                         ActivityLauncher activityLauncher,
                                         LabelProvider textProvider,
                                         StringProvider resources,
                                         VersionChecks versionChecks,
                                         ActivityIntentHandler nabIntentProvider) {
        // The IntentFactory argument is handed to the superclass here and not stored in this
        // class. The Objects.requireNonNull(pendingIntentFactory) checks below test the inherited
        // field.
        super(context, intentFactory, notificationFactory, versionChecks);
        // From here on, calls such as intentFactory.createActivityIntent go to the
        // MusicNotificationBuilder, not to the IntentFactory passed to super.
        this.intentFactory = musicNotificationBuilder;
        this.actionIntentFactory = actionIntentFactory;
        this.activityLauncher = activityLauncher;
        this.textProvider = textProvider;
        this.resources = resources;
        this.featureToggle = featureToggle;
        this.nabIntentProvider = nabIntentProvider;
    }

    /**
     * Names the channel from channel_name_default and takes its group id from the
     * channel_desc_default string. Notifications on it make no sound but vibrate, and the built
     * Channel is returned as is.
     */
    @Override
    public final Channel buildChannel(NotificationChannelBuilder channelBuilder) {
        channelBuilder.setChannelName(context.getString(R.string.channel_name_default));
        channelBuilder.setGroupId(context.getString(R.string.channel_desc_default));
        channelBuilder.withoutSound();
        channelBuilder.enableVibration();
        return channelBuilder.build();
    }

    /**
     * Return the default intent related to notification type. Prefer Notification extras where
     * possible.
     *
     * @param notificationType the notification type associated with the notification
     * @return the default intent, or null if the notification type has none
     */
    @Override
    public final PendingIntent getDefaultIntent(int notificationType) {
        // Every path that reaches the final createPendingIntent assigns i; types that get no
        // intent, or build their pending intent another way, return early.
        Intent i;
        switch (notificationType) {
            case 6554112:
            case 6558033:
            case 6558042:
            case 6562049:
            case 6562064:
            case 6562065:
            case 6562066:
            case 6562080:
            case 6562081:
            case 6562082:
            case 6562304:
            case 6562563:
                // Twelve types share the app launch intent without any extras.
                i = activityLauncher.createIntentForAppLaunch(context);
                break;
            case 6554368:
            case 6554624:
            case 6567172:
                // Throws NullPointerException when the inherited pendingIntentFactory is null. The
                // intent in this branch is built directly and does not go through that factory, so
                // the call only works as a precondition.
                Objects.requireNonNull(pendingIntentFactory);
                i = new Intent(context, PermissionActivity.class);
                i.putExtra("analytics_from_notification", true);
                i.putExtra("WHICH_SCREEN", 2);
                i.putExtra("FROM_BACKGROUND", true);
                break;
            case 6558032:
            case 6558224:
            case 6558240:
            case 6558256:
            case 6558272:
            case 6558273:
            case 6558274:
            case 6558288:
            case 6558481:
            case 6558482:
            case 6558483:
            case 6558513:
            case 6558514:
            case 6558515:
            case 6558721:
            case 6558726:
            case 6558977:
            case 6558978:
            case 6559522:
            case 6559523:
            case 6559537:
                Objects.requireNonNull(pendingIntentFactory);
                // These types get an intent with no component and no action; a pending intent is
                // still created and returned for it.
                i = new Intent();
                break;
            case 6558724:
            case 6558725:
            case 6558753:
            case 6559524:
            case 6559553:
            case 6559569:
                // The music builder picks the action intent from the type itself, so these six
                // progress types are told apart there rather than here.
                i = intentFactory.createActionIntent(notificationType);
                break;
            case 6558738:
            case 6558755:
                Objects.requireNonNull(pendingIntentFactory);
                // Sent as an implicit intent by action string, so it reaches whichever component
                // handles that action.
                i = new Intent("com.bridato.syncdrive.intent.action.CANCEL_UPLOAD");
                break;
            case 6559520:
                i = intentFactory.createActivityIntent(RestoreActivity.class);
                i.putExtra("called_from_notification", true);
                break;
            case 6559521:
                i = intentFactory.createActivityIntent(RestoreOptionsActivity.class);
                i.putExtra("called_from_notification", true);
                break;
            case 6560000:
                i = intentFactory.createActivityIntent(ContactSnapshotFoundActivity.class);
                break;
            case 6562564:
                // Opens the app's launcher activity as the package manager reports it, with a flag
                // asking to skip the get-started flow.
                i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                i.putExtra("skip_get_started", true);
                break;
            case 6563602:
                i = nabIntentProvider.createIntent(context);
                // Passed as the long value 100, the same value that applyCustomParams treats as
                // full storage.
                i.putExtra("storage_consumed_percentage", 100L);
                break;
            case 6564096:
                Objects.requireNonNull(pendingIntentFactory);
                i = new Intent(context, PlayNowActivity.class);
                i.putExtra("showPlayer", true);
                break;
            case 6566400:
                // Returns early because this type's tap target is an action intent keyed 6566401
                // with autoCancel false, built by createActionIntent and not by the
                // createPendingIntent call below. getDeleteIntent remaps 6566400 to the same key.
                return createActionIntent(6566401, null, false);
            case 6567171:
                i = intentFactory.createActivityIntent(NabSettingsActivity.class);
                i.putExtra("deepLinkWhatToBackup", true);
                i.putExtra("deepLinkWhatToBackupAllFilesAccess", true);
                i.putExtra("called_from_notification", true);
                break;
            case 6567425:
            case 6567426:
            case 6567427:
                i = intentFactory.createActivityIntent(RestoreActivity.class);
                i.putExtra("restore_type_auto_restore", true);
                i.putExtra("called_from_notification", true);
                break;
            case 6567681:
                i = nabIntentProvider.createIntent(context);
                i.putExtra("isTransparent", false);
                i.putExtra("DeeplinkToHibernation", true);
                break;
            case 6567682:
                i = nabIntentProvider.createIntent(context);
                i.putExtra("isTransparent", true);
                i.putExtra("DeeplinkToHibernation", true);
                break;
            case 6567936:
                i = new Intent();
                // Implicit intent identified only by this action name.
                i.setAction("RESTORE_CONTENT_CONSENT_ACTIVITY_ACTION");
                break;
            default:
                return null;
        }

        // Each intent that gets here is wrapped with the notification type as request code, so
        // types do not share a pending intent. For example, type 6559520 yields a RestoreActivity
        // intent carrying called_from_notification, wrapped under request code 6559520.
        return createPendingIntent(notificationType, 1, i, 201326592);
    }

    /**
     * Returns a {@link CharSequence} formated as a title of a notification representing a
     * notification type
     *
     * @return A {@link CharSequence} as a title for a notification
     */
    @Override
    public final CharSequence getDefaultTitle(int notificationType) {
        // Types 6558274 and 6562560 keep this starting value because their case only breaks.
        // Unknown types never use it, since the default branch returns before the lookup.
        int messageTitle = R.string.hybrid_hux_provisioning_error_foreground_service_notification;

        switch (notificationType) {
            case 6554112:
                messageTitle = R.string.autosync_notification_not_allowed_mobile_number_changed;
                break;
            case 6554368:
            case 6554624:
                messageTitle = R.string.permission_notification_msg;
                break;
            case 6558032:
                messageTitle = R.string.sync_canceled;
                break;
            case 6558033:
                messageTitle = R.string.autosync_notification_no_wifi;
                break;
            case 6558034:
                messageTitle = R.string.autosync_notification_no_wifi_or_mobile;
                break;
            case 6558035:
                messageTitle = R.string.autosync_notification_battery_low;
                break;
            case 6558036:
                messageTitle = R.string.autosync_notification_not_allowed_while_roaming;
                break;
            case 6558037:
                messageTitle = R.string.autosync_notification_no_storage;
                break;
            case 6558038:
                messageTitle = R.string.autosync_notification_no_data_types;
                // Only this type resolves through getStringWithLabel and returns at once, skipping
                // the getStringWithAllLabels call at the end.
                return resources.getStringWithLabel(messageTitle);
            case 6558039:
                messageTitle = R.string.autosync_notification_wifi_canceled;
                break;
            case 6558042:
                messageTitle =
                        R.string.autosync_notification_contenttext_backup_canceled_no_wifi_remote_backup;
                break;
            case 6558224:
                messageTitle = R.string.autosync_contacts_started;
                break;
            case 6558240:
                messageTitle = R.string.autosync_contacts_in_progress;
                break;
            case 6558256:
                messageTitle = R.string.autosync_contacts_success;
                break;
            case 6558272:
                messageTitle = R.string.autosync_contacts_failed;
                break;
            case 6558273:
                messageTitle = R.string.autosync_contacts_failed_comm_error;
                break;
            case 6558274:
            // Falls through with no assignment, so both types get the starting title set above.
            case 6562560:
                break;
            case 6558288:
                messageTitle = R.string.autosync_contacts_cancelled;
                break;
            case 6558307:
                messageTitle = R.string.autosync_contacts_failed_over_quota;
                break;
            case 6558481:
                messageTitle = R.string.sync_calls_started;
                break;
            case 6558482:
                messageTitle = R.string.sync_messages_started;
                break;
            case 6558483:
                messageTitle = R.string.sync_calls_messages_started;
                break;
            case 6558513:
                messageTitle = R.string.sync_calls_complete;
                break;
            case 6558514:
                messageTitle = R.string.sync_messages_complete;
                break;
            case 6558515:
                messageTitle = R.string.sync_calls_messages_complete;
                break;
            case 6558516:
                messageTitle = R.string.sync_calls_failed;
                break;
            case 6558517:
                messageTitle = R.string.sync_messages_failed;
                break;
            case 6558518:
                messageTitle = R.string.sync_calls_messages_failed;
                break;
            case 6558723:
                messageTitle = R.string.upload_download_queue_foreground_service_notification;
                break;
            case 6558724:
            case 6558725:
            case 6558753:
                messageTitle = R.string.file_action_upload_in_progress;
                break;
            case 6558726:
            case 6559522:
                messageTitle = R.string.wifi_notification_connecting;
                break;
            case 6558728:
                messageTitle = R.string.autosync_notification_backup_no_data;
                break;
            case 6558736:
                messageTitle = R.string.upload_error;
                break;
            case 6558738:
                messageTitle = R.string.upload_download_status_cancel;
                break;
            case 6558739:
                messageTitle = R.string.warning_duplicates;
                break;
            case 6558977:
                messageTitle = R.string.share_download_started;
                break;
            case 6558978:
                messageTitle = R.string.share_download_finished;
                break;
            case 6559232:
                messageTitle = R.string.contacts_delete_notification_text;
                break;
            case 6559520:
            case 6559521:
                messageTitle = R.string.tap_to_view_options_to_restore;
                break;
            case 6559523:
                messageTitle = R.string.preparing_search_download_toast;
                break;
            case 6559526:
                messageTitle = R.string.auto_restore_state_restoring_text;
                break;
            case 6559536:
                messageTitle = R.string.warning;
                break;
            case 6559570:
                messageTitle = R.string.notification_restore_complete;
                break;
            case 6559571:
                messageTitle = R.string.notification_restore_failed;
                break;
            case 6560000:
                messageTitle = R.string.hybrid_hux_tap_to_view_options;
                break;
            case 6562049:
                messageTitle = R.string.account_suspended_title;
                break;
            case 6562064:
            case 6562065:
            case 6562066:
                messageTitle = R.string.media_backup_available_notification;
                break;
            case 6562080:
            case 6562081:
            case 6562082:
                messageTitle = R.string.media_backup_not_available_notification;
                break;
            case 6562304:
                messageTitle = R.string.nab_deactivated_title;
                break;
            case 6562561:
                messageTitle =
                        R.string.hybrid_hux_account_member_error_foreground_service_notification;
                break;
            case 6562562:
                messageTitle =
                        R.string.hybrid_hux_insufficient_account_error_foreground_service_notification;
                break;
            case 6562563:
                messageTitle = R.string.hybrid_hux_provisioning_aborted;
                break;
            case 6562564:
                messageTitle = R.string.hybrid_hux_authentication_required;
                break;
            case 6563601:
            case 6563602:
                messageTitle = R.string.storage_full_backup_incomplete;
                break;
            case 6566657:
                messageTitle = R.string.notification_turn_on_all;
                break;
            case 6566658:
                messageTitle = R.string.notification_turn_on_photos_videos;
                break;
            case 6566659:
                messageTitle = R.string.notification_turn_on_photos;
                break;
            case 6566660:
                messageTitle = R.string.notification_turn_on_videos;
                break;
            case 6566661:
                messageTitle = R.string.notification_turn_on_music;
                break;
            case 6566662:
                messageTitle = R.string.notification_turn_on_documents;
                break;
            case 6566663:
                messageTitle = R.string.notification_turn_on_messages;
                break;
            case 6566664:
                messageTitle = R.string.notification_turn_on_call_history;
                break;
            case 6566665:
                messageTitle = R.string.notification_turn_on_contacts;
                break;
            case 6567171:
                messageTitle = R.string.notification_documents_backup_paused_text;
                break;
            case 6567172:
                messageTitle = R.string.permission_notification_msg_for_download;
                break;
            case 6567425:
            case 6567426:
            case 6567427:
                messageTitle = R.string.auto_restore_notification_content_text;
                break;
            case 6567681:
            case 6567682:
                messageTitle = R.string.hiberantion_notification_message;
                break;
            case 6567936:
                messageTitle = R.string.non_media_content_restore_notification_text;
                break;
            case 6568192:
                messageTitle = R.string.notification_vault_sync;
                break;
            default:
                // Unknown types get an empty title rather than null.
                return "";
        }
        // For example, 6558033 resolves autosync_notification_no_wifi here, and 6558274 resolves
        // the starting string.
        return this.resources.getStringWithAllLabels(messageTitle);
    }

    /**
     * Returns a {@link CharSequence} formatted as a subtitle of a notification representing a
     * notification type
     *
     * @return A {@link CharSequence} as a subtitle for a notification
     */
    @Override
    public final CharSequence getSubtitle(int notificationType) {
        // This class's getContentText returns null only for the twelve contact and call/message
        // sync types, so only those take the superclass text. Unknown types get the application
        // label from this class, not the superclass text.
        CharSequence contentText = getContentText(notificationType);
        return contentText != null ? contentText : super.getContentText(notificationType);
    }

    /**
     * Initialize custom interaction (action buttons, content intent, views) of a
     * {@link NotificationWrapper} associated to a particular notification type.
     *
     * @param notification   object required to do specific settings on the notification.
     * @param notificationId catalog number of the notification to be created
     * @param intent         the text of the notification
     * @param objects        custom/optional array of Objects.
     */
    @Override
    public final void applyCustomParams(NotificationWrapper notification, int notificationId,
                                        CharSequence intent, Object... objects) {
        // The intent parameter carries the notification text; it is used as big text or as a
        // message body. Each case casts its own entries of objects from index 1 on and never reads
        // index 0, so a wrong type throws ClassCastException and a short array throws
        // ArrayIndexOutOfBoundsException.
        switch (notificationId) {
            case 6553857:
            case 6553858: {
                String action = (String) objects[1];
                // Only 6553858 reads extras from objects[2]; for 6553857 a two-element array is
                // enough.
                Bundle extras = 6553858 == notificationId ? (Bundle) objects[2] : null;
                notification.setBigText(intent);
                // The tap opens the view intent for the action string in objects[1], keyed by
                // notificationId.
                notification.setContentIntent(createPendingIntent(notificationId, 1,
                        actionIntentFactory.createViewIntent(action, extras), 201326592));
                notification.setHighPriority();
                break;
            }
            case 6554112:
            case 6558032:
            case 6558224:
            case 6558240:
            case 6558256:
            case 6558272:
            case 6558273:
            case 6558274:
            case 6558288:
            case 6558481:
            case 6558482:
            case 6558483:
            case 6558513:
            case 6558514:
            case 6558515:
            case 6558738:
            case 6558977:
            case 6558978:
            case 6559526:
            case 6562049:
            case 6562064:
            case 6562065:
            case 6562066:
            case 6562080:
            case 6562081:
            case 6562082:
            case 6562304:
                // These types only get public visibility and default lights; their text and tap
                // target come from the default getters.
                notification.setPublicVisibility();
                notification.setDefaultLights();
                break;
            case 6558016:
            case 6558727:
            case 6558728:
            case 6558754:
                // These finished-state types are not ongoing and are dismissed when tapped.
                notification.setOngoing(false);
                notification.setAutoCancel(true);
                break;
            case 6558038:
            case 6558307:
            case 6567171:
            case 6567681:
            case 6567682:
                notification.setBigText(intent);
                break;
            case 6558041:
            case 6558737:
            case 6559538: {
                // Three types share the intent the music builder makes for this fixed error name.
                // When it returns null, no flag or extras are added and null is passed on to
                // createPendingIntent.
                Intent cardIntent = intentFactory.createIntent("err_card_not_inserted");
                if (cardIntent != null) {
                    cardIntent.addFlags(524288);
                    Bundle extras = cardIntent.getExtras();
                    // The extras are read from the intent, DO_EXIT is added, and the bundle is
                    // written back; putExtras merges, so the earlier extras stay.
                    extras.putBoolean("DO_EXIT", true);
                    cardIntent.putExtras(extras);
                }
                // Uses a different flags constant from most content intents in this class.
                notification.setContentIntent(createPendingIntent(notificationId, 1, cardIntent, 335544320));
                break;
            }
            case 6558724:
            case 6558725:
            case 6558753:
            case 6559524:
            case 6559553:
            case 6559569: {
                // objects[1] is an Integer progress value and objects[2] a String text. The one
                // RemoteViews instance serves as both the collapsed and the expanded view.
                RemoteViews remoteViews = buildRemoteViews(R.layout.upload_download_notification,
                        (Integer) objects[1],
                        (String) objects[2],
                        null);
                notification.setContent(remoteViews);
                notification.setCustomBigContentView(remoteViews);
                // Stays after a tap, so the progress view remains while the transfer runs.
                notification.setAutoCancel(false);
                notification.setPublicVisibility();
                break;
            }
            case 6558726:
            case 6559522: {
                // Starts the progress view at 0 with no text, before any progress values are
                // known.
                RemoteViews remoteViews = buildRemoteViews(R.layout.upload_download_notification, 0,
                        null, null);
                notification.setPublicVisibility();
                notification.setContent(remoteViews);
                notification.setCustomBigContentView(remoteViews);
                break;
            }
            case 6558736: {
                // objects[1] is an error code that the music builder maps to the intent opened on
                // tap.
                String errorCode = (String) objects[1];
                notification.setPublicVisibility();
                notification.setContentIntent(createPendingIntent(notificationId, 1,
                        intentFactory.createIntent(errorCode), 201326592));
                break;
            }
            case 6558739: {
                Intent incomingDetailsIntent =
                        CommonUtils.newIntent(pendingIntentFactory, context, AlertActivity.class);
                // objects[1] must be an Integer and is stored as its decimal string, for example 7
                // becomes "7".
                incomingDetailsIntent.putExtra("id",
                        String.valueOf(((Integer) objects[1]).intValue()));
                // The title, message and button texts are put as int resource ids, so
                // AlertActivity has to read them as ints and resolve them itself.
                incomingDetailsIntent.putExtra("title", R.string.warning_duplicates);
                incomingDetailsIntent.putExtra("message", R.string.warning_duplicates_upload_details);
                incomingDetailsIntent.putExtra("actionbuttontext", R.string.yes);
                incomingDetailsIntent.putExtra("cancelbuttontext", R.string.no);
                incomingDetailsIntent.setFlags(402653184);
                notification.setContentIntent(createPendingIntent(notificationId, 1,
                        incomingDetailsIntent, 201326592));
                break;
            }
            case 6559232:
                notification.setHighPriority();
                notification.setBigText(intent);
                break;
            case 6559536: {
                String message = (String) objects[1];
                PendingIntent pIntent = createPendingIntent(notificationId, 1,
                        intentFactory.createIntent(message), 335544320);
                // Only the no-space error replaces the content text; other messages keep the
                // warning text from getContentText.
                if ("err_no_space_on_device".equals(message)) {
                    notification.setContentText(context.getText(R.string.warning_no_storage_title));
                }
                notification.setPublicVisibility();
                notification.setContentIntent(pIntent);
                break;
            }
            case 6559537:
                notification.setPublicVisibility();
                break;
            case 6562561:
            case 6562562: {
                Objects.requireNonNull(pendingIntentFactory);
                // A tap opens the splash activity, with the post-action cancel extra set to false.
                Intent splashIntent = new Intent(context, NabSplashLogoActivity.class);
                splashIntent.putExtra("extra_post_action_notification_cancel", false);
                notification.setBigText(intent);
                notification.setContentIntent(createPendingIntent(notificationId, 1, splashIntent, 201326592));
                break;
            }
            case 6562563:
                notification.setOngoing(true);
                notification.setAutoCancel(true);
                break;
            case 6563600:
            case 6563601: {
                // objects[1] must be a Long percentage; it feeds both action bundles and the flag
                // check below.
                Long currentStorage = (Long) objects[1];

                // add the "maybe later" action
                Objects.requireNonNull(intentFactory.playerPolicy);
                Bundle notificationExtras = new Bundle();
                notificationExtras.putLong("storage_consumed_percentage", currentStorage);
                // The later button is an action intent keyed 6563587 with autoCancel true,
                // carrying the percentage in its extras.
                PendingIntent laterIntent = createActionIntent(6563587, notificationExtras, true);

                notification.addAction(R.drawable.asset_notification_snooze,
                        context.getString(R.string.storage_upgrade_Later),
                        laterIntent);

                // - Group Storage Notifications - //
                notification.setGroup("27");

                notification.setBigText(intent);

                // If adding storage is enabled
                if (featureToggle.isEnabled("addStorage")) {
                    Objects.requireNonNull(intentFactory.playerPolicy);
                    final Bundle extras = new Bundle();
                    extras.putLong("storage_consumed_percentage", currentStorage);
                    PendingIntent pIntent = createActionIntent(6563586, extras, true);
                    notification.addAction(R.drawable.asset_notification_storage,
                            textProvider.getAddStorageLabel(),
                            pIntent);
                    notification.setContentIntent(pIntent);
                }

                // The Long is unboxed for the comparison, so only exactly 95 or 100 adds flag 32.
                // For example, 95 sets it and 96 does not.
                if (currentStorage == 95L || currentStorage == 100L) {
                    notification.setFlags(32);
                }
                break;
            }
            case 6563602:
                // Uses request code 6563585 instead of the notification type, so it is a different
                // pending intent from the one getDefaultIntent builds for 6563602.
                notification.setContentIntent(createPendingIntent(6563585, 1,
                        intentFactory.createQuotaIntent(), 201326592));
                // Shares group "27" with the two storage types above, so all three group together.
                notification.setGroup("27");
                notification.setBigText(intent);
                break;
            case 6563840:
                // objects[1] must be a Bundle; no image is passed for this type.
                actionIntentFactory.populateNotification(this, notification, notificationId, intent,
                        (Bundle) objects[1], null);
                break;
            case 6564096: {
                MusicPlayerListener.State state = (MusicPlayerListener.State) objects[1];
                SongDescriptionItem songDescriptionItem = (SongDescriptionItem) objects[2];
                Bitmap cover = (Bitmap) objects[3];
                notification.setPublicVisibility();
                // Built twice from the same state, song and cover: false gives the collapsed view
                // and true the expanded one.
                notification.setContent(intentFactory.buildRemoteViews(this,
                        state,
                        false,
                        songDescriptionItem,
                        cover));
                notification.setCustomBigContentView(intentFactory.buildRemoteViews(this,
                        state,
                        true,
                        songDescriptionItem,
                        cover));
                break;
            }
            case 6566144:
            case 6566145:
            case 6566146: {
                Uri uri = (Uri) objects[1];
                String displayName = (String) objects[2];
                String address = (String) objects[3];
                String type = (String) objects[4];
                // The request code comes from the URI's last path segment, so a URI ending in /42
                // gives 42 and each message keeps its own pending intent. A null URI gives 0, and
                // a non-numeric segment throws NumberFormatException.
                int requestCode = uri == null ? 0 : Integer.valueOf(uri.getLastPathSegment()).intValue();
                Objects.requireNonNull(pendingIntentFactory);
                Intent messageIntent = new Intent("com.bridato.syncdrive.intent.action.DISPLAY_NEW_MESSAGE");
                messageIntent.setFlags(268468224);
                messageIntent.putExtra("MESSAGE_URI", uri);
                messageIntent.putExtra("MESSAGE_DISPLAY_NAME", displayName);
                // The notification text is passed on as the message body.
                messageIntent.putExtra("MESSAGE_BODY", intent);
                messageIntent.putExtra("MESSAGE_ADDRESS", address);
                messageIntent.putExtra("MESSAGE_TYPE", type);
                notification.setTicker(context.getString(R.string.new_message, displayName));
                notification.setContentIntent(createPendingIntent(requestCode, 1, messageIntent, 1140850688));
                break;
            }
            case 6566400: {
                // The disconnect button is an action keyed 6566402; the tap target and the delete
                // intent for this type both use 6566401.
                PendingIntent bpIntent = createActionIntent(6566402, null, true);
                notification.addAction(R.drawable.asset_action_cast,
                        context.getString(R.string.cast_notification_disconnect_button),
                        bpIntent);
                notification.setHighPriority();
                notification.setGroup("32");
                notification.setBigText(intent);
                break;
            }
            case 6566657:
            case 6566658:
            case 6566659:
            case 6566660:
            case 6566661:
            case 6566662:
            case 6566663:
            case 6566664:
            case 6566665: {
                String promoUrl = (String) objects[1];
                Map<String, String> map = (Map<String, String>) objects[2];
                Bundle promoExtras;
                // With a null or empty map, the tap action carries promoUrl under "action".
                // Otherwise up to three buttons are added and the tap extras carry an empty "url".
                if (map != null && map.size() > 0) {
                    Objects.requireNonNull(actionIntentFactory);
                    if (map.containsKey("firstButtonLabel") && map.containsKey("firstButtonAction")) {
                        // A button is added only when both its label and action keys are present.
                        // Request codes 6566672, 6566673 and 6566674 keep the buttons apart, and a
                        // null pending intent drops only that button.
                        PendingIntent buttonIntent =
                                actionIntentFactory.createPendingIntent(this, map.get("firstButtonAction"), 6566672);
                        if (buttonIntent != null) {
                            notification.addAction(0, map.get("firstButtonLabel"), buttonIntent);
                        }
                    }
                    if (map.containsKey("secondButtonLabel") && map.containsKey("secondButtonAction")) {
                        PendingIntent buttonIntent =
                                actionIntentFactory.createPendingIntent(this, map.get("secondButtonAction"), 6566673);
                        if (buttonIntent != null) {
                            notification.addAction(0, map.get("secondButtonLabel"), buttonIntent);
                        }
                    }
                    if (map.containsKey("thirdButtonLabel") && map.containsKey("thirdButtonAction")) {
                        PendingIntent buttonIntent =
                                actionIntentFactory.createPendingIntent(this, map.get("thirdButtonAction"), 6566674);
                        if (buttonIntent != null) {
                            notification.addAction(0, map.get("thirdButtonLabel"), buttonIntent);
                        }
                    }
                    promoExtras = actionIntentFactory.createBundle("url", "");
                } else {
                    promoExtras = actionIntentFactory.createBundle("action", promoUrl);
                }

                // The tap is an action keyed by the notification id itself, with the extras chosen
                // above.
                notification.setContentIntent(createActionIntent(notificationId, promoExtras, true));
                notification.setBigText(intent);
                notification.setAutoCancel(true);
                break;
            }
            case 6566675: {
                // The instanceof checks turn a wrongly typed or null element into null instead of
                // throwing, but the array must still have at least three elements.
                Bundle extras = objects[1] instanceof Bundle ? (Bundle) objects[1] : null;
                Bitmap image = objects[2] instanceof Bitmap ? (Bitmap) objects[2] : null;
                actionIntentFactory.populateNotification(this, notification, notificationId, intent,
                        extras, image);
                break;
            }
            case 6567168: {
                Bundle sourceExtras;
                // Only a String in objects[1] produces extras; anything else leaves sourceExtras
                // null, so the yes action and the tap intent carry no source type.
                if (objects[1] instanceof String) {
                    String sourceType = (String) objects[1];
                    Objects.requireNonNull(intentFactory.playerPolicy);
                    sourceExtras = new Bundle();
                    sourceExtras.putString("sourceTypePrefsKey", sourceType);
                } else {
                    sourceExtras = null;
                }
                // The no-thanks button is keyed 6567170 without extras, and the yes button 6567169
                // with sourceExtras.
                PendingIntent noThanksIntent = createActionIntent(6567170, null, true);
                notification.addAction(0, context.getString(R.string.no_thanks_btn_upper), noThanksIntent);
                PendingIntent yesIntent = createActionIntent(6567169, sourceExtras, true);
                notification.addAction(0, context.getString(R.string.yes), yesIntent);
                // setContentIntent is called twice here, and yesIntent is the one passed last.
                notification.setContentIntent(createActionIntent(6567170, sourceExtras, true));
                notification.setContentIntent(yesIntent);
                notification.setBigText(intent);
                notification.setAutoCancel(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns a {@link CharSequence} formated as a body text of a notification representing a
     * notification type.
     *
     * @return A {@link CharSequence} as a content text for a notification
     */
    @Override
    public final CharSequence getContentText(int notificationType) {
        // Unknown types return the application label, so null comes back only from the twelve sync
        // types listed below.
        int messageTitle;

        switch (notificationType) {
            case 6554368:
                messageTitle = R.string.permission_notification_title;
                break;
            case 6554624:
                messageTitle = R.string.permission_notification_title_read_phone_numbers;
                break;
            case 6558016:
            case 6558727:
            case 6558728:
                messageTitle = R.string.autosync_notification_backup_finished;
                break;
            case 6558033:
            case 6558034:
            case 6558035:
            case 6558036:
            case 6558037:
            case 6558038:
            case 6558039:
            case 6558040:
            case 6558041:
            case 6558738:
                messageTitle = R.string.autosync_notification_backup_canceled;
                break;
            case 6558042:
                messageTitle = R.string.autosync_notification_title_backup_canceled_remote_backup;
                break;
            case 6558224:
            case 6558240:
            case 6558256:
            case 6558272:
            case 6558273:
            case 6558288:
            case 6558481:
            case 6558482:
            case 6558483:
            case 6558513:
            case 6558514:
            case 6558515:
                // Returning null here makes getSubtitle use the superclass text for these types.
                return null;
            case 6558274:
                messageTitle = R.string.hybrid_hux_title_contacts_failed;
                break;
            case 6558721:
                messageTitle = R.string.autosync_notification_backup_started;
                break;
            case 6558736:
            case 6558739:
            case 6559536:
            case 6567172:
                messageTitle = R.string.warning;
                break;
            case 6558737:
            case 6558755:
            case 6559537:
            case 6559538:
                messageTitle = R.string.file_action_cancelled;
                break;
            case 6558754:
                messageTitle = R.string.uploaded;
                break;
            case 6559232:
                messageTitle = R.string.contacts_delete_notification_title;
                break;
            case 6559520:
                messageTitle = R.string.content_found;
                break;
            case 6559521:
                messageTitle = R.string.hhux_content_found;
                break;
            case 6559524:
            case 6559569:
                messageTitle = R.string.file_action_restore_in_progress;
                break;
            case 6559525:
                messageTitle = R.string.restored;
                break;
            case 6559553:
                messageTitle = R.string.file_action_download_in_progress;
                break;
            case 6559554:
                messageTitle = R.string.downloaded;
                break;
            case 6560000:
                messageTitle = R.string.hybrid_hux_contacts_found;
                break;
            case 6562065:
                messageTitle = R.string.media_backup_available_notification_header;
                break;
            case 6562066:
                messageTitle = R.string.media_activated_notification_header;
                break;
            case 6562081:
                messageTitle = R.string.media_backup_not_available_notification_header;
                break;
            case 6562082:
                messageTitle = R.string.media_deactivated_notification_header;
                break;
            case 6562560:
                messageTitle = R.string.hybrid_hux_provisioning_title_error_foreground_service_notification;
                break;
            case 6563600:
                messageTitle = R.string.storage_almost_full_message;
                break;
            case 6563601:
            case 6563602:
                messageTitle = R.string.storage_full_message;
                break;
            case 6567171:
                messageTitle = R.string.notification_documents_backup_paused_title;
                break;
            case 6567425:
                messageTitle = R.string.auto_restore_notification_content_title_in_progress;
                break;
            case 6567426:
                messageTitle = R.string.auto_restore_notification_content_title_paused;
                break;
            case 6567427:
                messageTitle = R.string.auto_restore_notification_content_title_completed;
                break;
            case 6567681:
            case 6567682:
                messageTitle = R.string.hiberantion_notification_title;
                break;
            case 6567936:
                messageTitle = R.string.screen_title_content_restore;
                break;
            default:
                return resources.getStringWithAllLabels(R.string.application_label);
        }
        return this.resources.getStringWithAllLabels(messageTitle);
    }

    /**
     * Returns the flags to set on the notification of a notification type
     *
     * @return the notification flags, or 0 for none
     */
    @Override
    public final int getSmallIconRes(int type) {
        // Returns one of five ints: 32, 2, 16, 8, or 0 for any type not listed. The value is not a
        // drawable id; getSmallIcon supplies the icon.
        switch (type) {
            case 6553857:
            case 6553858:
            case 6554368:
            case 6554624:
            case 6558721:
            case 6558724:
            case 6558726:
            case 6558753:
            case 6559522:
            case 6559523:
            case 6559524:
            case 6559553:
            case 6559569:
            case 6562564:
            case 6563601:
            case 6563602:
            case 6566400:
            case 6567425:
            case 6567426:
            case 6567427:
                return 32;
            case 6554112:
            case 6562049:
            case 6562304:
            case 6564096:
                return 2;
            case 6558032:
            case 6558033:
            case 6558034:
            case 6558035:
            case 6558036:
            case 6558037:
            case 6558038:
            case 6558039:
            case 6558040:
            case 6558041:
            case 6558042:
            case 6558224:
            case 6558240:
            case 6558256:
            case 6558272:
            case 6558273:
            case 6558274:
            case 6558288:
            case 6558481:
            case 6558482:
            case 6558483:
            case 6558513:
            case 6558514:
            case 6558515:
            case 6558728:
            case 6558737:
            case 6558738:
            case 6558977:
            case 6558978:
            case 6559520:
            case 6559521:
            case 6559536:
            case 6559537:
            case 6559538:
            case 6560000:
            case 6562064:
            case 6562065:
            case 6562066:
            case 6562080:
            case 6562081:
            case 6562082:
            case 6563600:
            case 6563840:
            case 6566675:
            case 6567171:
            case 6567172:
            case 6567681:
            case 6567682:
            case 6567936:
                return 16;
            case 6558725:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Returns the intent sent when a notification of the given type is removed.
     *
     * @return the intent, or null if the notification type has none
     */
    @Override
    public final PendingIntent getDeleteIntent(int notificationType) {
        // Listed types get an action intent keyed by their own type, which is dismissed when
        // tapped; every other type gets no delete intent.
        boolean autoCancel;
        switch (notificationType) {
            case 6558034:
            case 6558035:
            case 6558036:
            case 6558037:
            case 6558038:
            case 6558039:
            case 6558040:
            case 6558723:
            case 6558727:
            case 6558728:
            case 6559525:
            case 6559526:
            case 6559554:
            case 6559570:
            case 6559571:
            case 6562560:
            case 6562561:
            case 6562562:
                autoCancel = true;
                break;
            case 6566400:
                // Remapped to 6566401 with autoCancel false, the same action getDefaultIntent
                // returns for this type.
                notificationType = 6566401;
                autoCancel = false;
                break;
            default:
                return null;
        }
        return createActionIntent(notificationType, null, autoCancel);
    }

    /**
     * Returns the general icon drawable resource id of a symbol to represent a notification.
     *
     * @return default icon resource id for the notifications of the channel
     */
    @Override
    public final int getSmallIcon(int notificationId) {
        // Only the music player type gets the music icon; every other type, unknown ones included,
        // gets the cloud icon.
        switch (notificationId) {
            case 6564096:
                return R.drawable.asset_notification_music;
            default:
                return R.drawable.asset_notification_cloud;
        }
    }
}
