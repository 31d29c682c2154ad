/*
 * Lays out the light blocks text design: the base blocks layout builds the text rows, then a thin
 * form row is put in front of them and a taller one after. Every text row is a joined-words layer,
 * whatever mask type the base layout asks for.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.text_design.model.row.shearing.ObviLixRowForm
import ly.img.android.lannovo.backend.text_design.type.Words
import app.textlayout.JoinedWordsLayer
import app.textlayout.TextLayer
import text.design.ObviLixAttributes

open class ObviLixBlocksLight : ObviLixBlocks {
    constructor() : super("imgly_text_design_blocks_light", ObviLixBlocksLight.fonts)

    constructor(parcel: Parcel) : super(parcel)

    override fun layoutRows(lines: ArrayList<Words>, width: Float): List<TextLayer> {
        val layers = super.layoutRows(lines, width)

        // Form sizes scale with width: at width 1000 the top form gets 32 and the bottom one 80,
        // and each is refreshed before it joins the list.
        val topBar = ObviLixRowForm(width, width * 0.032f, 0.0f, ObviLixRowForm.FormType.longLine)
        topBar.refresh()

        val bottomBar = ObviLixRowForm(width, width * 0.08f, 0.0f, ObviLixRowForm.FormType.longAndShortLine)
        bottomBar.refresh()

        (layers as ArrayList<TextLayer>).add(0, topBar)
        // The top form sits at index 0 and the bottom form at the end, so the base rows keep their
        // order between them; the cast above needs the base result to be an ArrayList.
        layers.add(bottomBar)

        return layers
    }

    final override fun createRowWithMask(words: Words, type: ObviLixBlocks.TextMaskType, width: Float, style: ObviLixAttributes): TextLayer {
        return JoinedWordsLayer(words, width, style)
    }

    companion object {
        private val fonts = listOf("imgly_font_sue_ellen_francisco")

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixBlocksLight> {
            override fun createFromParcel(parcel: Parcel) = ObviLixBlocksLight(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixBlocksLight>(size)
        }
    }

}
