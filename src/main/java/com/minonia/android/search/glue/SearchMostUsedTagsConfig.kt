/*
 * Reads the search-hint settings for most-used tags from the config manager on each call: which
 * tags to exclude, how many to show, and how often a tag must occur.
 */
package com.minonia.android.search.glue

import apiconfig.SncConfigManager
import com.minonia.android.search.ui.models.SearchHintConfigs

class SearchMostUsedTagsConfig(private val apiConfigManager: SncConfigManager) : SearchHintConfigs {

    override fun getExcludedTags(): List<String> {
        return apiConfigManager.mostUsedTagsExcludedValues
    }

    override fun mostUsedTagsCount(): Int {
        return apiConfigManager.mostUsedTagsResultsCount
    }

    override fun getMinTagOccurrences(): Int {
        return apiConfigManager.mostUsedTagsMinimumOccurrences
    }
}
