package app.profile.model

/**
 * Return only the data model that is used within the application
 */
interface UserProfileData {
  fun geUserLcid(): String
  fun getProfileFirstName(): String
  fun getProfileLastName(): String
  /**
   * The nullable values are null when the API response omits those fields.
   */
  fun hasAvatarImage(): Boolean?
  fun getProfileLastModifiedTime(): String?
  fun getProfileHashCode(): String?
}
