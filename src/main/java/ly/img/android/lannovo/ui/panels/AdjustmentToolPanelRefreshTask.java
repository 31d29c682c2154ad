package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Runs the panel's revert handling on the main thread.
 */
final class AdjustmentToolPanelRefreshTask extends ThreadUtils.MainThreadTask {

    final AdjustmentToolPanel panel;

    /**
     * Lets add queue the panel's refreshSeekSlider() call onto the main thread.
     */
    AdjustmentToolPanelRefreshTask(AdjustmentToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.refreshSeekSlider();
    }
}
