/*
 * Holds the fields of an access-token JSON object, filled by Gson through the @SerializedName
 * keys, so a key such as "location.uri" lands in locationUri. Every field is a nullable String, so
 * a key missing from the JSON stays null and expires_in is kept as text. Five fields have getters,
 * and equals and hashCode cover all nine.
 */
package auth.token

import com.google.gson.annotations.SerializedName

class AtpAccessToken {

    @SerializedName("lcid")
    private var lcid: String? = null
    @SerializedName("scope")
    private var scope: String? = null
    @SerializedName("location.uri")
    private var locationUri: String? = null
    @SerializedName("accountType")
    private var accountType: String? = null
    @SerializedName("tenant_id")
    private var tenant_id: String? = null
    @SerializedName("expires_in")
    private var expires_in: String? = null
    @SerializedName("token_type")
    private var token_type: String? = null
    @SerializedName("refresh_token")
    private var refresh_token: String? = null
    @SerializedName("access_token")
    private var access_token: String? = null

    fun getLcid() = lcid
    fun getAccessToken() =access_token
    fun getLocationUri() = locationUri
    fun getRefreshToken() = refresh_token
    fun getExpiresIn() = expires_in
    override fun toString(): String {
        return "AtpAccessToken(lcid=$lcid, scope=$scope, locationUri=$locationUri, accountType=$accountType, tenant_id=$tenant_id, expires_in=$expires_in, token_type=$token_type, refresh_token=$refresh_token, access_token=$access_token)"
    }


    /**
     * Two tokens are equal only when all nine fields match, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtpAccessToken) return false
        if (lcid != other.lcid) return false
        if (scope != other.scope) return false
        if (locationUri != other.locationUri) return false
        if (accountType != other.accountType) return false
        if (tenant_id != other.tenant_id) return false
        if (expires_in != other.expires_in) return false
        if (token_type != other.token_type) return false
        if (refresh_token != other.refresh_token) return false
        if (access_token != other.access_token) return false

        return true
    }

    /**
     * Folds the same nine fields as equals, so equal tokens hash alike; each step is 31 times the
     * running value plus the field's hash (0 for null), wrapping on Int overflow. With every field
     * null the result is 0.
     */
    override fun hashCode(): Int {
        var result = lcid?.hashCode() ?: 0
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + (locationUri?.hashCode() ?: 0)
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + (tenant_id?.hashCode() ?: 0)
        result = 31 * result + (expires_in?.hashCode() ?: 0)
        result = 31 * result + (token_type?.hashCode() ?: 0)
        result = 31 * result + (refresh_token?.hashCode() ?: 0)
        result = 31 * result + (access_token?.hashCode() ?: 0)
        return result
    }

}
