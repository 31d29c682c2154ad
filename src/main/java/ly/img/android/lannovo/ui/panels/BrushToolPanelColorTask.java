/*
 * Task that calls the held BrushToolPanel's m(); BrushToolPanelEventHandler.add queues it through
 * runOnMainThread for BrushSettings.COLOR.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

final class BrushToolPanelColorTask extends ThreadUtils.b_2 {

    final BrushToolPanel panel;

    BrushToolPanelColorTask(BrushToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.m();
    }
}
