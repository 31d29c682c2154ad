/*
 * Sets a text paint's shader from a ShaderBrush, sized by the Size last passed to setBrushState.
 * It then passes the paint and alpha to b_2.h.
 */
package app.ui.text

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.foundation.text.b_2
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.geometry.Size

class ShaderCharacterStyle(
    private val shaderFactory: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    private var brushState: Size? = null

    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            // Until setBrushState is called, the paint keeps its existing shader.
            brushState?.also {
                shader = shaderFactory.createShader(it)
            }
            b_2.h(this, this@ShaderCharacterStyle.alpha)
        }
    }

    fun setBrushState(brushState: Size) {
        this.brushState = brushState
    }
}
