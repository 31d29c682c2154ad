package com.minonia.android.search.ui.models;

import java.util.List;

/**
 * Configuration of the search hints built from the most used tags.
 */
public interface SearchHintConfigs {

    /**
     * {@return the tag names that are never offered as hints}
     */
    List<String> getExcludedTags();

    /**
     * {@return the fewest occurrences a tag needs to be offered as a hint}
     */
    int getMinTagOccurrences();

    /**
     * {@return how many most used tags are requested from the search provider}
     */
    int mostUsedTagsCount();
}
