package com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext;

import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinition;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel;

import java.util.Map;

import ko.EnhancedSearchRepositoryFactory;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Every call takes a full URL that replaces any base URL. Create and the three update calls post
 * the same PlaylistDefinitionModel body and differ only in the URL the caller passes. In
 * fetchPlaylistList, Retrofit escapes type, but queryParams go out exactly as given, so their keys
 * and values must already be percent-escaped; the same holds for getPlayListElements.
 * deletePlaylist returns Call<Void>, so any response body is discarded and only the status and
 * headers are left. deletePlaylist and getPlayListElements lack the
 * EnhancedSearchRepositoryFactory annotation that the other calls carry.
 */
public interface PlayListApi {
  /**
   * To create a playlist to server.
   *
   * @param url      url to create playlist.
   * @param headers  necessary headers
   * @param playlist request with body.
   */
  @EnhancedSearchRepositoryFactory
  @Headers("nrp#http_retry_enabled:true")
  @POST
  Call<PlaylistDefinitionModel> playlistCreate(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body PlaylistDefinitionModel playlist
  );

  /**
   * To update metadata of a playlist.
   *
   * @param url      url to update playlist metadata.
   * @param headers  necessary headers
   * @param playlist request with body.
   */
  @EnhancedSearchRepositoryFactory
  @Headers("nrp#http_retry_enabled:true")
  @POST
  Call<PlaylistDefinitionModel> playlistMetadataUpdate(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body PlaylistDefinitionModel playlist
  );

  /**
   * To Update path of a playlist.
   *
   * @param url      url to update playlist path.
   * @param headers  necessary headers
   * @param playlist request with body.
   */
  @EnhancedSearchRepositoryFactory
  @Headers("nrp#http_retry_enabled:true")
  @POST
  Call<PlaylistDefinitionModel> playlistPathsUpdate(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body PlaylistDefinitionModel playlist
  );

  /**
   * Update a playlist.
   *
   * @param url      url to update the playlist.
   * @param headers  necessary headers
   * @param playlist request with body.
   */
  @EnhancedSearchRepositoryFactory
  @Headers("nrp#http_retry_enabled:true")
  @POST
  Call<PlaylistDefinitionModel> playlistUpdate(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body PlaylistDefinitionModel playlist
  );

  /**
   * Fetch a playlist.
   *
   * @param url     Request url to get PlayList details.
   * @param headers Http Headers required.
   */
  @EnhancedSearchRepositoryFactory
  @Headers("nrp#http_retry_enabled:true")
  @GET
  Call<PlaylistDefinitionModel> fetchPlaylist(
      @Url String url,
      @HeaderMap Map<String, String> headers
  );

  /**
   * Delete a playlist.
   *
   * @param url     url to delete playlist.
   * @param headers necessary headers
   */
  @Headers("nrp#http_retry_enabled:true")
  @DELETE
  Call<Void> deletePlaylist(
      @Url String url,
      @HeaderMap Map<String, String> headers
  );

  /**
   * Get a list of playlist.
   *
   * @param url         url to get list of playlist.
   * @param headers     necessary headers
   * @param queryParams query parameters for the url
   */
  @EnhancedSearchRepositoryFactory
  @Headers("nrp#http_retry_enabled:true")
  @GET
  Call<PlaylistDefinition> fetchPlaylistList(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Query("type") String type,
      @QueryMap(encoded = true) Map<String, String> queryParams
  );

  /**
   * Get a list of playListElements.
   *
   * @param url         url to get list of playlist.
   * @param headers     necessary headers
   * @param queryParams query parameters for the url
   */
  @Deprecated
  @Headers({"nrp#http_retry_enabled:true"})
  @GET
  Call<ResponseBody> getPlayListElements(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @QueryMap(encoded = true) Map<String, String> queryParams
  );
}
