/*
 * Mutable text style settings. textColor defaults to the tintColor value, so
 * ObviLixAttributes(font, tintColor = Color.RED) also gets red text.
 */
package text.design

import android.graphics.Color
import android.graphics.Paint
import app.asset.FontAsset

data class ObviLixAttributes(
    var font: FontAsset,
    var tintColor: Int = Color.WHITE,
    var textColor: Int = tintColor,
    var alignment: Paint.Align = Paint.Align.LEFT,
    var lineSpacing: Float = 1f
) {

    fun setCompactLineSpacing() {
        this.lineSpacing = 0.9f
    }

    companion object {
        val defaultAttributes = ObviLixAttributes(FontAsset("", ""))
    }
}
