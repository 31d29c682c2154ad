/*
 * Retrofit declaration that POSTs a caller-built body, with the given headers, to a
 * caller-supplied URL.
 */
package com.bridato.syncdrive.android.network.interfaces.passwordManager;

import com.bridato.syncdrive.android.network.model.passwordManager.PasswordManagerModel;

import java.util.Map;

import ko.ClientSyncService;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PasswordManagerApi {

    /**
     * The Retrofit instance's converter turns the reply into PasswordManagerModel, and a non-2xx
     * reply leaves body() null.
     */
    @ClientSyncService
    @POST
    Call<PasswordManagerModel> eligibilityCheck(@Url String url, @HeaderMap Map<String, String> header, @Body RequestBody body);

}
