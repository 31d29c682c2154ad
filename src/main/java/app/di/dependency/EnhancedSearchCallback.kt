/*
 * Adapts a Retrofit suggestion call to an AlbumCallback. Transport failures pass the Throwable
 * straight to onError. Responses either become a SearchSuggestion array or an exception built by
 * the owning EnhancedSearchImpl, whose logger this class also uses.
 */
package app.di.dependency

import app.search3.SearchSuggestion
import com.minonia.android.search.enhanced.api.model.EnhancedSearchSuggestion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callback.AlbumCallback

/**
 * A callback used for Enhanced Search.
 */
class EnhancedSearchCallback internal constructor(
    internal val searchImpl: EnhancedSearchImpl,
    internal val resultCallback: AlbumCallback<Array<SearchSuggestion>>
) : Callback<Array<EnhancedSearchSuggestion>> {

    override fun onFailure(call: Call<Array<EnhancedSearchSuggestion>>, t: Throwable) {
        searchImpl.log.error(TAG, "onFailure($call, $t)", t)
        resultCallback.onError(t)
    }

    override fun onResponse(
        call: Call<Array<EnhancedSearchSuggestion>>,
        response: Response<Array<EnhancedSearchSuggestion>>
    ) {
        searchImpl.log.info(TAG, "onResponse($call, $response)")
        searchImpl.log.info(TAG, "onResponse(), " + response.code() + ": " + response.message())
        val body = response.body()
        // A 2xx response with no body also takes the else branch, and its errorBody is null there,
        // so toException yields the generic "Unknown error" exception.
        if (response.isSuccessful && body != null) {
            resultCallback.onResult(body.map { suggestion -> suggestion as SearchSuggestion }.toTypedArray())
        } else {
            resultCallback.onError(searchImpl.toException(response))
        }
    }

    companion object {
        private const val TAG = "EnhancedSearchImpl"
    }
}
