package app.actions2;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Runs the action selected by kind on the stored target. (Kinds 1 and 2 of the merged group ran
    // private lambdas of the editor's list adapter and brush panel that no caller here creates.)
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScreenshotsFileAction.Companion.dismissProgressDialog((ScreenshotsFileAction) this.target);
                return;
        }
    }
}
