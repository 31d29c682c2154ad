package campaign;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.FileDigester;

/**
 * A campaign service's account: the keys it signs in with, read by each service from the
 * configuration, and the digester that fingerprints the values it uploads.
 */
public abstract class BaseCampaignItem {

    protected final SncConfigManager config;

    protected final FileDigester campaignsApi;

    protected BaseCampaignItem(SncConfigManager config, FileDigester campaignsApi) {
        this.config = config;
        this.campaignsApi = campaignsApi;
    }

    /** The key the service is started with. */
    public abstract String getApiKey();

    /** The key used when the first one is not accepted. */
    public abstract String getSecondaryApiKey();
}
