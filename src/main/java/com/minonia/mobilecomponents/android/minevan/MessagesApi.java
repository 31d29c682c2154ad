/*
 * Retrofit interface for the remote message endpoints. It covers paging through messages, posting
 * new ones, deleting them by id, and fetching status, counts and usage figures. Every method takes
 * the full URL through @Url and per-call headers through @HeaderMap, so the caller chooses the
 * endpoint address on each call. Each method returns a Call that runs only once the caller
 * executes or enqueues it.
 */
package com.minonia.mobilecomponents.android.minevan;

import app.pairs.ImportResponse;
import app.pairs.MessageCounts;
import app.pairs.MessagePage;
import app.pairs.UsageReport;
import ko.ClientSyncService;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retry.RetryEnabled;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MessagesApi {

    @ClientSyncService
    @RetryEnabled
    @Headers({"nrp#http_retry_enabled:true"})
    @GET
    Call<MessagePage> getMessages(
            @Url String uri,
            @HeaderMap Map<String, String> headers,
            @Query("count") int count,
            @Query("type") List<String> types,
            @Query("since") String sinceId,
            @Query("order") String order);

    /**
     * The body is sent as given, and the fixed Content-Type header declares it as the vendor
     * message JSON type.
     */
    @ClientSyncService
    @RetryEnabled
    @Headers({"nrp#http_retry_enabled:true", "Content-Type: application/vnd.bridato.message-1.0+json"})
    @POST
    Call<ImportResponse> postMessages(@Url String uri, @Body RequestBody messagesRequest, @HeaderMap Map<String, String> headers);

    @Headers({"nrp#http_retry_enabled:true", "Content-Type: application/x-www-form-urlencoded"})
    @HTTP(method = "DELETE", hasBody = true)
    @FormUrlEncoded
    Call<ResponseBody> deleteMessages(
            @Url String uri,
            @HeaderMap Map<String, String> headers, @Field("messageId") List<String> messageIds);

    @ClientSyncService
    @RetryEnabled
    @Headers({"nrp#http_retry_enabled:true"})
    @GET
    Call<MessagePage> getStatus(@Url String uri, @HeaderMap Map<String, String> headers);

    @ClientSyncService
    @RetryEnabled
    @Headers({"nrp#http_retry_enabled:true"})
    @GET
    Call<MessageCounts> getSummary(@Url String uri, @HeaderMap Map<String, String> headers);

    /**
     * periods is sent as a repeated period query parameter, one per integer, next to a single
     * granularity value.
     */
    @ClientSyncService
    @RetryEnabled
    @Headers({"nrp#http_retry_enabled:true"})
    @GET
    Call<UsageReport> getUsageStats(@Url String uri,
                                    @HeaderMap Map<String, String> headers,
                                    @Query("granularity") String granularity,
                                    @Query("period") List<Integer> periods);

}
