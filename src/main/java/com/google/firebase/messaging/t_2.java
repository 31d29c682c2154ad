package com.google.firebase.messaging;

import app.session.SessionTimer;

/**
 * R8 merged lambda. Kind 1 is the delayed activity report that {@link SessionTimer#onResume()}
 * schedules: when it runs, it sends the report of that timer.
 */
public final class t_2 implements Runnable {
    private final SessionTimer timer;
    private final int kind;

    public t_2(SessionTimer timer, int kind) {
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                SessionTimer.sendActivityReport(timer);
                break;
            default:
                throw new IllegalStateException("No lambda body for kind " + kind);
        }
    }
}
