/*
 * Turns the result of an image-picking activity into a user sticker. On a successful result with a
 * decodable image, the handler registers the image as a sticker asset in AssetConfig. It then
 * rebuilds the "imgly_sticker_category_personal" category in UiConfigSticker with the new sticker
 * appended, inserting or replacing it in the sticker list. Last, it posts a StickerAssetRunnable
 * to the main thread. A non-OK result is ignored silently, while a missing or unsupported image
 * only shows a toast.
 */
package ly.img.android.lannovo.ui.panels

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.config.ImageStickerAsset
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.ui.activity.ImgLyActivity
import ly.img.android.lannovo.ui.model.state.UiConfigSticker
import ly.img.android.lannovo.ui.panels.item.StickerCategoryItem
import ly.img.android.lannovo.ui.panels.item.StickerItem
import ly.img.android.lannovo.ui.panels.item.StickerUploadItem
import ly.img.android.lannovo.utils.ThreadUtils
import com.minonia.pcloud.android.syncdrive.R

class StickerImageResultHandler(@JvmField val panel: StickerToolPanel) : ImgLyActivity.ActivityResultListener {
    override fun onResult(resultCode: Int, intent: Intent) {
        // A cancelled or failed pick returns here without the toast shown further down.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only a picked image that can be decoded becomes a sticker.
        val uri = intent.data
        if (uri != null && ImageSource.create(uri).isSupportedImage) {
            val asset = ImageStickerAsset.fromUri(uri)
            panel.stateHandler.findState(AssetConfig::class.java).addAssets(asset)
            val config = panel.stateHandler.findState(UiConfigSticker::class.java)
            val item = StickerItem(asset.versionedId, asset.imageSource)

            // find category
            val category = config.stickerListsValue.findById("imgly_sticker_category_personal") as? StickerCategoryItem

            // get or create custom sticker list
            val items: ArrayList<StickerItem> = category?.let { ArrayList(it.items) } ?: ArrayList(1)
            items.add(item)

            // find custom category position
            var catIndex = -1
            var index = 0
            // With an existing category, this finds the slot whose key is
            // "imgly_sticker_category_personal". Without one, it takes the first entry that is not
            // a StickerUploadItem. Example: for [upload, animals, emoji] with no personal
            // category, catIndex becomes 1, so the new category goes right after the upload entry.
            for (i in config.stickerListsValue) {
                if (i !is StickerUploadItem && (i.key == "imgly_sticker_category_personal" || category === null)) {
                    catIndex = index;
                    break;
                }
                index++;
            }
            // The freshly added sticker's image becomes the category icon, so the icon changes
            // with every upload.
            val newCustomCategory = StickerCategoryItem(
                    "imgly_sticker_category_personal",
                    R.string.lannovo_sticker_category_name_custom,
                    item.getImageSource(),
                    items)
            // A first upload inserts a new category at catIndex. Later uploads overwrite that slot
            // with the rebuilt category.
            if (category == null) {
                config.stickerListsValue.add(catIndex, newCustomCategory)
            } else {
                config.stickerListsValue[catIndex] = newCustomCategory
            }

            // The list and asset state are fully updated before the runnable is posted.
            ThreadUtils.runOnMainThread(StickerAssetRunnable(panel, asset))
            return
        }
        Toast.makeText(AppContext.getContext(), R.string.imgly_unknown_source_from_gallery,
                Toast.LENGTH_LONG).show()
    }

}
