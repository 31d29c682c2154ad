package app.graphics.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.Buffer
import java.nio.IntBuffer

/**
 * Буфер пикселей фиксированного размера для чтения из текущего буфера кадра OpenGL.
 */
public class PixelBuffer {

    val width: Int
    val height: Int
    val pixels: IntArray
    private val buffer: IntBuffer

    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
        // One Int holds the four RGBA bytes of one pixel.
        pixels = IntArray(width * height)
        buffer = IntBuffer.wrap(pixels)
    }

    /** Считываем пиксели с буфера рендеринга в [pixels], начиная с точки (x, y). */
    public fun readPixels(x: Int, y: Int) {
        // Resetting the position to 0 makes every read fill pixels from the start. OpenGL's origin
        // is the bottom-left corner, so row 0 is the bottom row.
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, (buffer as Buffer).position(0))
    }

    /**
     * Копирует пиксели в [bitmapFormat]: меняет местами красный и синий каналы
     * (RGBA из OpenGL в ARGB) и переворачивает строки по вертикали.
     */
    public fun copyToArgb(bitmapFormat: IntArray) {
        for (row in 0 until height) {
            for (col in 0 until width) {
                val pixel = pixels[row * width + col]

                // Альфа и зелёный остаются на месте, красный и синий меняются местами.
                val argbPixel =
                    (pixel and 0xff00ff.inv()) or ((pixel shl 16) and 0xff0000) or ((pixel shr 16) and 0xff)

                // Записать пиксель в bitmapFormat, перевернутый.
                bitmapFormat[width * (height - row - 1) + col] = argbPixel
            }
        }
    }

    /** Создаёт Bitmap ARGB_8888 из считанных пикселей. */
    public fun toBitmap(): Bitmap {
        val bitmapPixels = IntArray(pixels.size)
        copyToArgb(bitmapPixels)
        return Bitmap.createBitmap(bitmapPixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
