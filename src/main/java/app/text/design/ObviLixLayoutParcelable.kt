/*
 * Text-design block layout that reports version 3.5.0, can be restored from a Parcel, and turns
 * each line of words into one styled TextLayer.
 */
package app.text.design

import android.os.Parcel
import android.os.Parcelable
import app.asset.SemVersion
import app.textlayout.TextLayer
import ly.img.android.lannovo.backend.text_design.layout.ObviLixBlocks
import ly.img.android.lannovo.backend.text_design.type.Words
import text.design.ObviLixAttributes

class ObviLixLayoutParcelable : ObviLixBlocks {

    constructor() : super(){}

    /**
     * All restoring from the parcel is left to the superclass constructor.
     */
    constructor(parcel: Parcel) : super(parcel) {
    }

    override val version: SemVersion = SemVersion(3, 5, 0)

    /**
     * For each index, selectRowType picks a font from the index and words, createRow builds the
     * row at availableWidth, and refresh runs before it is kept. The result keeps line order and
     * size, so an empty list gives an empty list.
     */
    override fun layoutRows(lines: ArrayList<Words>, availableWidth: Float): List<TextLayer> {
        return lines.mapIndexed { lineIndex, _ ->
            val font = selectRowType(lineIndex, lines[lineIndex])
            val config = ObviLixAttributes(font = font)
            createRow(lines[lineIndex], lineIndex, availableWidth, config).apply { refresh() }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObviLixLayoutParcelable> = object : Parcelable.Creator<ObviLixLayoutParcelable> {
            override fun createFromParcel(source: Parcel): ObviLixLayoutParcelable = ObviLixLayoutParcelable(source)

            override fun newArray(size: Int): Array<ObviLixLayoutParcelable?> = arrayOfNulls(size)
        }
    }
}
