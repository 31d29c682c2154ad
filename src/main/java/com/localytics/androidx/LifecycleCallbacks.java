/*
 * Ties sessions and in-app message display to activity lifecycle events, but only when enabled.
 * Sessions follow LocalyticsManager's foreground state, which is checked before the
 * started-activity count goes up and after it goes down. The first start opens a session and
 * uploads, and the stop that leaves the app in the background closes it and uploads. Resume
 * registers the activity for in-app display and passes its intent to test-mode and notification
 * handling. Pause dismisses any current message and clears that activity.
 */
package com.localytics.androidx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{
    /**
     * Whether activity lifecycle events are forwarded to Localytics
     */
    private boolean enabled;

    public LifecycleCallbacks(final boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState)
    {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity)
    {
    }

    @Override
    public final void onActivityPaused(final Activity activity)
    {
        if (this.enabled)
        {
            Localytics.dismissCurrentInAppMessage();
            Localytics.clearInAppMessageDisplayActivity();
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity)
    {
        if (this.enabled)
        {
            Localytics.setInAppMessageDisplayActivity(activity);
            Localytics.handleTestMode(activity.getIntent());
            Localytics.handleNotificationOpened(activity.getIntent());
        }
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity,
        final Bundle outState)
    {
    }

    @Override
    public final void onActivityStarted(final Activity activity)
    {
        final LocalyticsManager manager = LocalyticsManager.getInstance();
        // This is checked before the increment, so only a start while the app is still in the
        // background opens a session.
        if (this.enabled && !manager.isInForeground())
        {
            Localytics.openSession();
            Localytics.upload();
        }

        // The count is kept even when forwarding is disabled.
        manager.incrementStartedActivities();
    }

    @Override
    public final void onActivityStopped(final Activity activity)
    {
        final LocalyticsManager manager = LocalyticsManager.getInstance();
        // The decrement comes first, so the foreground check below sees the state after this
        // activity has stopped.
        manager.decrementStartedActivities();

        if (this.enabled && !manager.isInForeground())
        {
            Localytics.closeSession();
            Localytics.upload();
        }
    }
}
