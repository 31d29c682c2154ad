/*
 * Process-wide singleton that forwards in-app and campaign callbacks to two optional app-supplied
 * targets: an InAppDelegate for session, notification and message hooks, and a CampaignCallback
 * held through a weak reference for campaign display events. Each forwarded call reads its target
 * under the object's lock, then passes it to dispatch, which runs the callback on the main thread.
 * When no target is present, or the call fails on the main thread, a fixed fallback is returned
 * instead: the given builder or message unchanged, TRUE for every show, eligibility, trigger and
 * intent check, FALSE for isBlocked, and null for the void callbacks.
 */
package com.localytics.androidx;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

final class InAppMessageRouter extends NoOpInAppDelegate implements CampaignIntentCallback {
    /**
     * Used only by dispatch when it is called off the main thread.
     */
    private MainThreadHandler handler;
    private InAppDelegate delegate;
    /**
     * Holds a delegate that is a Context; delegate holds any other kind. At most one of the two is
     * set.
     */
    private WeakReference<InAppDelegate> delegateRef;
    /**
     * Weak reference, so the display callback returns null once it is collected and its calls fall
     * back.
     */
    private WeakReference<CampaignCallback> displayRef;
    private static InAppMessageRouter INSTANCE;
    
    // Runs the mapper directly on the main thread, otherwise posts it there and waits for the result.
    private <T, U> T dispatch(final Mapper<U, T> mapper, final T fallback, final U target) {
        // A missing or collected target skips the call entirely and the fallback is returned.
        if (target == null) {
            return fallback;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                return mapper.apply(target);
            }
            catch (Exception ex) {
                Logger.getInstance().log(Logger.LogLevel.ERROR, "Exception while getting value on main thread", ex);
                return fallback;
            }
        }
        // Off the main thread the mapper is handed to runOnMainThread along with the same fallback
        // value.
        return (T) this.handler.runOnMainThread(new Callable<T>() {
            @Override
            public final T call() {
                return mapper.apply(target);
            }
        }, fallback);
    }
    
    @Override
    public final void onSessionPause() {
        this.dispatch(new Mapper<InAppDelegate, Object>() {
            @Override
            public final Object apply(final InAppDelegate inAppDelegate) {
                inAppDelegate.onSessionPause();
                return null;
            }
        }, null, this.getDelegate());
    }
    
    @Override
    public final androidx.core.app.NotificationCompat.Builder willShowBannerNotification(final androidx.core.app.NotificationCompat.Builder builder, final BannerCampaign bannerCampaign) {
        return this.dispatch(new Mapper<InAppDelegate, androidx.core.app.NotificationCompat.Builder>() {
            @Override
            public final androidx.core.app.NotificationCompat.Builder apply(final InAppDelegate inAppDelegate) {
                return inAppDelegate.willShowBannerNotification(builder, bannerCampaign);
            }
        }, builder, this.getDelegate());
    }
    
    @Override
    public final boolean isEligible(final Campaign campaign) {
        return this.dispatch(new Mapper<CampaignCallback, Boolean>() {
            @Override
            public final Boolean apply(final CampaignCallback callback) {
                return callback.isEligible(campaign);
            }
        }, Boolean.TRUE, this.getDisplayDelegate());
    }
    
    @Override
    public final androidx.core.app.NotificationCompat.Builder willShowPushNotification(final androidx.core.app.NotificationCompat.Builder builder, final PushCampaign pushCampaign) {
        return this.dispatch(new Mapper<InAppDelegate, androidx.core.app.NotificationCompat.Builder>() {
            @Override
            public final androidx.core.app.NotificationCompat.Builder apply(final InAppDelegate inAppDelegate) {
                return inAppDelegate.willShowPushNotification(builder, pushCampaign);
            }
        }, builder, this.getDelegate());
    }
    
    @Override
    public final boolean shouldShowBannerNotification(final BannerCampaign bannerCampaign) {
        return this.dispatch(new Mapper<InAppDelegate, Boolean>() {
            @Override
            public final Boolean apply(final InAppDelegate inAppDelegate) {
                return inAppDelegate.shouldShowBannerNotification(bannerCampaign);
            }
        }, Boolean.TRUE, this.getDelegate());
    }
    
    @Override
    public final boolean shouldShowPushNotification(final PushCampaign pushCampaign) {
        return this.dispatch(new Mapper<InAppDelegate, Boolean>() {
            @Override
            public final Boolean apply(final InAppDelegate inAppDelegate) {
                return inAppDelegate.shouldShowPushNotification(pushCampaign);
            }
        }, Boolean.TRUE, this.getDelegate());
    }
    
    /**
     * Synchronized so the read is consistent with concurrent delegate changes; the returned
     * callback is then invoked outside the lock.
     */
    private synchronized CampaignCallback getDisplayDelegate() {
        return this.displayRef.get();
    }
    
    @Override
    public final void onStateChanged(final boolean b, final Campaign campaign) {
        this.dispatch(new Mapper<CampaignCallback, Object>() {
            @Override
            public final Object apply(final CampaignCallback callback) {
                callback.onStateChanged(b, campaign);
                return null;
            }
        }, null, this.getDisplayDelegate());
    }
    
    final synchronized boolean hasDisplayDelegate() {
        return this.getDisplayDelegate() != null;
    }
    
    @Override
    public final void onCompleted(final boolean b, final Campaign campaign) {
        this.dispatch(new Mapper<CampaignCallback, Object>() {
            @Override
            public final Object apply(final CampaignCallback callback) {
                callback.onCompleted(b, campaign);
                return null;
            }
        }, null, this.getDisplayDelegate());
    }
    
    @Override
    public final boolean matchesTrigger(final String s, final Campaign campaign) {
        // The trigger string is tracked before dispatch, so it is recorded even when no display
        // callback exists.
        LocalyticsManager.getInstance().linkTracker.track(s);
        final CampaignCallback displayDelegate = this.getDisplayDelegate();
        return this.dispatch(new Mapper<CampaignCallback, Boolean>() {
            @Override
            public final Boolean apply(final CampaignCallback callback) {
                return callback.matchesTrigger(s, campaign);
            }
        }, Boolean.TRUE, displayDelegate);
    }
    
    /**
     * A strongly held delegate wins; otherwise the weak reference is read, which returns null once
     * its Context has been collected.
     */
    private synchronized InAppDelegate getDelegate() {
        if (this.delegate == null) {
            return this.delegateRef.get();
        }
        return this.delegate;
    }
    
    @Override
    public final void onSessionResume() {
        this.dispatch(new Mapper<InAppDelegate, Object>() {
            @Override
            public final Object apply(final InAppDelegate inAppDelegate) {
                inAppDelegate.onSessionResume();
                return null;
            }
        }, null, this.getDelegate());
    }
    
    final synchronized boolean hasDelegate() {
        return this.getDelegate() != null;
    }
    
    // A Context is held weakly so the router does not leak it.
    final synchronized void setDelegate(final InAppDelegate delegate) {
        if (delegate instanceof Context) {
            this.delegateRef = new WeakReference<InAppDelegate>(delegate);
            this.delegate = null;
        }
        else {
            this.delegate = delegate;
            // Clearing the weak reference keeps a previously set Context delegate from being
            // returned after a non-Context replaces it; passing null clears both.
            this.delegateRef = new WeakReference<InAppDelegate>(null);
        }
    }
    
    @Override
    public final boolean isBlocked() {
        return this.dispatch(new Mapper<InAppDelegate, Boolean>() {
            @Override
            public final Boolean apply(final InAppDelegate inAppDelegate) {
                return inAppDelegate.isBlocked();
            }
        }, Boolean.FALSE, this.getDelegate());
    }
    
    @Override
    public final boolean shouldShowEventCampaign(final EventCampaign eventCampaign) {
        return this.dispatch(new Mapper<InAppDelegate, Boolean>() {
            @Override
            public final Boolean apply(final InAppDelegate inAppDelegate) {
                return inAppDelegate.shouldShowEventCampaign(eventCampaign);
            }
        }, Boolean.TRUE, this.getDelegate());
    }
    
    @Override
    public final boolean shouldShow(final Campaign campaign) {
        return this.dispatch(new Mapper<CampaignCallback, Boolean>() {
            @Override
            public final Boolean apply(final CampaignCallback callback) {
                return callback.shouldShow(campaign);
            }
        }, Boolean.TRUE, this.getDisplayDelegate());
    }
    
    @Override
    public final boolean handleIntent(final Intent intent, final Campaign campaign) {
        final CampaignCallback displayDelegate = this.getDisplayDelegate();
        CampaignIntentCallback campaignIntentCallback;
        // Only display callbacks that also implement CampaignIntentCallback handle intents; for
        // any other callback the target is null and TRUE is returned.
        if (displayDelegate instanceof CampaignIntentCallback) {
            campaignIntentCallback = (CampaignIntentCallback)displayDelegate;
        }
        else {
            campaignIntentCallback = null;
        }
        return this.dispatch(new Mapper<CampaignIntentCallback, Boolean>() {
            @Override
            public final Boolean apply(final CampaignIntentCallback callback) {
                return callback.handleIntent(intent, campaign);
            }
        }, Boolean.TRUE, campaignIntentCallback);
    }
    
    @Override
    public final HtmlInAppMessage willDisplayMessage(final EventCampaign eventCampaign, final HtmlInAppMessage htmlInAppMessage) {
        return this.dispatch(new Mapper<InAppDelegate, HtmlInAppMessage>() {
            @Override
            public final HtmlInAppMessage apply(final InAppDelegate inAppDelegate) {
                return inAppDelegate.willDisplayMessage(eventCampaign, htmlInAppMessage);
            }
        }, htmlInAppMessage, this.getDelegate());
    }
    
    @Override
    public final void onSessionStop() {
        this.dispatch(new Mapper<InAppDelegate, Object>() {
            @Override
            public final Object apply(final InAppDelegate inAppDelegate) {
                inAppDelegate.onSessionStop();
                return null;
            }
        }, null, this.getDelegate());
    }
    
    static {
        // Created eagerly when the class loads, so getInstance never returns null.
        InAppMessageRouter.INSTANCE = new InAppMessageRouter();
    }
    
    /**
     * Both references start empty, so every callback returns its fallback until setDelegate is
     * called.
     */
    private InAppMessageRouter() {
        this.handler = new MainThreadHandler(Logger.getInstance());
        this.delegateRef = new WeakReference<InAppDelegate>(null);
        this.displayRef = new WeakReference<CampaignCallback>(null);
    }
    
    static InAppMessageRouter getInstance() {
        return InAppMessageRouter.INSTANCE;
    }
}
