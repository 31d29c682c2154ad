/*
 * Builds search intents through the tagging search intent factory, passing the enhanced-search
 * flag read at call time. newIntent and newIntentWithSource differ only in whether search params
 * are passed. defaultIntent is built as an inbox search intent on every read.
 */
package com.minonia.android.search.glue

import android.content.Intent
import apiconfig.FeatureChecker
import navigation.IntentFactory
import search.params.SearchParams
import search.inject2.TaggingSearchIntentFactory as TaggingSearchIntent

class TaggingSearchIntentFactory(private val taggingSearchIntent: TaggingSearchIntent,
                                 private val featureManagerProvider: javax.inject.Provider<FeatureChecker>) : IntentFactory {

    override fun newIntent(source: String): Intent {
        // No search params are passed, so the search starts from the source alone.
        return taggingSearchIntent.createSearchIntent(source, null,
                (featureManagerProvider.get()).isEnhancedSearchEnabled)
    }

    override fun newIntentWithSource(source: String, searchParams: SearchParams?): Intent {
        return taggingSearchIntent.createSearchIntent(source, searchParams,
                (featureManagerProvider.get()).isEnhancedSearchEnabled)
    }

    override val defaultIntent: Intent get() = taggingSearchIntent.createInboxSearchIntent()
}
