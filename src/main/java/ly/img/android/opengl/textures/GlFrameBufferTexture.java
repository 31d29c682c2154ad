package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.canvas.GlViewport;
import ly.img.android.opengl.programs.GlProgramShapeDraw;

/**
 * A texture that can be drawn into: between {@link #startRecord(boolean, int)} and
 * {@link #stopRecord()} every draw call goes into this texture through its frame buffer.
 */
public class GlFrameBufferTexture extends GlTexture {

    private int frameBufferHandle = 0;
    private boolean storageValid = false;
    private final GlViewport viewport = new GlViewport();
    private final int[] previousFrameBuffer = new int[1];
    private GlShape copyShape;
    private GlProgramShapeDraw copyProgram;

    public GlFrameBufferTexture() {
        this(1, 1);
    }

    public GlFrameBufferTexture(int width, int height) {
        this.width = Math.max(width, 1);
        this.height = Math.max(height, 1);
    }

    /**
     * Changes the size; the storage is reallocated on the next record.
     */
    public void setSize(int width, int height) {
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            storageValid = false;
        }
    }

    public final void changeSize(int width, int height) {
        setSize(width, height);
    }

    private void ensureFrameBuffer() {
        int texture = getTextureHandle();
        if (!storageValid) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            storageValid = true;
        }
        if (frameBufferHandle == 0) {
            int[] handles = new int[1];
            GLES20.glGenFramebuffers(1, handles, 0);
            frameBufferHandle = handles[0];
        }
    }

    /**
     * Directs the following draw calls into this texture.
     *
     * @param clear      clear the texture first
     * @param clearColor the ARGB color to clear with
     */
    public void startRecord(boolean clear, int clearColor) {
        ensureFrameBuffer();
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, getTextureHandle(), 0);
        viewport.setSize(width, height);
        viewport.enable();
        if (clear) {
            GLES20.glClearColor(Color.red(clearColor) / 255f, Color.green(clearColor) / 255f,
                    Color.blue(clearColor) / 255f, Color.alpha(clearColor) / 255f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    public void startRecord(boolean clear) {
        startRecord(clear, 0);
    }

    /**
     * Ends the recording and returns to the frame buffer and viewport bound before.
     */
    public void stopRecord() {
        viewport.disable();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0]);
        if (usesMipMaps()) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureHandle());
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
    }

    /**
     * Draws the source texture over the whole of this texture.
     */
    public void copyFrom(GlTexture source) {
        if (copyShape == null) {
            copyShape = new GlShape(true);
            copyProgram = new GlProgramShapeDraw();
        }
        startRecord(true, 0);
        try {
            copyShape.enableProgram(copyProgram);
            copyProgram.setUniformImage(source);
            copyShape.draw();
            copyShape.disableProgram();
        } finally {
            stopRecord();
        }
    }

    /**
     * Reads the pixels of this texture, RGBA, rows from the top.
     */
    public ByteBuffer readPixels() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        startRecord(false, 0);
        try {
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        } finally {
            stopRecord();
        }
        // GL rows start at the bottom; flip them.
        int rowBytes = width * 4;
        byte[] rowA = new byte[rowBytes];
        byte[] rowB = new byte[rowBytes];
        for (int top = 0, bottom = height - 1; top < bottom; top++, bottom--) {
            buffer.position(top * rowBytes);
            buffer.get(rowA);
            buffer.position(bottom * rowBytes);
            buffer.get(rowB);
            buffer.position(top * rowBytes);
            buffer.put(rowB);
            buffer.position(bottom * rowBytes);
            buffer.put(rowA);
        }
        buffer.position(0);
        return buffer;
    }

    /**
     * Reads the texture into a new bitmap.
     */
    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // RGBA bytes are the memory layout of ARGB_8888.
        bitmap.copyPixelsFromBuffer(readPixels());
        return bitmap;
    }

    @Override
    public void onRebound() {
        super.onRebound();
        frameBufferHandle = 0;
        storageValid = false;
    }

    @Override
    public void onRelease() {
        if (frameBufferHandle != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBufferHandle}, 0);
            frameBufferHandle = 0;
        }
        storageValid = false;
        super.onRelease();
    }
}
