/*
 * Provides option list items for the brush panel, all drawn with the shared option layout. Whether
 * an item counts as selected depends on its mode. Parceling adds nothing beyond what OptionItem
 * writes and reads.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.lannovo.backend.decoder.ImageSource
import com.minonia.pcloud.android.syncdrive.R

open class BrushOption : OptionItem {
    constructor(mode: Int,
                @StringRes name: Int, imageSource: ImageSource) : super(mode, name, imageSource)
    /**
     * The no-argument form gives mode 4 with the brush-color label and no explicit image source.
     */
    constructor() : super(4, R.string.lannovo_brush_button_color)

    final override fun getLayoutId(): Int {
        return R.layout.imgly_list_item_option
    }

    /**
     * Always `false` for [ColorOption]s.
     */
    fun isFilterable(): Boolean {
        // Subclass instances of ColorOption report false here; every other BrushOption reports
        // true.
        return this !is ColorOption
    }

    override fun isSelected(): Boolean {
        // Every mode except 6 counts as selected.
        return mode != 6
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No extra fields are written, so the Parcel constructor needs to read only what
        // OptionItem reads.
        super.writeToParcel(dest, flags)
    }

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrushOption?> = object : Parcelable.Creator<BrushOption?> {
            override fun createFromParcel(source: Parcel): BrushOption? {
                return BrushOption(source)
            }

            override fun newArray(size: Int): Array<BrushOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
