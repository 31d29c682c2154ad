/*
 * GL program that pairs the layer vertex shader with the frame-opacity fragment shader and feeds
 * it a color matrix and an image texture. Uniform locations are looked up on first use and cached,
 * with -1 meaning unknown. onHandlesInvalid resets all three, so the next set call looks them up
 * again.
 */
package app.opengl.filter;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public final class FrameOpacityProgram extends GlProgram {
    private float[] matrixValues;
    private int imageLocation;
    private int matrixLocation;
    private int offsetLocation;

    public FrameOpacityProgram() {
        super(readRawShader(R.raw.vertex_shader_layer), readRawShader(R.raw.fragment_shader_frame_opacity));
        this.offsetLocation = -1;
        this.imageLocation = -1;
        this.matrixLocation = -1;
        // Sixteen floats for the 4x4 part of the color matrix, reused on every call.
        this.matrixValues = new float[16];
    }

    @Override
    public final void onHandlesInvalid() {
        this.imageLocation = -1;
        this.offsetLocation = -1;
        this.matrixLocation = -1;
    }

    public final void setColorMatrix(ColorMatrix colorMatrix) {
        int colorOffsetLocation;
        float[] array = colorMatrix.getArray();
        // The 4x5 color matrix is split into a 4x4 matrix and a column of offsets.
        System.arraycopy(array, 0, this.matrixValues, 0, 4);
        System.arraycopy(array, 5, this.matrixValues, 4, 4);
        System.arraycopy(array, 10, this.matrixValues, 8, 4);
        System.arraycopy(array, 15, this.matrixValues, 12, 4);
        float[] matrix = this.matrixValues;
        int colorMatrixLocation = this.matrixLocation;
        if (colorMatrixLocation == -1) {
            colorMatrixLocation = getUniform("u_colorMatrix");
        }
        this.matrixLocation = colorMatrixLocation;
        // With transpose false, GL reads the array column-major, so each ColorMatrix row becomes a
        // column in the shader.
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, matrix, 0);
        // ColorMatrix offsets are in 0-255 units and are divided down to 0-1 shader units; e.g.
        // 127.5 becomes 0.5.
        float red = array[4] / 255.0f;
        float green = array[9] / 255.0f;
        float blue = array[14] / 255.0f;
        float alpha = array[19] / 255.0f;
        colorOffsetLocation = this.offsetLocation;
        if (colorOffsetLocation == -1) {
            colorOffsetLocation = getUniform("u_colorOffset");
        }
        this.offsetLocation = colorOffsetLocation;
        // Like every glUniform call, this sets the uniform on the program currently in use.
        GLES20.glUniform4f(this.offsetLocation, red, green, blue, alpha);
    }

    public final void bindTexture(GlTexture texture) {
        int location;
        location = this.imageLocation;
        if (location == -1) {
            location = getUniform("u_image");
        }
        this.imageLocation = location;
        texture.bindTexture(this.imageLocation, 33984);
    }
}
