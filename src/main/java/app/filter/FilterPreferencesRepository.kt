/*
 * Implements FilterPreferences by keeping the current filter list and selection in memory, saving
 * selections to the PreferenceStore as JSON under a caller-given key, and mapping a screen key to
 * filter ids from ArrayConstants and names from string-array resources. saveSelectedFilters and
 * loadSelectedFilters form a round trip: Gson writes each int position as a string key, and
 * loading turns it back with toInt. The setters keep the objects they are given, so later changes
 * by the caller show through the getters.
 */
package app.filter

import android.content.res.Resources
import android.util.SparseBooleanArray
import apiconfig.FeatureChecker
import app.service2.StoriesFeatureFlag
import com.google.gson.Gson
import com.minonia.pcloud.android.syncdrive.R
import constant.tables.ArrayConstants
import org.json.JSONObject
import preferences.PreferenceStore
import javax.inject.Provider

class FilterPreferencesRepository(
    private val resources: Resources,
    private val preferencesEndPoint: PreferenceStore,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val storiesFeatureFlag: StoriesFeatureFlag,
) : FilterPreferences {

    /**
     * Empty until setFilterList is called; nothing here fills it from getMappedIds or
     * getFilterNames.
     */
    private var filterList: List<FilterDataModel> = mutableListOf()

    private var selectedFilters: SparseBooleanArray = SparseBooleanArray()

    // Stored as a JSON object mapping filter position to its selected state.
    override fun loadSelectedFilters(key: String): SparseBooleanArray {
        val result = SparseBooleanArray()
        val jsonStr = preferencesEndPoint.getString(key)
        // An empty stored string yields an empty result rather than a JSON parse error.
        if (jsonStr.isNotEmpty()) {
            val jsonObject = JSONObject(jsonStr)
            // E.g. {"2":true,"5":false} puts true at 2 and false at 5; a non-numeric key or a
            // non-Boolean value throws.
            jsonObject.keys().forEach { key ->
                result.put(key.toInt(), jsonObject.get(key) as Boolean)
            }
        }
        return result
    }

    /**
     * GALLERY and GALLERY_MAP both return firstSet, GALLERY_FAMILY_SHARE returns fourthSet, and
     * any other key returns the single id 0.
     */
    override fun getMappedIds(key: String): IntArray = when (key) {
        "GALLERY" -> {
            if (featureManagerProvider.get().isServerHighlightsEnabled) {
                storiesFeatureFlag.isEnabled()
            }
            ArrayConstants.firstSet
        }
        "GALLERY_MAP" -> ArrayConstants.firstSet
        "GALLERY_FAMILY_SHARE" -> {
            if (featureManagerProvider.get().isServerHighlightsEnabled) {
                storiesFeatureFlag.isEnabled()
            }
            ArrayConstants.fourthSet
        }
        else -> intArrayOf(0)
    }

    override fun saveSelectedFilters(key: String, selectedFilters: SparseBooleanArray) {
        val mutableMap = hashMapOf<Int, Boolean>()
        val gson = Gson()
        // Copies the sparse array into a map, e.g. true at 2 and 5 becomes {"2":true,"5":true}
        // once serialized.
        for (filterIndex in 0 until selectedFilters.size()) {
            mutableMap[selectedFilters.keyAt(filterIndex)] = selectedFilters.valueAt(filterIndex)
        }
        preferencesEndPoint.applyString(key, gson.toJson(mutableMap))
    }

    /**
     * Uses the same key grouping as getMappedIds, except that an unknown key gets an empty array
     * instead of one id.
     */
    override fun getFilterNames(key: String): Array<String> = when (key) {
        "GALLERY" -> {
            if (featureManagerProvider.get().isServerHighlightsEnabled) {
                storiesFeatureFlag.isEnabled()
            }
            resources.getStringArray(R.array.filterby_list_gallery)
        }
        "GALLERY_MAP" -> resources.getStringArray(R.array.filterby_list_gallery)
        "GALLERY_FAMILY_SHARE" -> {
            if (featureManagerProvider.get().isServerHighlightsEnabled) {
                storiesFeatureFlag.isEnabled()
            }
            resources.getStringArray(R.array.filterby_list_with_gallery_document_music)
        }

        else -> arrayOf()
    }

    override fun setFilterList(filterList: List<FilterDataModel>) {
        this.filterList = filterList
    }

    override fun setSelectedFilters(selectedFilters: SparseBooleanArray) {
        this.selectedFilters = selectedFilters
    }

    override fun getFilterList(): List<FilterDataModel> = filterList

    override fun getSelectedFilters(): SparseBooleanArray = selectedFilters

}
