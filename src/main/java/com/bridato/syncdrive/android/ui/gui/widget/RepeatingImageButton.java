/*
 * Turns a long press into a series of repeat reports: the long click starts a runnable that
 * reports the hold every 400 ms while the button stays pressed, and touch-up stops it and sends
 * one final report. Each report passes the elapsed hold time and a repeat counter to seekOnRepeat.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class RepeatingImageButton extends ImageButton implements View.OnLongClickListener {

    /**
     * Zero means no long press is in progress; onTouchEvent uses this to send the release report
     * only after a long click.
     */
    private long pressStartTime;

    private int repeatCount;

    private RepeatKeyListener listener;

    private final Runnable repeatRunnable = new Runnable() {

        @Override
        public final void run() {
            notifyListener(false);
            if (isPressed()) {
                postDelayed(this, 400);
            }
        }
    };

    public RepeatingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setLongClickable(true);
        setOnLongClickListener(this);
    }

    private void notifyListener(boolean buttonReleased) {
        if (listener != null) {
            long duration = SystemClock.elapsedRealtime() - pressStartTime;
            // Release reports -1; otherwise the counter is reported and then incremented, so ticks
            // report 0, 1, 2... The listener must be a MusicControlsView because of the cast
            // below.
            final int actualRepeat = buttonReleased ? -1 : (repeatCount++);
            ((MusicControlsView) listener).seekOnRepeat(this, duration, actualRepeat);
        }
    }

    /**
     * Returning true consumes the long click, so no normal click follows when the finger is
     * lifted.
     */
    @Override
    public final boolean onLongClick(View v) {
        pressStartTime = SystemClock.elapsedRealtime();
        repeatCount = 0;
        post(repeatRunnable);
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == (event.getAction() & MotionEvent.ACTION_MASK)) {
            removeCallbacks(repeatRunnable);
            if (0 != pressStartTime) {
                notifyListener(true);
                pressStartTime = 0;
            }
        }
        return super.onTouchEvent(event);
    }

    public final void setListener(RepeatKeyListener listener) {
        this.listener = listener;
    }

    public interface RepeatKeyListener {

    }
}
