package kotlinx.coroutines;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.kotlin_extension.ImageDrawMode;

/**
 * Merged class: the sort-and-filter Dagger module (its instances are handed to the sort, filter
 * and sources injectors, which only keep them), plus the paint and image drawing helpers of the
 * text-design rows and backgrounds.
 */
public final class e0_2 {

    public e0_2() {
    }

    /**
     * Tints everything the paint draws with the given color. The color's alpha is applied too, so
     * a half-transparent color also draws the image half-transparent.
     */
    public static void f(Paint paint, int color) {
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Draws the image into rect, see {@link #b}; nothing outside the canvas' current clip is
     * touched.
     */
    public static void c(Canvas canvas, ImageSource image, RectF rect, Paint paint, ImageDrawMode mode) {
        b(canvas, image, rect, paint, mode, null);
    }

    /**
     * Draws the image into rect. FIT stretches it to the whole rect; CENTER keeps its aspect
     * ratio, scales it to fit inside rect and centers it there. A non-null clip limits drawing to
     * that area. An empty rect or an image without a bitmap draws nothing.
     */
    public static void b(Canvas canvas, ImageSource image, RectF rect, Paint paint, ImageDrawMode mode, Rect clip) {
        int width = Math.round(rect.width());
        int height = Math.round(rect.height());
        if (image == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = image.getBitmap(width, height, true);
        if (bitmap == null) {
            return;
        }
        RectF target = new RectF(rect);
        if (mode == ImageDrawMode.CENTER) {
            float scale = Math.min(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            float drawWidth = bitmap.getWidth() * scale;
            float drawHeight = bitmap.getHeight() * scale;
            float left = rect.centerX() - drawWidth / 2f;
            float top = rect.centerY() - drawHeight / 2f;
            target.set(left, top, left + drawWidth, top + drawHeight);
        }
        int saveCount = canvas.save();
        if (clip != null) {
            canvas.clipRect(clip);
        }
        canvas.drawBitmap(bitmap, null, target, paint);
        canvas.restoreToCount(saveCount);
    }
}
