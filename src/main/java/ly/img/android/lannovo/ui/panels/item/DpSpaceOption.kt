/*
 * Provides a blank spacer item whose width is given in dp and converted to pixels with the display
 * density. The density is read from the app resources whenever an instance is created, including
 * instances restored from a parcel, and is never parceled. Only the dp size is written after the
 * parent fields.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.AppContext
import ly.img.android.lannovo.ui.adapter.BaseItem
import ly.img.android.lannovo.ui.viewholder.SpaceFillViewHolder
import com.minonia.pcloud.android.syncdrive.R
import kotlin.math.roundToInt

open class DpSpaceOption : OptionItem {
    constructor(size: Int) {
        this.size = size
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        size = parcel.readInt()
    }

    open fun getPixelSize(): Int {
        // Example: size 8 at density 2.625 gives 21.0, which rounds to 21 px.
        return (size * density).roundToInt()
    }

    override fun getLayoutId(): Int {
        return R.layout.imgly_list_item_space
    }

    override fun getItemViewHolderClass(): Class<out BaseItem.ItemViewHolder<*, *>> {
        return SpaceFillViewHolder::class.java
    }

    override fun isSelected(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        // Equality is by identity, so two spacers of the same size are still distinct items.
        return this === other
    }

    override fun hashCode(): Int {
        var result = size
        result = 31 * result + density.hashCode()
        return result
    }

    /**
     * Because this is final, subclasses cannot write fields of their own to the parcel.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(size)
    }

    /**
     * The initial value of 1 is overwritten by both constructors.
     */
    private var size = 1
    private val density: Float

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DpSpaceOption?> = object : Parcelable.Creator<DpSpaceOption?> {
            override fun createFromParcel(source: Parcel): DpSpaceOption? {
                return DpSpaceOption(source)
            }

            override fun newArray(size: Int): Array<DpSpaceOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // This runs during construction, so every instance holds the density current at that
        // moment.
        density = AppContext.getAppResource().displayMetrics.density
    }
}
