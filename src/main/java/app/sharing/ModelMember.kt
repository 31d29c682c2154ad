/*
 * Describes one member of a share as Gson reads or writes it, with each property bound to the JSON
 * key in its SerializedName annotation. Every parameter is nullable and defaults to null, so
 * Kotlin emits a no-argument constructor. Gson can therefore build an instance when a key is
 * absent and leave that field null.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.minonia.android.quaroza.retrofit.model.MemberShipStatus

data class ModelMember(
    @Expose
    @SerializedName("uid") val uid: String? = null,
    @Expose
    @SerializedName("userUid") val userUid: String? = null,
    @Expose
    @SerializedName("firstName") val firstName: String? = null,
    @Expose
    @SerializedName("lastName") val lastName: String? = null,
    @Expose
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @Expose
    @SerializedName("email") val email: String? = null,
    @Expose
    @SerializedName("membershipStatus") val membershipStatus: MemberShipStatus? = null,
    @Expose
    @SerializedName("inviteKey") val inviteKey: String? = null,
    @Expose
    @SerializedName("tag")  val tag: String? = null,
    @Expose
    @SerializedName("contactId")    val contactId: String? = null,
    @Expose
    @SerializedName("groupId")    val groupId: String? = null,
    @Expose
    @SerializedName("permissions")    val permissions: String? = null,
    @Expose
    @SerializedName("viewedSinceShareLastModified") val viewedSinceShareLastModified: Boolean? = null,
    @Expose
    @SerializedName("notificationResponse")    val notificationResponse: Response? = null,
    @Expose
    @SerializedName("pushNotificationResponse")    val pushNotificationResponse: Response? = null
)
