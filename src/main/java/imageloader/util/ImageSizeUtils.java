/*
 * Computes bitmap sample sizes for decoding: how far to scale a source image down to fit or fill a
 * target view, without leaving either dimension larger than the largest texture size the GPU
 * reports. The limit is read once, in the static initializer, and both methods share it.
 */
package imageloader.util;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public final class ImageSizeUtils {
    public static final int DEFAULT_SAMPLE_SIZE = 0;
    private static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        // 3379 is GL_MAX_TEXTURE_SIZE
        GLES10.glGetIntegerv(3379, maxTextureSize, 0);
        // The limit never falls below 2048: a reported 4096 gives 4096x4096, and a reported 0
        // gives 2048x2048.
        int maxSize = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(maxSize, maxSize);
    }

    public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        int scale;
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        switch (viewScaleType) {
            case FIT_INSIDE:
                // Example for 4000x3000 into 500x500: the halves are 2000x1500, and scale doubles
                // from 1 to 2 to 4 until both halves fit, giving 4. Without power-of-2 scaling the
                // result is max(8, 6) = 8.
                if (powerOf2Scale) {
                    int halfWidth = width / 2;
                    int halfHeight = height / 2;
                    scale = 1;
                    while (halfWidth / scale > targetWidth || halfHeight / scale > targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(width / targetWidth, height / targetHeight);
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    int halfWidth = width / 2;
                    int halfHeight = height / 2;
                    scale = 1;
                    // Doubling continues only while both halves still exceed the target, so the
                    // image keeps covering it. The same 4000x3000 into 500x500 gives 4, or min(8,
                    // 6) = 6 without power-of-2 scaling.
                    while (halfWidth / scale > targetWidth && halfHeight / scale > targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(width / targetWidth, height / targetHeight);
                }
                break;
            default:
                scale = 1;
                break;
        }
        // A target larger than the source gives 0 from integer division; it is raised to 1 here,
        // which decodes at full size.
        if (scale < 1) {
            scale = 1;
        }
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();
        // Example for 8000x1000 with a 2048 limit: scale doubles from 1 to 2 to 4, and 8000/4 =
        // 2000 fits.
        while (width / scale > maxWidth || height / scale > maxHeight) {
            if (powerOf2Scale) {
                scale *= 2;
            } else {
                scale++;
            }
        }
        return scale;
    }

    public static int computeMinSampleSize(ImageSize srcSize) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();
        // Each ratio is rounded up: 5000x1000 with a 2048 limit gives max(3, 1) = 3.
        return Math.max((int) Math.ceil((double) (((float) width) / ((float) maxWidth))), (int) Math.ceil((double) (((float) height) / ((float) maxHeight))));
    }
}
