/*
 * Declares a Retrofit endpoint that POSTs an error-report body to an absolute URL given by the
 * caller, with the caller's headers, and returns the raw response body.
 */
package com.bridato.syncdrive.android.network.interfaces;

import com.minonia.android.network.annotations.ErrorReportTag;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AcraApi {
    @ErrorReportTag
    @POST
    Call<ResponseBody> sendAcraErrorReport(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);
}
