/*
 * Declares the canvas operations a drawing backend must supply: filled rectangles, rectangle and
 * path clipping, translation, matrix concatenation, and Long-valued translate and scale steps.
 */
package app.canvas

import androidx.compose.ui.graphics.Path

interface CanvasOps {

    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, color: Int)
    fun clipPath(path: Path, operation: Int)
    fun translate(dx: Float, dy: Float)
    fun concatMatrix(matrix: FloatArray)
    fun translateBy(distance: Long)
    fun scaleBy(scale: Long)
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float)
}
