/*
 * Holds one face from the tagging response as an immutable id plus a raw coordinate string, and
 * adapts it to SearchFace. Coordinates are parsed through RectUtils, and the content token, date
 * and MIME type are always empty.
 */
package com.minonia.android.tagging.api.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.tagging.api.utils.RectUtils

/**
 *
 * Face entry from the tagging service response
 *
 */
data class Face(
    @SerializedName("faceId")
    val faceId: String,
    @SerializedName("coordinates")
    val rawCoordinates: String
) : SearchFace {

    override fun getId(): String = faceId

    override fun getContentToken(): String = ""

    /**
     * Parses the raw string again on every call, because the result is not cached.
     */
    override fun getCoordinates(): Rect = RectUtils.parseCoordinates(rawCoordinates)

    override fun getCreatedDate(): String = ""

    override fun getMimeType(): String = ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(faceId)
        dest.writeString(rawCoordinates)
    }

    override fun describeContents(): Int =
        0

    override fun toString(): String =
        "Face(faceId=$faceId, coordinates=$rawCoordinates)"

    companion object CREATOR : Parcelable.Creator<Face> {
        /**
         * Reads in writeToParcel's order, and the !! throws a NullPointerException if either
         * parceled string is null.
         */
        override fun createFromParcel(source: Parcel): Face =
            Face(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<Face?> =
            arrayOfNulls(size)
    }
}
