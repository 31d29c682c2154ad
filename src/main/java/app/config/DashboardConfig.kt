/*
 * Holds two URL strings filled from the JSON fields dashboardUrl and pwaUrl, and carries them
 * across Parcel boundaries. writeToParcel writes a leading int 1, then url, then hostUrl. The
 * nested creator reads that same sequence back, discards the int and turns a null string into an
 * empty one.
 */
package app.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DashboardConfig : Parcelable {

    @SerializedName("dashboardUrl")
    var url: String = ""

    @SerializedName("pwaUrl")
    var hostUrl: String = ""

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(url)
        dest.writeString(hostUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardConfig> = DashboardConfigCreator()
    }

    class DashboardConfigCreator : Parcelable.Creator<DashboardConfig> {
        override fun createFromParcel(source: Parcel): DashboardConfig {
            val dashboard = DashboardConfig()
            // Reads back the int and the two strings that writeToParcel writes, in the same
            // order, so the parcel position stays aligned.
            source.readInt()
            dashboard.url = source.readString() ?: ""
            dashboard.hostUrl = source.readString() ?: ""

            return dashboard
        }

        /**
         * Returns a null-filled array of the requested size, which Parcelable.Creator needs for
         * unparceling arrays.
         */
        override fun newArray(size: Int): Array<DashboardConfig?> {
            return arrayOfNulls(size)
        }
    }


}
