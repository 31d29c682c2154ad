/*
 * Sends one navigation-menu click event through the analytics service for each label passed to
 * reportMenuItemClick.
 */
package app.session;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

import app.analytics5.AnalyticsService;

public final class NavigationMenuTracker {

    private AnalyticsService analytics;

    /**
     * The constructor is package-private, so instances are created inside this package, for
     * example by NavigationMenuTrackerFactory.
     */
    NavigationMenuTracker(AnalyticsService analytics) {
        this.analytics = analytics;
    }

    public final void reportMenuItemClick(String label) {
        HashMap map = android.support.v4.media.session.d_2.c("Item Clicked", label);
        analytics.tagEvent(R.string.event_nav_menu_item_clicked, map);
    }
}
