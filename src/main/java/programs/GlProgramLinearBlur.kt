package programs

import android.opengl.GLES20

/**
 * The focus blur of the linear mode: sharp on the start side of the line through the start
 * position, growing to the full blur at the end position and beyond.
 */
class GlProgramLinearBlur : GlProgramVirtualBlur(
    """    vec2 gradient = u_endPosition - u_startPosition;
    float t = dot(pos - u_startPosition, gradient) / max(dot(gradient, gradient), 0.0001);
    return u_radius * smoothstep(0.0, 1.0, t);"""
) {
    fun setUniformStartPosition(x: Float, y: Float) {
        GLES20.glUniform2f(getUniform("u_startPosition"), x, y)
    }

    fun setUniformEndPosition(x: Float, y: Float) {
        GLES20.glUniform2f(getUniform("u_endPosition"), x, y)
    }
}
