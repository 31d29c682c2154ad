/*
 * Builds the intents behind push notifications from their data Bundle. createIntentFromBundle
 * chooses a target from the url entry and falls back to launching the app; it then copies the
 * whole bundle in as extras and lets the push handler prepare the intent. populateNotification
 * wraps that intent as the content intent through TransferNotificationBuilder and sets big picture
 * or big text. createPendingIntent turns type|value button data into an action intent.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;

import app.analytics5.AnalyticsService;
import app.analytics5.PushIntentHandler;
import app.deeplink3.DeepLinkRouter;
import app.feature.BundleFactory;
import app.notification3.NotificationWrapper;

import clientsync.CommonUtils;

import com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity;
import com.minonia.android.util.Logger;

import app.producers.IntentFactory;

import java.util.Objects;

public final class NotificationIntentBuilder
{
    protected final ActivityLauncher activityLauncher;
    protected final AnalyticsService analyticsTracker;
    protected final DeepLinkRouter deepLinkResolver;
    private final PushIntentHandler pushParamsReader;
    protected final Context context;
    protected final IntentFactory intentFactory;
    protected final BundleFactory settingsStore;
    protected final Logger logger;
    protected final String internalHost;

    public NotificationIntentBuilder(Context context, IntentFactory intentFactory, BundleFactory settingsStore,
                              Logger logger, DeepLinkRouter deepLinkResolver, String internalHost,
                              ActivityLauncher activityLauncher, AnalyticsService analyticsTracker,
                              PushIntentHandler pushParamsReader)
    {
        this.logger = logger;
        this.deepLinkResolver = deepLinkResolver;
        this.context = context;
        this.intentFactory = intentFactory;
        this.settingsStore = settingsStore;
        this.internalHost = internalHost;
        this.activityLauncher = activityLauncher;
        this.analyticsTracker = analyticsTracker;
        this.pushParamsReader = pushParamsReader;
    }

    /**
     * With a null bundle no content intent is set, but the big text or picture is still applied.
     */
    public final NotificationWrapper populateNotification(TransferNotificationBuilder transferBuilder, NotificationWrapper nbuilder, int notId, CharSequence bigtext, Bundle bun, Bitmap largeIcon)
    {
        Intent intent = createIntentFromBundle(bun);
        if(intent != null)
        {
            boolean isBundleURLShouldBeTracked = true;
            // External link clicks pass 0 as the second createPendingIntent argument; every other
            // target passes 1.
            if("com.intent.action.External_Notification_Click".equals(intent.getAction())) {
                isBundleURLShouldBeTracked = false;
            }
            int notificationId = notId;
            // An id stored in the bundle overrides notId for the pending intent, with notId passed
            // to the reader as the fallback.
            if(pushParamsReader.hasNotificationId(bun)) {
                notificationId = pushParamsReader.getNotificationId(bun, notId);
            }
            PendingIntent contentIntent = transferBuilder.createPendingIntent(notificationId, isBundleURLShouldBeTracked ? 1 : 0, intent, 0x8000000 | 0x4000000);
            nbuilder.setContentIntent(contentIntent);
        }
        // A large icon selects the big-picture style with bigtext alongside; otherwise bigtext
        // becomes big text.
        if(largeIcon != null) {
            nbuilder.setBigPicture(bigtext, largeIcon);
        } else {
            nbuilder.setBigText(bigtext);
        }
        return nbuilder;
    }

    public final Bundle createBundle(String key, String value)
    {
        // Only checks that settingsStore is set; the bundle is built directly and holds one string
        // entry.
        Objects.requireNonNull(settingsStore);
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public final PendingIntent createPendingIntent(TransferNotificationBuilder transferBuilder, String buttonData, int notId)
    {
        PendingIntent buttonIntent = null;
        Bundle bundle;
        Intent intent;
        // Button data has the form "type|value"
        String[] split = buttonData.split("\\|");
        // Returns null when the data has no separator. Type is matched case-insensitively after
        // trimming, and only the first value part is used. action|share gives a bundle with
        // action=share, url|value wraps the intent from createIntentFromBundle under
        // android.intent.extra.INTENT, and any other type gets its bundle from b_2.a.
        if(1 < split.length)
        {
            String type = split[0].trim();
            if("action".equalsIgnoreCase(type))
            {
                String action = split[1].trim();
                bundle = createBundle(type, action);
            } else if("url".equalsIgnoreCase(type)) {
                String buttonLink = split[1].trim();
                Bundle bun = createBundle(type, buttonLink);
                intent = createIntentFromBundle(bun);
                Objects.requireNonNull(settingsStore);
                bundle = new Bundle();
                bundle.putParcelable("android.intent.extra.INTENT", intent);
            } else {
                bundle = com.google.android.gms.cast.b_2.a(settingsStore);
            }
            // All three types end in an action intent for notId with the flag true.
            buttonIntent = transferBuilder.createActionIntent(notId, bundle, true);
        }
        return buttonIntent;
    }

    public final Intent createIntentFromBundle(Bundle bundle)
    {
        Intent innerIntent = null;
        if(bundle != null)
        {
            String url = bundle.getString("url");
            if(url != null)
            {
                if(url.contains("purchaseprints"))
                {
                    innerIntent = CommonUtils.newIntent(intentFactory, context, DeepLinkingActivity.class);
                    innerIntent.setData(Uri.parse(url));
                    innerIntent.putExtra("printsAndGiftsDeepLinkUrl", url);
                    innerIntent.putExtra("printsAndGiftsDeepLinkSource", "Push Notification");
                } else
                if(url.contains("internal://") || url.contains(internalHost))
                {
                    innerIntent = deepLinkResolver.buildIntent(context, url, true, true);
                    // Story links get the stories_notification_tag extra; a null router result
                    // skips this.
                    if(url.contains("stories") && innerIntent != null) {
                        innerIntent.putExtra("stories_notification_tag", true);
                    }
                } else
                if(Patterns.WEB_URL.matcher(url).matches())
                {
                    // Other web links are opened through the external link receiver
                    Objects.requireNonNull(intentFactory);
                    innerIntent = new Intent(context, ExternalLinkNotificationClickReceiver.class);
                    innerIntent.setAction("com.intent.action.External_Notification_Click");
                    innerIntent.putExtra("external_link_url_key", url);
                }
            }
            // Covers no url, a url matching no branch, and a router returning null.
            if(innerIntent == null) {
                innerIntent = activityLauncher.createIntentForAppLaunch(context);
            }
            // Every bundle entry, including url itself, is copied onto the chosen intent.
            innerIntent.putExtras(bundle);
            pushParamsReader.prepareIntent(innerIntent);
        }
        return innerIntent;
    }

    public final Intent createViewIntent(String url, Bundle bundle)
    {
        // Unlike createIntentFromBundle, the url is not inspected; extras and push preparation
        // apply only with a non-null bundle.
        Uri uri = Uri.parse(url);
        Objects.requireNonNull(intentFactory);
        Intent innerIntent = new Intent("android.intent.action.VIEW", uri);
        if(bundle != null)
        {
            innerIntent.putExtras(bundle);
            pushParamsReader.prepareIntent(innerIntent);
        }
        return innerIntent;
    }

}
