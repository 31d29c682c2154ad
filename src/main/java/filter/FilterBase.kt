package filter

import android.os.Parcel
import android.os.Parcelable
import app.asset.Asset

/**
 * Base filter asset. Subclasses add their own parameters.
 */
open class FilterBase : Asset {

    /**
     * A marker interface for filters.
     */
    interface FilterMarker

    /**
     * Both constructors set this to 1f, so the base scale is always 1.
     */
    private val baseScale: Float

    open val offset: Float
        get() = 0f

    open val scale: Float
        get() = baseScale

    override val assetClass: Class<out Asset>
        get() = FilterBase::class.java

    /**
     * Protected constructor for asset creation.
     */
    protected constructor(name: String) : super(name) {
        baseScale = 1f
        ArrayList<Any>()
    }

    /**
     * Convert the filter into a parcel.
     *
     * @param parcel The parcel to write to.
     * @param flags Addition flags on how to write to the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No extra fields are written. baseScale is not parcelled because the parcel constructor
        // resets it to 1f.
        super.writeToParcel(parcel, flags)
    }

    /**
     * Short cut constructor to have a parcelable object.
     *
     * @param parcel The parcel to load from.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        baseScale = 1f
        ArrayList<Any>()
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The none filter, identified by "imgly_filter_none".
         */
        @JvmField
        val NONE = FilterBase("imgly_filter_none")

        /**
         * Parcelable classes need this field so Android can rebuild instances from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterBase> = object : Parcelable.Creator<FilterBase> {
            override fun createFromParcel(source: Parcel): FilterBase {
                return FilterBase(source)
            }

            override fun newArray(size: Int): Array<FilterBase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
