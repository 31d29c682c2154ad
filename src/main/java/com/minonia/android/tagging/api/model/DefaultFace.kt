/*
 * Maps a person's default face from the tagging response: its coordinate string, the checksum of
 * the file that holds it, and a content token. It adapts these to SearchFace and replaces null
 * fields with empty strings or an empty Rect. The three strings go to a Parcel in a fixed order,
 * and CREATOR reads them back in that same order.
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
 * Default face entry from the tagging service response
 *
 */
class DefaultFace(
    @SerializedName("defaultFaceCoordinates")
    var defaultFaceCoordinates: String? = "",

    @SerializedName("defaultFaceFileChecksum")
    var defaultFaceFileChecksum: String? = "",

    @SerializedName("contentToken")
    var defaultFaceContentToken: String? = ""
) : SearchFace {

    /**
     * Uses the file checksum as the id, so two default faces from the same file report the same
     * id.
     */
    override fun getId(): String =
        defaultFaceFileChecksum ?: ""

    override fun getContentToken(): String =
        defaultFaceContentToken ?: ""

    /**
     * Null coordinates yield an empty Rect without calling RectUtils.
     */
    override fun getCoordinates(): Rect =
        defaultFaceCoordinates?.let {
            RectUtils.parseCoordinates(it)
        } ?: Rect()

    override fun getCreatedDate(): String = ""

    override fun getMimeType(): String = ""

    /**
     * Must write in the order createFromParcel reads, or the values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultFaceCoordinates)
        dest.writeString(defaultFaceFileChecksum)
        dest.writeString(defaultFaceContentToken)
    }

    override fun describeContents(): Int =
        0

    override fun toString(): String {
        // createdDate resolves to getCreatedDate, which always returns an empty string, so the cd
        // part is always blank.
        return "[ct=$defaultFaceContentToken,co=$defaultFaceCoordinates,cd=$createdDate]"
    }

    companion object CREATOR : Parcelable.Creator<DefaultFace> {
        override fun createFromParcel(source: Parcel): DefaultFace =
            DefaultFace(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<DefaultFace?> =
            arrayOfNulls(size)
    }
}
