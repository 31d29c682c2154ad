/*
 * Holds a sticker tool panel and an image sticker asset, and hands the asset to the panel's
 * applyImageSticker when run, as a ThreadUtils.MainThreadTask.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.backend.model.config.ImageStickerAsset;
import ly.img.android.lannovo.utils.ThreadUtils;

final class StickerAssetRunnable extends ThreadUtils.MainThreadTask {
  final StickerToolPanel panel;
  final ImageStickerAsset asset;

  StickerAssetRunnable(final StickerToolPanel panel, final ImageStickerAsset asset){
    this.panel = panel;
    this.asset = asset;
  }

  @Override
  public final void run() {
    panel.applyImageSticker(asset);
  }
}
