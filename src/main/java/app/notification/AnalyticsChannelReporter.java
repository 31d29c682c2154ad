/*
 * Reports notification channel toggles to analytics. Each call looks up a localized event name in
 * the string resources and tracks it with the option Enabled or Disabled. reportChannelAnalytics
 * chooses the name by service id, while reportAllAnalytics always uses one fixed name.
 */
package app.notification;

import android.content.Context;

import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;

public final class AnalyticsChannelReporter {

    Context context;
    private final AnalyticsService analytics;

    public AnalyticsChannelReporter(Context context, AnalyticsService analytics) {
        this.context = context;
        this.analytics = analytics;
    }

    public final void reportChannelAnalytics(int serviceId, boolean enabled) {

        int resourceString;
        // The ids match the notification services: 101 flashbacks, 102 prints, 103 stories, 104
        // storage, 105 message center and 112 family share. Any other id, including the default
        // service 100, gets the default description. For example, 104 with enabled false tracks
        // the storage description with Disabled.
        switch (serviceId) {
            case 103: {
                resourceString = R.string.channel_analytics_desc_stories;
                break;
            }
            case 104: {
                resourceString = R.string.channel_analytics_desc_storage;
                break;
            }
            case 105: {
                resourceString = R.string.channel_analytics_desc_message_center;
                break;
            }
            case 112: {
                resourceString = R.string.channel_analytics_desc_family_share;
                break;
            }
            case 102: {
                resourceString = R.string.channel_analytics_desc_prints;
                break;
            }
            case 101: {
                resourceString = R.string.channel_analytics_desc_flashbacks;
                break;
            }
            default: {
                resourceString = R.string.channel_analytics_desc_default;
                break;
            }
        }
        // The name resolves in the context's current locale, so the tracked event name can vary
        // with the device language.
        final String analyticsName = context.getString(resourceString);
        final String analyticsOption = enabled ? "Enabled" : "Disabled";
        analytics.trackEvent(analyticsName, analyticsOption);
    }

    public final void reportAllAnalytics(boolean enabled) {
        String analyticsName = context.getString(R.string.channel_all_analytics_desc_default);
        String analyticsOption = enabled ? "Enabled" : "Disabled";
        analytics.trackEvent(analyticsName, analyticsOption);
    }
}
