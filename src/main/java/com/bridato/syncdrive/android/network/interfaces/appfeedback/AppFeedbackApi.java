/*
 * Retrofit declaration for a single POST whose target URL, request body, headers and query
 * parameters are all supplied by the caller.
 */
package com.bridato.syncdrive.android.network.interfaces.appfeedback;

import java.util.Map;

import ko.ClientSyncService;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AppFeedbackApi {

    /**
     * Each header entry is added as a request header, and each param entry is appended to the URL
     * as a query parameter.
     */
    @ClientSyncService
    @POST
    Call<ResponseBody> postFeedBack(@Url String url, @Body RequestBody body,
                                    @HeaderMap Map<String, String> header,
                                    @QueryMap Map<String, Object> param);

}
