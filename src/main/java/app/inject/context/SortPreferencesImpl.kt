/*
 * Implements SortPreferences by mapping screen keys to fixed option labels and ids. The current
 * key and index are kept only in memory, while per-key indices are stored through PreferenceStore.
 * resolveOptionValue both reads the stored index and overwrites sortIndex, so getSortIndex
 * reflects whichever of resolveOptionValue or setSortIndex ran last.
 */
package app.inject.context

import android.content.Context
import com.minonia.pcloud.android.syncdrive.R
import preferences.PreferenceStore

class SortPreferencesImpl(private val context: Context, private val preferencesEndPoint: PreferenceStore) : SortPreferences {

    /**
     * Start as "" and 0 and are never written to the store by this class.
     */
    private var sortKey: String = ""
    private var sortIndex = 0

    /**
     * key picks the stored value and currentOption picks the default. For example, currentOption
     * "GALLERY_ALBUMS" with nothing stored under key returns 5 and keeps 5 as sortIndex.
     */
    override fun resolveOptionValue(key: String, currentOption: String): Int {
        // Default sort option for the screen, used when nothing is stored yet
        val index = when (currentOption) {
            "GALLERY_FAMILY_SHARE" -> 1
            "GALLERY_ALBUMS" -> 5
            "GALLERY_PRINT_FOLDER" -> 9
            else -> 0
        }

        sortIndex = preferencesEndPoint.getInt2(key, index)
        return sortIndex
    }

    /**
     * An unknown key gives an empty array.
     */
    override fun getSortOptions(key: String): Array<String> {
        return when (key) {
            "GALLERY_PRINT_FOLDER" -> context.resources.getStringArray(R.array.sort_by_print_folder)
            "GALLERY_FAVORITES" -> context.resources.getStringArray(R.array.timeline_groupby_list)
            "GALLERY_FAMILY_SHARE" -> context.resources.getStringArray(R.array.sort_by_family_share)
            "GALLERY_MAP" -> context.resources.getStringArray(R.array.sort_by_locations)
            "GALLERY" -> context.resources.getStringArray(R.array.timeline_groupby_list)
            "GALLERY_ALBUMS" -> context.resources.getStringArray(R.array.sort_by_list_albums)
            else -> emptyArray()
        }
    }

    /**
     * Each key's default index from resolveOptionValue comes first in its list, for example 5 for
     * albums and 9 for print folder. An unknown key gives the single id 0.
     */
    override fun getOptionIds(key: String): IntArray {
        return when (key) {
            "GALLERY_ALBUMS" -> intArrayOf(5, 6, 7, 8)
            "GALLERY", "GALLERY_FAVORITES" -> intArrayOf(0, 1)
            "GALLERY_PRINT_FOLDER" -> intArrayOf(9, 0, 1)
            "GALLERY_FAMILY_SHARE" -> intArrayOf(1, 0)
            "GALLERY_MAP" -> intArrayOf(0, 1)
            else -> intArrayOf(0)
        }
    }

    /**
     * Writes only to the store and leaves the in-memory sortIndex unchanged.
     */
    override fun putIntPreference(key: String, index: Int) {
        preferencesEndPoint.putInt(key, index)
    }

    override fun getSortKey() = sortKey

    override fun getSortIndex(): Int = sortIndex

    override fun setSortKey(key: String) {
        sortKey = key
    }

    override fun setSortIndex(index: Int) {
        sortIndex = index
    }
}
