package com.minonia.mobilecomponents.android.ixvavio.interfaces.dv;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job.JobModel;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Job;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeResponse;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.usage.UsageModel;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.user.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ko.ClientSyncService;
import ko.EnhancedSearchRepositoryFactory;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Path values passed to parameters marked as encoded are sent as they are, so the caller has to
 * encode each path element using UTF-8 and percent-escape it where needed.
 */
public interface IxvaVio {

  @EnhancedSearchRepositoryFactory
  @GET
  Call<User> getUserProfile(
      @Url String url,
      @HeaderMap Map<String, String> headers
  );

  /**
   * A null uid leaves out the jobUid query parameter instead of sending an empty one.
   */
  @ClientSyncService
  @GET
  Call<JobModel> asyncUploadStatus(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Query("jobUid") String uid
  );

  @EnhancedSearchRepositoryFactory
  @FormUrlEncoded
  @POST
  Call<User> updateUserProfile(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @FieldMap HashMap<String, String> fieldMap
  );

  @EnhancedSearchRepositoryFactory
  @GET
  Call<UsageModel> getUsage(
      @Url String url,
      @HeaderMap Map<String, String> headers
  );

  /**
   * The nrp#http_retry_enabled header is fixed and is added on top of the map's headers. Methods
   * without the annotation send only the map's headers.
   */
  @EnhancedSearchRepositoryFactory
  @Headers({"nrp#http_retry_enabled:true"})
  @GET
  Call<Repositories> listRepositories(
      @Url String url,
      @HeaderMap Map<String, String> headers
  );

  @EnhancedSearchRepositoryFactory
  @Headers({"nrp#http_retry_enabled:true"})
  @GET
  Call<Repository> getRepository(
      @Url String url,
      @HeaderMap Map<String, String> headers
  );

  /**
   * Post repository with repository body.
   *
   * @param url  repository url
   * @param body repository body.
   * @return Returns a Repository Response
   */
  @EnhancedSearchRepositoryFactory
  @Headers({"nrp#http_retry_enabled:true"})
  @POST
  Call<Repository> updateRepository(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body Repository body
  );

  /**
   * Create repository with nick name and device type.
   *
   * @param url        repository url
   * @param nickname   nick name for the repository
   * @param deviceType device type for the repository
   * @return Returns a Repository Response.
   */
  @EnhancedSearchRepositoryFactory
  @FormUrlEncoded
  @Headers({"nrp#http_retry_enabled:true"})
  @POST
  Call<Repository> createRepository(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Field("name") String nickname,
      @Field("type") String deviceType
  );

  /**
   * Create repository with repository body.
   *
   * @param url  repository url
   * @param body repository body
   * @return Returns a Repository Response.
   */
  @EnhancedSearchRepositoryFactory
  @Headers({"nrp#http_retry_enabled:true"})
  @POST
  Call<Repository> createRepositoryWithBody(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body Repository body
  );

  /**
   * Create Repository with header present on retrofit.
   *
   * @param url repository url.
   * @return Returns a Repository Response.
   */
  @EnhancedSearchRepositoryFactory
  @Headers({"nrp#http_retry_enabled:true"})
  @POST
  Call<Repository> createRepository(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body Repository body
  );

  /**
   * Upload file asynchronously as a {@link MultipartBody}.
   *
   * @return Returns a job to check the status.
   */
  @ClientSyncService
  @Multipart
  @POST
  Call<JobModel> asyncUploadFile(
      @Url String url,
      @Part MultipartBody.Part file,
      @Part MultipartBody.Part metadata,
      @HeaderMap Map<String, String> headers
  );

  @EnhancedSearchRepositoryFactory
  @Headers({"nrp#http_retry_enabled:true"})
  @GET
  Call<Job> getJobDetails(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Query("uid") String uid
  );

  @Headers({"nrp#http_retry_enabled:true"})
  @GET
  @Streaming
  Call<ResponseBody> fullSyncGet(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @QueryMap Map<String, Object> queryMap
  );

  /**
   * Gets the full sync commands.
   *
   * @return Returns the full sync commands.
   */
  @EnhancedSearchRepositoryFactory
  @GET
  Call<Commands> fullSyncGetCommands(
      @Url String url,
      @HeaderMap Map<String, String> headers
  );

  @EnhancedSearchRepositoryFactory
  @Headers({"nrp#http_retry_enabled:true"})
  @GET
  Call<Commands> getChanges(
      @Url String url,
      @HeaderMap Map<String, String> headers
  );

  /**
   * Get a Chunk status of the uploaded file.
   *
   * @param url     String url to get the status.
   * @param headers all the required headers.
   * @param chunks  Chunk body to validate the chunk of the uploaded on the server.
   * @return chunks of the uploaded file.
   */
  @EnhancedSearchRepositoryFactory
  @POST
  Call<ChunkBody> sendChunk(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body RequestBody chunks
  );

  /**
   * Source and destination are encoded = true, so callers must pass paths that are already
   * percent-escaped. Retrofit escapes the other fields and sends booleans as "true" or "false". A
   * null conflictSolvePolicy drops that field.
   */
  @EnhancedSearchRepositoryFactory
  @FormUrlEncoded
  @POST
  Call<ResponseBody> copy(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Field(value = "destination", encoded = true) String destinationPath,
      @Field(value = "source", encoded = true) String sourcePath,
      @Field("safe") boolean safe,
      @Field(value = "conflictSolve") String conflictSolvePolicy,
      @Field(value = "preserveCreationDate") boolean preserveCreationDate
  );

  /**
   * This overload sends one source field per list element, in list order. An empty list sends no
   * source field at all.
   */
  @EnhancedSearchRepositoryFactory
  @FormUrlEncoded
  @POST
  Call<ResponseBody> copy(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Field(value = "destination", encoded = true) String destinationPath,
      @Field(value = "source", encoded = true) List<String> sourcePath,
      @Field("safe") boolean safe,
      @Field(value = "conflictSolve") String conflictSolvePolicy,
      @Field(value = "preserveCreationDate") boolean preserveCreationDate
  );

  /**
   * Takes the same options as copy, but as query parameters on a POST with no declared body.
   * Source and destination must still be escaped beforehand.
   */
  @EnhancedSearchRepositoryFactory
  @POST
  Call<ResponseBody> copyAsync(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Query(value = "source", encoded = true) String sourcePath,
      @Query(value = "destination", encoded = true) String destinationPath,
      @Query("safe") boolean safe,
      @Query(value = "conflictSolve") String conflictSolvePolicy,
      @Query(value = "preserveCreationDate") boolean preserveCreationDate,
      @Query(value = "asyncSupported") boolean asyncSupported,
      @Query(value = "createLinks") boolean createLinks
  );

  /**
   * The Content-Type is set explicitly with a UTF-8 charset. Each entry of sourcePathList is sent
   * as given, as its own source field, so it must be escaped beforehand.
   */
  @FormUrlEncoded
  @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
  @POST
  Call<ResponseBody> move(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Field(value = "destination", encoded = true) String destinationPath,
      @Field(value = "source", encoded = true) List<String> sourcePathList,
      @Field("safe") boolean safe,
      @Field(value = "conflictSolve") String conflictSolvePolicy,
      @Field(value = "asyncSupported") boolean asyncSupported
  );

  /**
   * The checksum goes in the query string and no body is declared.
   */
  @EnhancedSearchRepositoryFactory
  @POST
  Call<QueryChallengeResponse> queryChallenge(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Query("checksum") String checksum
  );

  @EnhancedSearchRepositoryFactory
  @POST
  Call<QueryChallengeDetails> queryChallengeDetail(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body RequestBody query
  );

  /**
   * Unlike the other methods, the body comes before the headers. Retrofit binds by annotation, but
   * callers must still follow this argument order.
   */
  @EnhancedSearchRepositoryFactory
  @POST
  Call<ResponseBody> createFinalize(
      @Url String url,
      @Body RequestBody requestBody,
      @HeaderMap Map<String, String> headers
  );

  /**
   * Method to GET a file.
   *
   * @return Returns a ResponseBody containing body stream from the response.
   */
  @EnhancedSearchRepositoryFactory
  @GET
  Call<ResponseBody> getFile(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @QueryMap Map<String, String> queryParams
  );

  /**
   * Same parameters as getFile, but streamed: the body is read from the network as it is consumed,
   * and the caller must close it.
   */
  @GET
  @Streaming
  Call<ResponseBody> getFileContent(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @QueryMap Map<String, String> queryParams
  );

  /**
   * ignoreMissing is a boxed Boolean, so null leaves the field out. Each pathList entry is sent
   * unescaped by Retrofit as its own path field.
   */
  @EnhancedSearchRepositoryFactory
  @FormUrlEncoded
  @POST
  Call<ResponseBody> delete(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Field(value = "path", encoded = true) List<String> pathList,
      @Field("purge") String purge,
      @Field(value = "ignoreMissing") Boolean ignoreMissing
  );

  /**
   * Method to create value to annotated attribute.
   *
   * @param url     Request url to create attribute.
   * @param name    attribute name.
   * @param value   attribute value.
   * @param uri     repository attribute uri.
   * @param headers Http headers.
   * @return Returns the body stream from the response.
   */
  @EnhancedSearchRepositoryFactory
  @Headers("nrp#http_retry_enabled:true")
  @FormUrlEncoded
  @POST
  Call<ResponseBody> systemAttrCreate(
      @Url String url,
      @Field("name") String name,
      @Field("value") String value,
      @Field("uri") String[] uri,
      @HeaderMap Map<String, String> headers,
      @Field("createVersion") String createVersion
  );

  /**
   * Method to delete value to annotated attribute.
   *
   * @param url     Request url to delete attribute.
   * @param name    attribute name.
   * @param uri     repository attribute uri.
   * @param headers Http headers.
   * @return Returns the body stream from the response.
   */
  @EnhancedSearchRepositoryFactory
  @Headers("nrp#http_retry_enabled:true")
  @FormUrlEncoded
  @POST
  Call<ResponseBody> systemAttrDelete(
      @Url String url,
      @Field("name") String name,
      @Field("uri") String[] uri,
      @HeaderMap Map<String, String> headers
  );

  /**
   * Both the path and the folder name are sent exactly as given, so the caller escapes them first.
   */
  @FormUrlEncoded
  @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
  @POST
  Call<ResponseBody> createFolder(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Field(value = "path", encoded = true) String pathToCreate,
      @Field(value = "name", encoded = true) String folderName
  );

  /**
   * Unlike createFolder, the path here is a query value that Retrofit escapes itself. Pass it
   * unescaped to avoid escaping it twice.
   */
  @GET
  @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
  Call<ResponseBody> getFolder(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Query(value = "path") String path
  );

  /**
   * The path values are not marked encoded, so Retrofit escapes them and callers pass raw ids. One
   * path field is sent per list entry, and showDeleted is sent as "true" or "false".
   */
  @EnhancedSearchRepositoryFactory
  @FormUrlEncoded
  @Headers({"nrp#http_retry_enabled:true"})
  @POST
  Call<ResponseBody> getFiles(
      @Url String baseUrl,
      @HeaderMap Map<String, String> headers,
      @Field("path") List<String> ids,
      @Field("showDeleted") boolean showDeleted
  );
}
