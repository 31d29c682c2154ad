package app.asset

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.BlendMode

/**
 * BlendModeAsset pairs an asset id with a BlendMode and moves the mode through a parcel as its
 * enum ordinal after the base fields. Because the ordinal is stored, parceled data depends on the
 * declaration order of BlendMode. Equality and hashCode here use only the mode, not the id.
 */
class BlendModeAsset : Asset {
    /**
     * Constructs a BlendModeAsset with the given id and blend mode.
     *
     * @param id    Id of your [BlendModeAsset]
     * @param mode [BlendMode]
     */
    constructor(id: String, mode: BlendMode) : super(id) {
        this.blendMode = mode
    }

    /**
     * For Parcel
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        val ordinal = `in`.readInt()
        // An ordinal of -1 reads back as NORMAL; any other value indexes BlendMode.values()
        // directly, so a value out of range throws.
        blendMode = if (ordinal == -1) {
            BlendMode.NORMAL
        } else {
            BlendMode.values()[ordinal]
        }
    }

    /**
     * Declared after the constructors but assigned in both, which Kotlin allows for a val.
     */
    private val blendMode: BlendMode

    override val assetClass: Class<out Asset>
        get() = BlendModeAsset::class.java

    public override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // An exact class match is required, so a subclass instance is never equal to a
        // BlendModeAsset.
        if ((o == null) || (BlendModeAsset::class.java != o.javaClass)) return false
        val asset = o as BlendModeAsset?
        return blendMode == asset!!.blendMode
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(blendMode.ordinal)
    }

    override fun hashCode(): Int {
        return blendMode.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlendModeAsset?> = object : Parcelable.Creator<BlendModeAsset?> {
            override fun createFromParcel(`in`: Parcel): BlendModeAsset {
                return BlendModeAsset(`in`)
            }

            override fun newArray(size: Int): Array<BlendModeAsset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
