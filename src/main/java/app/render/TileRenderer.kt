/*
 * Draws a frame layer's bitmap into one tile of a canvas. Each canvas.save is matched by a
 * restore, so the caller's canvas matrix is unchanged after drawTile returns. Drawing happens only
 * when the tile intersects drawRect. In that case some bitmap is always drawn there: either the
 * frame source's bitmap, or NOTHING_BITMAP when the frame is empty, the source returns null, or
 * the flipped case below applies.
 */
package app.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.asset.FrameOption
import ly.img.android.lannovo.utils.BitmapFactoryUtils

class TileRenderer(
        private val layer: FrameOption
) {

    fun drawTile(canvas: Canvas, tileRect: Rect, drawRect: RectF, paint: Paint) {
        canvas.save()
        canvas.translate(tileRect.left.toFloat(), tileRect.top.toFloat())

        // Tiles that do not overlap drawRect are skipped, leaving only the outer save and restore.
        if (RectF.intersects(RectF(tileRect), drawRect)) {
            canvas.save()
            // This undoes the tile translation, so drawRect is applied in the canvas's
            // untranslated coordinates.
            canvas.translate(-tileRect.left.toFloat(), -tileRect.top.toFloat())

            val frameSource = layer.frameSource
            val previewSource = layer.previewSource
            val frameBitmap =
                    if (!layer.isEmptyFrame()) {
                        val frameFullBitmap = frameSource.getBitmap(tileRect, drawRect)
                        // A flipped frame whose preview source also yields a bitmap is drawn empty
                        if (layer.isFlipped && frameFullBitmap != null &&
                                previewSource.getBitmap(tileRect, drawRect) != null
                        ) {
                            BitmapFactoryUtils.NOTHING_BITMAP
                        } else {
                            frameFullBitmap
                        }
                    } else {
                        null
                    }
            canvas.drawBitmap(frameBitmap ?: BitmapFactoryUtils.NOTHING_BITMAP, null, drawRect, paint)
            canvas.restore()
        }

        canvas.restore()
    }
}
