package com.minonia.android.search.enhanced.api.retrofit

import com.minonia.android.search.enhanced.api.model.EnhancedSearchCategory
import com.minonia.android.search.enhanced.api.model.EnhancedSearchSuggestion
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The enhanced search service: suggestions while the user types, and searches that return their results
 * grouped in categories. Retrofit leaves null query values out of the request.
 */
interface EnhancedSearchApi {

    /**
     * Suggestions for [term]. [filteredTerms] and [categories] are comma-separated lists that narrow the
     * suggestions, [count] limits their number, [fuzziness] is how far a suggestion may differ from the term.
     */
    @GET("user/{userUid}/search/suggestions")
    fun getSuggestions(
        @HeaderMap headers: Map<String, String>?,
        @Path("userUid") userUid: String?,
        @Query("term") term: String,
        @Query("filteredTerms") filteredTerms: String?,
        @Query("categories") categories: String?,
        @Query("count") count: Int?,
        @Query("fuzziness") fuzziness: Int?,
        @Query("lang") lang: String?
    ): Call<Array<EnhancedSearchSuggestion>>

    /**
     * Searches [term] and returns the results by category. [categories] is a comma-separated list of
     * categories to search in; [dates] limits the results to a day ("yyyy-MM-dd") or a range of days
     * ("yyyy-MM-dd_yyyy-MM-dd"). The results are paged: [offset] results are skipped and at most [limit]
     * returned per category (the search screen sends the number of results it already shows, and its page size).
     */
    @GET("user/{userUid}/search")
    fun search(
        @HeaderMap headers: Map<String, String>?,
        @Path("userUid") userUid: String?,
        @Query("term") term: String,
        @Query("categories") categories: String?,
        @Query("dates") dates: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("lang") lang: String?
    ): Call<Array<EnhancedSearchCategory>>
}
