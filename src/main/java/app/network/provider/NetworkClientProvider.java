/*
 * Dagger factory that builds a new NotifierRepository on every get call. The Logger, Gson and
 * RemoteNotificationConfig are resolved from their providers when get runs, while the request
 * handler provider itself is passed through unresolved.
 */
package app.network.provider;

import com.google.gson.Gson;
import com.minonia.android.util.Logger;

import app.callback2.RequestHandler;
import app.config2.RemoteNotificationConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import remotenotification.RegistrationResponseModel;

import retrofit2.Response;

public final class NetworkClientProvider implements Factory {

    private final Provider<RequestHandler<Response<RegistrationResponseModel>>> requestHandlerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<RemoteNotificationConfig> remoteNotificationConfigProvider;

    public NetworkClientProvider(Provider<RequestHandler<Response<RegistrationResponseModel>>> requestHandlerProvider, Provider<Logger> loggerProvider, Provider<Gson> gsonProvider, Provider<RemoteNotificationConfig> remoteNotificationConfigProvider) {
        this.requestHandlerProvider = requestHandlerProvider;
        this.loggerProvider = loggerProvider;
        this.gsonProvider = gsonProvider;
        this.remoteNotificationConfigProvider = remoteNotificationConfigProvider;
    }

    /**
     * The handler provider is handed over as-is, so when and how often a RequestHandler is
     * obtained is decided inside NotifierRepository rather than here.
     */
    @Override
    public Object get() { return new NotifierRepository(requestHandlerProvider, loggerProvider.get(), gsonProvider.get(), remoteNotificationConfigProvider.get()); }
}
