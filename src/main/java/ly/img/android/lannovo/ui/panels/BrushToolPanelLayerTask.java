/*
 * Task that calls the held BrushToolPanel's k(); BrushToolPanelEventHandler.add queues it through
 * runOnMainThread for either layer event.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

final class BrushToolPanelLayerTask extends ThreadUtils.b_2 {

    final BrushToolPanel panel;

    BrushToolPanelLayerTask(BrushToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.k();
    }
}
