package app.notification3;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.k_2;
import androidx.core.app.l_2;
import androidx.core.app.m_2;

import app.feature.VersionChecks;

import app.notification6.NotificationBuilders;

/**
 * Oreo and later use the framework Notification.Builder, and older releases use the compat
 * builder. Every setter routes to whichever builder was chosen.
 */
public final class NotificationWrapper {
    private final boolean isFrameworkBuilder;
    private final NotificationBuilders styleFactory;
    private m_2 compatBuilder;
    private Notification.Builder frameworkBuilder;
    /**
     * Extra flags ORed into the built notification. A value of 0 adds nothing.
     */
    private int flags;

    public NotificationWrapper(VersionChecks versionChecks, NotificationBuilders styleFactory) {
        this.styleFactory = styleFactory;
        // Decided once in the constructor. The unused builder field stays null for the wrapper's
        // whole lifetime.
        isFrameworkBuilder = versionChecks.isOreoOrLater();
        if (isFrameworkBuilder) {
            frameworkBuilder = styleFactory.getBuilder();
        } else {
            compatBuilder = styleFactory.getCompatBuilder();
        }
    }

    public final NotificationWrapper addAction(int icon, CharSequence title, PendingIntent intent) {
        if (isFrameworkBuilder) {
            frameworkBuilder.addAction(icon, title, intent);
        } else {
            compatBuilder.a(icon, title, intent);
        }
        return this;
    }

    public final Notification build() {
        Notification notification;
        if (isFrameworkBuilder) {
            notification = frameworkBuilder.build();
        } else {
            notification = compatBuilder.b();
        }
        // Added after building, on top of whatever flags the builder itself produced.
        notification.flags |= flags;
        return notification;
    }

    public final NotificationWrapper setAutoCancel(boolean autoCancel) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setAutoCancel(autoCancel);
        } else {
            compatBuilder.d(autoCancel);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public final NotificationWrapper setChannelId(String channelId) {
        // Channels exist only on Oreo and later, so on the compat path the id is silently ignored.
        if (isFrameworkBuilder) {
            frameworkBuilder.setChannelId(channelId);
        }
        return this;
    }

    public final NotificationWrapper setContent(RemoteViews remoteViews) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setContent(remoteViews);
        } else {
            compatBuilder.g(remoteViews);
        }
        return this;
    }

    public final NotificationWrapper setContentIntent(PendingIntent pendingIntent) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setContentIntent(pendingIntent);
        } else {
            compatBuilder.h(pendingIntent);
        }
        return this;
    }

    public final NotificationWrapper setContentText(CharSequence contentText) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setContentText(contentText);
        } else {
            compatBuilder.i(contentText);
        }
        return this;
    }

    public final NotificationWrapper setContentTitle(CharSequence contentTitle) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setContentTitle(contentTitle);
        } else {
            compatBuilder.j(contentTitle);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public final NotificationWrapper setCustomBigContentView(RemoteViews remoteViews) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setCustomBigContentView(remoteViews);
        } else {
            compatBuilder.k(remoteViews);
        }
        return this;
    }

    public final NotificationWrapper setDefaultLights() {
        // Requests only the default lights. The default sound and vibration are not requested.
        final int defaultLights = Notification.DEFAULT_LIGHTS;

        if (isFrameworkBuilder) {
            frameworkBuilder.setDefaults(defaultLights);
        } else {
            compatBuilder.l(defaultLights);
        }
        return this;
    }

    public final NotificationWrapper setDeleteIntent(PendingIntent deleteIntent) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setDeleteIntent(deleteIntent);
        } else {
            compatBuilder.m(deleteIntent);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public final NotificationWrapper setGroup(String groupId) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setGroup(groupId);
        } else {
            compatBuilder.n(groupId);
        }
        return this;
    }

    public final NotificationWrapper setLargeIcon(Bitmap largeIcon) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setLargeIcon(largeIcon);
        } else {
            compatBuilder.o(largeIcon);
        }
        return this;
    }

    public final NotificationWrapper setNumber(int number) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setNumber(number);
        } else {
            compatBuilder.r(number);
        }
        return this;
    }

    public final NotificationWrapper setOngoing(boolean ongoing) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setOngoing(ongoing);
        } else {
            compatBuilder.s(ongoing);
        }
        return this;
    }

    public final NotificationWrapper setHighPriority() {
        // On Oreo and later the channel importance governs display, so this mainly matters for the
        // compat path.
        final int priority = Notification.PRIORITY_MAX;

        if (isFrameworkBuilder) {
            frameworkBuilder.setPriority(priority);
        } else {
            compatBuilder.t(priority);
        }
        return this;
    }

    public final NotificationWrapper setShowWhen() {
        if (isFrameworkBuilder) {
            frameworkBuilder.setShowWhen(true);
        } else {
            compatBuilder.v();
        }
        return this;
    }

    public final NotificationWrapper setSmallIcon(int drawableId) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setSmallIcon(drawableId);
        } else {
            compatBuilder.w(drawableId);
        }
        return this;
    }

    public final NotificationWrapper setBigText(CharSequence text) {
        Notification.Style bigTextStyle;
        l_2 bigTextStyleCompat;

        if (isFrameworkBuilder) {
            bigTextStyle = new Notification.BigTextStyle();
            ((Notification.BigTextStyle) bigTextStyle).bigText(text);
            // The framework builder holds one style, so a later setBigPicture call replaces this
            // one.
            frameworkBuilder.setStyle(bigTextStyle);
        } else {
            bigTextStyleCompat = new l_2();
            bigTextStyleCompat.d(text);
            compatBuilder.y(bigTextStyleCompat);
        }

        return this;
    }

    public final NotificationWrapper setBigPicture(CharSequence contentText, Bitmap bitmap) {
        Notification.Style bigPictureStyle;
        k_2 bigPictureStyleCompat;

        if (isFrameworkBuilder) {
            bigPictureStyle = new Notification.BigPictureStyle();
            ((Notification.BigPictureStyle) bigPictureStyle)
                    .bigPicture(bitmap)
                    .setSummaryText(contentText);
            frameworkBuilder.setStyle(bigPictureStyle);
        } else {
            bigPictureStyleCompat = new k_2();
            bigPictureStyleCompat.e(bitmap);
            bigPictureStyleCompat.f(contentText);
            compatBuilder.y(bigPictureStyleCompat);
        }

        return this;
    }

    public final NotificationWrapper setBigPictureWithoutLargeIcon(CharSequence contentText, Bitmap bitmap) {
        Notification.Style bigPictureStyle;
        k_2 bigPictureStyleCompat;

        if (isFrameworkBuilder) {
            bigPictureStyle = new Notification.BigPictureStyle();
            ((Notification.BigPictureStyle) bigPictureStyle)
                    .bigPicture(bitmap)
                    .bigLargeIcon((Bitmap) null)
                    .setSummaryText(contentText);
            frameworkBuilder.setStyle(bigPictureStyle);
        } else {
            bigPictureStyleCompat = new k_2();
            bigPictureStyleCompat.e(bitmap);
            bigPictureStyleCompat.d();
            bigPictureStyleCompat.f(contentText);
            compatBuilder.y(bigPictureStyleCompat);
        }
        return this;
    }

    public final NotificationWrapper setTicker(CharSequence tickerText) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setTicker(tickerText);
        } else {
            compatBuilder.z(tickerText);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public final NotificationWrapper setPublicVisibility() {
        if (isFrameworkBuilder) {
            frameworkBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        } else {
            // 1 matches the value of Notification.VISIBILITY_PUBLIC.
            compatBuilder.B(1);
        }
        return this;
    }

    public final NotificationWrapper setWhen(long when) {
        if (isFrameworkBuilder) {
            frameworkBuilder.setWhen(when);
        } else {
            compatBuilder.C(when);
        }
        return this;
    }

    /**
     * Replaces any earlier value rather than merging with it. build ORs the stored flags in once.
     */
    public final NotificationWrapper setFlags(final int flags) {
        this.flags = flags;
        return this;
    }
}
