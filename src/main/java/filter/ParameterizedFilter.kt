package filter

import android.os.Parcel
import android.os.Parcelable
import app.asset.Asset

/**
 * This filter implements a [FilterBase] that has two int parameter values beside the name of the
 * filter.
 */
open class ParameterizedFilter : FilterBase, FilterBase.FilterMarker {
    /**
     * Defines the first value of the filter.
     */
    var firstValue: Int
        /**
         * Values are set only by the constructors, so they cannot change after creation.
         */
        private set
    /**
     * Defines the second value of the filter.
     */
    var secondValue: Int
        private set

    /**
     * Fixed at 0.5 here. Being final, subclasses cannot change scale or offset.
     */
    final override val scale: Float
        get() = 0.5f

    final override val offset: Float
        get() = 0.5f

    /**
     * Creates a new Parameterized filter.
     *
     * @param name The name of the filter.
     * @param firstValue  The first value.
     * @param secondValue The second value.
     */
    constructor(name: String, firstValue: Int, secondValue: Int) : super(name) {
        this.firstValue = firstValue
        this.secondValue = secondValue
    }

    /**
     * Only the same instance counts as equal.
     *
     * @param o The other object to compare with.
     * @return true if this is the same instance.
     */
    final override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o == null || javaClass != o.javaClass) return false

        o as ParameterizedFilter

        return false
    }

    /**
     * @return the hashCode from super combined with both values
     */
    final override fun hashCode(): Int {
        // Int arithmetic wraps on overflow. For example, with super hash h, firstValue 2 and
        // secondValue 3, the result is (h*31+2)*31+3 = h*961+65.
        var result = super.hashCode()
        result = result * 31 + firstValue
        result = result * 31 + secondValue
        return result
    }

    /**
     * The write order must match the parcel constructor: super state, then firstValue, then
     * secondValue.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(firstValue)
        parcel.writeInt(secondValue)
    }

    final override val assetClass: Class<out Asset>
        get() = FilterBase::class.java

    /**
     * Short cut constructor to have a parcelable object.
     *
     * @param parcel The parcel to load from.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        // Reads in the same order writeToParcel wrote them.
        firstValue = parcel.readInt()
        secondValue = parcel.readInt()
    }

    final override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParameterizedFilter> = object : Parcelable.Creator<ParameterizedFilter> {
            override fun createFromParcel(source: Parcel): ParameterizedFilter {
                return ParameterizedFilter(source)
            }

            override fun newArray(size: Int): Array<ParameterizedFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
