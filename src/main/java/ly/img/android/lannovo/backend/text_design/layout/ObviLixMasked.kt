package ly.img.android.lannovo.backend.text_design.layout

import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import androidx.annotation.DrawableRes
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.Words
import pseudorandom.PseudoRandomLazy

/**
 * Base of the designs whose rows are drawn on (or cut out of) a mask image. Each row holds the
 * joined text of its words as one entry, which the masked rows draw as one piece.
 */
abstract class ObviLixMasked : ObviLix {

    private val alignments = PseudoRandomLazy {
        arrayOf(Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT)
    }

    constructor(id: String, fonts: List<String>) : super(id, fonts) {
        pool.add(alignments)
    }

    constructor(parcel: Parcel) : super(parcel) {
        pool.add(alignments)
    }

    /** A reproducible text alignment for a row. */
    protected fun alignmentRandom(): PseudoRandomLazy<Paint.Align> = alignments

    /** True puts the last row first. */
    protected open fun shouldReverseRows(): Boolean = false

    override fun postProcessRows(rows: ArrayList<Words>): ArrayList<Words> {
        val joinedRows = ArrayList<Words>(rows.size)
        rows.forEach { row -> joinedRows.add(Words(listOf(row.joined(" ")))) }
        if (shouldReverseRows()) {
            joinedRows.reverse()
        }
        return super.postProcessRows(joinedRows)
    }

    /**
     * One mask image of a masked row: its image, the text margins inside it relative to the row
     * width, an optional clip of the image, whether the text takes several lines, and the row's
     * minimum height relative to its width.
     */
    class ObviLixMaskSpec(
        @DrawableRes private val imageRes: Int,
        private val relativeInsets: FloatArray,
        private val clip: Rect? = null,
        private val mirrored: Boolean = false,
        private val offsetRatio: Float = 0f
    ) {
        fun image(): ImageSource = ImageSource.create(imageRes)

        /** The text margins (left, top, right, bottom) for a row of the given width. */
        fun insets(width: Float): MultiRect = MultiRect.obtainFromCoords(
            relativeInsets[0] * width,
            relativeInsets[1] * width,
            relativeInsets[2] * width,
            relativeInsets[3] * width
        )

        fun bounds(): Rect? = clip?.let { Rect(it) }

        fun isMirrored(): Boolean = mirrored

        fun offsetRatio(): Float = offsetRatio

        // The mask artwork is not bundled; the specs stand on the sticker shapes.
        companion object {
            @JvmStatic
            fun badge1() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_01, floatArrayOf(0.2f, 0.2f, 0.2f, 0.2f))

            @JvmStatic
            fun badge2() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_04, floatArrayOf(0.18f, 0.15f, 0.18f, 0.15f))

            @JvmStatic
            fun badge3() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_06, floatArrayOf(0.22f, 0.2f, 0.22f, 0.2f))

            @JvmStatic
            fun badge4() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_08, floatArrayOf(0.15f, 0.12f, 0.15f, 0.12f))

            @JvmStatic
            fun speechBubble1() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_11, floatArrayOf(0.1f, 0.08f, 0.1f, 0.2f), offsetRatio = 0.3f)

            @JvmStatic
            fun speechBubble2() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_15, floatArrayOf(0.1f, 0.08f, 0.1f, 0.2f), mirrored = true, offsetRatio = 0.3f)

            @JvmStatic
            fun comicBubble1() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_20, floatArrayOf(0.12f, 0.1f, 0.12f, 0.18f), offsetRatio = 0.35f)

            @JvmStatic
            fun comicBubble2() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_28, floatArrayOf(0.12f, 0.1f, 0.12f, 0.18f), mirrored = true, offsetRatio = 0.35f)

            @JvmStatic
            fun comicBubble3() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_badge_32, floatArrayOf(0.15f, 0.15f, 0.15f, 0.15f), offsetRatio = 0.4f)

            @JvmStatic
            fun watercolor1() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_spray_01, floatArrayOf(0.1f, 0.1f, 0.1f, 0.1f), offsetRatio = 0.25f)

            @JvmStatic
            fun watercolor2() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_spray_03, floatArrayOf(0.1f, 0.1f, 0.1f, 0.1f), offsetRatio = 0.25f)

            @JvmStatic
            fun watercolor3() = ObviLixMaskSpec(R.drawable.imgly_sticker_shapes_spray_04, floatArrayOf(0.1f, 0.1f, 0.1f, 0.1f), offsetRatio = 0.25f)
        }
    }
}
