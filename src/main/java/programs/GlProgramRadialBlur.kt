package programs

import android.opengl.GLES20

/**
 * The focus blur of the radial mode: sharp within [setUniformSize] of the center, fully blurred
 * beyond it plus [setUniformGradientSize], in between a smooth ramp.
 */
class GlProgramRadialBlur : GlProgramVirtualBlur(
    "    return u_radius * smoothstep(0.0, 1.0, (distance(pos, u_center) - u_size) / max(u_gradientSize, 0.0001));"
) {
    fun setUniformCenter(x: Float, y: Float) {
        GLES20.glUniform2f(getUniform("u_center"), x, y)
    }

    fun setUniformSize(size: Float) {
        setUniformFloat("u_size", size)
    }

    fun setUniformGradientSize(size: Float) {
        setUniformFloat("u_gradientSize", size)
    }
}
