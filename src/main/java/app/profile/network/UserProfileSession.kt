package app.profile.network

interface UserProfileSession {

    fun isSignedIn(): Boolean
    fun getToken(): String
    /**
     * The repository passes null here for every call except updateProfile.
     */
    fun getHeaders(profileCode: String?): Map<String, String>
    fun getConfigVersion(): Int

    /** The backend API surface – LCID-scoped UserProfile calls. */
    fun getApi(): UserProfileApi
}
