package ly.img.android.lannovo.backend.decoder.vector;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import ly.img.android.lannovo.backend.decoder.Decoder;

/**
 * Draws a drawable resource (a vector or other XML drawable) into a bitmap of the requested size,
 * or of its own size when none is requested.
 */
public class XmlDrawableDecoder extends Decoder {

    public XmlDrawableDecoder(Resources resources, int resourceId) {
        super(resources, resourceId);
    }

    public XmlDrawableDecoder(Resources resources, Uri uri) {
        super(resources, uri);
    }

    @Override
    public Bitmap decode(int width, int height, boolean inside) {
        if (resourceId == 0) {
            return null;
        }
        Drawable drawable;
        try {
            drawable = resources.getDrawable(resourceId, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return draw(drawable, width, height, inside);
    }

    /**
     * Draws the drawable into a new bitmap; without a requested size it takes its own size.
     */
    static Bitmap draw(Drawable drawable, int width, int height, boolean inside) {
        int ownWidth = Math.max(1, drawable.getIntrinsicWidth());
        int ownHeight = Math.max(1, drawable.getIntrinsicHeight());
        int w = width > 0 ? width : ownWidth;
        int h = height > 0 ? height : ownHeight;
        if (inside && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.min(width / (float) ownWidth, height / (float) ownHeight);
            w = Math.max(1, Math.round(ownWidth * scale));
            h = Math.max(1, Math.round(ownHeight * scale));
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
