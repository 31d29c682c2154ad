/*
 * Wraps an array of Android state attribute ids and parcels it as a plain int array, alongside a
 * name-to-id map built by reflection.
 */
package ly.img.android.lannovo.backend.model.constant

import android.os.Parcel
import android.os.Parcelable

class StateSet : Parcelable {

    constructor(vararg ids: Int) {
        this.ids = ids
    }

    constructor(ids: Array<Int>) {
        this.ids = ids.toIntArray()
    }

    constructor(parcel: Parcel) {
        // The non-null assertion throws if the parcel holds a null array at this position.
        this.ids = parcel.createIntArray()!!
    }

    val ids: IntArray

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(ids)
    }

    companion object StatusCreator {

        // Ids of all android.R.attr state attributes, keyed by attribute name
        @JvmField
        val stateIdsByName: HashMap<String, Int> = run {
            // Runs once, when the companion is first used. getInt(null) reads each static field,
            // so, for example, state_pressed maps to the value of android.R.attr.state_pressed.
            val map = HashMap<String, Int>()
            android.R.attr::class.java.fields.forEach {
                if (it.name.startsWith("state_")) {
                    map[it.name] = it.getInt(null)
                }
            }
            map
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<StateSet> {
            override fun createFromParcel(parcel: Parcel): StateSet {
                return StateSet(parcel)
            }

            override fun newArray(size: Int): Array<StateSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
