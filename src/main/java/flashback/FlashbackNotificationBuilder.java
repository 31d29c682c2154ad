/*
 * Supplies the flashback-specific parts of notifications built by TransferNotificationBuilder,
 * each chosen by notification id: the channel, the tap intent, extra styling, titles, texts and
 * icons. Id 6628864 is the flashback alert with images, 6628868 gets only a title and null content
 * text, and 6628867 is styled by the injected NotificationIntentBuilder. Unknown ids fall back to
 * empty titles, null intents or the base class text.
 */
package flashback;

import clientsync.CommonUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.feature.VersionChecks;
import app.notification.NotificationIntentBuilder;
import app.notification.TransferNotificationBuilder;
import app.notification.channel.Channel;
import app.notification3.NotificationChannelBuilder;
import app.notification3.NotificationWrapper;

import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.minonia.pcloud.android.syncdrive.R;

import notifications.NotificationFactory;

import app.producers.IntentFactory;

public final class FlashbackNotificationBuilder extends TransferNotificationBuilder {
    private final NotificationIntentBuilder intentBuilder;

    public FlashbackNotificationBuilder(Context context, IntentFactory intentFactory, NotificationFactory notificationFactory, NotificationIntentBuilder intentBuilder, VersionChecks versionChecks) {
        super(context, intentFactory, notificationFactory, versionChecks);
        this.intentBuilder = intentBuilder;
    }

    @Override
    public final Channel buildChannel(NotificationChannelBuilder channelBuilder) {
        channelBuilder.setChannelName(this.context.getString(R.string.channel_name_flashbacks));
        // The group id is set from the channel description string.
        channelBuilder.setGroupId(this.context.getString(R.string.channel_desc_flashbacks));
        channelBuilder.enableVibration();
        return channelBuilder.build();
    }

    @Override
    public final PendingIntent getDefaultIntent(int id) {
        if (id != 6628864) {
            return null;
        }
        Intent intent = CommonUtils.newIntent(this.pendingIntentFactory, this.context, GridListViewPager.class);
        // A time-based action makes each Intent differ under Intent.filterEquals, which
        // PendingIntent matching uses, so a new notification is not matched to an earlier pending
        // intent.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setFlags(268468224);
        intent.putExtra("flashback_enable", true);
        intent.putExtra("flashback_notification_tag", true);
        intent.putExtra("analytics_from_notification", true);
        intent.putExtra("adapter_type", "GALLERY");
        intent.putExtra("page_title", this.context.getString(R.string.fragment_params_picture_flashbacks));
        return createPendingIntent(6628865, 1, intent, 201326592);
    }

    @Override
    public final void applyCustomParams(NotificationWrapper notification, int id, CharSequence text, Object... args) {
        switch (id) {
            case 6628864:
                // For 6628864 the caller must pass at least three args, with Bitmaps at indexes 1
                // and 2; args[0] is not read here. A null big picture skips both the big-picture
                // style and the high priority.
                Bitmap enlargedIcon = (Bitmap) args[1];
                Bitmap bigPicture = (Bitmap) args[2];
                notification.setLargeIcon(enlargedIcon);
                if (bigPicture != null) {
                    notification.setBigPicture(text, bigPicture);
                    notification.setHighPriority();
                }
                // The delete intent is attached whether or not a big picture was set.
                notification.setDeleteIntent(createActionIntent(6628866, null, true));
                return;
            case 6628867:
                // For 6628867, args[1] must be a Bundle or the cast fails.
                this.intentBuilder.populateNotification(this, notification, id, text, (Bundle) args[1], null);
                return;
            default:
                return;
        }
    }

    @Override
    public final CharSequence getDefaultTitle(int id) {
        int stringId;
        switch (id) {
            case 6628864:
                stringId = R.string.fb_alert_notification_msg;
                break;
            case 6628868:
                stringId = R.string.notification_context_flashbacks_generation_in_progress;
                break;
            default:
                // Ids without a title resource get an empty title, not null.
                return "";
        }
        return this.context.getText(stringId);
    }

    @Override
    public final CharSequence getContentText(int id) {
        switch (id) {
            case 6628864:
            case 6628868:
                return null;
            default:
                return super.getContentText(id);
        }
    }

    @Override
    public final int getSmallIconRes(int id) {
        switch (id) {
            case 6628867:
                // Only 6628867 gets a non-zero icon value; every other id returns 0.
                return 16;
            default:
                return 0;
        }
    }

    @Override
    public final CharSequence getSubtitle(int id) {
        // Calls the base getContentText directly, so ids 6628864 and 6628868 get the base text as
        // their subtitle even though getContentText here returns null for them.
        return super.getContentText(id);
    }
}
