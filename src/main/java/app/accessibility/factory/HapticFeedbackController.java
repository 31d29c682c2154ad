package app.accessibility.factory;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.accessibility.AccessibilityManager;

import app.feature.VersionChecks;
import com.minonia.android.util.Logger;

/**
 * Vibrates in a repeating pattern while a waiting screen is shown, so users of a screen reader
 * (touch exploration on) notice that the app is still working. Nothing happens when touch
 * exploration is off or the device has no vibrator.
 */
public final class HapticFeedbackController {

    private static final String TAG = "HapticFeedbackController";

    /** Off and on durations in milliseconds; the pattern repeats from its start. */
    private static final long[] PATTERN = {0L, 100L, 900L};

    private final Context context;
    private final Logger logger;
    private final AccessibilityManager accessibilityManager;
    private final VersionChecks versionChecks;
    private boolean running;

    public HapticFeedbackController(Context context, Logger logger,
                                    AccessibilityManager accessibilityManager, VersionChecks versionChecks) {
        this.context = context;
        this.logger = logger;
        this.accessibilityManager = accessibilityManager;
        this.versionChecks = versionChecks;
    }

    /**
     * Starts the repeating vibration; a second call while it runs does nothing.
     */
    public synchronized void start() {
        if (running || accessibilityManager == null || !accessibilityManager.isEnabled()
                || !accessibilityManager.isTouchExplorationEnabled()) {
            return;
        }
        Vibrator vibrator = getVibrator();
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        logger.d(TAG, "start haptic feedback");
        if (versionChecks.isOreoOrLater()) {
            vibrator.vibrate(VibrationEffect.createWaveform(PATTERN, 0));
        } else {
            vibrator.vibrate(PATTERN, 0);
        }
        running = true;
    }

    /**
     * Stops the vibration started by {@link #start()}, also when it was started through another
     * instance (a provider may hand out a new controller for each call).
     */
    public synchronized void stop() {
        Vibrator vibrator = getVibrator();
        if (vibrator != null) {
            vibrator.cancel();
        }
        logger.d(TAG, "stop haptic feedback");
        running = false;
    }

    private Vibrator getVibrator() {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
