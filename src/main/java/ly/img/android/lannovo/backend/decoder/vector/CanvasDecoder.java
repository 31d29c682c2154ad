/*
 * Creates a drawable by reflection and draws it into a bitmap through XmlDrawableDecoder.draw. An
 * override width applies only when no size is requested; the bitmap then gets that width and a
 * height following the drawable's intrinsic aspect.
 */
package ly.img.android.lannovo.backend.decoder.vector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ly.img.android.lannovo.backend.decoder.Decoder;

/**
 * Decodes an image drawn in code: it creates the {@link CanvasDecoderDrawable} and draws it into
 * a bitmap. An override width draws it that wide, its height following its aspect.
 */
public class CanvasDecoder extends Decoder {

    private final Context context;
    private final Class<? extends CanvasDecoderDrawable> drawableClass;
    /**
     * Null means no override.
     */
    private final Long overrideWidth;

    public CanvasDecoder(Context context, Class<? extends CanvasDecoderDrawable> drawableClass) {
        this(context, drawableClass, null);
    }

    public CanvasDecoder(Context context, Class<? extends CanvasDecoderDrawable> drawableClass, Long overrideWidth) {
        super(context.getResources(), 0);
        this.context = context;
        this.drawableClass = drawableClass;
        this.overrideWidth = overrideWidth;
    }

    @Override
    public Bitmap decode(int width, int height, boolean inside) {
        Drawable drawable;
        try {
            // getConstructor finds only a public constructor taking a Context. A missing one, an
            // abstract class or an exception inside the constructor ends in null.
            drawable = drawableClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        // The positive intrinsic width guards the division. For an override of 300 and a 200x100
        // drawable, h = round(300*100/200) = 150. The minimum of 1 keeps the bitmap valid when the
        // intrinsic height is not positive.
        if (overrideWidth != null && width <= 0 && height <= 0 && drawable.getIntrinsicWidth() > 0) {
            int w = overrideWidth.intValue();
            int h = Math.round(w * drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            return XmlDrawableDecoder.draw(drawable, w, Math.max(1, h), false);
        }
        return XmlDrawableDecoder.draw(drawable, width, height, inside);
    }
}
