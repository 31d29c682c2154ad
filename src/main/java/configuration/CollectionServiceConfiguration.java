package configuration;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

/**
 * Where the collection manager service is reached and for which user: the collection manager address of
 * the current configuration and the lcid of the signed-in user, read on each call.
 */
public final class CollectionServiceConfiguration implements ServiceConfiguration {

    private final SncConfigManager configManager;
    private final AuthenticationStorage authenticationStorage;

    public CollectionServiceConfiguration(SncConfigManager configManager, AuthenticationStorage authenticationStorage) {
        this.configManager = configManager;
        this.authenticationStorage = authenticationStorage;
    }

    @Override
    public String getServiceUrl() {
        return configManager.getCollectionManagerUrl();
    }

    @Override
    public String getUserUid() {
        return authenticationStorage.getLcid();
    }
}
