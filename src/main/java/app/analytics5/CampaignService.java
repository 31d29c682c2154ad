package app.analytics5;

import android.content.Intent;
import android.os.Bundle;

/**
 * Push campaigns of the analytics back end: the push registration and the received and opened
 * push messages. The default calls are the names the callers use for the same steps.
 */
public interface CampaignService {

    void setPushRegistrationId(String registrationId);

    /** Records that the user opened the push notification that started this intent. */
    void tagPushNotificationOpened(Intent intent);

    void tagPushNotificationReceived(Bundle bundle);

    default void setPushToken(String registrationId) {
        setPushRegistrationId(registrationId);
    }

    default void tagPushReceived(Bundle bundle) {
        tagPushNotificationReceived(bundle);
    }

    default void trackPushOpened(Intent intent) {
        tagPushNotificationOpened(intent);
    }

    default void handleIntent(Intent intent) {
        tagPushNotificationOpened(intent);
    }

    default void handleNotificationClick(Intent intent) {
        tagPushNotificationOpened(intent);
    }

    /** The intent that opened a deep link (e.g. the print shop): recorded as an opened push. */
    default void saveIntent(Intent intent) {
        tagPushNotificationOpened(intent);
    }
}
