/*
 * Touch listener that reports every touch as handled, so the view's own touch handling does not
 * run.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event.
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
