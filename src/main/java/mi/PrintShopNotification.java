/*
 * Builds the print-shop transfer notifications. Each override switches on an integer state code
 * between 6696976 and 6696981 to pick the text, title, tap target, custom layout, buttons or icon
 * for that state. Codes without a case fall back to the parent, null, an empty string or 0. One
 * channel serves all states.
 */
package mi;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.feature.VersionChecks;
import app.notification.NotificationIntentBuilder;
import app.notification.TransferNotificationBuilder;
import app.notification.channel.Channel;
import app.notification3.NotificationChannelBuilder;
import app.notification3.NotificationWrapper;

import clientsync.CommonUtils;

import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.minonia.pcloud.android.syncdrive.R;

import notifications.NotificationFactory;

import app.producers.IntentFactory;

public final class PrintShopNotification extends TransferNotificationBuilder {
    /**
     * Used only for state 6696981, to fill the notification from a Bundle.
     */
    private final NotificationIntentBuilder notificationActions;

    public PrintShopNotification(Context context, IntentFactory intentFactory, NotificationFactory notificationFactory,
            NotificationIntentBuilder notificationActions, VersionChecks versionChecks) {
        super(context, intentFactory, notificationFactory, versionChecks);
        this.notificationActions = notificationActions;
    }

    @Override
    public final Channel buildChannel(NotificationChannelBuilder channelBuilder) {
        // Vibration is enabled for the whole channel, so it applies to every print-shop state.
        channelBuilder.setChannelName(context.getString(R.string.channel_name_prints));
        channelBuilder.setGroupId(context.getString(R.string.channel_desc_prints));
        channelBuilder.enableVibration();
        return channelBuilder.build();
    }

    @Override
    public final PendingIntent getContentIntent(int flags) {
        // Only states 6696976, 6696977 and 6696979 open PrintShopCloudActivity when tapped, with
        // the state code itself passed as the first argument of createPendingIntent; any other
        // state gets null and so no tap target.
        switch (flags) {
            case 6696976:
            case 6696977:
            case 6696979:
                return createPendingIntent(flags, 1,
                        CommonUtils.newIntent(pendingIntentFactory, context, PrintShopCloudActivity.class), 71303168);
            default:
                return null;
        }
    }

    @Override
    public final CharSequence getContentText(int flags) {
        // The nested checks map 6696976 to the backup-started text, 6696978 to backup-canceled and
        // 6696980 to the warning; any other code, such as 6696977, takes the parent's text.
        if (flags != 6696976) {
            if (flags != 6696978) {
                if (flags != 6696980) {
                    return super.getContentText(flags);
                }
                return context.getText(R.string.warning);
            }
            return context.getText(R.string.autosync_notification_backup_canceled);
        }
        return context.getText(R.string.autosync_notification_backup_started);
    }

    @Override
    public final void applyCustomParams(NotificationWrapper notificationWrapper, int number, CharSequence text, Object... params) {
        switch (number) {
            case 6696976:
                // For 6696976, params[1] must be an Integer and params[2] and params[3] Strings;
                // params[0] is not read. The same RemoteViews serve as both normal and expanded
                // content.
                RemoteViews remoteViews = buildRemoteViews(R.layout.cloud_print_notification, (Integer) params[1],
                        (String) params[2], (String) params[3]);
                notificationWrapper.setContent(remoteViews);
                notificationWrapper.setCustomBigContentView(remoteViews);
                break;
            case 6696980:
                // Both pending intents wrap one intent but use codes 6696961 and 6696962. Tapping
                // the body or OK fires the first, while Cancel and dismissing the notification
                // both fire the second.
                Intent intent = CommonUtils.newIntent(pendingIntentFactory, context, PrintShopCloudActivity.class);
                PendingIntent pendingIntent = createPendingIntent(6696961, 1, intent, 71303168);
                PendingIntent pendingIntent2 = createPendingIntent(6696962, 1, intent, 71303168);
                notificationWrapper.setContentIntent(pendingIntent);
                notificationWrapper.addAction(R.drawable.asset_notification_print_confirm, context.getString(R.string.ok),
                        pendingIntent);
                notificationWrapper.addAction(R.drawable.asset_notification_print_cancel, context.getString(R.string.cancel),
                        pendingIntent2);
                notificationWrapper.setDeleteIntent(pendingIntent2);
                break;
            case 6696981:
                // params[1] must be a Bundle or null, or the cast throws; any code not listed
                // leaves the wrapper unchanged.
                notificationActions.populateNotification(this, notificationWrapper, number, text, (Bundle) params[1], null);
                break;
        }
    }

    @Override
    public final CharSequence getDefaultTitle(int number) {
        // Codes 6696976, 6696978, 6696981 and any unknown code get an empty title; only 6696977,
        // 6696979 and 6696980 take text from resources.
        switch (number) {
            case 6696976:
                return "";
            case 6696977:
                return context.getText(R.string.print_shop_upload_complete);
            case 6696978:
                return "";
            case 6696979:
                return context.getText(R.string.error_dialog_title);
            case 6696980:
                return context.getText(R.string.print_shop_icon_non_printable_items);
            case 6696981:
                return "";
            default:
                return "";
        }
    }

    @Override
    public final int getSmallIconRes(int number) {
        // Only 6696981 gets 16; every other code returns 0.
        if (number != 6696981) {
            return 0;
        }
        return 16;
    }
}
