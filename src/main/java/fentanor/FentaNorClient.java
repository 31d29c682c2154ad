/*
 * Turns the FentaNor Retrofit calls into blocking methods that return parsed bodies or simple
 * values. Each public method first reads the account extras from the SyncClientHost, sends them as
 * request headers, and runs the call through executeCall. executeCall is the one place that maps
 * HTTP statuses and I/O failures to FentaNorException error types. getDeviceAgent and getDeviceKey
 * add their own handling on top of that mapping. Calls are executed synchronously, so every method
 * blocks the calling thread until the response arrives.
 */
package fentanor;

import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.api.FentaNorException;
import com.minonia.nab.vox.retrofit.model.UriResponse;
import com.minonia.nab.vox.retrofit.model.UrlsContainer;

import app.model.user.UserProfile;
import app.sync7.SyncClientHost;
import device.DeviceAgent;
import device.DeviceAgentList;
import device.DeviceAgentWrapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every request carries the account extras as headers. Any failed request ends in a
 * FentaNorException whose error type tells the cause.
 */
public final class FentaNorClient {

    private final Logger logger;

    private final FentaNor api;

    /**
     * Supplies the header map for every request, and executeCall calls its stop() on error
     * statuses that have no mapping.
     */
    private final SyncClientHost authProvider;

    public FentaNorClient(Logger logger, SyncClientHost accountProvider, FentaNor api) {
        this.logger = logger;
        this.api = api;
        this.authProvider = accountProvider;
    }

    // Runs a clone of the call; any failure ends in a FentaNorException
    private Response executeCall(Call call) throws FentaNorException {

        logger.v("NabRetrofitFactory", "runCall");
        Response result;

        // A Retrofit Call can be executed only once, so running a clone leaves the passed Call
        // unused and able to be passed in again.
        Call clonedCall = call.clone();
        try {
            result = clonedCall.execute();
            // A null response skips every branch and ends in the type-1 exception at the end.
            if (result != null) {
                if (result.isSuccessful()) {
                    logger.d("NabRetrofitFactory", "runCall call.execute isSuccessful ");
                    return result;
                } else {
                    final int code = result.code();
                    logger.v("NabRetrofitFactory", "runCall Status code = %d", code);

                    // 401 maps to type 2, 404 to type 10 (which getDeviceAgent treats as not
                    // found), and 409 to type 4.
                    if (code == 401) {
                        throw  new FentaNorException(logger,2,"Authentication error");
                    } else if (code == 404) {
                        throw new FentaNorException(logger,10,"Not found");
                    }else if (code == 409) {
                        throw new FentaNorException(logger,4);
                    } else {
                        // Any other failing status, for example 500, stops the host and then falls
                        // through to the type-1 exception after the try block.
                        authProvider.stop();
                    }
                }
            }
        } catch (IOException e) {
            logger.e("NabRetrofitFactory", "runCall, IOException", e);

            // Here statuses are found only by searching the message text, so a message containing
            // 404 gives type 10 and one containing 409 gives type 4; any other message, or a null
            // one, ends in type 1.
            if (e.getMessage() != null && e.getMessage().contains("404")) {
                throw  new FentaNorException(logger,10);
            }else if(e.getMessage() != null && e.getMessage().contains("409")){
                throw  new FentaNorException(logger,4);
            }
        }

        // Catch-all for null responses, unmapped error statuses and other I/O failures.
        throw new FentaNorException(logger,1);

    }

    public UrlsContainer getDeploymentUrls()  throws FentaNorException {

        logger.d("NabRetrofitFactory", "getDeploymentUrls");

        final Map<String, String> loggedAccount = this.authProvider.getAccountExtras();
        final Call<UrlsContainer> callUrlContainers = api.getDeploymentUrls(loggedAccount);

        logger.d("NabRetrofitFactory", "getDeploymentUrls call.execute ");
        // executeCall returns only successful responses, so the body is handed back without
        // further status checks.
        final Response<UrlsContainer> urlsContainer = executeCall(callUrlContainers);
        return urlsContainer.body();

    }

    public UriResponse getUserRoot() throws FentaNorException  {

        logger.d("NabRetrofitFactory", "getUserRoot");

        final Map<String, String> loggedAccount = this.authProvider.getAccountExtras();
        final Call<UriResponse> callUriResponse = api.getUserRoot(loggedAccount);

        logger.d("NabRetrofitFactory", "getUserRoot call.execute ");
        final Response<UriResponse> uriResponse = executeCall(callUriResponse);
        return uriResponse.body();

    }

    public DeviceAgentList getListDeviceAgents(String url)  throws FentaNorException {

        logger.d("NabRetrofitFactory", "getListDeviceAgents");

        final Map<String, String> loggedAccount = this.authProvider.getAccountExtras();
        final Call<List<DeviceAgent>> calllistAgent = api.getListDeviceAgents(loggedAccount, url, "json");

        logger.d("NabRetrofitFactory", "getListDeviceAgents call.execute ");
        final Response<List<DeviceAgent>> response = executeCall(calllistAgent);
        // A null body is not an error here: the list object is still returned, just without
        // setDeviceAgents having been called.
        List<DeviceAgent> listAgent = response.body();

        DeviceAgentList deviceAgentList = new DeviceAgentList();

        if (listAgent != null) {
            logger.d("NabRetrofitFactory", "getListDeviceAgents call.execute callback.onSuccess");
            deviceAgentList.setDeviceAgents(listAgent);
        }

        return deviceAgentList;

    }

    // Returns null when the agent is not found
    public DeviceAgent getDeviceAgent(String url) throws FentaNorException  {

        logger.d("NabRetrofitFactory", "getDeviceAgent");

        DeviceAgent deviceAgent = null;

        try{

            final Map<String, String> loggedAccount = this.authProvider.getAccountExtras();
            final Call<DeviceAgent> calldeviceAgent = api.getDeviceAgent(loggedAccount, url, "json");

            logger.d("NabRetrofitFactory", "getDeviceAgent call.execute ");
            Response<DeviceAgent> response = executeCall(calldeviceAgent);
            deviceAgent = response.body();

        }catch (FentaNorException e) {
            // Only type 10 is swallowed, leaving deviceAgent null; every other type is logged and
            // rethrown unchanged.
            if(e.getErrorType() != 10){
                logger.e("NabRetrofitFactory", "getDeviceAgent, FentaNorException",e);
                throw e;
            }
        }
        return deviceAgent;

    }

    public UserProfile getServicesUser(String url) throws FentaNorException  {

        logger.d("NabRetrofitFactory", "getServicesUser");

        final Map<String, String> loggedAccount = this.authProvider.getAccountExtras();
        final Call<UserProfile> calluserProfile = api.getServicesUser(loggedAccount, url, "json");

        logger.d("NabRetrofitFactory", "getServicesUser call.execute ");
        final Response<UserProfile> response = executeCall(calluserProfile);
        return response.body();

    }

    public String getDeviceKey(String url, String  userUuid)  throws FentaNorException {

        logger.d("NabRetrofitFactory", "getDevicekey");

        // The catch covers only IOException; a FentaNorException from executeCall passes through
        // with its own type.
        try {
            final Map<String, String> loggedAccount = this.authProvider.getAccountExtras();
            // The user UUID is sent as the x-vox-key query value, with the action fixed to
            // getdevicekey.
            final Call<ResponseBody> call = api.getDeviceKey(loggedAccount, url, userUuid,"getdevicekey");

            logger.d("NabRetrofitFactory", "getDevicekey call.execute ");
            final Response<ResponseBody> response = executeCall(call);

            if (response.body() != null) {
                // string() reads the whole body, and a failure while reading lands in the
                // IOException catch below.
                String value = response.body().string();
                logger.d("NabRetrofitFactory", "getDevicekey value received");
                return value;
            }

        } catch (IOException throwable) {
            logger.e("NabRetrofitFactory", "getDevicekey, Throwable", throwable);
        }

        // Reached when the body is null or reading it failed; both cases become type 8.
        throw new FentaNorException(logger,8);

    }

    // Returns the Location header of the response, or null if it is missing
    public String postCreateDeviceAgent(String url, DeviceAgentWrapper agent)  throws FentaNorException {

        logger.d("NabRetrofitFactory", "postCreateDeviceAgent");

        final Map<String, String> loggedAccount = this.authProvider.getAccountExtras();
        // useStandardPort is always passed as false.
        final Call<ResponseBody> call = api.postCreateDeviceAgent(loggedAccount, url, "json", false, agent);

        logger.d("NabRetrofitFactory", "postCreateDeviceAgent call.execute ");
        final Response<ResponseBody> response = executeCall(call);

        String headerReturn = null;
        final Headers headers = response.headers();

        // An empty Location value counts the same as a missing header, so both give null.
        if (headers != null && !TextUtils.isEmpty(headers.get("Location"))) {
            headerReturn = headers.get("Location");
            logger.d("NabRetrofitFactory", "getHeader: %s", headerReturn);
        }

        return headerReturn;

    }

    public  void putUpdateDeviceAgent(String url, DeviceAgentWrapper agent) throws FentaNorException {

        logger.d("NabRetrofitFactory", "putUpdateDeviceAgent");

        final Map<String, String> loggedAccount = this.authProvider.getAccountExtras();
        final Call<ResponseBody> call = api.putUpdateDeviceAgent(loggedAccount, url, "json", agent);

        logger.d("NabRetrofitFactory", "putUpdateDeviceAgent call.execute ");
        // The response is discarded; success shows only as the absence of an exception.
        executeCall(call);

    }


}
