/*
 * Builds the intents, pending intents and notification layouts used by the music player
 * notification and by transfer and storage notifications. Activity and action intents both carry
 * an analytics marker and the signature bytes fetched from the certificate provider at call time.
 * buildRemoteViews fills a small or big layout from the current song and player state. It wires
 * each button through createBroadcastPendingIntent or createServicePendingIntent, which leave the
 * final PendingIntent creation to the supplied TransferNotificationBuilder.
 */
package app.background;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.minonia.android.features.music.MusicPlayerListener;
import com.minonia.android.features.music.MusicService;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.activity2.ActivityIntentHandler;
import app.dialog2.LargeFileWarningIntentFactory;
import app.drawable.DrawableBitmapConverter;
import app.feature.BundleFactory;
import app.notification.TransferNotificationBuilder;
import app.producers.IntentFactory;

import java.util.Objects;

public final class MusicNotificationBuilder {

    /**
     * This holds a provider rather than a verifier: get() runs each time an intent is built, so
     * every intent carries the signature the provider returns at that moment.
     */
    private final javax.inject.Provider<SignatureVerifier> certificateProvider;
    private final ActivityIntentHandler serviceIntents;
    private final LargeFileWarningIntentFactory intentHelper;
    private final DrawableBitmapConverter notificationHelper;
    protected final BundleFactory playerPolicy;
    protected final Context context;
    protected final Logger utils;
    protected final IntentFactory appConfig;

    public MusicNotificationBuilder(
            @NonNull Context context,
            @NonNull IntentFactory appConfig,
            @NonNull BundleFactory playerPolicy,
            @NonNull Logger utils,
            @NonNull javax.inject.Provider certificateProvider,
            @NonNull LargeFileWarningIntentFactory intentHelper,
            @NonNull DrawableBitmapConverter notificationHelper,
            @NonNull ActivityIntentHandler serviceIntents
    ) {
        this.intentHelper = intentHelper;
        this.certificateProvider = certificateProvider;
        this.utils = utils;
        this.context = context;
        this.appConfig = appConfig;
        this.playerPolicy = playerPolicy;
        this.notificationHelper = notificationHelper;
        this.serviceIntents = serviceIntents;
    }

    /**
     * Returns an explicit intent for the given activity class. It holds the same two extras as
     * createActionIntent but no restore flag and no extra intent flags.
     */
    @NonNull
    final Intent createActivityIntent(@NonNull Class<?> type) {
        Objects.requireNonNull(appConfig);
        Intent intent = new Intent(context, type);
        intent.putExtra("analytics_from_notification", true);
        intent.putExtra("cert_bytes", certificateProvider.get().getSignature());
        return intent;
    }

    @NonNull
    final Intent createActionIntent(int id) {
        // Only these two ids mark a restore. For example, 6559524 gives ".DOWNLOAD_STATUS" with
        // is_restore true, while 6559553 gives the same suffix with is_restore false.
        boolean restore = 6559524 == id || 6559569 == id;
        String suffix = "";
        if (6559524 == id || 6559553 == id) {
            suffix = ".DOWNLOAD_STATUS";
        } else if (6559569 == id) {
            suffix = ".RESTORE_CANCELLATION";
        } else if (6558724 == id || 6558753 == id || 6558725 == id) {
            suffix = ".UPLOAD_STATUS";
        }
        Objects.requireNonNull(appConfig);
        // An id that matches none of the branches keeps the empty suffix, so the action is the
        // bare package name.
        Intent intent = new Intent(context.getPackageName() + suffix);
        intent.putExtra("analytics_from_notification", true);
        intent.putExtra("cert_bytes", certificateProvider.get().getSignature());
        intent.putExtra("is_restore", restore);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Addresses the action explicitly to MusicService, so only that service receives it.
     * parent.createPendingIntent builds the PendingIntent itself from the id, the fixed value 2
     * and the caller's flag value.
     */
    @NonNull
    final PendingIntent createServicePendingIntent(
            @NonNull TransferNotificationBuilder parent,
            int id,
            @NonNull String action,
            int extra
    ) {
        Objects.requireNonNull(appConfig);
        return parent.createPendingIntent(id,
                2,
                new Intent(action).setClass(context, MusicService.class),
                extra);
    }

    /**
     * Rebuilds the whole notification layout on each call, and the big flag picks the expanded
     * layout with its details line. When data is null, only the placeholder art, the text colours
     * and the previous, next and close buttons are set, and the play button keeps its layout
     * defaults.
     */
    @NonNull
    final RemoteViews buildRemoteViews(
            @NonNull TransferNotificationBuilder parent,
            @NonNull MusicPlayerListener.State state,
            boolean bigContent,
            @Nullable SongDescriptionItem data,
            @Nullable Bitmap image
    ) {
        RemoteViews views;
        if (bigContent) {
            views = new RemoteViews(context.getPackageName(), R.layout.music_notification_big_content);
            views.setTextColor(R.id.details, Color.BLACK);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.music_notification);
        }

        // The placeholder art is set first so the icon is never left empty. It is replaced below
        // only when song data and a bitmap are both present.
        views.setImageViewBitmap(com.evdavio.smartshow.R.id.icon,
                notificationHelper.toBitmap(context, R.drawable.asset_placeholder_song));
        views.setTextColor(R.id.album_title, Color.BLACK);
        views.setTextColor(R.id.artist_name, Color.BLACK);

        if (data != null) {
            views.setTextViewText(R.id.album_title, data.getTitle());
            views.setTextViewText(R.id.artist_name, data.getAuthor());
            if (bigContent) {
                views.setTextViewText(R.id.details, data.getCollectionName());
            }

            // The status text is set only when paused; in any other state the layout's own text
            // stays.
            if (MusicPlayerListener.State.Paused == state) {
                views.setTextViewText(R.id.player_status,
                        context.getString(R.string.playnow_notification_paused, ""));
            }

            if (image != null) {
                views.setImageViewBitmap(com.evdavio.smartshow.R.id.icon, image);
            }

            // Only Playing shows the pause icon and sends PAUSE; Paused and every other state show
            // the play icon and send PLAY. Each button uses its own request code, which keeps the
            // pending intents distinct.
            if (MusicPlayerListener.State.Playing == state) {
                views.setImageViewResource(R.id.notification_play_button, R.drawable.asset_action_pause);
                views.setOnClickPendingIntent(R.id.notification_play_button,
                        createBroadcastPendingIntent(parent,
                                6564098,
                                "com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE"));
            } else {
                views.setImageViewResource(R.id.notification_play_button, R.drawable.asset_music_playing);
                views.setOnClickPendingIntent(R.id.notification_play_button,
                        createBroadcastPendingIntent(parent,
                                6564097,
                                "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY"));
            }
        }

        views.setOnClickPendingIntent(R.id.notification_prev_button,
                createBroadcastPendingIntent(parent,
                        6564099,
                        "com.bridato.syncdrive.android.ui.musicplayer.action.REWIND"));

        views.setOnClickPendingIntent(R.id.notification_next_button,
                createBroadcastPendingIntent(parent,
                        6564100,
                        "com.bridato.syncdrive.android.ui.musicplayer.action.SKIP"));

        // The close button passes a flag value that differs between the big and the small layout.
        // Every other button uses the fixed value from createBroadcastPendingIntent.
        views.setOnClickPendingIntent(R.id.notification_close_button,
                createServicePendingIntent(parent,
                        6564101,
                        "com.bridato.syncdrive.android.ui.musicplayer.action.STOP_FROM_NOTIFICATION",
                        bigContent ? 67108864 : 201326592));

        return views;
    }

    /**
     * Marks the handler's intent as 100 percent storage consumed, which is the exact value
     * handleStorageNotification treats as a full quota.
     */
    @NonNull
    final Intent createQuotaIntent() {
        Intent intent = serviceIntents.createIntent(context);
        intent.putExtra("storage_consumed_percentage", 100L);
        return intent;
    }

    /**
     * Delegates to createServicePendingIntent with a fixed flag value, so these intents also
     * target MusicService rather than being broadcast.
     */
    @NonNull
    final PendingIntent createBroadcastPendingIntent(
            @NonNull TransferNotificationBuilder parent,
            int id,
            @NonNull String action
    ) {
        return createServicePendingIntent(parent, id, action, 201326592);
    }

    @NonNull
    final Intent createIntent(@NonNull String action) {
        return intentHelper.getWarningIntent(context, action);
    }
}
