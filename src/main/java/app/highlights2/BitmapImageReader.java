/*
 * Decodes an image from a content URI into a downsampled RGB buffer for the pik library. The URI
 * is opened twice: the first pass reads only the bounds to choose a power-of-two sample size, and
 * the second decodes the pixels at that size. The ARGB ints are then unpacked into three bytes per
 * pixel and stored on an image made by Pik.newRGBImage. Any exception while opening or decoding is
 * logged, and the method returns null.
 */
package app.highlights2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import com.minonia.android.util.Logger;

import pik.Pik;
import pik.PlateformeSpecificImageReader;
import pik.RGBAImage;

public final class BitmapImageReader implements PlateformeSpecificImageReader
{
    private final Logger logger;
    private final Context context;

    public BitmapImageReader(Logger logger, Context context)
    {
        super();
        this.logger = logger;
        this.context = context;
    }

    @Override
    public final RGBAImage read(long someLongValue, String uri)
    {
        RGBAImage image = null;
        Bitmap bitmap;

        try
        {
            Uri imageUri = Uri.parse(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode returns no bitmap and only fills outWidth and outHeight. It
            // also consumes the stream, which is why a second stream is opened for the pixel pass.
            try (InputStream boundsStream = context.getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            int sampleSize;
            // Largest power of two that keeps both halved sides at or above 150 pixels
            if (outHeight <= 150 && outWidth <= 150) {
                sampleSize = 1;
            } else {
                // Example for a 1200x800 image: the halves are 600 and 400. Sample size 1 passes
                // (600, 400), 2 passes (300, 200), and 4 fails because 400/4 is 100. The loop
                // stops with inSampleSize 4, giving roughly a 300x200 bitmap.
                int height2 = outHeight / 2;
                int width2 = outWidth / 2;
                sampleSize = 1;
                while (height2 / sampleSize >= 150 && width2 / sampleSize >= 150) {
                    sampleSize *= 2;
                }
            }
            options.inSampleSize = sampleSize;
            // This must go back to false, or the second decode would again return only bounds and
            // a null bitmap.
            options.inJustDecodeBounds = false;
            try (InputStream pixelStream = context.getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(pixelStream, null, options);
            }
        } catch (Exception e) {
            logger.d("k", "ERROR in decodeSampledBitmapFromResource(%s)", e, uri);
            // A null bitmap, whether from an exception or an undecodable stream, skips the
            // conversion, so read returns null.
            bitmap = null;
        }
        if (bitmap != null) {
            int y = bitmap.getWidth();
            int x = bitmap.getHeight();
            image = Pik.newRGBImage(y, x);
            int pixelCount = y * x;
            int[] pixels = new int[pixelCount];
            byte[] data = new byte[pixelCount * 3];
            // The stride equals the width y, so row j starts at index j * y in the row-major ARGB
            // array.
            bitmap.getPixels(pixels, 0, y, 0, 0, y, x);
            for (int i = 0; i < y; ++i) {
                for (int j = 0; j < x; ++j) {
                    int rowOffset = j * y;
                    int pixel = pixels[i + rowOffset];
                    // Here i is the column and j the row. Each pixel takes three consecutive bytes
                    // in R, G, B order, and the alpha byte is dropped.
                    int offset = (i + rowOffset) * 3;
                    data[offset] = (byte)(pixel >> 16 & 255);
                    data[offset + 1] = (byte)(pixel >> 8 & 255);
                    data[offset + 2] = (byte)(pixel & 255);
                }
            }
            image.setPixels(data);
        }
        return image;
    }
}
