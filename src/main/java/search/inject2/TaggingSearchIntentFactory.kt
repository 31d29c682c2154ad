/*
 * Builds intents that open the people search screen for either the tagging action or the enhanced
 * action. createSearchIntent sets the action, the source and the empty-state resources.
 * createInboxSearchIntent reuses it and adds a ready-made query.
 */
package search.inject2

import android.content.Context
import android.content.Intent
import app.producers.IntentFactory
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.pcloud.android.syncdrive.R
import java.util.Objects
import javax.inject.Inject
import search.params.SearchParams
import search.ui.SearchResourceIds

class TaggingSearchIntentFactory @Inject constructor(
  private val context: Context,
  private val intentFactory: IntentFactory,
  private val searchProvider: SearchProvider
) {

  fun createSearchIntent(
    source: String, searchParams: SearchParams?, isEnhanced: Boolean
  ): Intent {
    // The action is the app's package name plus a fixed suffix, so for a package p an enhanced
    // search gets "p.intent.action.ENHANCED_SEARCH" and any other gets
    // "p.intent.action.TAGGING_SEARCH".
    val intent: Intent = if (isEnhanced) {
      val action = "${context.packageName}.intent.action.ENHANCED_SEARCH"
      Objects.requireNonNull(intentFactory)
      Intent(action)
    } else {
      val action = "${context.packageName}.intent.action.TAGGING_SEARCH"
      Objects.requireNonNull(intentFactory)
      Intent(action)
    }
    // When searchParams is null, no command extra is added.
    searchParams?.let { params ->
      intent.putExtra("search.external.command", params)
    }
    intent.putExtra("Source", source)
    // Both actions get the same people title, text and image for the empty state.
    intent.putExtra(
      "search.empty.resource.ids",
      SearchResourceIds(
        R.string.tagging_album_people_empty_title,
        R.string.tagging_album_people_empty_text,
        R.drawable.asset_emptystate_people
      )
    )
    return intent
  }

  fun createInboxSearchIntent(): Intent {
    // The inbox search always uses the tagging action with no command, marked with the source
    // "Inbox".
    val intent = createSearchIntent("Inbox", null, false)
    // The added query carries the injected provider's id and the people title as its text.
    intent.putExtra(
      "search.query",
      SearchQuery(
        searchProvider.id, 0, "", context.getString(R.string.tagging_album_people_title)
      )
    )
    return intent
  }
}
