/*
 * Hooks the host app can use to follow session pause, resume and stop, adjust or veto banner and
 * push notifications, block in-app messages, veto event campaigns, and replace an HTML in-app
 * message before it is displayed.
 */
package com.localytics.androidx;

public interface InAppDelegate
{
    void onSessionPause();
    
    androidx.core.app.NotificationCompat.Builder willShowBannerNotification(final androidx.core.app.NotificationCompat.Builder p0, final BannerCampaign p1);
    
    androidx.core.app.NotificationCompat.Builder willShowPushNotification(final androidx.core.app.NotificationCompat.Builder p0, final PushCampaign p1);
    
    boolean shouldShowBannerNotification(final BannerCampaign p0);
    
    boolean shouldShowPushNotification(final PushCampaign p0);
    
    void onSessionResume();
    
    boolean isBlocked();
    
    boolean shouldShowEventCampaign(final EventCampaign p0);
    
    HtmlInAppMessage willDisplayMessage(final EventCampaign p0, final HtmlInAppMessage p1);
    
    void onSessionStop();
}
