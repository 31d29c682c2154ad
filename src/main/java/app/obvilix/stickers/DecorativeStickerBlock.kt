/*
 * Represents a text-design block that draws a single image in place of text: it subclasses
 * TextLayer with an empty word list, takes its height from the constructor, and reports one empty
 * line covering its rectangle so layout code sees the block's area. The companion exposes a set of
 * drawable-backed image sources for use as such blocks.
 */
package app.obvilix.stickers

import android.graphics.Canvas
import android.graphics.Paint

import com.minonia.pcloud.android.syncdrive.R

import kotlinx.coroutines.e0_2

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.Words
import ly.img.android.lannovo.kotlin_extension.ImageDrawMode

import app.textlayout.TextLayer
import text.design.ObviLixAttributes
import textlayout.TextLine

internal class DecorativeStickerBlock(
        x: Float,
        yIn: Float,
        private val image: ImageSource,
        private val isCentered: Boolean
) : TextLayer(Words(), x, ObviLixAttributes.defaultAttributes) {
    init {

        // Only the height comes from yIn; x goes to the superclass unchanged.
        size.height = yIn
    }

    override fun draw(canvas: Canvas) {
        val rect = createRect()
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        e0_2.f(paint, attributes.tintColor)
        // isCentered picks ImageDrawMode.CENTER; otherwise FIT is passed.
        e0_2.c(canvas, image, rect, paint, if (isCentered) ImageDrawMode.CENTER else ImageDrawMode.FIT)
    }

    override fun createLines() =
            listOf(TextLine("", MultiRect.obtain(createRect()), attributes.font))

    companion object {
        @JvmField
        val DECORATIVE_01 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_01)
        @JvmField
        val DECORATIVE_02 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_02)
        @JvmField
        val DECORATIVE_05 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_05)
        @JvmField
        val DECORATIVE_06 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_06)
        @JvmField
        val CELEBRATE_03 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_03)
        @JvmField
        val CELEBRATE_04 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_04)
        @JvmField
        val CELEBRATE_05 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_05)
    }
}
