/*
 * Maps a file entry from the tagging response and implements SearchFile over nullable raw fields.
 * Its getters turn null into an empty string or an empty list, and its setters write the same raw
 * fields. Because it is a data class, equality compares all seven constructor fields, including
 * the private ones. The Parcel form holds the seven values in a fixed order that writeToParcel and
 * CREATOR must share.
 */
package com.minonia.android.tagging.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchFile

/**
 *
 * File entry from the tagging service response
 *
 * @prop fileChecksum -- checksum of the file, used as its ID
 * @prop contentToken -- content token of the file
 * @prop etag -- entity tag of the file
 * @prop tagValue -- tagValue
 * @prop timelineDate -- date of file creation
 * @prop hidden -- hidden status of the file
 * @prop repositoryReferences -- repositoryId list
 *
 */
data class File(
    @SerializedName("fileChecksum")
    private var rawFileChecksum: String? = null,
    @SerializedName("contentToken")
    private var rawContentToken: String? = null,
    @SerializedName("etag")
    var etag: String? = null,
    @SerializedName("tagValue")
    var tagValue: String? = null,
    @JvmField
    @SerializedName("timelineDate")
    var timelineDate: String? = null,
    @SerializedName("hidden")
    var hidden: Boolean = false,
    @SerializedName("repositoryReferences")
    private var rawRepositoryReferences: List<String>? = emptyList()
) : SearchFile {

    /**
     * The checksum serves as the id, and a null checksum gives an empty string.
     */
    override fun getId(): String = rawFileChecksum ?: ""

    override fun getContentToken(): String = rawContentToken ?: ""

    /**
     * timelineDate doubles as the created date, and setCreatedDate writes into this same field.
     */
    override fun getCreatedDate(): String = timelineDate ?: ""

    override fun getMimeType(): String = ""

    /**
     * Never returns null, even when the raw list was left null by the response or by the parcel.
     */
    val repositoryReferences: List<String>
        get() = rawRepositoryReferences ?: emptyList()

    /**
     * A null argument is stored as an empty list, so this setter never leaves the field null.
     */
    fun setRepositoryReferences(repositoryReferences: List<String>?) {
        rawRepositoryReferences = repositoryReferences ?: emptyList()
    }

    fun setFileChecksum(fileChecksum: String) {
        rawFileChecksum = fileChecksum
    }

    fun setContentToken(contentToken: String) {
        rawContentToken = contentToken
    }

    fun setCreatedDate(createdDate: String) {
        timelineDate = createdDate
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rawFileChecksum)
        dest.writeString(rawContentToken)
        dest.writeString(etag)
        dest.writeString(tagValue)
        dest.writeString(timelineDate)
        // Stores the Boolean as 1 or 0, and createFromParcel turns any non-zero value back into
        // true.
        dest.writeInt((if (hidden) 1 else 0))
        // A null list round-trips as null through createStringArrayList, and the
        // repositoryReferences getter then reports it as an empty list.
        dest.writeStringList(rawRepositoryReferences)
    }

    override fun describeContents(): Int =
        0

    override fun toString(): String {
        return "File(fileChecksum=$rawFileChecksum, contentToken=$rawContentToken, etag=$etag, " +
                "tagValue=$tagValue, timelineDate=$timelineDate, hidden=$hidden, " +
                "repositoryReferences=$rawRepositoryReferences)"
    }

    companion object CREATOR : Parcelable.Creator<File> {
        /**
         * Reads must stay in writeToParcel's order, since swapping any two shifts values into the
         * wrong fields.
         */
        override fun createFromParcel(source: Parcel): File =
            File(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.createStringArrayList()
            )

        override fun newArray(size: Int): Array<File?> =
            arrayOfNulls(size)
    }
}
