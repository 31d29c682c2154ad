/*
 * Base EventHandler whose hooks mostly do nothing, so subclasses override only the stages they
 * need. Only executor and session setup have effects, and getHandlerClass reports null for every
 * request id.
 */
package app.network;

import app.http3.CertificatePinnerHelper;
import app.http3.OkHttpClientBuilder;
import app.network2.NetworkConfigBuilder;
import app.request.RequestBuilder;
import app.retrofit.Logger;
import app.retrofit2.RetrofitClientBuilder;

import java.util.concurrent.Executors;

public class DefaultEventHandler implements EventHandler {
    
    final Logger config;
    
    public DefaultEventHandler(Logger config) {
        this.config = config;
    }

    @Override
    public void initialize(NetworkConfigBuilder build) {
    }

    @Override
    public void configureExecutor(int requestId, RetrofitClientBuilder builder) {
        // Each call makes a new single-thread executor, so callbacks set on that builder run one
        // after another on their own thread and no two builders share an executor.
        builder.setCallbackExecutor(Executors.newSingleThreadExecutor());
    }

    @Override
    public Class<?> getHandlerClass(int requestId) {
        return null;
    }

    @Override
    public void handleEvent(int event, RequestBuilder builder, Object... args) {
    }

    @Override
    public void onAttach(CertificatePinnerHelper builder) {
    }

    @Override
    public void configureSession(OkHttpClientBuilder builder) {
        // These three settings are applied in this order to every session;
        // NetworkRecoveryEventHandler repeats the same sequence after its own additions.
        builder.setIdleTimeoutShort();
        builder.enableConnectionPool();
        builder.disableConnectionPool();
    }
}
