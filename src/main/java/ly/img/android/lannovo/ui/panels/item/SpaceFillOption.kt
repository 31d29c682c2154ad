/*
 * Provides a spacer whose pixel size is a fraction of a base size, set through setRatio rather
 * than in dp. The ratio state lives only in memory. It is not parceled, so a restored instance
 * starts at multiplier 1, divisor 1 and base size 0, giving 0 px until setRatio is called again.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.ui.adapter.BaseItem
import ly.img.android.lannovo.ui.viewholder.SpaceFillViewHolder
import com.minonia.pcloud.android.syncdrive.R

class SpaceFillOption : DpSpaceOption {
    /**
     * Within this class, multiplier is only ever set to 1.
     */
    var multiplier: Int
        private set
    private var divisor: Int
    private var baseSize: Int = 0

    /**
     * The -1 dp size passed to the parent is not used for layout, because getPixelSize is
     * overridden. It still feeds the parent hash.
     */
    constructor() : super(-1) {
        multiplier = 1
        divisor = 1
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        multiplier = 1
        divisor = 1
    }

    fun reset() {
        multiplier = 1
        divisor = 1
        baseSize = 0
    }

    /**
     * Only baseSize and divisor change; multiplier keeps its value.
     */
    fun setRatio(baseSize: Int, divisor: Int) {
        this.baseSize = baseSize
        this.divisor = divisor
    }

    override fun getPixelSize(): Int {
        // Integer division truncates. Example: baseSize 1080 with divisor 4 gives 270, and with
        // divisor 7 gives 154. A divisor of 0 throws ArithmeticException.
        return baseSize * multiplier / divisor
    }

    override fun getLayoutId(): Int {
        return R.layout.imgly_list_item_space
    }

    override fun getItemViewHolderClass(): Class<out BaseItem.ItemViewHolder<*, *>> {
        return SpaceFillViewHolder::class.java
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + multiplier
        result = 31 * result + divisor
        result = 31 * result + baseSize
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceFillOption?> = object : Parcelable.Creator<SpaceFillOption?> {
            override fun createFromParcel(source: Parcel): SpaceFillOption? {
                return SpaceFillOption(source)
            }

            override fun newArray(size: Int): Array<SpaceFillOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
