/*
 * Declares the Retrofit HTTP calls for deployment URLs, the user root, device agents, the user
 * profile and the device key. Every method takes a header map that Retrofit sends along with the
 * fixed annotation headers, and returns a Call that does nothing until it is executed. Two calls
 * use fixed relative paths, while the rest take their address through @Url and their query values
 * as parameters.
 */
package fentanor;

import com.minonia.nab.vox.retrofit.model.UriResponse;
import com.minonia.nab.vox.retrofit.model.UrlsContainer;

import app.model.user.UserProfile;
import device.DeviceAgent;
import device.DeviceAgentWrapper;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FentaNor {

    /**
     * The relative path is resolved against the Retrofit base URL, so the real endpoint depends on
     * how the instance was built.
     */
    @GET("./deployment?output=json")
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    Call<UrlsContainer> getDeploymentUrls(@HeaderMap Map<String,String> headers);

    @GET("?output=json")
    @Headers({"Accept: application/json", "nrp#http_retry_enabled:true"})
    Call<UriResponse> getUserRoot(@HeaderMap Map<String, String> headers);

    /**
     * The output query value comes from the caller; FentaNorClient passes json.
     */
    @GET
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    Call<List<DeviceAgent>> getListDeviceAgents(@HeaderMap Map<String,String> headers,@Url String url,@Query("output") String output);

    @GET
    @Headers({"Accept: application/json",  "nrp#http_retry_enabled:true"})
    Call<DeviceAgent> getDeviceAgent(@HeaderMap Map<String,String> headers,@Url String url, @Query("output") String output);

    @GET
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    Call<UserProfile> getServicesUser(@HeaderMap Map<String,String> headers,@Url String url, @Query("output") String output);

    /**
     * Unlike the others this sends no Accept header and returns the raw ResponseBody; the key goes
     * in the x-vox-key query parameter.
     */
    @GET
    @Headers({ "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    Call<ResponseBody> getDeviceKey(@HeaderMap Map<String,String> headers,@Url String url, @Query("x-vox-key") String key, @Query("action") String action);

    /**
     * useStandardPort is sent as a true or false query value, and the agent is serialized as the
     * request body by the configured converter.
     */
    @POST
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    Call<ResponseBody> postCreateDeviceAgent(@HeaderMap Map<String,String> headers, @Url String url, @Query("output") String output, @Query("useStandardPort") boolean useStandardPort, @Body DeviceAgentWrapper agent);

    @PUT
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    Call<ResponseBody> putUpdateDeviceAgent(@HeaderMap Map<String,String> headers,@Url String url, @Query("output") String output, @Body DeviceAgentWrapper agent);

}
