/*
 * Implements QuaroZaSessionStore on top of PreferenceStore, keeping each value under its own fixed
 * key.
 */
package app.prefs

import quaroza.QuaroZaSessionStore
import preferences.PreferenceStore

class ContentOwnerFilterPrefs constructor(
    private val preferencesEndPoint: PreferenceStore,
) : QuaroZaSessionStore {
    /**
     * The value passed to setToken is saved under the selected display-name key, and getToken
     * reads it back from that same key.
     */
    override fun setToken(displayName: String) {
        preferencesEndPoint.putString("filterByContentOwnerSelectedDisplayName", displayName)
    }

    override fun getToken(): String =
        preferencesEndPoint.getString("filterByContentOwnerSelectedDisplayName")

    /**
     * The lcid passed to setUserId is the value that getUserId later returns.
     */
    override fun setUserId(lcid: String) {
        preferencesEndPoint.putString("filterByContentOwnerSelectedLcid", lcid)
    }

    override fun getUserId(): String =
        preferencesEndPoint.getString("filterByContentOwnerSelectedLcid")
}
