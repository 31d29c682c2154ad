/*
 * Default InAppDelegate that changes nothing. The session callbacks are empty, every show check
 * returns true, isBlocked returns false, and both notification builders and the HTML message are
 * returned unchanged. Subclasses can override only the hooks they need.
 */
package com.localytics.androidx;

public class NoOpInAppDelegate implements InAppDelegate
{
    @Override
    public void onSessionPause() {}
    
    @Override
    public androidx.core.app.NotificationCompat.Builder willShowBannerNotification(final androidx.core.app.NotificationCompat.Builder builder, final BannerCampaign bannerCampaign) {
        return builder;
    }
    
    @Override
    public androidx.core.app.NotificationCompat.Builder willShowPushNotification(final androidx.core.app.NotificationCompat.Builder builder, final PushCampaign pushCampaign) {
        return builder;
    }
    
    @Override
    public boolean shouldShowBannerNotification(final BannerCampaign bannerCampaign) {
        return true;
    }
    
    @Override
    public boolean shouldShowPushNotification(final PushCampaign pushCampaign) {
        return true;
    }
    
    @Override
    public void onSessionResume() {}
    
    @Override
    public boolean isBlocked() {
        return false;
    }
    
    @Override
    public boolean shouldShowEventCampaign(final EventCampaign eventCampaign) {
        return true;
    }
    
    @Override
    public HtmlInAppMessage willDisplayMessage(final EventCampaign eventCampaign, final HtmlInAppMessage htmlInAppMessage) {
        return htmlInAppMessage;
    }
    
    @Override
    public void onSessionStop() {}
}
