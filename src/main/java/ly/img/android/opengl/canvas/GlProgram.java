package ly.img.android.opengl.canvas;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import ly.img.android.AppContext;

import ly.img.android.opengl.textures.GlTexture;

/**
 * A linked vertex and fragment shader. The program is compiled on first use on the GL thread and
 * again after a context loss. Uniform and attribute locations are looked up once per link.
 */
public abstract class GlProgram extends GlResource {

    private static final String TAG = "GlProgram";

    /**
     * The vertex shader most programs share: a position and a texture coordinate per vertex.
     */
    public static final String DEFAULT_VERTEX_SHADER =
            "attribute vec4 a_position;\n"
                    + "attribute vec2 a_texCoord;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = a_position;\n"
                    + "    v_texCoord = a_texCoord;\n"
                    + "}\n";

    private final String vertexSource;
    private final String fragmentSource;
    private int programHandle = 0;
    private final HashMap<String, Integer> locations = new HashMap<>();
    private int nextTextureUnit = 0;

    /**
     * Shared full-viewport quad for {@link #blitToViewPort()}.
     */
    private static GlShape viewportShape;

    protected GlProgram(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    /**
     * Reads shader source from a raw resource of the app.
     */
    public static String readRawShader(int rawResId) {
        Resources resources = AppContext.getAppResource();
        try (InputStream in = resources.openRawResource(rawResId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new Resources.NotFoundException("shader resource " + rawResId + ": " + e.getMessage());
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (shader != 0 && status[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * @return the linked program handle, linking it first if needed (0 without a GL context).
     */
    public final int getProgramHandle() {
        if (programHandle == 0) {
            int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
            int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertex);
            GLES20.glAttachShader(program, fragment);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            if (program != 0 && status[0] == 0) {
                Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(program));
            }
            // The shaders stay alive as long as they are attached to the program.
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            programHandle = program;
            locations.clear();
            onHandlesInvalid();
        }
        return programHandle;
    }

    /**
     * Called after a (re)link; subclasses drop their cached locations here.
     */
    protected void onHandlesInvalid() {
    }

    /**
     * Makes this program the current one and restarts the texture unit count.
     */
    public void use() {
        GLES20.glUseProgram(getProgramHandle());
        nextTextureUnit = 0;
    }

    public final void useProgram() {
        use();
    }

    public final int getUniform(String name) {
        Integer cached = locations.get("u:" + name);
        if (cached == null) {
            cached = GLES20.glGetUniformLocation(getProgramHandle(), name);
            locations.put("u:" + name, cached);
        }
        return cached;
    }

    public final int getAttribute(String name) {
        Integer cached = locations.get("a:" + name);
        if (cached == null) {
            cached = GLES20.glGetAttribLocation(getProgramHandle(), name);
            locations.put("a:" + name, cached);
        }
        return cached;
    }

    /**
     * Binds the texture to the next free texture unit and points the sampler uniform at it.
     */
    public final void setUniformTexture(String name, GlTexture texture) {
        int unit = nextTextureUnit++;
        texture.bindTexture(getUniform(name), GLES20.GL_TEXTURE0 + unit);
    }

    /**
     * Sets the source image sampler ("u_image").
     */
    public void setUniformImage(GlTexture texture) {
        setUniformTexture("u_image", texture);
    }

    public final void setTexture(GlTexture texture) {
        setUniformImage(texture);
    }

    public void setUniformColor(float r, float g, float b, float a) {
        GLES20.glUniform4f(getUniform("u_color"), r, g, b, a);
    }

    protected final void setUniformFloat(String name, float value) {
        GLES20.glUniform1f(getUniform(name), value);
    }

    protected final void setUniformMatrix(String name, float[] matrix4) {
        GLES20.glUniformMatrix4fv(getUniform(name), 1, false, matrix4, 0);
    }

    /**
     * Draws this program once over the whole current viewport.
     */
    public void blitToViewPort() {
        if (viewportShape == null) {
            viewportShape = new GlShape(true);
        }
        viewportShape.enableProgram(this);
        viewportShape.draw();
        viewportShape.disableProgram();
    }

    public void draw() {
        blitToViewPort();
    }

    @Override
    public void onRebound() {
        super.onRebound();
        programHandle = 0;
        locations.clear();
    }

    @Override
    public void onRelease() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        locations.clear();
    }
}
