package apiconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import preferences.PreferenceStore;

/**
 * The application's configuration: the server addresses, request names, limits and feature
 * switches that the configuration download delivers, and the application states kept beside them.
 * Every value is kept in the configuration preferences under the value's own name, and a value
 * the configuration never set reads as its default. Listeners hear when a new configuration
 * arrives.
 */
public abstract class ApiConfigManager {

    /** Hears about configuration changes; a listener implements the variant it needs. */
    public interface ConfigListener {
        default void onConfigChanged() {
        }

        default void onConfigChanged2() {
        }
    }

    protected static final String GLOBAL_CONFIG_STORE = "global_config_store";
    protected static final String LOCAL_CONFIG_STORE = "local_config_store";
    protected static final String KEY_CONFIG_READY = "config_ready";
    protected static final String KEY_DEVICE_TABLET = "device_tablet";
    protected static final String KEY_TABLET_LAYOUT = "tablet_layout";
    protected static final String KEY_LOGGED_OUT = "logged_out";
    protected static final String KEY_APPLICATION_STATE = "application_state";
    protected static final String KEY_UPLOADS_PAUSED = "uploads_paused";
    protected static final String KEY_OPCO = "opco_key";

    protected final Context context;
    private final PreferenceStore preferenceStore;
    private final List<ConfigListener> configListeners = new CopyOnWriteArrayList<>();
    protected volatile boolean configReady;
    private boolean listenersStarted;
    private boolean changePending;

    protected ApiConfigManager(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    /** The preferences that hold the configuration values. */
    protected final SharedPreferences prefs() {
        return preferenceStore.getPreferences();
    }

    /** A list value, stored as comma separated text; empty when none is stored. */
    protected final String[] getStringArray(String key) {
        String joined = prefs().getString(key, null);
        if (TextUtils.isEmpty(joined)) {
            return new String[0];
        }
        String[] parts = joined.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    /**
     * A new configuration is in force: it is marked ready and the listeners hear of it, or hear
     * of it when initConfigListeners runs if that has not run yet.
     */
    protected final void onNewConfiguration() {
        configReady = true;
        prefs().edit().putBoolean(KEY_CONFIG_READY, true).apply();
        synchronized (this) {
            if (!listenersStarted) {
                changePending = true;
                return;
            }
        }
        notifyConfigChanged();
    }

    private void notifyConfigChanged() {
        for (ConfigListener listener : configListeners) {
            listener.onConfigChanged();
            listener.onConfigChanged2();
        }
    }

    /** Registers a listener for configuration changes; a listener is registered once. */
    public void addConfigListener(ConfigListener listener) {
        if (listener != null && !configListeners.contains(listener)) {
            configListeners.add(listener);
        }
    }

    public int getAlbumArtIconSize() {
        return prefs().getInt("albumArtIconSize", 256);
    }

    /** The application id sent to the server; the package name unless configuration names another. */
    public String getAppId() {
        return prefs().getString("appId", context.getPackageName());
    }

    public int getBrowseAllFiles2() {
        return prefs().getInt("browseAllFiles", 100);
    }

    public String getChecksumParam() {
        return prefs().getString("checksumParam", "checksum");
    }

    public String getContentTokenParam() {
        return prefs().getString("contentTokenParam", "contentToken");
    }

    /** The artwork shown for songs that have none of their own. */
    public String getDefaultMusicArtworkUrl() {
        return prefs().getString("defaultMusicArtworkUrl", "");
    }

    public String getDvAddr() {
        return prefs().getString("dvAddr", "");
    }

    public String getDvNamespace() {
        return prefs().getString("dvNamespace", "");
    }

    public String[] getExcludeDocuments() {
        return getStringArray("excludeDocuments");
    }

    public String[] getExcludeMusic() {
        return getStringArray("excludeMusic");
    }

    public String[] getExcludePictures() {
        return getStringArray("excludePictures");
    }

    public String[] getExcludeVideos() {
        return getStringArray("excludeVideos");
    }

    public String getExtensionUrl() {
        return prefs().getString("extensionUrl", "");
    }

    public int getFeatureCodeThrottleHours() {
        return prefs().getInt("featureCodeThrottleHours", 24);
    }

    public String getFileNameParam() {
        return prefs().getString("fileNameParam", "name");
    }

    public String getFileParam() {
        return prefs().getString("fileParam", "file");
    }

    public String getFilesParam() {
        return prefs().getString("filesParam", "files");
    }

    public String getId3BaseUrl() {
        return prefs().getString("id3BaseUrl", "");
    }

    public String getId3ClientId() {
        return prefs().getString("id3ClientId", "");
    }

    public String getId3RedirectUri() {
        return prefs().getString("id3RedirectUri", "");
    }

    public int getImageEnrichmentBatchSize() {
        return prefs().getInt("imageEnrichmentBatchSize", 50);
    }

    public String[] getIncludeDocuments() {
        return getStringArray("includeDocuments");
    }

    public int getMyDocumentsCount() {
        return prefs().getInt("myDocumentsCount", 100);
    }

    public int getMyMusicCount() {
        return prefs().getInt("myMusicCount", 100);
    }

    public int getMyPicturesCount() {
        return prefs().getInt("myPicturesCount", 100);
    }

    public int getMyVideosCount() {
        return prefs().getInt("myVideosCount", 100);
    }

    public String getOpcoKey() {
        return prefs().getString(KEY_OPCO, "");
    }

    public String getParentPathParam() {
        return prefs().getString("parentPathParam", "parentPath");
    }

    public String getPlaylistPath() {
        return prefs().getString("playlistPath", "/playlist/");
    }

    public String getPrivateRepoName() {
        return prefs().getString("privateRepoName", "");
    }

    public int getRandomizationConfigDays() {
        return prefs().getInt("randomizationConfigDays", 7);
    }

    public int getRecentlyUploadedCount() {
        return prefs().getInt("recentlyUploadedCount", 100);
    }

    public int getRecipeHeight() {
        return prefs().getInt("recipeHeight", 320);
    }

    public int getRecipeWidth() {
        return prefs().getInt("recipeWidth", 320);
    }

    public String getRepositoryName() {
        return prefs().getString("repositoryName", "");
    }

    public String getRepositoryPathSuffix() {
        return prefs().getString("repositoryPathSuffix", "/repository/");
    }

    public String getSearchPathParam() {
        return prefs().getString("searchPathParam", "/search");
    }

    public int getSessionExpirySeconds() {
        return prefs().getInt("sessionExpirySeconds", 900);
    }

    public String getSizeParam() {
        return prefs().getString("sizeParam", "size");
    }

    public String getSysAttrParam() {
        return prefs().getString("sysAttrParam", "systemAttributes");
    }

    public int getThumbnailSize() {
        return prefs().getInt("thumbnailSize", 256);
    }

    public String getUploadUrl() {
        return prefs().getString("uploadUrl", "");
    }

    public String getUserPathPrefix() {
        return prefs().getString("userPathPrefix", "/user/");
    }

    public String getXmlnsParam() {
        return prefs().getString("xmlnsParam", "xmlns");
    }

    /**
     * Reads whether a configuration is already stored from an earlier run, so that isConfigReady
     * answers before the first download of this run finishes.
     */
    public void initConfig() {
        configReady = prefs().contains(GLOBAL_CONFIG_STORE) || prefs().contains(LOCAL_CONFIG_STORE)
                || prefs().getBoolean(KEY_CONFIG_READY, false);
    }

    /**
     * Starts delivering configuration changes to the listeners. A change that arrived before this
     * call is delivered now.
     */
    public void initConfigListeners() {
        boolean pending;
        synchronized (this) {
            listenersStarted = true;
            pending = changePending;
            changePending = false;
        }
        if (pending) {
            notifyConfigChanged();
        }
    }

    public boolean isDevOptionsEnabled() {
        return prefs().getBoolean("devOptionsEnabled", false);
    }

    public boolean isId3Authorized() {
        return prefs().getBoolean("id3Authorized", false);
    }

    public boolean isInitLoginEnabled() {
        return prefs().getBoolean("initLoginEnabled", false);
    }

    public boolean isNetworkReady() {
        return prefs().getBoolean("networkReady", false);
    }

    public boolean isOneTouchFeatureEnabled() {
        return prefs().getBoolean("oneTouchFeatureEnabled", true);
    }

    public boolean isTablet() {
        return prefs().getBoolean(KEY_DEVICE_TABLET, false);
    }

    public boolean isUploadsPaused() {
        return prefs().getBoolean(KEY_UPLOADS_PAUSED, false);
    }

    public void removeConfigListener(ConfigListener listener) {
        configListeners.remove(listener);
    }

    public void setDeviceTablet(boolean tablet) {
        prefs().edit().putBoolean(KEY_DEVICE_TABLET, tablet).apply();
    }

    public void setLoggedOut2(boolean loggedOut) {
        prefs().edit().putBoolean(KEY_LOGGED_OUT, loggedOut).apply();
    }

    /** Whether the screens use their tablet layouts; kept apart from the device kind. */
    public void setTabletLayout(boolean tabletLayout) {
        prefs().edit().putBoolean(KEY_TABLET_LAYOUT, tabletLayout).apply();
    }

    public void setApplicationStateValue(ApplicationState state) {
        prefs().edit().putString(KEY_APPLICATION_STATE, state.name()).apply();
    }
}
