/*
 * On clear, resets the tagging opt-in state and then the search cache through the opt-in model.
 */
package com.minonia.android.search.glue

import app.logout.Clearable
import com.minonia.android.tagging.spm.model.TaggingOptInApi

class TaggingOptInCleaner(private val optInModel: TaggingOptInApi) : Clearable {
    override fun clear() {
        optInModel.clearOptInState()
        optInModel.clearSearchCache()
    }
}
