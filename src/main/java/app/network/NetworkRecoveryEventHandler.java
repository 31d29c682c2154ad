/*
 * Variant of DefaultEventHandler that redirects requests for one event code and adds retry and
 * header logging to each session.
 */
package app.network;

import app.http3.OkHttpClientBuilder;
import app.request.RequestBuilder;
import app.retrofit.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkRecoveryEventHandler extends DefaultEventHandler {
    
    public NetworkRecoveryEventHandler(Logger logger) {
        super(logger);
    }

    @Override
    public final void handleEvent(int event, RequestBuilder builder, Object... args) {
        // Only event 33554432 is handled, and args[0] must then be the target URL as a String, or
        // the index or cast fails; all other events leave the request untouched.
        if (event == 33554432) {
            String url = (String) args[0];
            builder.setUrl(url);
            builder.addHeader("nrp#network_recovery", "true");
        }
    }

    @Override
    public void configureSession(OkHttpClientBuilder builder) {
        // Retry and logging are added before the settings shared with the parent.
        builder.addRetryInterceptor();
        builder.addLogging("TESTPING-OKHTTP", HttpLoggingInterceptor.Level.HEADERS);
        builder.setIdleTimeoutShort();
        builder.enableConnectionPool();
        builder.disableConnectionPool();
    }
}
