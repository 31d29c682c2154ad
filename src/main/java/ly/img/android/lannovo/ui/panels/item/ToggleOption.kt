/*
 * Provides an option item with a checked flag that controls whether its bound view is enabled. The
 * flag is never parceled. The drawable constructor starts unchecked, while the name constructor
 * and the parcel constructor start checked. It always uses the quick-option layout and never
 * reports itself as selected.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.ui.utils.ViewUtils
import com.minonia.pcloud.android.syncdrive.R

open class ToggleOption : OptionItem {
    constructor(mode: Int,
                @DrawableRes drawable: Int) : super(mode, ImageSource.create(drawable)) {
        checked = false
    }

    constructor(mode: Int, @StringRes nameRes: Int,
                imageSource: ImageSource = ImageSource.create(R.drawable.imgly_icon_to_front))
        : super(mode, nameRes, imageSource) {
        checked = true
    }

    protected constructor(parcel: Parcel?) : super(parcel) {
        checked = true
    }

    private var checked: Boolean

    protected fun isChecked(): Boolean {
        return checked
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    final override fun isSelected(): Boolean {
        return false
    }

    final override fun getLayoutId(): Int {
        return R.layout.imgly_list_item_quick_option
    }

    /**
     * Applied through ViewUtils.applyToView, each view is made non-focusable, and an unchecked
     * option is disabled.
     */
    final override fun bindView(item: View) {
        ViewUtils.applyToView(item) { it ->
            it.isFocusable = false
            it.isEnabled = isChecked()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleOption?> = object : Parcelable.Creator<ToggleOption?> {
            override fun createFromParcel(source: Parcel): ToggleOption? {
                return ToggleOption(source)
            }

            override fun newArray(size: Int): Array<ToggleOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
