/*
 * Holds an OAuth token that Gson fills from the access_token, token_type, scope and expires_in
 * JSON fields, and that can travel between Android components as a Parcelable.
 */
package oauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OAuthToken() : Parcelable{
    @SerializedName("access_token")
     var accessToken: String = ""
        private set

    @SerializedName("token_type")
    private var tokenType: String = ""

    @SerializedName("scope")
    private var scope: String? = ""

    @SerializedName("expires_in")
    var expiresIn: Long = 0
        private set

    /**
     * Fields are read in the same order writeToParcel writes them: token, type, expiry, scope.
     * Changing one order without the other scrambles the fields. A null token or type becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this() {
        accessToken = parcel.readString() ?: ""
        tokenType = parcel.readString() ?: ""
        expiresIn = parcel.readLong()
        scope = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(tokenType)
        parcel.writeLong(expiresIn)
        parcel.writeString(scope)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OAuthToken> {
        override fun createFromParcel(parcel: Parcel): OAuthToken {
            return OAuthToken(parcel)
        }

        override fun newArray(size: Int): Array<OAuthToken?> {
            return arrayOfNulls(size)
        }
    }
}
