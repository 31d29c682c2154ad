/*
 * Reacts to notification actions by recording an analytics event when the flashback notification
 * is dismissed. FlashbackNotificationBuilder attaches an action intent with id 6628866 as that
 * notification's delete intent, and this handler matches the same id.
 */
package flashback;

import android.content.Context;
import android.content.Intent;

import app.analytics5.AnalyticsService;
import app.notification.DefaultActionService;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

public final class DismissedNotificationHandler extends DefaultActionService {
    private final AnalyticsService analyticsHandler;

    public DismissedNotificationHandler(Context context, AnalyticsService analyticsHandler) {
        super(context);
        this.analyticsHandler = analyticsHandler;
    }

    @Override
    public final void onAction(int notificationId, Intent intent) {
        switch (notificationId) {
            // Delete action of the flashback notification
            case 6628866:
                // The event carries a single attribute, "Button Pressed" set to "Dismissed". Any
                // other id returns without tracking.
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("Button Pressed", "Dismissed");
                this.analyticsHandler.trackEvent(R.string.event_flashback_notification_interactions, attributes);
                return;
            default:
                return;
        }
    }
}
