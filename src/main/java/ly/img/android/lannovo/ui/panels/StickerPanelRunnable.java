/*
 * Holds a sticker tool panel and, when run, refreshes that panel's expandView.
 */
package ly.img.android.lannovo.ui.panels;

final class StickerPanelRunnable implements Runnable {
  final StickerToolPanel panel;

  StickerPanelRunnable(final StickerToolPanel panel){
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.expandView.refresh();
  }
}
