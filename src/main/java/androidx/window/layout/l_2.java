package androidx.window.layout;

import android.app.Activity;

import app.di.factory2.PrintServiceUtil;

/**
 * UI-thread task of the print service. Kind 1 shows the service's progress dialog over the
 * activity while an earlier print session closes.
 */
public final class l_2 implements Runnable {

    /** Shows the progress dialog of the print service. */
    public static final int SHOW_PROGRESS = 1;

    private final PrintServiceUtil service;
    private final Activity activity;
    private final int kind;

    public l_2(PrintServiceUtil service, Activity activity, int kind) {
        this.service = service;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == SHOW_PROGRESS) {
            PrintServiceUtil.showDialog(service, activity);
        } else {
            throw new IllegalStateException("Unknown print service task " + kind);
        }
    }
}
