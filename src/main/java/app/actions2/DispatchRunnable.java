package app.actions2;

import ly.img.android.lannovo.ui.panels.BrushToolPanel;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Runs the action selected by kind on the stored target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScreenshotsFileAction.Companion.dismissProgressDialog((ScreenshotsFileAction) this.target);
                return;
            case 1:
                ly.img.android.lannovo.ui.adapter.BaseItem.l((ly.img.android.lannovo.ui.adapter.BaseItem) this.target);
                return;
            // Every kind other than 0 and 1 lands here; target must match the cast for its kind or
            // a ClassCastException is thrown.
            default:
                BrushToolPanel.g((BrushToolPanel) this.target);
                return;
        }
    }
}
