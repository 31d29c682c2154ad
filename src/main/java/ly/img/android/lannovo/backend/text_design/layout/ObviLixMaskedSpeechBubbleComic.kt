/*
 * Comic variant of the speech bubble design using the permanent marker font; it only changes which
 * masks a row may draw, based on text length.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.text_design.type.Words

class ObviLixMaskedSpeechBubbleComic : ObviLixMaskedSpeechBubble {

    constructor() : super("imgly_text_design_masked_speech_bubble_comic", fonts3)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Rows under 15 characters may draw any of the three comic bubbles; rows of 15 or more get
     * only the first two, so the third never appears on longer rows.
     */
    override fun selectMasks(words: Words): List<ObviLixMasked.ObviLixMaskSpec> {
        if (words.countNumberOfCharacters() < 15) {
            return shortMasks
        }
        return longMasks
    }

    companion object {
        private val fonts3 = listOf(
            "imgly_font_permanent_marker"
        )

        private val shortMasks = listOf(
            ObviLixMasked.ObviLixMaskSpec.comicBubble1(),
            ObviLixMasked.ObviLixMaskSpec.comicBubble2(),
            ObviLixMasked.ObviLixMaskSpec.comicBubble3()
        )
        private val longMasks = listOf(
            ObviLixMasked.ObviLixMaskSpec.comicBubble1(),
            ObviLixMasked.ObviLixMaskSpec.comicBubble2(),
        )

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixMaskedSpeechBubbleComic> {
            override fun createFromParcel(parcel: Parcel) = ObviLixMaskedSpeechBubbleComic(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixMaskedSpeechBubbleComic>(size)
        }
    }

}
