package programs

import android.opengl.GLES20

/**
 * The focus blur of the mirrored mode: a sharp band [setUniformSize] wide on each side of the line
 * from the start to the end position, fading to the full blur over [setUniformGradientSize].
 */
class GlProgramMirroredBlur : GlProgramVirtualBlur(
    """    vec2 axis = normalize(u_endPosition - u_startPosition + vec2(0.0, 0.0001));
    vec2 offset = pos - u_startPosition;
    float distanceToAxis = abs(offset.x * axis.y - offset.y * axis.x);
    return u_radius * smoothstep(0.0, 1.0, (distanceToAxis - u_size) / max(u_gradientSize, 0.0001));"""
) {
    fun setUniformStartPosition(x: Float, y: Float) {
        GLES20.glUniform2f(getUniform("u_startPosition"), x, y)
    }

    fun setUniformEndPosition(x: Float, y: Float) {
        GLES20.glUniform2f(getUniform("u_endPosition"), x, y)
    }

    fun setUniformSize(size: Float) {
        setUniformFloat("u_size", size)
    }

    fun setUniformGradientSize(size: Float) {
        setUniformFloat("u_gradientSize", size)
    }
}
