/*
 * Provides an option item drawn with the quick-option layout. Construction and parceling are
 * delegated unchanged to OptionItem.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.lannovo.backend.decoder.ImageSource
import com.minonia.pcloud.android.syncdrive.R

class QuickOption : OptionItem {
    constructor(mode: Int, @StringRes nameStringRes: Int, imageSource: ImageSource)
            : super(mode, nameStringRes, imageSource)

    override fun getLayoutId(): Int {
        return R.layout.imgly_list_item_quick_option
    }


    /**
     * This class has no state of its own, so only OptionItem's fields are read back.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickOption?> = object : Parcelable.Creator<QuickOption?> {
            override fun createFromParcel(source: Parcel): QuickOption? {
                return QuickOption(source)
            }

            override fun newArray(size: Int): Array<QuickOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
