/*
 * Gson model of a user whose fields are all nullable and default to null. Only uid can be read
 * from outside the class; the other four are private.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User(
    @Expose @SerializedName("uid") val uid: String? = null,
    @Expose @SerializedName("firstName") private val firstName: String? = null,
    @Expose @SerializedName("lastName") private val lastName: String? = null,
    @Expose @SerializedName("phoneNumber") private val phoneNumber: String? = null,
    @Expose @SerializedName("email") private val email: String? = null
)
