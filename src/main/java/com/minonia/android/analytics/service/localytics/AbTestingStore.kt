package com.minonia.android.analytics.service.localytics

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.android.util.Logger

class AbTestingStore(
        private val sharedPreferences: SharedPreferences,
        private val gson: Gson,
        private val log: Logger,
) {
    companion object {
        private const val AB_TESTING_KEY = "ab_testing"
    }

    /**
     * Clears all existing A/B testing data.
     */
    fun clearAbTestingData() {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        sharedPreferences.edit().remove(AB_TESTING_KEY).apply()
    }

    /**
     * Saves all campaign screen details. This will overwrite any existing data.
     *
     * @param abTestingList The list of campaign screen details to save.
     */
    fun saveAbTestingList(abTestingList: Collection<AbTestingScreenDetails>) {
        // Stored as one JSON array, replacing the whole previous value under the key.
        val json = gson.toJson(abTestingList)
        sharedPreferences.edit().putString(AB_TESTING_KEY, json).apply()
    }

    /**
     * Retrieves the screen details for a specific screen.
     *
     * @param screenKey The screen to search for.
     * @return The matching AbTestingScreenDetails, or null if not found.
     */
    fun getScreenDetails(screenKey: String?): AbTestingScreenDetails? {
        val json = sharedPreferences.getString(AB_TESTING_KEY, null)
        // A missing or blank value returns null without parsing.
        if (json.isNullOrBlank()) {
            return null
        }
        val type = object : TypeToken<List<AbTestingScreenDetails>>() {}.type
        // Any parse failure is logged and treated as no match, not rethrown.
        val list = runCatching {
            gson.fromJson<List<AbTestingScreenDetails>>(json, type)
        }.onFailure {
            log.e("AbTestingStore", "getScreenDetails exception during attributes parsing by Gson", it)
        }.getOrNull()

        // Returns the first entry whose screenKey equals the argument.
        return list?.find { it.screenKey == screenKey }
    }
}
