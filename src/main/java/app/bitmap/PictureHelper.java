/*
 * Decodes a picture, or the placeholder drawable, scaled toward a target size in two passes that
 * share one Options object: a bounds-only decode, then a full decode with a sample size from
 * calculateInSampleSize. createPicture reads through a new BufferedBitmapDecoder and picks the Uri
 * or the file path by the scoped storage flag. decodePlaceholder calls BitmapFactory on the
 * resource directly.
 */
package app.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import features.FeatureFlags;

public final class PictureHelper {
    private final Logger logger;

    /**
     * Takes the smaller of the two whole-number ratios of image side to resolutionLimit, which
     * must be positive to avoid division by zero. An image smaller than the limit on either side
     * gets 1. For example, 1000x700 with limit 300 gives min(3, 2) = 2.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int resolutionLimit) {
        this.logger.d("PictureHelper", "size calculating..target= %d", Integer.valueOf(resolutionLimit));
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        int candidate = Math.min(bitmapWidth / resolutionLimit, bitmapHeight / resolutionLimit);
        this.logger.d("PictureHelper", "bitmapWidth/target: %d", Integer.valueOf(bitmapWidth / resolutionLimit));
        this.logger.d("PictureHelper", "bitmapHeight/target: %d", Integer.valueOf(bitmapHeight / resolutionLimit));
        if (candidate == 0) {
            return 1;
        }
        if (candidate > 1 && bitmapWidth > resolutionLimit && bitmapWidth / candidate < resolutionLimit) {
            candidate--;
        }
        if (candidate > 1 && bitmapHeight > resolutionLimit && bitmapHeight / candidate < resolutionLimit) {
            candidate--;
        }
        this.logger.d("PictureHelper", "after calculation...candidate= %d", Integer.valueOf(candidate));
        return candidate;
    }

    // Decodes from the content Uri when scoped storage applies, otherwise from the file path.
    private Bitmap decodeWithDecoder(BitmapDecoder decoder, ContentResolver resolver, String imagePath, Uri imageUri, BitmapFactory.Options options) {
        // The cast requires a BufferedBitmapDecoder, which is what createPicture passes.
        if (FeatureFlags.scopedStorage.isEnabled()) {
            return ((BufferedBitmapDecoder) decoder).decodeUri(resolver, imageUri, options);
        }
        return ((BufferedBitmapDecoder) decoder).decodeFile(imagePath, options);
    }

    public PictureHelper(Logger logger) {
        this.logger = logger;
    }

    public final Bitmap createPicture(ContentResolver resolver, String imagePath, Uri imageUri, int viewWidth, int viewHeight) {
        Bitmap output = null;
        // An empty path returns null even when scoped storage would decode from the Uri.
        if (TextUtils.isEmpty(imagePath)) {
            this.logger.d("PictureHelper", "createPicture, path is null");
        } else {
            BitmapDecoder decoder = new BufferedBitmapDecoder(this.logger);
            long start = System.currentTimeMillis();
            BitmapFactory.Options checkboundsOptions = new BitmapFactory.Options();
            checkboundsOptions.inJustDecodeBounds = true;
            checkboundsOptions.inTempStorage = null;
            decodeWithDecoder(decoder, resolver, imagePath, imageUri, checkboundsOptions);
            int bitmapWidth = checkboundsOptions.outWidth;
            int bitmapHeight = checkboundsOptions.outHeight;
            this.logger.d("PictureHelper", "bitmap width: %d, bitmap height: %d", Integer.valueOf(bitmapWidth), Integer.valueOf(bitmapHeight));
            this.logger.d("PictureHelper", "view width: %d, view height: %d", Integer.valueOf(viewWidth), Integer.valueOf(viewHeight));
            // An image narrower or shorter than the view decodes at full size, and a failed bounds
            // pass also lands here. Otherwise the smaller view side is the limit: for example,
            // 4000x3000 in a 1080x720 view uses limit 720 and gets min(5, 4) = 4.
            if (bitmapWidth < viewWidth || bitmapHeight < viewHeight) {
                checkboundsOptions.inSampleSize = 1;
            } else {
                checkboundsOptions.inSampleSize = calculateInSampleSize(checkboundsOptions, Math.min(viewWidth, viewHeight));
            }
            this.logger.d("PictureHelper", "sample size: %s", Integer.toString(checkboundsOptions.inSampleSize));
            checkboundsOptions.inDither = false;
            checkboundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Clearing inJustDecodeBounds makes the second pass return pixels. The sample size and
            // config set above carry over because the same Options object is reused.
            checkboundsOptions.inJustDecodeBounds = false;
            checkboundsOptions.inScaled = true;
            output = decodeWithDecoder(decoder, resolver, imagePath, imageUri, checkboundsOptions);
            this.logger.d("PictureHelper", "decode scaled file, took: %dms", Long.valueOf(com.google.android.gms.internal.cast.a_2.a(start)));
        }
        return output;
    }

    public final Bitmap decodePlaceholder(Context context, int width, int height) {
        BitmapFactory.Options checkboundsOptions = new BitmapFactory.Options();
        checkboundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.asset_placeholder_song, checkboundsOptions);
        // No smaller-than-target check is made here. calculateInSampleSize returns 1 on its own
        // when either side of the drawable is smaller than min(width, height).
        checkboundsOptions.inSampleSize = calculateInSampleSize(checkboundsOptions, Math.min(width, height));
        checkboundsOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.asset_placeholder_song, checkboundsOptions);
    }
}
