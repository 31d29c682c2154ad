/*
 * Shows a brush color swatch whose icon is built from a pair of drawables tinted with the stored
 * color. The color is written after the parent's parcel fields and read back in the same order
 * when restored.
 */
package ly.img.android.lannovo.ui.panels.item

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.utils.ColorImagePair
import com.minonia.pcloud.android.syncdrive.R

class ColorOption : BrushOption {
    private val colorFillSource =
            ColorImagePair(ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_bg),
                    ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_fill))
    /**
     * Stays transparent until setColor is called.
     */
    private var color = Color.TRANSPARENT

    /**
     * Sets the color for this [ColorOption].
     *
     * @param color the color
     */
    fun setColor(color: Int) {
        this.color = color
    }

    override fun isSelected(): Boolean {
        // This overrides BrushOption's mode check, so a color swatch is never shown as selected.
        return false
    }

    override fun getBitmap(size: Int): Bitmap {
        // The requested size is ignored. The bitmap comes from the drawable pair tinted with the
        // current color.
        return colorFillSource.getColoredBitmap(color)
    }

    constructor() {
        color = Color.TRANSPARENT
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The write order must match the Parcel constructor, which reads this int right after the
        // parent fields.
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorOption?> = object : Parcelable.Creator<ColorOption?> {
            override fun createFromParcel(source: Parcel): ColorOption? {
                return ColorOption(source)
            }

            override fun newArray(size: Int): Array<ColorOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readInt()
    }
}
