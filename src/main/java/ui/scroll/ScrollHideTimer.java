/*
 * Three-second countdown that calls refresh on its FastScroller when it runs out, which hides the
 * scrubber. The running flag is kept by hand: FastScroller sets it on start and clears it on
 * cancel, and onFinish clears it too.
 */
package ui.scroll;

import android.os.CountDownTimer;

import com.minonia.android.util.Logger;

public final class ScrollHideTimer extends CountDownTimer {
    private static final String TAG = ScrollHideTimer.class.getSimpleName();

    Logger logger;
    HideListener listener;
    private boolean running;

    public ScrollHideTimer(Logger logger, HideListener listener) {
        // Ticks arrive every 1000 ms and do nothing; only onFinish acts.
        super(3000L, 1000L);
        this.logger = logger;
        this.listener = listener;
    }

    @Override
    public final void onTick(long millisLeft) {
    }

    @Override
    public final void onFinish() {
        running = false;
        logger.d(TAG, "onFinish .called ");
        if (listener != null) {
            ((FastScroller) listener).refresh();
        }
    }

    public final boolean isRunning() {
        return running;
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }
}
