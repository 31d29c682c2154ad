/*
 * Shows a quick option whose icon follows an inverted flag. The constructor starts with the
 * disabled icon, setInverted changes the flag, and getBitmap picks the enabled or disabled
 * drawable from the flag each time it is called. The flag is written to a parcel after
 * OptionItem's own data, so writeToParcel and the parcel constructor must keep that order.
 */
package ly.img.android.lannovo.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * The quick option that inverts a text design: its icon shows whether the design is inverted.
 */
class InvertToggleOption : OptionItem {

    private var inverted = false

    constructor(mode: Int, @StringRes nameRes: Int) : super(mode, nameRes, ImageSource.create(R.drawable.imgly_icon_option_text_design_inverted_disabled))

    private constructor(parcel: Parcel) : super(parcel) {
        // Read after super(parcel) has taken OptionItem's data; any nonzero byte counts as
        // inverted.
        inverted = parcel.readByte().toInt() != 0
    }

    /** Shows the design as inverted or not. */
    fun setInverted(inverted: Boolean) {
        // Only the flag changes here; the new icon appears when getBitmap is next called.
        this.inverted = inverted
    }

    fun isInverted(): Boolean = inverted

    override fun getBitmap(maxSize: Int): Bitmap? {
        val icon = if (inverted) {
            R.drawable.imgly_icon_option_text_design_inverted_enabled
        } else {
            R.drawable.imgly_icon_option_text_design_inverted_disabled
        }
        // The icon is loaded square, maxSize by maxSize.
        return ImageSource.create(icon).getBitmap(maxSize, maxSize, false)
    }

    override fun getLayoutId(): Int = R.layout.imgly_list_item_quick_option

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (inverted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvertToggleOption> = object : Parcelable.Creator<InvertToggleOption> {
            override fun createFromParcel(source: Parcel): InvertToggleOption = InvertToggleOption(source)

            override fun newArray(size: Int): Array<InvertToggleOption?> = arrayOfNulls(size)
        }
    }
}
