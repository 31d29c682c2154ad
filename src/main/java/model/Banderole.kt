package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.MultiRect

/**
 * A ribbon image that a masked text design row is drawn on: the font of its text, its image, and
 * the margins of the text inside the image, relative to the row width.
 */
class Banderole(
    private val fontName: String,
    @DrawableRes private val imageRes: Int,
    private val relativeLeft: Float,
    private val relativeTop: Float,
    private val relativeRight: Float,
    private val relativeBottom: Float
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    fun getFontName(): String = fontName

    fun getImageSource(): ImageSource = ImageSource.create(imageRes)

    /**
     * The text margins inside the ribbon for a row of the given width.
     */
    fun createClip(width: Float): MultiRect = MultiRect.obtainFromCoords(
        relativeLeft * width,
        relativeTop * width,
        relativeRight * width,
        relativeBottom * width
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fontName)
        dest.writeInt(imageRes)
        dest.writeFloat(relativeLeft)
        dest.writeFloat(relativeTop)
        dest.writeFloat(relativeRight)
        dest.writeFloat(relativeBottom)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is Banderole && other.fontName == fontName && other.imageRes == imageRes &&
            other.relativeLeft == relativeLeft && other.relativeTop == relativeTop &&
            other.relativeRight == relativeRight && other.relativeBottom == relativeBottom

    override fun hashCode(): Int = fontName.hashCode() * 31 + imageRes

    companion object {
        // The ribbon artwork is not bundled; the rows stand on the sticker shapes.
        @JvmField
        val FIRST = Banderole("imgly_font_campton_bold", R.drawable.imgly_sticker_shapes_badge_12, 0.1f, 0.06f, 0.1f, 0.06f)

        @JvmField
        val SECOND = Banderole("imgly_font_campton_bold", R.drawable.imgly_sticker_shapes_badge_13, 0.08f, 0.05f, 0.08f, 0.05f)

        @JvmField
        val CELEBRATE_1 = Banderole("imgly_font_rasa_regular", R.drawable.imgly_sticker_shapes_badge_18, 0.12f, 0.04f, 0.12f, 0.04f)

        @JvmField
        val CELEBRATE_2 = Banderole("imgly_font_rasa_regular", R.drawable.imgly_sticker_shapes_badge_19, 0.12f, 0.04f, 0.12f, 0.04f)

        @JvmField
        val CREATOR: Parcelable.Creator<Banderole> = object : Parcelable.Creator<Banderole> {
            override fun createFromParcel(source: Parcel): Banderole = Banderole(source)

            override fun newArray(size: Int): Array<Banderole?> = arrayOfNulls(size)
        }
    }
}
