/*
 * Checks in the background whether person tagging has found anyone yet, and records the outcome in
 * private shared preferences. checkEnoughPeople first stores the time of the check, then asks the
 * tagging search provider for persons. It sends the analytics event and sets the enough-people
 * flag only when the result is non-empty.
 */
package search.inject2

import android.content.Context
import android.content.SharedPreferences
import callback.AlbumCallback
import app.analytics5.AnalyticsService
import app.tagging.TaggingSearchProvider
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import java.util.Objects
import javax.inject.Inject

class TaggingEnoughPeopleChecker
@Inject constructor(
  private val log: Logger,
  private val analyticsService: AnalyticsService,
  private val searchProvider: TaggingSearchProvider,
  private val context: Context
) {

  // Each read of this property asks the context for the preferences again, and every write below
  // goes to this one private file.
  val sharedPreferences: SharedPreferences
    get() = context.getSharedPreferences("tagging-management-shared-prefs", Context.MODE_PRIVATE)

  /**
   * Queries the [TaggingSearchProvider]. If it returns a non-empty list,
   * reports the number of people as "Yes" for the analytics event
   * "Tag/Search - Enough People" and stores that this event already occurred.
   */
  fun checkEnoughPeople() {
    // The time is stored before the search starts, so it is recorded even when the search fails or
    // finds nobody.
    val time = System.currentTimeMillis()
    sharedPreferences
      .edit()
      .putLong("tagging-management-last-check-time", time)
      .apply()
    Objects.requireNonNull(searchProvider)
    val query = SearchQuery(R.id.tagging_search_provider_id, 0, "", "")
    val param = SearchParam(1, null)
    // The answer comes through the callback, so the flag is set only once onSuccess runs. This
    // method never reads the flag, so each call that gets a non-empty result sends the event
    // again.
    searchProvider.searchPersons(query, param, object : AlbumCallback<SearchPersonsResult> {
      override fun onSuccess(response: SearchPersonsResult) {
        val result = response as SearchPersonsResult
        // An empty result changes nothing beyond the time stored above.
        if (!result.isEmpty()) {
          reportEnoughPeople()
          sharedPreferences
            .edit()
            .putBoolean("tagging-management-enough-people", true)
            .apply()
        }
      }

      // A failure is only logged, and the flag keeps its previous value.
      override fun onError(t: Throwable) {
        log.e("TaggingCheckEnoughPeople", "Not enough people yet", t)
      }
    })
  }

  // Sends the event without touching preferences, so a direct call leaves the flag unset.
  fun reportEnoughPeople() {
    analyticsService.trackEvent("Tag/Search - Enough People", "Yes")
  }
}
