package ly.img.android.lannovo.backend.decoder.vector;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * An image drawn in code: a drawable with its own size that {@link CanvasDecoder} draws into a
 * bitmap. Subclasses need a constructor that takes a {@link Context}.
 */
public abstract class CanvasDecoderDrawable extends Drawable {

    protected final Context context;

    protected CanvasDecoderDrawable(Context context) {
        this.context = context;
    }

    @Override
    public void setAlpha(int alpha) {
        // Drawn opaque as designed; the decoder draws into a fresh bitmap.
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Drawn in its own colors.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
