/*
 * Asset holds an id, an optional tag and a ready flag, and writes them to a parcel in the same
 * order the parcel constructor reads them (tag, id, then ready as a byte). Subclasses call the
 * base constructor and super.writeToParcel first, then add their own fields after these. Equality
 * and hashCode use only the runtime class and the id. versionedId builds on the overridable
 * version property.
 */
package app.asset

import android.os.Parcel
import android.os.Parcelable

/**
 * Base class of parcelable assets identified by an id.
 */
abstract class Asset : Parcelable {
    var tag: String? = null

    private var assetId: String
    private var ready: Boolean

    abstract val assetClass: Class<out Asset>

    constructor(id: String) {
        ready = false
        assetId = id
    }

    protected constructor(`in`: Parcel) {
        tag = `in`.readString()
        assetId = `in`.readString()!!
        // The ready flag is stored as one byte, where 1 means true and any other value false.
        ready = `in`.readByte().toInt() == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two assets of different subclasses are never equal, even when their ids match.
        if (other == null || javaClass != other.javaClass) return false
        val asset = other as Asset?
        return assetId == asset!!.assetId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(assetId)
        dest.writeByte((if (ready) 1 else 0).toByte())
    }

    override fun hashCode(): Int {
        return assetId.hashCode()
    }

    protected fun markReady() {
        ready = true
    }

    open val version: SemVersion?
        get() = null

    /**
     * Indexed source of assets.
     */
    interface AssetSource {
        val count: Int

        fun getAsset(index: Int): Asset?
    }

    val id: String
        get() = assetId

    /**
     * Id plus [SemVersion]
     *
     * @return String plus version as string
     */
    val versionedId: String
        get() {
            val version = version
            return if (version != null) {
                // For example, id "font" with version 1.2.3 gives "font-v1_2_3"; a null version
                // leaves the id unchanged.
                id + "-v" + version.major + "_" + version.minor + "_" + version.patch
            } else id
        }
}
