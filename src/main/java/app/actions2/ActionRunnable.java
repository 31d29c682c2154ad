package app.actions2;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Runs the action selected by kind on the stored target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScreenshotsFileAction.Companion.showFailureDialog((ScreenshotsFileAction) this.target);
                return;
            // Any kind other than 0 lands here, so target must then be a Debouncer or the cast throws
            // ClassCastException.
            default:
                ly.img.android.lannovo.utils.Debouncer.dispatch((ly.img.android.lannovo.utils.Debouncer) this.target);
                return;
        }
    }
}
