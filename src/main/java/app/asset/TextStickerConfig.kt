package app.asset

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

/**
 * The style and content of a text layer: its text, alignment, font, text color and background
 * color.
 */
class TextStickerConfig : Parcelable {

    var text: String

    private var alignmentValue: Paint.Align

    /**
     * The font of the text; a new font is loaded on the next use of [typeface].
     */
    var font: FontAsset

    private var colorValue: Int
    private var backgroundColorValue: Int

    @Volatile
    private var loadedTypeface: Typeface? = null

    /**
     * The font [loadedTypeface] was loaded from.
     */
    @Volatile
    private var loadedFont: FontAsset? = null

    constructor(text: String, alignment: Paint.Align, font: FontAsset, color: Int, backgroundColor: Int) {
        this.text = text
        this.alignmentValue = alignment
        this.font = font
        this.colorValue = color
        this.backgroundColorValue = backgroundColor
    }

    private constructor(parcel: Parcel) {
        text = parcel.readString() ?: ""
        alignmentValue = Paint.Align.values()[parcel.readInt()]
        font = parcel.readParcelable(FontAsset::class.java.classLoader) ?: FontAsset.DEFAULT
        colorValue = parcel.readInt()
        backgroundColorValue = parcel.readInt()
    }

    fun getAlignment(): Paint.Align = alignmentValue

    fun setAlignment(alignment: Paint.Align) {
        alignmentValue = alignment
    }

    /**
     * The alignment of the lines, as the text paint takes it.
     */
    val textAlign: Paint.Align
        get() = alignmentValue

    fun getColor(): Int = colorValue

    fun setColor(color: Int) {
        colorValue = color
    }

    /**
     * The color of the letters.
     */
    val textColor: Int
        get() = colorValue

    val foregroundColor: Int
        get() = colorValue

    fun getBackgroundColor(): Int = backgroundColorValue

    fun setBackgroundColor(color: Int) {
        backgroundColorValue = color
    }

    /**
     * Loads the typeface of the font (a font file is read off the UI thread).
     */
    fun load() {
        val current = font
        loadedTypeface = current.getTypeface()
        loadedFont = current
    }

    /**
     * The typeface of the font; loaded on first use.
     */
    val typeface: Typeface
        get() {
            val current = font
            val loaded = loadedTypeface
            if (loaded != null && loadedFont === current) {
                return loaded
            }
            return current.getTypeface().also {
                loadedTypeface = it
                loadedFont = current
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(alignmentValue.ordinal)
        dest.writeParcelable(font, flags)
        dest.writeInt(colorValue)
        dest.writeInt(backgroundColorValue)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStickerConfig) return false
        return text == other.text && alignmentValue == other.alignmentValue && font == other.font &&
            colorValue == other.colorValue &&
            backgroundColorValue == other.backgroundColorValue
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + alignmentValue.hashCode()
        result = 31 * result + font.hashCode()
        result = 31 * result + colorValue
        result = 31 * result + backgroundColorValue
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerConfig> = object : Parcelable.Creator<TextStickerConfig> {
            override fun createFromParcel(source: Parcel): TextStickerConfig = TextStickerConfig(source)
            override fun newArray(size: Int): Array<TextStickerConfig?> = arrayOfNulls(size)
        }
    }
}
