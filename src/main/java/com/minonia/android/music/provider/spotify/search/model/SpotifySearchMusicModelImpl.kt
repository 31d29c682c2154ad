/*
 * Runs paged track searches against the Spotify search API, using a client-credentials token kept
 * in storage. searchFirstPage resets paging and stores the query. loadNextPage advances the offset
 * and rolls it back when no result comes back. When no token is stored, searchMusicTracks first
 * requests one, saves it and retries the search with the stored query. A 401 response clears the
 * token and repeats that flow, while other failures report a localized message to the listener and
 * yield null.
 */
package com.minonia.android.music.provider.spotify.search.model

import android.util.Base64
import com.google.gson.Gson
import com.minonia.android.music.provider.spotify.storage.SpotifyStorageManager
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.api.ApiCredentials
import app.api.model.ErrorWrapper
import app.api.model.SearchResponse
import app.di.factory.SpotifyApiFactory
import app.slideshow.music.MusicProviderCallbacks
import oauth.OAuthToken
import retrofit2.Response
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

class SpotifySearchMusicModelImpl(private val log: Logger,
                                  private val spotifyConfiguration: ApiCredentials,
                                  private val spotifySearchMusicViewable: MusicProviderCallbacks,
                                  private val spotifyRetrofitBuilder: SpotifyApiFactory,
                                  private val spotifyStorageManager: SpotifyStorageManager) : SpotifySearchMusicModel {

    private val tag = SpotifySearchMusicModelImpl::class.java.name
    /**
     * Paging state shared by every search: offset counts the items skipped and limit is the page
     * size, so with limit 20 the third page asks for offset 40.
     */
    private var offset = 0
    private var limit = 20
    /**
     * Kept so that loadNextPage and the retry after fetching a token can repeat the last query; it
     * stays empty until searchFirstPage runs.
     */
    private var searchQuery = ""

    private fun parseAndSaveAuthResponse(response: Response<OAuthToken>, listener: SearchErrorListener): Boolean {
        return if (response.isSuccessful) {
            val authorizationResponse = response.body()
            log.e(tag, " parseAndSaveAuthResponse onResponse success")
            // Null body fields are passed to storage as null, and the method still reports
            // success.
            spotifyStorageManager.saveAccessToken(authorizationResponse?.accessToken, authorizationResponse?.expiresIn)
            true
        } else {
            log.e(tag, " parseAndSaveAuthResponse onResponse error:%s , code:", response.message(), response.code())
            listener.onError(getString(R.string.slideshows_music_provider_spotify_error_dialog_message))
            false
        }
    }

    private suspend fun parseSearchTracksResponse(response: Response<SearchResponse>,
                                                  listener: SearchErrorListener): SearchResponse? {
        if (response.isSuccessful) {
            val responseRes = response.body()
            log.d(tag, " parseSearchTracksResponse onResponse success items: %s  ", responseRes?.tracks?.items)
            return responseRes
        } else {
            // Gson returns null for a null error body, which leaves status null and falls through
            // to the generic error branch.
            val errorMessage = Gson().fromJson(response.errorBody()?.string(), ErrorWrapper::class.java)
            val status = errorMessage?.error?.status
            val message = errorMessage?.error?.message
            log.e(tag, " parseSearchTracksResponse onResponse error code:%d  , message:%s", status, message)
            return when (status) {
                // clear and get new token from spotify
                401 -> {
                    spotifyStorageManager.clearAccessToken()
                    // The token was just cleared, so this requests a fresh one and reruns the
                    // search, returning the retried result instead of null.
                    getAndSaveSpotifyAccessTokenFromServeIfRequired(listener)
                }
                429 -> {
                    // Retry-After is only logged; no retry is scheduled.
                    val retryAfterHeader = response.headers()["Retry-After"]
                    log.e(tag, " parseSearchTracksResponse onResponse error code: %d , message:%s , retry after ", status, message, retryAfterHeader)
                    listener.onError(getString(R.string.slideshows_music_provider_spotify_error_dialog_message))
                    null
                }
                else -> {
                    listener.onError(getString(R.string.slideshows_music_provider_spotify_error_dialog_message))
                    null
                }
            }
        }
    }

    private suspend fun searchMusicTracks(query: String, listener: SearchErrorListener): SearchResponse? {
        // An empty token means none was fetched yet or it was cleared. The token path then
        // searches with searchQuery rather than the query argument.
        return if (getAccessToken().isEmpty()) {
            getAndSaveSpotifyAccessTokenFromServeIfRequired(listener)
        } else {
            val queryMap = HashMap<String, String>()
            queryMap["offset"] = "${offset}"
            queryMap["limit"] = "${limit}"
            // offset and limit go as query parameters, and the token goes as a Bearer
            // Authorization header.
            val call = spotifyRetrofitBuilder.createSecondaryApi().searchTracks(query, queryMap, mutableMapOf("Authorization" to "Bearer ${getAccessToken()}"))
            try {
                // execute runs the request synchronously on the current thread despite the suspend
                // signature.
                val response = call.execute()
                parseSearchTracksResponse(response, listener)
            } catch (ex: UnknownHostException) {
                // An unresolvable host gets the network-error message. The TLS and generic cases
                // share the dialog message, and only the generic one is logged.
                listener.onError(getString(R.string.slideshows_music_provider_spotify_network_error))
                null
            } catch (ex: SSLHandshakeException) {
                listener.onError(getString(R.string.slideshows_music_provider_spotify_error_dialog_message))
                null
            } catch (e: Exception) {
                log.e(tag, " searchMusicTracks onFailure message: %s , cause:%s", e.message, e.cause)
                listener.onError(getString(R.string.slideshows_music_provider_spotify_error_dialog_message))
                null
            }
        }
    }

    override suspend fun loadNextPage(listener: SearchErrorListener): SearchResponse? {
        offset += limit
        val result = searchMusicTracks(searchQuery, listener)
        // Rolling back keeps the offset on the last page that loaded, so the next page can be
        // retried. For example, moving from 20 to 40 and failing returns it to 20.
        if (result == null) offset -= limit
        return result
    }

    override suspend fun searchFirstPage(query: String, listener: SearchErrorListener): SearchResponse? {
        // A new search restarts at the first page with the default size of 20.
        offset = 0
        limit = 20
        searchQuery = query
        return searchMusicTracks(query, listener)
    }

    internal suspend fun getAndSaveSpotifyAccessTokenFromServeIfRequired(listener: SearchErrorListener): SearchResponse? {
        // With a token already present this returns null without searching. Both callers reach it
        // only after finding the token empty or clearing it.
        return if (getAccessToken().isNotEmpty()) {
            null
        } else {
            // Credentials go as HTTP Basic auth: clientId:clientSecret, Base64-encoded without
            // line wrapping, with the client_credentials grant type.
            val call = spotifyRetrofitBuilder.createApi().requestToken("client_credentials", mutableMapOf(
                    "Content-Type" to "application/x-www-form-urlencoded",
                    "Authorization" to "Basic " + Base64.encodeToString(
                            "${spotifyConfiguration.clientId}:${spotifyConfiguration.clientSecret}".toByteArray(),
                            Base64.NO_WRAP)))
            try {
                val response = call.execute()
                if (parseAndSaveAuthResponse(response, listener)) {
                    // After saving the token, the stored searchQuery is searched, so the current
                    // offset and limit still apply.
                    searchMusicTracks(searchQuery, listener)
                } else {
                    null
                }
            } catch (ex: UnknownHostException) {
                listener.onError(getString(R.string.slideshows_music_provider_spotify_network_error))
                null
            } catch (e: Exception) {
                log.e(tag, " getAndSaveSpotifyAccessTokenFromServeIfRequired onFailure message:%s cause:%s", e.message, e.cause)
                listener.onError(getString(R.string.slideshows_music_provider_spotify_error_dialog_message))
                null
            }
        }
    }

    /**
     * Falls back to an empty string when the callbacks have no activity, so error messages can
     * reach the listener empty.
     */
    fun getString(id: Int): String = spotifySearchMusicViewable.fragmentActivity?.getString(id) ?: ""

    fun getAccessToken(): String {
        return spotifyStorageManager.getAccessToken()
    }
}
