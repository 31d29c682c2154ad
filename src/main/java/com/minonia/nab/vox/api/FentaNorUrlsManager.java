/*
 * Holds three service URLs and a selected device agent link, mirrored in the private "GeneralPref"
 * SharedPreferences so they survive restarts. The constructor loads the stored values.
 * retrieveFentaNorUrls() fetches missing URLs through FentaNorClient in three steps: deployment
 * URLs, then the user root, then the profile for that root. It saves them only when all three are
 * present. readPref and savePref let other classes keep their own keys in the same file, and
 * clearUrlPreferences() removes the URLs together with two token keys.
 */
package com.minonia.nab.vox.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import clock.TextComparator;
import com.minonia.android.util.Logger;
import app.model.user.UserProfile;
import app.model.user.UserUris;
import com.minonia.nab.vox.retrofit.model.ServiceUrls;
import com.minonia.nab.vox.retrofit.model.UriResponse;
import com.minonia.nab.vox.retrofit.model.UrlsContainer;
import fentanor.FentaNorClient;

import java.util.HashMap;
import java.util.Map;

public final class FentaNorUrlsManager {

	/*Context*/
	private Context context;

	/* Logger */
    private Logger log;

    private FentaNorClient apiClient;

    /**
     * In-memory copies of the persisted URLs; null until loaded or fetched, and hasRequiredUrls()
     * treats null and empty alike.
     */
    private String deviceAgentUrl;
    private String dmServiceUrl;
    private String calneZoServiceUrl;

    /**
     * Link of the device agent chosen for this device; changed through setSelectedDeviceAgent,
     * which also persists it.
     */
    private String selectedDeviceAgent;
    private final TextComparator validator;

	/**
	 * Reads the four stored values once at construction. Later writes to these keys through
	 * readPref/savePref by other code do not refresh the fields.
	 */
	public FentaNorUrlsManager(Context context, Logger log, TextComparator validator, FentaNorClient apiClient) {
		this.context = context;
		this.log = log;
		this.apiClient = apiClient;
		this.validator = validator;
        log.d("FentaNorUrlsManagement", "> readPref");
        final SharedPreferences sharedPrefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        selectedDeviceAgent = sharedPrefs.getString("fentaNorUrlSelectedDeviceAgent", null);
        deviceAgentUrl = sharedPrefs.getString("fentaNorUrlDeviceAgent", null);
        dmServiceUrl = sharedPrefs.getString("fentaNorUrlDmService", null);
        calneZoServiceUrl = sharedPrefs.getString("fentaNorUrlCalneZoService", null);
	}

	/**
	 * Writes all entries through one editor. apply() updates the in-memory preferences at once and
	 * writes to disk in the background without reporting failure.
	 */
	private void savePrefs(Map<String, String> setting) {
        log.d("FentaNorUrlsManagement", "> savePref");
        final SharedPreferences sharedPrefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
        for(Map.Entry<String, String> pair : setting.entrySet()) {
            editor.putString(pair.getKey(), pair.getValue());
        }
		editor.apply();
	}

    /**
     * Clears the fields and removes the URL keys plus fentaNorAddressToken and fentaNorPushToken,
     * which NabDeviceAgentsManager stores in this file. That manager's in-memory token copies are
     * not touched.
     */
    public void clearUrlPreferences() {
        log.d("FentaNorUrlsManagement", "clearNabUrlPreferences");
        selectedDeviceAgent = null;
        deviceAgentUrl = null;
        dmServiceUrl = null;
        calneZoServiceUrl = null;
        final SharedPreferences sharedPrefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.remove("fentaNorUrlDeviceAgent");
        editor.remove("fentaNorUrlSelectedDeviceAgent");
        editor.remove("fentaNorUrlDmService");
        editor.remove("fentaNorUrlCalneZoService");
        editor.remove("fentaNorAddressToken");
        editor.remove("fentaNorPushToken");
        editor.apply();
        log.d("FentaNorUrlsManagement", "clearNabUrlPreferences cleared");
    }

    /**
     * True only when all three URLs are non-null and non-empty; the selected agent is not part of
     * this check.
     */
    public boolean hasRequiredUrls() {
        return !TextUtils.isEmpty(deviceAgentUrl)
                && !TextUtils.isEmpty(calneZoServiceUrl)
                && !TextUtils.isEmpty(dmServiceUrl);
    }

    public boolean hasSelectedDeviceAgent() {
        return !TextUtils.isEmpty(selectedDeviceAgent);
    }

    /**
     * Reads straight from preferences, bypassing the cached fields; returns null when the key is
     * absent.
     */
    public String readPref(String key) {
        log.d("FentaNorUrlsManagement", "> readPref %s",key);
        final SharedPreferences sharedPrefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        return sharedPrefs.getString(key, null);
    }

    /**
     * Returns true at once when all URLs are cached, with no network call. Otherwise the three
     * requests run in order, because the profile lookup needs the root URI from the second one.
     */
    public boolean retrieveFentaNorUrls() throws FentaNorException {
        log.d("FentaNorUrlsManagement", "retrievalFentaNorUrls");
        if (hasRequiredUrls()) {
            log.d("FentaNorUrlsManagement", "retrievalFentaNorUrls FentaNorUrls already retrieved");
            return true;
        }

        log.d("FentaNorUrlsManagement", "retrievalFentaNorUrls retrieval FentaNorUrls");

        try {
            final UrlsContainer urlsContainer = apiClient.getDeploymentUrls();
            // Each null check throws INVALID_RESPONSE, which the catch below rethrows instead of
            // turning into false.
            if (urlsContainer == null) {
                throw new FentaNorException(log, FentaNorException.INVALID_RESPONSE, "no urls deployement");
            }

            final UriResponse rootUserDirectory = apiClient.getUserRoot();
            if (rootUserDirectory == null || TextUtils.isEmpty(rootUserDirectory.getUri())) {
                throw new FentaNorException(log, FentaNorException.INVALID_RESPONSE, "root user directory");
            }

            final UserProfile userProfile = apiClient.getServicesUser(rootUserDirectory.getUri());
            if (userProfile == null) {
                throw new FentaNorException(log, FentaNorException.INVALID_RESPONSE, "no user service");
            }

            // The URL model is checked only after all three requests have run, so a missing model
            // still costs the two later calls.
            final ServiceUrls urls = urlsContainer.getUrls();
            if (urls == null) {
                throw new FentaNorException(log, FentaNorException.INVALID_RESPONSE, "no model urls");
            }
            final UserUris uris = userProfile.getUserUris();
            if (uris == null) {
                throw new FentaNorException(log, FentaNorException.INVALID_RESPONSE, "no user model uris");
            }

            // Fields are assigned before the completeness check, so after a false return they may
            // hold partial values in memory that were never saved.
            calneZoServiceUrl = urls.getCalneZoService();
            dmServiceUrl = urls.getDmService();

            deviceAgentUrl = uris.getDeviceAgent();

            // Example: if the deployment model has both service URLs but the profile has no device
            // agent URI, the fields are set, nothing is saved and the method returns false.
            if (hasRequiredUrls()) {
                HashMap<String, String> setting = new HashMap<String, String>();
                setting.put("fentaNorUrlDeviceAgent", deviceAgentUrl);
                setting.put("fentaNorUrlDmService", dmServiceUrl);
                setting.put("fentaNorUrlCalneZoService", calneZoServiceUrl);
                savePrefs(setting);
                log.d("FentaNorUrlsManagement", "retrievalFentaNorUrls FentaNorUrls retrieved and persist");
                return true;
            } else {
                log.d("FentaNorUrlsManagement", "retrievalFentaNorUrls FentaNorUrls not retrieved");
                return false;
            }
        } catch(FentaNorException ex) {
            log.e("FentaNorUrlsManagement", "retrievalFentaNorUrls FentaNorException: ", ex);
            // Authentication and invalid-response errors propagate, including the INVALID_RESPONSE
            // thrown above. Every other FentaNorException type is logged and reported as false.
            if (ex.getErrorType() == FentaNorException.AUTHENTICATION_ERROR || ex.getErrorType() == FentaNorException.INVALID_RESPONSE) {
                throw ex;
            }
            return false;
        }

    }

    /**
     * Stores one key and applies asynchronously; for SharedPreferences, putting a null value is
     * the same as removing the key, which NabDeviceAgentsManager uses to clear tokens.
     */
    public void savePref(String key, String value) {
        log.d("FentaNorUrlsManagement", "> savePref");
        final SharedPreferences sharedPrefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Updates the field and the stored value together, so hasSelectedDeviceAgent() and instances
     * created later agree.
     */
    public void setSelectedDeviceAgent(String fentaNorUrlSelectedDeviceAgent) {
        log.d("FentaNorUrlsManagement", "setFentaNorUrlSelectedDeviceAgent");
        this.selectedDeviceAgent = fentaNorUrlSelectedDeviceAgent;
        savePref("fentaNorUrlSelectedDeviceAgent", fentaNorUrlSelectedDeviceAgent);
    }

    /********* accessors *********/
    public String getDeviceAgentUrl() {
        return deviceAgentUrl;
    }

    public String getDmServiceUrl() {
        return dmServiceUrl;
    }

    public String getSelectedDeviceAgent() {
        return selectedDeviceAgent;
    }

    public String getCalneZoServiceUrl() {
        return calneZoServiceUrl;
    }
}
