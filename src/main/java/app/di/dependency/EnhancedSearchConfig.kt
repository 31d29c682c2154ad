package app.di.dependency

import com.google.gson.Gson
import com.minonia.android.search.enhanced.api.retrofit.EnhancedSearchApi

/**
 * Enhanced Search configuration.
 */
interface EnhancedSearchConfig {

    /**
     * Returns the http headers associated with this endpoint.
     *
     * @return The http headers.
     */
    fun getHeaders(): Map<String, String>?

    /**
     * A reference to the app gson.
     *
     * @return The app gson.
     */
    fun getGson(): Gson

    /**
     * Returns the enhanced search api.
     *
     * @return The enhanced search api.
     */
    fun getApi(): EnhancedSearchApi

    /**
     * Returns the locale associated with the user.
     *
     * @return The user's locale.
     */
    fun getLocale(): String?

    /**
     * The user's UID.
     *
     * @return The user's UID.
     */
    fun getUserUid(): String?
}
