/*
 * Keeps a set of slideshow media id strings in SharedPreferences under one fixed key, read on
 * every get and fully replaced on every set.
 */
package app.prefs2

import android.content.SharedPreferences
import java.util.HashSet
import java.util.LinkedHashSet

class SlideshowMediaIdsStore(private val sharedPreferences: SharedPreferences) {

    private companion object {
        const val SLIDESHOW_IDS_PREFERENCE_KEY = "slideshows_media_ids_pref_key"
    }

    /**
     * An empty set comes back when nothing is stored; the setter uses apply(), so the write
     * reaches disk in the background.
     */
    var slideshowMediaIds: MutableSet<String>
        get() = sharedPreferences.getStringSet(SLIDESHOW_IDS_PREFERENCE_KEY, HashSet()) ?: LinkedHashSet()
        set(value) {
            sharedPreferences.edit().putStringSet(SLIDESHOW_IDS_PREFERENCE_KEY, value).apply()
        }

}
