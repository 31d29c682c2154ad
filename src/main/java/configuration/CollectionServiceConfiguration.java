package configuration;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import java.util.Map;

/**
 * Where the collection manager service is reached and for which user: the collection manager address of
 * the current configuration and the lcid of the signed-in user, read on each call, with the collection
 * manager's request headers (authorization, content type, client headers).
 */
public final class CollectionServiceConfiguration implements ServiceConfiguration {

    private final SncConfigManager configManager;
    private final AuthenticationStorage authenticationStorage;
    private final service.ServiceConfiguration requestHeaders;

    public CollectionServiceConfiguration(SncConfigManager configManager, AuthenticationStorage authenticationStorage,
                                          service.ServiceConfiguration requestHeaders) {
        this.configManager = configManager;
        this.authenticationStorage = authenticationStorage;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public String getServiceUrl() {
        return configManager.getCollectionManagerUrl();
    }

    @Override
    public String getUserUid() {
        return authenticationStorage.getLcid();
    }

    @Override
    public Map<String, String> getHeaders() {
        return requestHeaders.getHeaders();
    }
}
