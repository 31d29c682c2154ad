/*
 * Stores each selected-source list in preferences as a JSON array of strings under a key the
 * caller picks. fetchRepositoryNames asks the query translator for repositories, keeps their names
 * in memory and records how many there are in preferences. getCachedRepositoryNames returns that
 * cache, which stays empty until a fetch runs. The selection array is kept only in this object and
 * is returned by reference, not copied.
 */
package app.config4

import android.util.SparseBooleanArray
import app.query.QueryTranslator
import apiconfig.FeatureChecker
import com.google.gson.Gson
import com.minonia.android.util.Logger
import javax.inject.Provider
import org.json.JSONArray
import org.json.JSONException
import preferences.PreferenceStore

class SelectedSourcesStoreImpl(private val log: Logger, private val searchQueryResultHelper: QueryTranslator,
                               private val preferences: PreferenceStore, private val featureManagerProvider: Provider<FeatureChecker>)
    : SelectedSourcesStore {

    private var selectedItems = SparseBooleanArray()
    private var repositoryNames = ArrayList<String>()
    private val repositoryCountKey: String = "repository_count"

    override fun loadSelectedSources(key: String): List<String> {
        val selectedSaved = ArrayList<String>()
        val selectedSavedString = preferences.getString(key)
        // An empty stored string gives an empty list without parsing; malformed JSON is logged,
        // and the list keeps whatever entries were added before the failure.
        if (selectedSavedString.isNotEmpty()) {
            try {
                val jsonArray = JSONArray(selectedSavedString)
                for (i in 0 until jsonArray.length()) {
                    selectedSaved.add(jsonArray.getString(i))
                }
            } catch (ex: JSONException) {
                log.e("b", "ERROR in getSavedSelectedSources", ex)
            }
        }
        return selectedSaved
    }

    override fun fetchRepositoryNames(): List<String> {
        val repositoryNames = ArrayList<String>()
        // The flag passed is the inverse of the feature checker's local-contents setting, which is
        // read fresh through the provider on each call.
        val repositories = searchQueryResultHelper.getRepositories(!featureManagerProvider.get().isDisplayLocalContentsEnabled)
        // A null repository list leaves the result empty, so the stored count becomes zero.
        if (repositories.repositoryList != null) {
            for (repositoryName in repositories.repositoryList) {
                repositoryNames.add(repositoryName.name)
            }
        }
        this.repositoryNames = repositoryNames
        preferences.putInt(repositoryCountKey, repositoryNames.size)
        return repositoryNames
    }

    override fun saveSelectedSources(key: String, selectedSources: List<String>) {
        // Gson writes the list as a JSON array of strings, the same form loadSelectedSources
        // parses back.
        preferences.applyString(key, Gson().toJson(selectedSources))
    }

    override fun setSelectedItems(selectedItems: SparseBooleanArray) {
        this.selectedItems = selectedItems
    }

    override fun getCachedRepositoryNames(): List<String> {
        return repositoryNames
    }

    override fun getSelectedItems(): SparseBooleanArray {
        return selectedItems
    }
}
