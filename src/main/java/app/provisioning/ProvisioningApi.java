package app.provisioning;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit service of the provisioning and sync servers. The sync engine posts each encoded sync
 * message to the server URL of its transport configuration, with the headers it builds.
 */
public interface ProvisioningApi {

    /** Posts a request body to the given absolute URL with the given headers. */
    @POST
    Call<ResponseBody> post(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);
}
