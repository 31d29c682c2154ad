/*
 * A person record that Gson fills, that is passed as a Parcelable, and that serves as a
 * SearchPerson. The nullable backing fields are exposed through non-null getters with fallbacks.
 * writeToParcel and readPersonFromParcel share a fixed field order, with presence flags before the
 * optional parts, so the two must change together.
 */
package com.minonia.android.tagging.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchPerson

class Person(
    nbOccurrences: Int = 0,
    id: String? = null,
    name: String? = null,
    hidden: Boolean = false,
    defaultFace: DefaultFace? = null,
    facesList: MutableList<Face>? = null
) : Parcelable, SearchPerson {

    @SerializedName("nbOccurrences")
    var nbOccurrences = nbOccurrences

    @SerializedName("id")
    private var personId = id

    @SerializedName("name")
    private var personName = name

    @SerializedName("hidden")
    var hidden = hidden

    @SerializedName("defaultFace")
    private var defaultFace: DefaultFace? = defaultFace

    @SerializedName("faces")
    var facesList: MutableList<Face>? = facesList

    override val faces: MutableList<SearchFace>
        get() {
            // Each call returns a new ArrayList, which is empty when no faces were set, so edits
            // to the result never reach facesList.
            val facesList = facesList ?: return ArrayList()
            return ArrayList(facesList)
        }

    override val face: SearchFace
        get() {
            // The value is copied to a local because a mutable property cannot be smart-cast. When
            // it is null, a new DefaultFace is built on every call and is not stored.
            val defaultFace = defaultFace
            return defaultFace ?: DefaultFace()
        }

    override val id: String
        get() = personId ?: ""

    fun setId(id: String) {
        personId = id
    }

    override val name: String
        get() = personName ?: ""

    fun setName(name: String) {
        personName = name
    }

    fun setDefaultFace(defaultFace: DefaultFace) {
        this.defaultFace = defaultFace
    }

    /**
     * Persons have no creation date or MIME type, so both always return empty strings.
     */
    override val createdDate: String
        get() = ""

    override fun getMimeType(): String = ""

    override val occurenceCount: Int
        get() = nbOccurrences

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This prints the raw fields, so unset values show as null here rather than as the getters'
     * empty fallbacks.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[id=").append(personId)
            .append(",name=").append(personName)
            .append(",count=").append(nbOccurrences)
            .append(",face=").append(defaultFace)
            .append(",cd=").append(createdDate)
            .append(",faces=").append(facesList).append(']')
        return sb.toString()
    }

    /**
     * The order is count, id, name, hidden as 1 or 0, then a 1/0 flag and the optional default
     * face, then a 1/0 flag, the size and each face. For example, no default face and two faces
     * write 0, then 1, then 2, followed by both faces.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(nbOccurrences)
        out.writeString(personId)
        out.writeString(personName)
        out.writeInt(if (hidden) 1 else 0)

        if (defaultFace != null) {
            out.writeInt(1)
            defaultFace?.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (facesList != null) {
            out.writeInt(1)
            out.writeInt(facesList?.size ?: 0)
            facesList?.forEach {
                it.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
    }

    companion object {

        /**
         * This mirrors writeToParcel's order exactly. Any non-zero flag counts as present, and a
         * list written with size 0 comes back as an empty list, not null.
         */
        private fun readPersonFromParcel(`in`: Parcel): Person {
            val nbOcc = `in`.readInt()
            val id = `in`.readString()
            val name = `in`.readString()
            val hidden = `in`.readInt()
            val hasDefaultFace = `in`.readInt()
            var defaultFace: DefaultFace? = null
            if (hasDefaultFace != 0) {
                defaultFace = DefaultFace.CREATOR.createFromParcel(`in`)
            }
            val hasFaces = `in`.readInt()
            val facesList: MutableList<Face>? = if (hasFaces != 0) {
                val size = `in`.readInt()
                val mutableList = mutableListOf<Face>()
                for (i in 0 until size) {
                    val face = Face.CREATOR.createFromParcel(`in`)
                    mutableList.add(face)
                }
                mutableList
            } else {
                null
            }
            return Person(nbOcc, id, name, hidden != 0, defaultFace, facesList)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Person> = object : Parcelable.Creator<Person> {
            override fun createFromParcel(`in`: Parcel): Person {
                return readPersonFromParcel(`in`)
            }

            override fun newArray(size: Int): Array<Person?> {
                return arrayOfNulls(size)
            }
        }
    }
}
