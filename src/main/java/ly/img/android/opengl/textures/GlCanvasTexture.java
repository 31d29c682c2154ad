package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A texture drawn with a {@link Canvas}: {@link #lockCanvas()} hands out a canvas over the
 * texture's pixels (on any thread), {@link #unlockCanvas()} ends the drawing, and the pixels are
 * uploaded the next time the texture is bound on the GL thread.
 */
public class GlCanvasTexture extends BitmapGlTexture {

    private Bitmap bitmap;
    private Canvas canvas;
    private boolean locked = false;
    private boolean dirty = false;
    private boolean hasContent = false;

    public GlCanvasTexture(int width, int height) {
        setSize(width, height);
    }

    /**
     * Resizes the pixels to width by height (at least 1 by 1); the content is cleared when the
     * size changes.
     */
    public synchronized void setSize(int width, int height) {
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            if (bitmap != null && !locked) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            this.width = w;
            this.height = h;
            hasContent = false;
        }
    }

    /**
     * A canvas over the texture's pixels, or null while another drawing holds it.
     */
    public synchronized Canvas lockCanvas() {
        if (locked) {
            return null;
        }
        locked = true;
        return canvas;
    }

    /**
     * Ends the drawing begun by {@link #lockCanvas()}; the new pixels are uploaded on the next bind.
     */
    public synchronized void unlockCanvas() {
        if (locked) {
            locked = false;
            dirty = true;
            hasContent = true;
        }
    }

    /**
     * True once something was drawn into the texture and while it was not released since.
     */
    public synchronized boolean isValid() {
        return hasContent && bitmap != null && !bitmap.isRecycled();
    }

    @Override
    public void bindTexture(int uniformLocation, int textureUnit) {
        synchronized (this) {
            if (dirty && !locked) {
                loadBitmap(bitmap);
                dirty = false;
            }
        }
        super.bindTexture(uniformLocation, textureUnit);
    }

    @Override
    public void onRebound() {
        super.onRebound();
        // The pixels are still here: the new GL texture gets them on its first bind.
        synchronized (this) {
            dirty = hasContent;
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        synchronized (this) {
            dirty = hasContent;
        }
    }
}
