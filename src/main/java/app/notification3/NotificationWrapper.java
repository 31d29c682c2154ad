/*
 * Wraps either a framework Notification.Builder or a NotificationCompat.Builder behind one fluent
 * API. The constructor picks one from the OS version and obtains it from NotificationBuilders.
 * Every setter then forwards to that builder and returns this for chaining. Extra flags are kept
 * aside and merged into the Notification only in build, so setters come first and build comes
 * last.
 */
package app.notification3;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import app.feature.VersionChecks;

import app.notification6.NotificationBuilders;

public final class NotificationWrapper {
    /**
     * Decided once at construction; only the builder chosen here is assigned, and every method
     * branches on this flag.
     */
    private final boolean isFrameworkBuilder;
    private final NotificationBuilders styleFactory;
    private NotificationCompat.Builder compatBuilder;
    private Notification.Builder frameworkBuilder;
    /**
     * Extra Notification flags; each setFlags call replaces them rather than combining, and they
     * are ORed in at build.
     */
    private int flags;

    public NotificationWrapper(VersionChecks versionChecks, NotificationBuilders styleFactory) {
        this.styleFactory = styleFactory;
        isFrameworkBuilder = versionChecks.isOreoOrLater();
        if (isFrameworkBuilder) {
            frameworkBuilder = styleFactory.getBuilder();
        } else {
            compatBuilder = styleFactory.getCompatBuilder();
        }
    }

    /**
     * Actions accumulate, so each call adds another button instead of replacing one.
     */
    public final NotificationWrapper addAction(int icon, CharSequence title, PendingIntent intent) {
        if (isFrameworkBuilder) {
            frameworkBuilder.addAction(icon, title, intent);
        } else {
            compatBuilder.addAction(icon, title, intent);
        }
        return this;
    }

    /**
     * The stored flags are ORed after the builder has produced the Notification, so they add to
     * the flags it set and can never clear any. Example: after setAutoCancel(true) and
     * setFlags(Notification.FLAG_NO_CLEAR), the result keeps its auto-cancel bit and gains
     * FLAG_NO_CLEAR.
     */
    public final Notification build() {
        Notification notification;
        if (isFrameworkBuilder) {
            notification = frameworkBuilder.build();
        } else {
            notification = compatBuilder.build();
        }
        notification.flags |= flags;
        return notification;
    }

    /**
     * With true, the notification is removed when the user taps it.
     */
    public final NotificationWrapper setAutoCancel(boolean autoCancel) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setAutoCancel(autoCancel);
        } else {
            compatBuilder.setAutoCancel(autoCancel);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public final NotificationWrapper setChannelId(String channelId) {
        // On the compat path the id is ignored and nothing is set.
        if (isFrameworkBuilder) {
            frameworkBuilder.setChannelId(channelId);
        }
        return this;
    }

    /**
     * These RemoteViews replace the standard collapsed layout.
     */
    public final NotificationWrapper setContent(RemoteViews remoteViews) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setContent(remoteViews);
        } else {
            compatBuilder.setContent(remoteViews);
        }
        return this;
    }

    public final NotificationWrapper setContentIntent(PendingIntent pendingIntent) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setContentIntent(pendingIntent);
        } else {
            compatBuilder.setContentIntent(pendingIntent);
        }
        return this;
    }

    public final NotificationWrapper setContentText(CharSequence contentText) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setContentText(contentText);
        } else {
            compatBuilder.setContentText(contentText);
        }
        return this;
    }

    public final NotificationWrapper setContentTitle(CharSequence contentTitle) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setContentTitle(contentTitle);
        } else {
            compatBuilder.setContentTitle(contentTitle);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public final NotificationWrapper setCustomBigContentView(RemoteViews remoteViews) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setCustomBigContentView(remoteViews);
        } else {
            compatBuilder.setCustomBigContentView(remoteViews);
        }
        return this;
    }

    public final NotificationWrapper setDefaultLights() {
        // setDefaults replaces the whole defaults mask, so this turns on default lights only, not
        // default sound or vibration.
        final int defaultLights = Notification.DEFAULT_LIGHTS;

        if (isFrameworkBuilder) {
            frameworkBuilder.setDefaults(defaultLights);
        } else {
            compatBuilder.setDefaults(defaultLights);
        }
        return this;
    }

    public final NotificationWrapper setDeleteIntent(PendingIntent deleteIntent) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setDeleteIntent(deleteIntent);
        } else {
            compatBuilder.setDeleteIntent(deleteIntent);
        }
        return this;
    }

    /**
     * Notifications that share a group key can be bundled together by the system.
     */
    @SuppressLint("NewApi")
    public final NotificationWrapper setGroup(String groupId) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setGroup(groupId);
        } else {
            compatBuilder.setGroup(groupId);
        }
        return this;
    }

    /**
     * The bitmap shows beside the content; setBigPictureWithoutLargeIcon hides it only in the
     * expanded picture view.
     */
    public final NotificationWrapper setLargeIcon(Bitmap largeIcon) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setLargeIcon(largeIcon);
        } else {
            compatBuilder.setLargeIcon(largeIcon);
        }
        return this;
    }

    public final NotificationWrapper setNumber(int number) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setNumber(number);
        } else {
            compatBuilder.setNumber(number);
        }
        return this;
    }

    /**
     * The user cannot swipe away an ongoing notification.
     */
    public final NotificationWrapper setOngoing(boolean ongoing) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setOngoing(ongoing);
        } else {
            compatBuilder.setOngoing(ongoing);
        }
        return this;
    }

    public final NotificationWrapper setHighPriority() {
        // On the framework path, which is Android O and later, the system uses the channel
        // importance instead, so this only affects the compat path.
        final int priority = Notification.PRIORITY_MAX;

        if (isFrameworkBuilder) {
            frameworkBuilder.setPriority(priority);
        } else {
            compatBuilder.setPriority(priority);
        }
        return this;
    }

    public final NotificationWrapper setShowWhen() {
        // This only turns on the timestamp display; the time itself comes from setWhen.
        if (isFrameworkBuilder) {
            frameworkBuilder.setShowWhen(true);
        } else {
            compatBuilder.setShowWhen(true);
        }
        return this;
    }

    public final NotificationWrapper setSmallIcon(int drawableId) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setSmallIcon(drawableId);
        } else {
            compatBuilder.setSmallIcon(drawableId);
        }
        return this;
    }

    /**
     * A builder holds one style, so this replaces any big-picture style set earlier, and the
     * big-picture setters replace this one in the same way.
     */
    public final NotificationWrapper setBigText(CharSequence text) {
        Notification.Style bigTextStyle;
        NotificationCompat.BigTextStyle bigTextStyleCompat;

        if (isFrameworkBuilder) {
            bigTextStyle = new Notification.BigTextStyle();
            ((Notification.BigTextStyle) bigTextStyle).bigText(text);
            frameworkBuilder.setStyle(bigTextStyle);
        } else {
            bigTextStyleCompat = new NotificationCompat.BigTextStyle();
            bigTextStyleCompat.bigText(text);
            compatBuilder.setStyle(bigTextStyleCompat);
        }

        return this;
    }

    /**
     * contentText becomes the summary line shown with the expanded picture, and the large icon is
     * left as it is.
     */
    public final NotificationWrapper setBigPicture(CharSequence contentText, Bitmap bitmap) {
        Notification.Style bigPictureStyle;
        NotificationCompat.BigPictureStyle bigPictureStyleCompat;

        if (isFrameworkBuilder) {
            bigPictureStyle = new Notification.BigPictureStyle();
            ((Notification.BigPictureStyle) bigPictureStyle)
                    .bigPicture(bitmap)
                    .setSummaryText(contentText);
            frameworkBuilder.setStyle(bigPictureStyle);
        } else {
            bigPictureStyleCompat = new NotificationCompat.BigPictureStyle();
            bigPictureStyleCompat.bigPicture(bitmap);
            bigPictureStyleCompat.setSummaryText(contentText);
            compatBuilder.setStyle(bigPictureStyleCompat);
        }

        return this;
    }

    /**
     * Same as setBigPicture, but it passes null to bigLargeIcon to hide the large icon in the
     * expanded view; the cast selects the Bitmap overload over the Icon one.
     */
    public final NotificationWrapper setBigPictureWithoutLargeIcon(CharSequence contentText, Bitmap bitmap) {
        Notification.Style bigPictureStyle;
        NotificationCompat.BigPictureStyle bigPictureStyleCompat;

        if (isFrameworkBuilder) {
            bigPictureStyle = new Notification.BigPictureStyle();
            ((Notification.BigPictureStyle) bigPictureStyle)
                    .bigPicture(bitmap)
                    .bigLargeIcon((Bitmap) null)
                    .setSummaryText(contentText);
            frameworkBuilder.setStyle(bigPictureStyle);
        } else {
            bigPictureStyleCompat = new NotificationCompat.BigPictureStyle();
            bigPictureStyleCompat.bigPicture(bitmap);
            bigPictureStyleCompat.bigLargeIcon((Bitmap) null);
            bigPictureStyleCompat.setSummaryText(contentText);
            compatBuilder.setStyle(bigPictureStyleCompat);
        }
        return this;
    }

    /**
     * BaseNotificationFormatter fills this from getSubtitle.
     */
    public final NotificationWrapper setTicker(CharSequence tickerText) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setTicker(tickerText);
        } else {
            compatBuilder.setTicker(tickerText);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public final NotificationWrapper setPublicVisibility() {
        if (isFrameworkBuilder) {
            frameworkBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        } else {
            // 1 is NotificationCompat.VISIBILITY_PUBLIC, the same value as the framework constant
            // used above.
            compatBuilder.setVisibility(1);
        }
        return this;
    }

    /**
     * Time in epoch milliseconds; BaseNotificationFormatter passes System.currentTimeMillis() when
     * it builds.
     */
    public final NotificationWrapper setWhen(long when) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setWhen(when);
        } else {
            compatBuilder.setWhen(when);
        }
        return this;
    }

    /**
     * Only stores the value; nothing reaches the builder until build.
     */
    public final NotificationWrapper setFlags(final int flags) {
        this.flags = flags;
        return this;
    }
}
