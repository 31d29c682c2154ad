package ly.img.android.opengl.textures;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlResource;

/**
 * An OpenGL texture. The handle is created on first use on the GL thread, with the filter and
 * wrap behaviour set through {@link #setBehavior(int, int, int, int)}.
 */
public abstract class GlTexture extends GlResource {

    /**
     * Used when the GL driver cannot tell its maximum texture size (no context).
     */
    private static final int FALLBACK_MAX_SIZE = 2048;

    private static volatile int maxTextureSize = 0;
    private static volatile int glMaxTextureSize = 0;

    protected int textureHandle = 0;
    protected int width = 0;
    protected int height = 0;
    private int minFilter = GLES20.GL_LINEAR;
    private int magFilter = GLES20.GL_LINEAR;
    private int wrapS = GLES20.GL_CLAMP_TO_EDGE;
    private int wrapT = GLES20.GL_CLAMP_TO_EDGE;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * GL_TEXTURE_2D for ordinary textures.
     */
    public int getTextureTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    /**
     * @return the texture handle, creating the texture first if needed.
     */
    public int getTextureHandle() {
        if (textureHandle == 0) {
            int[] handles = new int[1];
            GLES20.glGenTextures(1, handles, 0);
            textureHandle = handles[0];
            GLES20.glBindTexture(getTextureTarget(), textureHandle);
            applyBehavior();
            onTextureCreated();
        }
        return textureHandle;
    }

    /**
     * Called with the new texture bound, after it was created.
     */
    protected void onTextureCreated() {
    }

    private void applyBehavior() {
        int target = getTextureTarget();
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrapS);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrapT);
    }

    /**
     * Sets the filters and wrap modes; applied at once if the texture already exists.
     */
    public void setBehavior(int minFilter, int magFilter, int wrapS, int wrapT) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
        if (textureHandle != 0) {
            GLES20.glBindTexture(getTextureTarget(), textureHandle);
            applyBehavior();
        }
    }

    /**
     * Sets the minifying filter and the magnifying filter that goes with it (nearest for the
     * nearest filters, linear otherwise); the wrap modes stay. A mip map filter reads the mip maps
     * that {@link #usesMipMaps()} asks the texture's writer to generate.
     */
    public void setFilter(int filter) {
        boolean nearest = filter == GLES20.GL_NEAREST || filter == GLES20.GL_NEAREST_MIPMAP_NEAREST
                || filter == GLES20.GL_NEAREST_MIPMAP_LINEAR;
        setBehavior(filter, nearest ? GLES20.GL_NEAREST : GLES20.GL_LINEAR, wrapS, wrapT);
    }

    /**
     * Whether the minifying filter reads mip maps.
     */
    protected final boolean usesMipMaps() {
        return minFilter != GLES20.GL_NEAREST && minFilter != GLES20.GL_LINEAR;
    }

    public final void setTextureParameters(int minFilter, int magFilter, int wrapS, int wrapT) {
        setBehavior(minFilter, magFilter, wrapS, wrapT);
    }

    public final void setFilterAndWrap(int minFilter, int magFilter, int wrapS, int wrapT) {
        setBehavior(minFilter, magFilter, wrapS, wrapT);
    }

    /**
     * Binds the texture to the texture unit and points the sampler uniform at that unit.
     *
     * @param uniformLocation the sampler uniform
     * @param textureUnit     GL_TEXTUREi
     */
    public void bindTexture(int uniformLocation, int textureUnit) {
        GLES20.glActiveTexture(textureUnit);
        GLES20.glBindTexture(getTextureTarget(), getTextureHandle());
        GLES20.glUniform1i(uniformLocation, textureUnit - GLES20.GL_TEXTURE0);
    }

    @Override
    public void onRebound() {
        super.onRebound();
        // The old context took the texture with it.
        textureHandle = 0;
    }

    @Override
    public void onRelease() {
        if (textureHandle != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureHandle}, 0);
            textureHandle = 0;
        }
    }

    /**
     * The configured size limit (0 while none is set).
     */
    public static int getMaxTextureSize() {
        return maxTextureSize;
    }

    public static void setMaxTextureSize(int size) {
        maxTextureSize = size;
    }

    /**
     * The limit the GL driver reported (0 while unknown).
     */
    public static int getGlMaxTextureSize() {
        return glMaxTextureSize;
    }

    public static void setGlMaxTextureSize(int size) {
        glMaxTextureSize = size;
    }

    /**
     * The size a texture side may have: the driver limit (asked once), capped by the configured
     * limit.
     */
    public static int getMaxSize() {
        if (glMaxTextureSize <= 0) {
            int[] value = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, value, 0);
            if (value[0] > 0) {
                glMaxTextureSize = value[0];
            }
        }
        int size = glMaxTextureSize > 0 ? glMaxTextureSize : FALLBACK_MAX_SIZE;
        if (maxTextureSize > 0) {
            size = Math.min(size, maxTextureSize);
        }
        return size;
    }
}
