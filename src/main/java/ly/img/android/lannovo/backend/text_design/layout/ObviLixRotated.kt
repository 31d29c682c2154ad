/*
 * Lays out uppercased text in one bold font as rows that each get a scale of -0.1. It then frames
 * these rows with one ObviLixRowForm above and one below. Each frame draws its form type
 * separately from four rect styles, so the top and bottom frames can differ. Both constructors set
 * a spacing of 0.5/60, a top inset of 0.1 and zero for the other insets.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import pseudorandom.PseudoRandomLazy

import app.textlayout.JoinedWordsLayer
import app.textlayout.TextLayer

import text.design.ObviLixAttributes

import ly.img.android.lannovo.backend.text_design.model.row.shearing.ObviLixRowForm
import ly.img.android.lannovo.backend.text_design.type.Words

class ObviLixRotated : ObviLix {
    constructor() : super("imgly_text_design_rotated", rotatedFonts) {
        // 0.5 / 60 is about 0.0083.
        spacing = 0.5f / 60.0f
        bounds.setTopClamped(0.1f)
        bounds.setLeftClamped(0.0f)
        bounds.setBottomClamped(0.0f)
        bounds.setRightClamped(0.0f)
    }

    /**
     * Four form types. Each next() call picks the type for one frame.
     */
    private val pseudoRandomRowType = PseudoRandomLazy {
        arrayOf(
            ObviLixRowForm.FormType.rect,
            ObviLixRowForm.FormType.doubleRect,
            ObviLixRowForm.FormType.doubleRectFirstPunctuated,
            ObviLixRowForm.FormType.doubleRectSecondPunctuated
        )
    }.also { pool.add(it) }

    override fun createRow(words: Words, index: Int, rowWidth: Float, font: ObviLixAttributes): TextLayer {
        return JoinedWordsLayer(words, rowWidth, font).also {
            // -1/10 is -0.1, the same value passed to both frames in layoutRows.
            it.scale = -1.0f / 10.0f
        }
    }

    override fun layoutRows(lines: ArrayList<Words>, rowWidth: Float): List<TextLayer> {
        // The cast requires super.layoutRows to return an ArrayList, or a ClassCastException is
        // thrown. Frames go in at index 0 and at the end, so n text rows come back as n + 2
        // layers.
        return (super.layoutRows(lines, rowWidth) as ArrayList<TextLayer>).also {
            // refresh is called on each frame right after it is built, before it joins the list.
            it.add(0, ObviLixRowForm(rowWidth, 30f, -1.0f / 10.0f, pseudoRandomRowType.next()).also { it.refresh() })
            it.add(ObviLixRowForm(rowWidth, 30f, -1.0f / 10.0f, pseudoRandomRowType.next()).also { it.refresh() })
        }
    }

    override fun normalizeText(inputText: String): String {
        return super.normalizeText(inputText).uppercase()
    }



    /**
     * Repeats the default constructor's spacing and insets.
     */
    constructor(p: Parcel) : super(p) {
        spacing = 0.5f / 60.0f
        bounds.setTopClamped(0.1f)
        bounds.setLeftClamped(0.0f)
        bounds.setBottomClamped(0.0f)
        bounds.setRightClamped(0.0f)
    }

    companion object {
        private val rotatedFonts = listOf(
            "imgly_font_campton_bold"
        )
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixRotated> {
            override fun newArray(size: Int): Array<ObviLixRotated?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ObviLixRotated {
                return ObviLixRotated(source)
            }
        }
    }
}
