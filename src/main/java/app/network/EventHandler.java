/*
 * Hooks called with a builder at each stage of network setup (general config, Retrofit client,
 * single request, certificate pinning and OkHttp session), so one implementation can customise
 * every stage.
 */
package app.network;

import app.http3.CertificatePinnerHelper;
import app.http3.OkHttpClientBuilder;
import app.network2.NetworkConfigBuilder;
import app.request.RequestBuilder;
import app.retrofit2.RetrofitClientBuilder;

public interface EventHandler {
    
    void initialize(NetworkConfigBuilder build);
    
    void configureExecutor(int code, RetrofitClientBuilder builder);
    
    Class<?> getHandlerClass(int i);
    
    void handleEvent(int event1, RequestBuilder event2, Object... arg3);

    void onAttach(CertificatePinnerHelper certificatePinnerHelper);
    
    void configureSession(OkHttpClientBuilder c1);
}
