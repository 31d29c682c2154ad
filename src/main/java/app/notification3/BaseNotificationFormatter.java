/*
 * Base class for notification formatters. buildNotification checks the optional body text in
 * customParams and falls back to a default text. It then fills the shared builder fields through
 * overridable hooks and lets the subclass add its own through applyCustomParams. The hooks for
 * intents and extra flags return nothing by default, so a subclass only has to write the abstract
 * ones. createPendingIntent and createActionIntent build PendingIntents keyed by the notification
 * id.
 */
package app.notification3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minonia.android.notification.actionservice.NotificationActionActivity;

import notifications.NotificationFactory;

import app.producers.IntentFactory;

public abstract class BaseNotificationFormatter implements NotificationFormatter {
    protected final Context context;
    protected final IntentFactory pendingIntentFactory;
    protected final NotificationFactory notificationFactory;

    public BaseNotificationFormatter(Context context, IntentFactory pendingIntentFactory, NotificationFactory notificationFactory) {
        this.context = context;
        this.pendingIntentFactory = pendingIntentFactory;
        this.notificationFactory = notificationFactory;
    }

    /**
     * The title comes from getContentText and the ticker from getSubtitle, which by default
     * returns that same text; the timestamp is taken when this runs.
     */
    private void showNotification(NotificationWrapper notification, int notifId, CharSequence contentText) {
        notification.setContentTitle(getContentText(notifId));
        notification.setSmallIcon(getSmallIcon(notifId));
        notification.setContentText(contentText);
        notification.setTicker(getSubtitle(notifId));
        notification.setShowWhen();
        notification.setWhen(System.currentTimeMillis());
        // getSmallIconRes supplies extra Notification flags here; the default 0 is skipped, and a
        // positive value is stored on the wrapper and ORed in at build.
        int flags = getSmallIconRes(notifId);
        if (flags > 0) {
            notification.setFlags(flags);
        }
        // Falls back to getDefaultIntent; when both return null, as the base versions do, no
        // content intent is set.
        PendingIntent pendingIntent = getContentIntent(notifId);
        if (pendingIntent == null) {
            pendingIntent = getDefaultIntent(notifId);
        }
        if (pendingIntent != null) {
            notification.setContentIntent(pendingIntent);
        }
        // Sent when the user removes the notification; none unless a subclass supplies one.
        PendingIntent deleteIntent = getDeleteIntent(notifId);
        if (deleteIntent != null) {
            notification.setDeleteIntent(deleteIntent);
        }
    }

    /**
     * Synchronized on the formatter, so threads sharing one formatter build one at a time; the
     * full customParams array, index 0 included, reaches applyCustomParams.
     */
    @Override
    public final synchronized NotificationWrapper buildNotification(NotificationWrapper builder, int notifId, Object... customParams) {
        CharSequence contentText = null;
        // Example: (builder, 7) and (builder, 7, "") both end with getDefaultTitle(7) as the body
        // text; (builder, 7, 42) throws IllegalArgumentException since 42 is not a CharSequence.
        if (customParams.length > 0) {
            if (customParams[0] == null || customParams[0] instanceof CharSequence) {

                contentText = (CharSequence) customParams[0];
            } else {
                throw new IllegalArgumentException("Index 0 of customParams is reserved for ContentText and should be a String/CharSequence, if not necessary null should be passed or empty");
            }
        }
        if (contentText == null || contentText.length() == 0) {
            contentText = getDefaultTitle(notifId);
        }
        // Base fields are set first, so any setter that applyCustomParams calls again overwrites
        // them.
        showNotification(builder, notifId, contentText);
        applyCustomParams(builder, notifId, contentText, customParams);
        return builder;
    }

    public abstract void applyCustomParams(NotificationWrapper builder, int notifId, CharSequence contentText, Object... customParams);

    public PendingIntent getDefaultIntent(final int notifId) {
        return null;
    }

    public PendingIntent getContentIntent(final int notifId) {
        return null;
    }

    /**
     * The intent sent when the notification is removed; null, the default, sets none.
     */
    public PendingIntent getDeleteIntent(final int notifId) {
        return null;
    }

    public abstract CharSequence getContentText(final int notifId);

    public abstract CharSequence getDefaultTitle(int notifId);

    public CharSequence getSubtitle(int notifId) {
        return getContentText(notifId);
    }

    public abstract int getSmallIcon(int notifId);

    public int getSmallIconRes(int notifId) {
        return 0;
    }

    /**
     * Create PendingIntent for notification actions. If intent is null, NotificationActionActivity is intent.
     * intentType: 0 = broadcast, 1 = activity, 2 = service.
     */
    public final PendingIntent createPendingIntent(final int notifId, final int intentType, final Intent intent, final int pendingIntentFlags) {
        // With a null intent, intentType and pendingIntentFlags are ignored; the result targets
        // the action activity with the cancel extra set to true.
        if (intent == null) {
            return createActionIntent(notifId, null, true);
        }
        // The id is both an extra and the request code; the caller's Intent is modified.
        intent.putExtra("extra_notification_notify_action_id", notifId);
        PendingIntent pendingIntent = null;
        // An intentType other than 0, 1 or 2 returns null.
        switch (intentType) {
            case 1:
                pendingIntent = PendingIntent.getActivity(context, notifId, intent, pendingIntentFlags);
                break;
            case 2:
                pendingIntent = PendingIntent.getService(context, notifId, intent, pendingIntentFlags);
                break;
            case 0:
                pendingIntent = PendingIntent.getBroadcast(context, notifId, intent, pendingIntentFlags);
                break;
        }
        return pendingIntent;
    }

    public final PendingIntent createActionIntent(int id, Bundle extras, boolean actionCancelsNotification) {
        final Intent intent = new Intent(context, NotificationActionActivity.class);
        // Extras are merged after this flag, so a bundle with the same key overrides it.
        intent.putExtra("extra_post_action_notification_cancel", actionCancelsNotification);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // activity
        final int intentType = 1;
        // With FLAG_UPDATE_CURRENT, a later call with the same id matches the existing
        // PendingIntent, since the intents differ only in extras, and replaces its extras.
        final int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return createPendingIntent(id, intentType, intent, pendingIntentFlags);
    }
}
