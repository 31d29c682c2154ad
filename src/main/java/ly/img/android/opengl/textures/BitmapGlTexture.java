package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A texture holding the pixels of a bitmap.
 */
public class BitmapGlTexture extends GlTexture {

    /**
     * Uploads the bitmap into the texture (on the GL thread) and takes over its size. The rows are
     * uploaded bottom first, so the bitmap's top is at t = 1 like in textures GL rendered into.
     */
    public void loadBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        Matrix flip = new Matrix();
        flip.setScale(1f, -1f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
        GLES20.glBindTexture(getTextureTarget(), getTextureHandle());
        GLUtils.texImage2D(getTextureTarget(), 0, flipped, 0);
        if (flipped != bitmap) {
            flipped.recycle();
        }
        if (isMipmapFilter()) {
            GLES20.glGenerateMipmap(getTextureTarget());
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        loadBitmap(bitmap);
    }

    private boolean isMipmapFilter() {
        int[] filter = new int[1];
        GLES20.glGetTexParameteriv(getTextureTarget(), GLES20.GL_TEXTURE_MIN_FILTER, filter, 0);
        return filter[0] == GLES20.GL_LINEAR_MIPMAP_LINEAR || filter[0] == GLES20.GL_NEAREST_MIPMAP_NEAREST
                || filter[0] == GLES20.GL_LINEAR_MIPMAP_NEAREST || filter[0] == GLES20.GL_NEAREST_MIPMAP_LINEAR;
    }
}
