/*
 * Watercolor variant of the speech bubble design: every row uses one of three watercolor masks
 * whatever its text, with centered text and a forced mask.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.text_design.type.Words

class ObviLixWatercolor : ObviLixMaskedSpeechBubble {
    constructor() : super("imgly_text_design_watercolor", fonts4)

    constructor(parcel: Parcel) : super(parcel)

    override fun selectMasks(words: Words): List<ObviLixMasked.ObviLixMaskSpec> {
        return masks2
    }

    override val align: Paint.Align
        get() = Paint.Align.CENTER

    /**
     * Always true, so every row's mask is forced and the inherited toggle generator stays in pool
     * but is not advanced by row creation.
     */
    override val isToggled: Boolean
        get() = true

    companion object {
        private val fonts4 = listOf(
            "imgly_font_permanent_marker",
            "imgly_font_wolesbro",
            "imgly_font_wolesbro",
        )

        private val masks2 = listOf(
            ObviLixMasked.ObviLixMaskSpec.watercolor1(),
            ObviLixMasked.ObviLixMaskSpec.watercolor2(),
            ObviLixMasked.ObviLixMaskSpec.watercolor3()
        )

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixWatercolor> {
            override fun createFromParcel(parcel: Parcel) = ObviLixWatercolor(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixWatercolor>(size)
        }
    }
}
