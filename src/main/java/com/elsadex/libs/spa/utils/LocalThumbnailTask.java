/*
 * Produces a thumbnail for one image as a data URI and hands it to the callback activity. A
 * thumbnail URL beginning with "http" (which includes https) is passed through unchanged;
 * otherwise the media store thumbnail for the image id is tried, then a downsampled decode of the
 * file at the thumbnail path, and the bitmap is Base64 encoded. An empty data URI is delivered
 * when both fail, so the callback is called on each path.
 */
package com.elsadex.libs.spa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import app.gallery2.DialogHost;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;

final class LocalThumbnailTask implements Runnable {
    private FFImage image;
    private boolean preservedCart;
    private DialogHost callback;
    private Context context;

    LocalThumbnailTask(Context context, FFImage image, DialogHost callback, boolean preservedCart) {
        this.context = context;
        this.image = image;
        this.callback = callback;
        this.preservedCart = preservedCart;
    }

    @Override
    public final void run() {
        Log.d("fujifilm.LocalThumbnail", String.format("Generating thumbnail for image \"%s\"", new Object[]{this.image.getUniqueIdentifier()}));
        String thumbPath = this.image.getThumbnailUrl();
        if (thumbPath != null && thumbPath.startsWith("http")) {
            ((FujifilmSPASDKActivity) this.callback).onThumbnailCreated(this.image, thumbPath, this.preservedCart);
        } else {
            Bitmap bm = null;
            long imageId = this.image.id;
            Context context = this.context;
            Log.d("fujifilm.spa.sdk", "GetThumbnailBitmap");
            // Kind 1 is MINI_KIND and 3 is MICRO_KIND, so screens above 160 dpi get the larger
            // media store thumbnail.
            int kind = context.getResources().getDisplayMetrics().densityDpi > 160 ? 1 : 3;
            bm = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), imageId, kind, null);
            if (bm == null) {
                Log.d("fujifilm.spa.sdk", "DecodeSampledBitmapFromPath");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the dimensions, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(thumbPath, options);
                final int MAX_THUMB_SIZE = 128;
                int h = options.outHeight;
                int w = options.outWidth;
                int inSampleSize = 1;
                // Example: a 1000x800 image halves to 500x400; the loop goes 1 to 2 (500 and 400
                // above 128), 2 to 4 (250 and 200 above 128), then stops at 125, giving sample
                // size 4 and a decode of about 250x200. Images at most 128 on either side keep 1.
                if (h > MAX_THUMB_SIZE || w > MAX_THUMB_SIZE) {
                    int halfHeight = h / 2;
                    int halfWidth = w / 2;
                    // Double the sample size while both halved dimensions stay above the limit
                    for (; halfHeight / inSampleSize > MAX_THUMB_SIZE && halfWidth / inSampleSize > MAX_THUMB_SIZE; inSampleSize *= 2) {
                    }
                }
                Log.d("fujifilm.spa.sdk", "CalculateInSampleSize:" + inSampleSize);
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                options.inDither = false;
                // RGB_565 uses two bytes per pixel, half of ARGB_8888, with no alpha channel.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bm = BitmapFactory.decodeFile(thumbPath, options);
            }

            String ret = "data:image/jpeg;base64,";
            if (bm != null) {
                ret = ImageUtils.encodeBitmap(bm);
            }

            ((FujifilmSPASDKActivity) this.callback).onThumbnailCreated(this.image, ret, this.preservedCart);
        }

    }
}
