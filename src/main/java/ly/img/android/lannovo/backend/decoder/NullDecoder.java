package ly.img.android.lannovo.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The decoder of unsupported formats: it decodes no image.
 */
public class NullDecoder extends Decoder {

    public NullDecoder(Resources resources, int resourceId) {
        super(resources, resourceId);
    }

    public NullDecoder(Resources resources, Uri uri) {
        super(resources, uri);
    }

    /**
     * @return null: an unsupported format has no image.
     */
    @Override
    public Bitmap decode(int width, int height, boolean inside) {
        return null;
    }
}
