package app.analytics5;

import android.app.Activity;

/**
 * The analytics session that follows the screens' lifecycle. The abstract calls are those the
 * implementation provides; the default ones are the names the screens use for the same steps.
 */
public interface AnalyticsSessionManager {

    void onSessionStart(Activity activity);

    void onSessionResume();

    void onSessionPause();

    void onSessionStop();

    /** Sends the queued analytics data now. */
    void forceUpload();

    default void startSession() {
        onSessionResume();
    }

    /** Opens the session for the activity coming to the front. */
    default void resumeSession(Activity activity) {
        onSessionStart(activity);
    }

    default void resumeSession() {
        onSessionResume();
    }

    default void pauseSession() {
        onSessionPause();
    }

    default void stopSession() {
        onSessionStop();
    }

    default void endSession() {
        onSessionStop();
    }

    /** A new intent reached the screen: the session goes on. */
    default void handleNewIntent() {
        onSessionResume();
    }

    default void onIntentReceived() {
        onSessionResume();
    }

    default void onFinish() {
        onSessionStop();
    }
}
