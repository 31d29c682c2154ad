/*
 * Holds a user profile as Gson reads it from the profile API, with each field bound to its JSON
 * key by SerializedName. The fields are private, so the rest of the app reads them only through
 * the UserProfileData getters.
 */
package app.profile.model

import com.google.gson.annotations.SerializedName

/**
 * The returned model from the user profile API.
 */
data class UserProfileDataModel(

  @SerializedName("userId")
  private val userId: String,

  @SerializedName("firstName")
  private val firstName: String,

  @SerializedName("lastName")
  private val lastName: String,

  @SerializedName("hasAvatarImage")
  private val hasAvatarImage: Boolean?,

  @SerializedName("lastModified")
  private val lastModified: String?,

  @SerializedName("hashCode")
  private val hashCode: String?,

) : UserProfileData {

  /**
   * Each getter returns its field as stored, and the three nullable ones return null when the
   * value is null.
   */
  override fun geUserLcid(): String = userId
  override fun getProfileFirstName(): String = firstName
  override fun getProfileLastName(): String = lastName
  override fun hasAvatarImage(): Boolean? = hasAvatarImage
  override fun getProfileLastModifiedTime(): String? = lastModified
  override fun getProfileHashCode(): String? = hashCode
}
