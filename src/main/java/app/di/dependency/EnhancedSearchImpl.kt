/*
 * Implements SearchClient on the enhanced search Retrofit API. Each request reads the API,
 * headers, user UID and locale from EnhancedSearchConfig at call time, then enqueues
 * asynchronously. Suggestion calls go through EnhancedSearchCallback and are kept in pendingCall
 * so cancel and hasMore can act on them. Filtered searches use an inline callback and are not
 * tracked. Both paths share toException for failed responses.
 */
package app.di.dependency

import app.search3.SearchCategory
import app.search3.SearchClient
import app.search3.SearchSuggestion
import com.minonia.android.search.enhanced.api.errors.ErrorList
import com.minonia.android.search.enhanced.api.exceptions.EnhancedSearchException
import com.minonia.android.search.enhanced.api.model.EnhancedSearchCategory
import com.minonia.android.search.enhanced.api.model.EnhancedSearchSuggestion
import com.minonia.android.util.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.AlbumCallback
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * An enhanced search implementation.
 */
class EnhancedSearchImpl(
    internal val log: Logger,
    private val configuration: EnhancedSearchConfig
) : SearchClient {
    /**
     * Holds only the latest suggestion call; search3 overwrites it without cancelling the previous
     * one, so cancel reaches just the most recent request.
     */
    private var pendingCall: Call<Array<EnhancedSearchSuggestion>>? = null

    override fun search3(term: String, limit: Int?, callback: AlbumCallback<*>) {
        log.info(TAG, "getSuggestions(term = $term, filteredTerms = null, categories = null, count = $limit, fuzziness = null $callback)")
        // The nulls fill the filtered-terms, categories and fuzziness positions named in the log
        // line above; limit passes through even when null.
        pendingCall = configuration.getApi().getSuggestions(
            configuration.getHeaders(),
            configuration.getUserUid(),
            term,
            null,
            null,
            limit,
            null,
            configuration.getLocale()
        )
        // The callback runs later and reports either onResult or onError.
        // Suggestion searches always report an array of suggestions.
        @Suppress("UNCHECKED_CAST")
        pendingCall?.enqueue(EnhancedSearchCallback(this, callback as AlbumCallback<Array<SearchSuggestion>>))
    }

    override fun cancel() {
        log.debug(TAG, "cancelGetSuggestionsCall")
        pendingCall?.cancel()
    }

    /**
     * Returns true only when a suggestion call exists and has been cancelled; before the first
     * search3 it is false.
     */
    override fun hasMore(): Boolean = pendingCall?.let {
        log.debug(TAG, "isGetSuggestionsCallCancelled(" + it.isCanceled + ')')
        it.isCanceled
    } ?: run {
        log.debug(TAG, "isGetSuggestionsCallCancelled(false)")
        false
    }

    override fun searchWithFilters(
        term: String,
        categories: List<Long>?,
        dates: Pair<Date?, Date?>?,
        limit: Int?,
        levenshteinDistanceMax: Int?,
        callback: AlbumCallback<Array<SearchCategory>?>
    ) {
        log.info(TAG, "search($term, $callback)")
        // A null list sends no category value, while an empty list sends an empty string.
        val cat: String? = categories?.let { toCategoriesString(it) }
        var numberOfHours: String? = null
        if (dates != null) {
            val format: DateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // A single date, or "start_end" when the two dates differ
            val first = dates.first
            val second = dates.second
            // With one end given, that single date is sent; with both null the value stays null.
            // Both dates are formatted at day precision, so two times on the same day collapse to
            // one yyyy-MM-dd string, and different days give the two strings joined by an
            // underscore.
            if (first == null || second == null) {
                numberOfHours = (first ?: second)?.let { format.format(it) }
            } else {
                val dateStart = format.format(first)
                val dateEnd = format.format(second)
                numberOfHours = if (dateStart == dateEnd) dateStart else dateStart + "_" + dateEnd
            }
        }
        configuration.getApi().search(
            configuration.getHeaders(),
            configuration.getUserUid(),
            term,
            cat,
            numberOfHours,
            limit,
            levenshteinDistanceMax,
            configuration.getLocale()
        ).enqueue(object : Callback<Array<EnhancedSearchCategory>> {
            override fun onFailure(call: Call<Array<EnhancedSearchCategory>>, t: Throwable) {
                log.error(TAG, "onFailure($call, $t)", t)
                callback.onError(t)
            }

            override fun onResponse(
                call: Call<Array<EnhancedSearchCategory>>,
                response: Response<Array<EnhancedSearchCategory>>
            ) {
                log.info(TAG, "onResponse($call, $response)")
                log.info(TAG, "onResponse(), " + response.code() + ": " + response.message())
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Copies the body element by element into a new array typed as SearchCategory.
                    callback.onResult(Array<SearchCategory>(body.size) { body[it] })
                } else {
                    callback.onError(toException(response))
                }
            }
        })
    }

    /**
     * Joins the query values of the given category ids with commas.
     */
    fun toCategoriesString(categories: List<Long>): String {
        // Example: ids 3 and 7 give the query value of 3, a comma, then that of 7; an empty list
        // gives an empty string.
        val sb = StringBuilder()
        for (category in categories) {
            if (sb.isNotEmpty()) {
                sb.append(',')
            }
            sb.append(SearchCategory.toString(category))
        }
        return sb.toString()
    }

    fun toException(response: Response<*>): Exception {
        // Parses the error body JSON into an ErrorList with the configured Gson. With no error
        // body the result is a plain "Unknown error" exception. If reading or parsing throws, that
        // thrown exception is returned instead.
        return response.errorBody()?.let { errorBody ->
            try {
                EnhancedSearchException(
                    response.code(),
                    response.message(),
                    configuration.getGson().fromJson(errorBody.string(), ErrorList::class.java)
                )

            } catch (e: Exception) {
                e
            }
        } ?: Exception("Unknown error")
    }

    companion object {
        private const val TAG = "EnhancedSearchImpl"
    }
}
