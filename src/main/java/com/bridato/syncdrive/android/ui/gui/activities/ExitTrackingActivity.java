/*
 * Status activity base class that adds an exited flag, whose getter and setter synchronize on the
 * activity instance.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

public abstract class ExitTrackingActivity extends BaseStatusActivity {
    protected boolean exited = false;

    public final synchronized void setExited(boolean exited) {
        this.exited = exited;
    }

    public final synchronized boolean getExited() {
        return this.exited;
    }
}
