/*
 * init() is the entry point: once the URLs are cached or can be fetched, it hands off to the
 * device agent manager. cleanUp() clears the shared preference keys through the URL manager.
 */
package com.minonia.nab.vox.api;

import android.content.Context;

import app.device.DeviceInfo;
import clock.TextComparator;
import com.minonia.android.util.Logger;
import app.sync7.SyncClientHost;
import device.contacts.DeviceContactsHelper;
import fentanor.FentaNor;
import fentanor.FentaNorClient;

/**
 * Builds one FentaNorClient and shares it between the URL manager and the device agent manager.
 */
public final class NabRestApiManager {

    /*Context*/
    private Context context;

    /* Log */
    private Logger log;

    private DeviceInfo appConfig;
    FentaNorClient apiClient;
    FentaNorUrlsManager urlsManager;
    NabDeviceAgentsManager deviceAgentsManager;
    private final SyncClientHost networkFactory;

    public NabRestApiManager(Context context, Logger log, TextComparator validator, DeviceInfo appConfig, SyncClientHost networkFactory,
                             FentaNor fentaNor) {
        this.context = context;
        this.log = log;
        this.appConfig = appConfig;
        this.networkFactory = networkFactory;

        // Order matters: the URL manager needs the client, and the agent manager needs both. The
        // agent manager also reads its tokens from the URL manager's preferences when constructed.
        this.apiClient = new FentaNorClient(log, networkFactory, fentaNor);
        this.urlsManager = new FentaNorUrlsManager(context, log, validator, apiClient);
        this.deviceAgentsManager = new NabDeviceAgentsManager(context, log, validator,
                apiClient, urlsManager, new DeviceContactsHelper(log).getDeviceId(context));
    }

    /**
     * Clears stored URLs, the selected agent and both tokens. deviceAgentsManager keeps its
     * in-memory tokens, and the urls manager holds nulls, until they are used again.
     */
    public void cleanUp() {
        log.d("NabRestApiManagement", "clean");

        urlsManager.clearUrlPreferences();
    }

    public String getCalneZoServiceUrl() {
        return urlsManager.getCalneZoServiceUrl();
    }
	
	/**
     * @return true if init succeed
     */
    public boolean init() throws FentaNorException {
        log.d("NabRestApiManagement", "init");
        // Cached URLs or a successful fetch let device agent setup run. A false fetch returns
        // false without contacting the agent service, and exceptions from either step propagate.
        boolean hasRequiredUrls = urlsManager.hasRequiredUrls();
        if (hasRequiredUrls || urlsManager.retrieveFentaNorUrls()) {
            return deviceAgentsManager.manageDeviceAgent();
        } else {
            return false;
        }
    }

}
