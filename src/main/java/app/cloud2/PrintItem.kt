/*
 * Holds one item picked for printing, with optional size, orientation, share link and dates, and
 * flattens it to and from a Parcel so it can pass between Android components. writeToParcel and
 * PrintItemCreator.createFromParcel must write and read the same fields in the same order, because
 * a Parcel carries no field names.
 */
package app.cloud2

import android.os.Parcel
import android.os.Parcelable
import app.cloud.items.CloudItem
import com.minonia.cloud.sdk.Orientation
import java.util.Date

data class PrintItem(
    val folderItem: CloudItem?,
    val width: Int?,
    val height: Int?,
    val orientation: Orientation?,
    var shareUrl: String?,
    var shareAuthHeaderValue: String?,
    val dateCreated: Date?,
    val dateTaken: Date?,
    val dateAddedToSelveTro: Date?,
    val identifier: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintItem> = PrintItemCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // folderItem must be a type writeValue supports, such as a Parcelable like
        // SelveTroItem.
        out.writeValue(folderItem)

        // Nullable numbers are written as a presence flag followed by the value: a width of 1080
        // writes 1 and then 1080, while null writes only 0, and the reader checks the flag before
        // reading.
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }

        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }

        if (orientation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by name, so the reader's Orientation.valueOf throws if that name
            // is not a constant of the enum on the reading side.
            out.writeString(orientation.name)
        }

        out.writeString(shareUrl)
        out.writeString(shareAuthHeaderValue)
        out.writeSerializable(dateCreated)
        out.writeSerializable(dateTaken)
        out.writeSerializable(dateAddedToSelveTro)
        out.writeString(identifier)
    }

    class PrintItemCreator : Parcelable.Creator<PrintItem> {
        override fun createFromParcel(parcel: Parcel): PrintItem {
            return PrintItem(
                parcel.readValue(PrintItem::class.java.classLoader) as CloudItem?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Orientation.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrintItem?> {
            return arrayOfNulls(size)
        }
    }
}
