/*
 * Almost every getter reads one key from prefs() and returns the literal beside it when that key
 * was never stored, so a missing value and a stored default look the same to callers. The
 * structured sections (pins, recipe, slide show, spm, urls, connections, delete-account) are asked
 * of sncConfigProvider anew on each call. A successful configurationUpdated clears the
 * pins-dropped flag, passes the media address to the MediaUrlHolder, and then runs
 * onNewConfiguration, which marks the configuration ready and either notifies listeners or defers
 * them to initConfigListeners. The application state is stored as an enum name, and the running,
 * started and finishing checks all derive from getApplicationState. Pins, location and upload size
 * limit each keep their own key that changes what the matching getter returns.
 */
package apiconfig;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.config3.AppConfigLoader;
import app.feature.SystemHelper;
import app.featureflags.FeatureFlags;
import app.media.request.MediaUrlHolder;
import app.session4.SystemSessionStore;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.configuration.AppConfiguration;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils;
import com.bridato.syncdrive.android.model.util.AppVersionUpdater;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.model.config.DeleteMyAccount;
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions;
import com.minonia.mobilecomponents.android.snc.model.config.Pin;
import com.minonia.mobilecomponents.android.snc.model.config.Pins;
import com.minonia.mobilecomponents.android.snc.model.config.Recipe;
import com.minonia.mobilecomponents.android.snc.model.config.Spm;
import com.minonia.mobilecomponents.android.snc.model.config.Urls;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.MusicFile;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.SlideShow;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.SlideShowDuration;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.SlideShowMusic;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.SlideShowTransition;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.TransitionContent;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import config.update.ConfigurationListener;
import device.DeviceInfoProvider;
import permission.PermissionManager;
import pin.PinStore;
import preferences.PreferenceStore;
import com.minonia.android.common.service.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Provider;

/**
 * The configuration of the cloud service as the configuration download (SNC) delivers it, on top
 * of {@link ApiConfigManager}'s stored values: the certificate pins, the configuration location,
 * the slide show and URL sections read from {@link SncConfigProvider}, and the application and
 * account states the screens check. It hears from the configuration facade when a download
 * finished and tells its own listeners.
 */
public class SncConfigManager extends ApiConfigManager implements ConfigurationListener, AppConfiguration {

    /**
     * Hears about configuration changes. The same listener as {@link ApiConfigManager.ConfigListener},
     * under this class's name.
     */
    public interface ConfigListener extends ApiConfigManager.ConfigListener {
    }

    /**
     * Log tag passed to every log.w and log.d call in this class.
     */
    private static final String TAG = "SncConfigManager";
    /**
     * Name of a preferences file separate from prefs(), opened by getChPrefs; isMandatoryUpgrade
     * reads its flag from there, not from the configuration.
     */
    private static final String CH_PREFS = "ch_prefs";
    /**
     * Set by dropPins and removed by a successful configurationUpdated. While it is true, getPins
     * and isPinStoreReady ignore the configured pins.
     */
    private static final String KEY_PINS_DROPPED = "pins_dropped";
    /**
     * Written by setLocationUri and removed by clearLocation. getLocationUri, getSncLocationUri
     * and hasLocationUri all read it.
     */
    private static final String KEY_LOCATION_URI = "snc_location_uri";
    /**
     * Holds the feature code stored by applyUploadSizeLimit; getUploadMaxFileSizeKb2 appends it to
     * its key name.
     */
    private static final String KEY_SERVICE_LEVEL = "upload_service_level";

    private final Resources resources;
    private final DataStorage dataStorage;
    private final StorageHandler storageHandler;
    private final Logger log;
    /**
     * Dependencies held as Providers are only resolved when get() is called. In this class that
     * happens only for mediaUrlHolderProvider, inside configurationUpdated.
     */
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final ConfigProperties configProperties;
    private final AuthenticationStorage authenticationStorage;
    private final ContentResolver contentResolver;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Integer defaultValue;
    private final TextComparator textComparator;
    private final AppConfigLoader appConfigLoader;
    private final SystemSessionStore sessionStore;
    private final SystemHelper systemHelper;
    private final SyncManagerServiceUtils syncUtils;
    private final SyncPreferenceStore syncPreferenceStore;
    private final Provider<DeviceInfoProvider> deviceInfoProvider;
    private final Provider<DeviceMemoryInfo> deviceMemoryInfoProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<PinStore> pinStoreProvider;
    /**
     * Source of the structured configuration sections. Every getter that uses it asks again on
     * each call, and nothing it returns is cached here.
     */
    private final SncConfigProvider sncConfigProvider;
    private final AppVersionUpdater appVersionUpdater;
    private final Provider<ServiceHelper> serviceHelperProvider;
    private final Provider<MediaUrlHolder> mediaUrlHolderProvider;
    private final ApiConfigHelper apiConfigHelper;
    /** The splash screen that started the launch, held weakly so that it can be closed. */
    private WeakReference<Activity> launchActivity = new WeakReference<>(null);

    /**
     * Only stores the dependencies and reads no preference. The base class receives context and
     * preferenceStore, whose getPreferences() backs every prefs() call. configReady therefore
     * stays false until initConfig or a successful configurationUpdated sets it.
     */
    public SncConfigManager(Context context, Resources resources, DataStorage dataStorage,
                            StorageHandler storageHandler, PreferenceStore preferenceStore, Logger log,
                            Provider<FeatureFlags> featureFlagsProvider, ConfigProperties configProperties,
                            AuthenticationStorage authenticationStorage, ContentResolver contentResolver,
                            Provider<PermissionManager> permissionManagerProvider, Integer defaultValue,
                            TextComparator textComparator, AppConfigLoader appConfigLoader,
                            SystemSessionStore sessionStore, SystemHelper systemHelper,
                            SyncManagerServiceUtils syncUtils, SyncPreferenceStore syncPreferenceStore,
                            Provider<DeviceInfoProvider> deviceInfoProvider,
                            Provider<DeviceMemoryInfo> deviceMemoryInfoProvider,
                            Provider<NetworkManager> networkManagerProvider, Provider<PinStore> pinStoreProvider,
                            SncConfigProvider sncConfigProvider, AppVersionUpdater appVersionUpdater,
                            Provider<ServiceHelper> serviceHelperProvider,
                            Provider<MediaUrlHolder> mediaUrlHolderProvider, ApiConfigHelper apiConfigHelper) {
        super(context, preferenceStore);
        this.resources = resources;
        this.dataStorage = dataStorage;
        this.storageHandler = storageHandler;
        this.log = log;
        this.featureFlagsProvider = featureFlagsProvider;
        this.configProperties = configProperties;
        this.authenticationStorage = authenticationStorage;
        this.contentResolver = contentResolver;
        this.permissionManagerProvider = permissionManagerProvider;
        this.defaultValue = defaultValue;
        this.textComparator = textComparator;
        this.appConfigLoader = appConfigLoader;
        this.sessionStore = sessionStore;
        this.systemHelper = systemHelper;
        this.syncUtils = syncUtils;
        this.syncPreferenceStore = syncPreferenceStore;
        this.deviceInfoProvider = deviceInfoProvider;
        this.deviceMemoryInfoProvider = deviceMemoryInfoProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.pinStoreProvider = pinStoreProvider;
        this.sncConfigProvider = sncConfigProvider;
        this.appVersionUpdater = appVersionUpdater;
        this.serviceHelperProvider = serviceHelperProvider;
        this.mediaUrlHolderProvider = mediaUrlHolderProvider;
        this.apiConfigHelper = apiConfigHelper;
    }

    /**
     * The configuration facade finished a download. A successful one brings new pins, so dropped
     * pins are used again, the media links (thumbnails, previews) take its media address, and the
     * listeners hear of the new configuration.
     */
    @Override
    public void configurationUpdated(boolean isSuccess, SncException exception) {
        // On failure only a warning is logged. The exception may be null, so its message is read
        // behind a null check. The stored values, the pins flag, the media address and the ready
        // state all stay as they were, and no listener is told.
        if (!isSuccess) {
            log.w(TAG, "configuration update failed: %s", exception != null ? exception.getMessage() : null);
            return;
        }
        // Cleared before the listeners are notified, so anything they do already sees getPins
        // returning the configured pins again.
        prefs().edit().remove(KEY_PINS_DROPPED).apply();
        // Reads absMediaUrl from the preferences ("" if the configuration never set it) and hands
        // it to the holder on each successful update.
        mediaUrlHolderProvider.get().setAbsMediaUrl(getAbsMediaUrl());
        // Runs last so listeners observe both earlier changes. It sets configReady and stores
        // KEY_CONFIG_READY; if initConfigListeners has not run yet, it leaves the notice pending.
        onNewConfiguration();
    }

    /** Makes the upload size limit of this service level (feature code) the one in force. */
    public void applyUploadSizeLimit(String featureCode) {
        // For example, applyUploadSizeLimit("gold") makes getUploadMaxFileSizeKb2 read
        // "uploadMaxFileSizeKb.gold". A null feature code removes the key, because
        // SharedPreferences treats putString with null as remove, and the general limit applies
        // again.
        prefs().edit().putString(KEY_SERVICE_LEVEL, featureCode).apply();
    }

    /** Forgets the stored configuration, so the next request downloads it again. */
    public void clearCachedConfig() {
        // All three keys go in one editor, so a later initConfig sees none of them and reads
        // false. configReady is also cleared in memory, because isConfigReady reads only that
        // field.
        prefs().edit().remove(GLOBAL_CONFIG_STORE).remove(LOCAL_CONFIG_STORE).remove(KEY_CONFIG_READY).apply();
        configReady = false;
    }

    /**
     * Afterwards getLocationUri returns "" and hasLocationUri returns false.
     */
    public void clearLocation() {
        prefs().edit().remove(KEY_LOCATION_URI).apply();
    }

    /** Stops using the configured certificate pins until the next configuration download. */
    public void dropPins() {
        // The flag lives in the preferences, so it survives a restart until a successful
        // configurationUpdated removes it. getAllCertPins still returns the pins meanwhile.
        prefs().edit().putBoolean(KEY_PINS_DROPPED, true).apply();
    }

    /** The file name with the extension of its MIME type added when it has none. */
    public String ensureFileExtension(String fileName, String mimeType) {
        // A name counts as already having an extension when its last '.' comes after its last '/'.
        // "dir/img.jpg" (dot 7, slash 3) is returned unchanged. "my.dir/img" (dot 2, slash 6) and
        // "img" (both -1) go on to get an extension. Null arguments are returned as given.
        if (fileName == null || mimeType == null || fileName.lastIndexOf('.') > fileName.lastIndexOf('/')) {
            return fileName;
        }
        // MimeTypeMap returns null for a type it does not know; for example "image/jpeg" gives
        // "jpg", so "img" becomes "img.jpg".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // With no known extension the name is returned untouched rather than ending in a bare dot.
        return TextUtils.isEmpty(extension) ? fileName : fileName + "." + extension;
    }

    /**
     * "" until the configuration sets it. configurationUpdated passes this value to the
     * MediaUrlHolder.
     */
    public String getAbsMediaUrl() {
        return prefs().getString("absMediaUrl", "");
    }

    public String getAcceptHeaderName() {
        return prefs().getString("acceptHeaderName", "Accept");
    }

    public String getAcceptHeaderValue() {
        return prefs().getString("acceptHeaderValue", "application/json");
    }

    /** Every certificate pin of the configuration, dropped or not. */
    public List<Pin> getAllCertPins() {
        // Both a missing "pins" section and a section without a list give an empty list, so
        // callers can iterate without null checks. That empty list cannot be modified.
        Pins pins = sncConfigProvider.getConfigObject("pins", Pins.class);
        List<Pin> list = pins != null ? pins.getPin() : null;
        return list != null ? list : Collections.<Pin>emptyList();
    }

    public String getAppIdentifier() {
        return prefs().getString("appIdentifier", "");
    }

    public String getApplicationIdentifier() {
        return prefs().getString("applicationIdentifier", "");
    }

    /** The stored life state of the application; STARTING when none is stored. */
    public ApplicationState getApplicationState() {
        // setApplicationStateValue stores the enum's name(), and valueOf turns it back into the
        // constant, matching case exactly.
        String name = prefs().getString(KEY_APPLICATION_STATE, null);
        if (name != null) {
            try {
                return ApplicationState.valueOf(name);
            } catch (IllegalArgumentException e) {
                log.w(TAG, "unknown application state %s", name);
            }
        }
        // With nothing stored the state is STARTING, so isAppStarted is false and isAppRunning is
        // false.
        return ApplicationState.STARTING;
    }

    public int getAsyncUploadMaxFileSizeKb2() {
        // 2097152 KB is 2 GB (2 × 1024 × 1024 KB).
        return prefs().getInt("asyncUploadMaxFileSizeKb", 2097152);
    }

    public String getAtpAddress() {
        return prefs().getString("atpAddress", "");
    }

    public int getBackupDontStartSecs2() {
        // 3600 seconds, one hour.
        return prefs().getInt("backupDontStartSecs", 3600);
    }

    public String getBaseUrl() {
        return prefs().getString("baseUrl", "");
    }

    public int getBatchSize() {
        return prefs().getInt("batchSize", 50);
    }

    public float getBatteryLevel2() {
        return prefs().getFloat("batteryLevel", 0.2f);
    }

    public String getCcpaUrl2() {
        return prefs().getString("ccpaUrl", "");
    }

    /** The preferences of the account's sign-in channel ("authtype"). */
    public SharedPreferences getChPrefs() {
        // Opened from the context on each call in private mode; this is a different file from the
        // configuration preferences behind prefs().
        return context.getSharedPreferences(CH_PREFS, Context.MODE_PRIVATE);
    }

    public String getChromecastAppId() {
        return prefs().getString("chromecastAppId", "");
    }

    public String getClientLoggingEmailRecipient() {
        return prefs().getString("clientLoggingEmailRecipient", "");
    }

    public int getClientLoggingTimeoutDays() {
        // Seven days unless the configuration sets another count.
        return prefs().getInt("clientLoggingTimeoutDays", 7);
    }

    public int getCollageMaxPhotos2() {
        return prefs().getInt("collageMaxPhotos", 9);
    }

    public int getConcurrentChunks2() {
        return prefs().getInt("concurrentChunks", 3);
    }

    public long getConfirmAfterMobileUploadSizeKb2() {
        // 51200 KB is 50 MB.
        return prefs().getLong("confirmAfterMobileUploadSizeKb", 51200L);
    }

    public long getConnectionRetryDelayMillis2() {
        return prefs().getLong("connectionRetryDelayMillis", 1000L);
    }

    public int getConnectionRetryLimitGet() {
        // GET requests default to three retries and POST requests (next getter) to one.
        return prefs().getInt("connectionRetryLimitGet", 3);
    }

    public int getConnectionRetryLimitPost() {
        return prefs().getInt("connectionRetryLimitPost", 1);
    }

    public String getContentLengthHeader() {
        return prefs().getString("contentLengthHeader", "Content-Length");
    }

    public String getContentParam() {
        return prefs().getString("contentParam", "/content");
    }

    public String getContentType() {
        return prefs().getString("contentType", "application/octet-stream");
    }

    public String getContentTypeHeader() {
        return prefs().getString("contentTypeHeader", "Content-Type");
    }

    public int getCopyBatchSize2() {
        return prefs().getInt("copyBatchSize", 50);
    }

    public String getCopyOperationPath() {
        return prefs().getString("copyOperationPath", "/copy");
    }

    public String getDefaultRepoName() {
        return prefs().getString("defaultRepoName", "");
    }

    public String getDefaultRepositoryNameAlias() {
        return prefs().getString("defaultRepositoryNameAlias", "");
    }

    /** The names of the account's default repositories. */
    public List<String> getDefaultRepositoryNames() {
        // getStringArray splits on commas and trims each part, so a stored "main, photos" gives
        // ["main", "photos"].
        String[] names = getStringArray("defaultRepositoryNames");
        // With no names stored, the result is a one-element list holding getRepositoryName(),
        // which is [""] if that is unset too. Neither list can grow.
        return names.length > 0 ? Arrays.asList(names) : Collections.singletonList(getRepositoryName());
    }

    public String[] getDocumentExtensions2() {
        // A missing "fileExtensions" section gives an empty array rather than null.
        FileExtensions fileExtensions = sncConfigProvider.getConfigObject("fileExtensions", FileExtensions.class);
        return fileExtensions != null ? fileExtensions.getDocumentExtensions() : new String[0];
    }

    public String[] getDocumentFileExtensions() {
        // Same array as getDocumentExtensions2, under a second name.
        return getDocumentExtensions2();
    }

    public String getDownloadFolder() {
        return prefs().getString("downloadFolder", "");
    }

    public int getDvError2301RetryIntervalMillis() {
        // 60000 ms, one minute.
        return prefs().getInt("dvError2301RetryIntervalMillis", 60000);
    }

    public long getEnoughPeopleTimelapse() {
        // 86400000 ms, 24 hours.
        return prefs().getLong("enoughPeopleTimelapse", 86400000L);
    }

    public String getExtensionUrl2() {
        // Reads the same "extensionUrl" key as the base getExtensionUrl, so both always return the
        // same value.
        return prefs().getString("extensionUrl", "");
    }

    public int getFileCreateBatchCount2() {
        return prefs().getInt("fileCreateBatchCount", 50);
    }

    public String getFilePath() {
        return prefs().getString("filePath", "/file");
    }

    public int getFlashbackHeight() {
        return prefs().getInt("flashbackHeight", 240);
    }

    public String getFolderPath() {
        return prefs().getString("folderPath", "/folder");
    }

    public String getFujiPrintBaseUrl() {
        return prefs().getString("fujiPrintBaseUrl", "");
    }

    public String getHandsetFolderPrefixValue() {
        return prefs().getString("handsetFolderPrefixValue", "Handset");
    }

    public String getHeaderAcceptName() {
        return prefs().getString("headerAcceptName", "Accept");
    }

    public String getHeaderAcceptValueDv() {
        return prefs().getString("headerAcceptValueDv", "application/xml");
    }

    public long getHttpRetryDelayLimitMillis2() {
        // Upper bound of the retry delay, 30000 ms, beside the 1000 ms initial delay and the
        // three-retry limit below.
        return prefs().getLong("httpRetryDelayLimitMillis", 30000L);
    }

    public long getHttpRetryInitialDelayMillis2() {
        return prefs().getLong("httpRetryInitialDelayMillis", 1000L);
    }

    public int getHttpRetryLimit2() {
        return prefs().getInt("httpRetryLimit", 3);
    }

    public String getIfModifiedSinceHeader() {
        return prefs().getString("ifModifiedSinceHeader", "If-Modified-Since");
    }

    public String getIfNoneMatchHeader() {
        return prefs().getString("ifNoneMatchHeader", "If-None-Match");
    }

    public String[] getLocalExcludePathsPictures() {
        // Comma separated paths, returned trimmed and as an empty array when none are stored.
        return getStringArray("localExcludePathsPictures");
    }

    public String[] getLocalExcludePathsVideos() {
        return getStringArray("localExcludePathsVideos");
    }

    public String[] getLocalIncludePathsMusic() {
        return getStringArray("localIncludePathsMusic");
    }

    public String[] getLocalIncludePathsPictures() {
        return getStringArray("localIncludePathsPictures");
    }

    public String[] getLocalIncludePathsVideos() {
        return getStringArray("localIncludePathsVideos");
    }

    public long getLocationReminderInterval2() {
        // 604800000 ms, seven days.
        return prefs().getLong("locationReminderInterval", 604800000L);
    }

    /** Where the local configuration is downloaded from, once the global one named it. */
    public String getLocationUri() {
        // "" until setLocationUri stores a value; hasLocationUri tests exactly this.
        return prefs().getString(KEY_LOCATION_URI, "");
    }

    public int getMaxChunkSizeBytes() {
        // 5242880 bytes is 5 MB, beside the 1048576-byte (1 MB) minimum chunk size.
        return prefs().getInt("maxChunkSizeBytes", 5242880);
    }

    public long getMaxDownloadSizeKb2() {
        return prefs().getLong("maxDownloadSizeKb", 2097152L);
    }

    public int getMaxFailedUploadsPerBackup() {
        return prefs().getInt("maxFailedUploadsPerBackup", 10);
    }

    public int getMaxFileCreateJobPollCount2() {
        return prefs().getInt("maxFileCreateJobPollCount", 30);
    }

    public int getMaxFileSizeKb() {
        // Same 2097152 KB default as the other size limits here, read as an int.
        return prefs().getInt("maxFileSizeKb", 2097152);
    }

    public int getMaxFolderCreates2() {
        return prefs().getInt("maxFolderCreates", 50);
    }

    public int getMaxParallelFileUploads() {
        return prefs().getInt("maxParallelFileUploads", 3);
    }

    public int getMaxPhotos2() {
        return prefs().getInt("maxPhotos", 100);
    }

    public int getMaxRetryCount() {
        return prefs().getInt("maxRetryCount", 3);
    }

    public int getMaxSystemAttrBatchSize2() {
        return prefs().getInt("maxSystemAttrBatchSize", 50);
    }

    public long getMaxTranscodeSizeKb() {
        // This and getMaxTranscodeSizeKb2 read the same key with the same default, so they always
        // agree. 512000 KB is 500 MB.
        return prefs().getLong("maxTranscodeSizeKb", 512000L);
    }

    public long getMaxTranscodeSizeKb2() {
        return prefs().getLong("maxTranscodeSizeKb", 512000L);
    }

    public int getMaxUpgradeContactSyncRandomizeTime2() {
        return prefs().getInt("maxUpgradeContactSyncRandomizeTime", 3600);
    }

    public int getMemberListRefreshInterval2() {
        // 86400, the number of seconds in a day.
        return prefs().getInt("memberListRefreshInterval", 86400);
    }

    public long getMessageDateDelta2() {
        return prefs().getLong("messageDateDelta", 86400000L);
    }

    public int getMessageListCount() {
        return prefs().getInt("messageListCount", 100);
    }

    public int getMessagesDbCount() {
        return prefs().getInt("messagesDbCount", 500);
    }

    public int getMinChunkSizeBytes() {
        // 1048576 bytes is 1 MB, the lower bound beside getMaxChunkSizeBytes.
        return prefs().getInt("minChunkSizeBytes", 1048576);
    }

    public String getMmAddr() {
        return prefs().getString("mmAddr", "");
    }

    public int getMmsBackupDaysSince2() {
        return prefs().getInt("mmsBackupDaysSince", 30);
    }

    public Integer getMmsDeleteCount() {
        // getInt returns an int that is boxed here, so this Integer is never null; the same holds
        // for the other Integer getters.
        return prefs().getInt("mmsDeleteCount", 100);
    }

    public Integer getMmsImportCount() {
        return prefs().getInt("mmsImportCount", 100);
    }

    public List<String> getMostUsedTagsExcludedValues() {
        // With nothing stored, getStringArray's empty array yields an empty list rather than null.
        return Arrays.asList(getStringArray("mostUsedTagsExcludedValues"));
    }

    public int getMostUsedTagsMinimumOccurrences() {
        return prefs().getInt("mostUsedTagsMinimumOccurrences", 2);
    }

    public int getMostUsedTagsResultsCount() {
        return prefs().getInt("mostUsedTagsResultsCount", 10);
    }

    public long getNabTokensIntervalMillis() {
        // 3600000 ms, one hour.
        return prefs().getLong("nabTokensIntervalMillis", 3600000L);
    }

    public int getNightlyBackupWindowEndSecOfDay2() {
        // The window is given in seconds since midnight, so the defaults 3600 (start) and 18000
        // (end) mean 01:00 to 05:00.
        return prefs().getInt("nightlyBackupWindowEndSecOfDay", 18000);
    }

    public int getNightlyBackupWindowStartSecOfDay2() {
        return prefs().getInt("nightlyBackupWindowStartSecOfDay", 3600);
    }

    public String getNnValue() {
        return prefs().getString("nnValue", "");
    }

    public int getNotificationDay2() {
        return prefs().getInt("notificationDay", 1);
    }

    public long getNumberOfHoursContactsNotification() {
        return prefs().getLong("numberOfHoursContactsNotification", 24L);
    }

    public String getOsgAddr() {
        return prefs().getString("osgAddr", "");
    }

    public String getPathParam() {
        return prefs().getString("pathParam", "path");
    }

    /** The certificate pins in force: none after dropPins until new configuration arrives. */
    public List<Pin> getPins() {
        // A dropped flag wins over any configured pins, whatever the stored configuration holds.
        if (prefs().getBoolean(KEY_PINS_DROPPED, false)) {
            return Collections.emptyList();
        }
        return getAllCertPins();
    }

    public int getPollIntervalSeconds() {
        return prefs().getInt("pollIntervalSeconds", 5);
    }

    /** The preferences that hold the stored configuration. */
    public SharedPreferences getPreferences() {
        // Gives callers the same preferences every getter reads, so a write through it changes
        // those getters' results.
        return prefs();
    }

    public long getPremiumStorageRemindInterval() {
        return prefs().getLong("premiumStorageRemindInterval", 604800000L);
    }

    public Integer getPrimaryIntegerSetting() {
        return prefs().getInt("primaryIntegerSetting", 0);
    }

    public String getPrimaryLabel() {
        return prefs().getString("primaryLabel", "");
    }

    public int getRandomizationEndHourOfDay2() {
        // The defaults bound the randomization window by hour of day: from 9 (start, below) to 21
        // (end).
        return prefs().getInt("randomizationEndHourOfDay", 21);
    }

    public int getRandomizationStartHourOfDay2() {
        return prefs().getInt("randomizationStartHourOfDay", 9);
    }

    public int getRcsBackupDaysSince2() {
        return prefs().getInt("rcsBackupDaysSince", 30);
    }

    public String[] getRcsSupportedDevices() {
        return getStringArray("rcsSupportedDevices");
    }

    /** The thumbnail recipe of the configuration. */
    public Recipe getRecipe() {
        // Unlike the list getters, the section is returned without a null check, so callers
        // receive whatever getConfigObject gives when the section is missing.
        return sncConfigProvider.getConfigObject("recipe", Recipe.class);
    }

    public long getRemindMeLaterMillis() {
        return prefs().getLong("remindMeLaterMillis", 86400000L);
    }

    public String getRepositoryNameAlias() {
        return prefs().getString("repositoryNameAlias", "");
    }

    public String getRepositoryPath() {
        return prefs().getString("repositoryPath", "/repository");
    }

    public String getRequestEndpoint() {
        return prefs().getString("requestEndpoint", "/dv");
    }

    public String getSavedStoriesVideoUrl2() {
        return prefs().getString("savedStoriesVideoUrl", "");
    }

    public String getScanPathSource() {
        return prefs().getString("scanPathSource", "Scan-Path-Source");
    }

    public String getScreenshotName() {
        return prefs().getString("screenshotName", "Screenshot");
    }

    public int getSdkInt() {
        // Read live from the running system, not from the configuration, so no stored value can
        // override it.
        return Build.VERSION.SDK_INT;
    }

    public String getSearchAndTagLearnMoreUrl() {
        return prefs().getString("searchAndTagLearnMoreUrl", "");
    }

    public String getSearchCount() {
        return prefs().getString("searchCount", "count");
    }

    public String getSearchSort() {
        return prefs().getString("searchSort", "sort");
    }

    public String getSearchStart() {
        return prefs().getString("searchStart", "start");
    }

    public int getSearchSuggestionsCount() {
        return prefs().getInt("searchSuggestionsCount", 5);
    }

    public String getSearcherUrl() {
        return prefs().getString("searcherUrl", "");
    }

    public Integer getSecondaryIntegerSetting() {
        return prefs().getInt("secondaryIntegerSetting", 0);
    }

    public int getSharingCopyMaxPollingCount() {
        return prefs().getInt("sharingCopyMaxPollingCount", 10);
    }

    public int getSharingCopyPollingBase() {
        // Default base 2 with at most 10 polls (previous getter), unless the configuration sets
        // them.
        return prefs().getInt("sharingCopyPollingBase", 2);
    }

    public long getSipBatchIntervalSeconds() {
        // 300 seconds, five minutes.
        return prefs().getLong("sipBatchIntervalSeconds", 300L);
    }

    public String getSipUrl() {
        return prefs().getString("sipUrl", "");
    }

    /** The user profile service's address (the profile API's base URL). */
    public String getUserProfileUrl() {
        return prefs().getString("userProfileUrl", "");
    }

    public List<String> getSlideShowDurations() {
        // Each level is null-checked in turn, so a missing slide show, duration section or list
        // all give an empty list.
        SlideShow slideShow = sncConfigProvider.getSlideShow();
        SlideShowDuration duration = slideShow != null ? slideShow.getSlideShowDuration() : null;
        List<String> list = duration != null ? duration.getDurationContent() : null;
        return list != null ? list : Collections.<String>emptyList();
    }

    public String getSlideShowMusicBaseUrl() {
        return prefs().getString("slideShowMusicBaseUrl", "");
    }

    /** The slide show songs: title to file name under the music base url. */
    public Map<String, String> getSlideShowMusicMap() {
        // A new LinkedHashMap is built on each call, so entries keep the configured order and the
        // caller may change the map.
        Map<String, String> songs = new LinkedHashMap<>();
        SlideShow slideShow = sncConfigProvider.getSlideShow();
        SlideShowMusic music = slideShow != null ? slideShow.getSlideShowMusic() : null;
        if (music != null && music.getMusicFile() != null) {
            for (MusicFile file : music.getMusicFile()) {
                // If a title appears twice, the later file name replaces the earlier one, and the
                // entry keeps the first one's position.
                songs.put(file.getMusicTitle(), file.getFileName());
            }
        }
        return songs;
    }

    public List<TransitionContent> getSlideShowTransitions() {
        // Follows the same null chain as getSlideShowDurations, ending in an empty list.
        SlideShow slideShow = sncConfigProvider.getSlideShow();
        SlideShowTransition transition = slideShow != null ? slideShow.getSlideShowTransition() : null;
        List<TransitionContent> list = transition != null ? transition.getTransitionContent() : null;
        return list != null ? list : Collections.<TransitionContent>emptyList();
    }

    public String getSmartTvAppUrl() {
        return prefs().getString("smartTvAppUrl", "");
    }

    public int getSmsBackupDaysSince2() {
        return prefs().getInt("smsBackupDaysSince", 30);
    }

    public Integer getSmsDeleteCount() {
        // SMS delete and import counts default to 500, against 100 for MMS.
        return prefs().getInt("smsDeleteCount", 500);
    }

    public Integer getSmsImportCount() {
        return prefs().getInt("smsImportCount", 500);
    }

    public String getSncConfigUrl() {
        return prefs().getString("sncConfigUrl", "");
    }

    public String getSncLocationUri() {
        // Same value as getLocationUri, under a second name.
        return getLocationUri();
    }

    public Spm getSpm() {
        // Returned without a null check, like getRecipe.
        return sncConfigProvider.getConfigObject("spm", Spm.class);
    }

    /**
     * The mobile upload limit in KB (the upload transport's mobileUploadLimit reads it): how much uploads on mobile data
     * may send before they pause and ask; 50 MB unless the configuration sets it.
     */
    public long getStartTimeMillis() {
        return prefs().getLong("startTimeMillis", 51200L);
    }

    public String[] getStorageDir() {
        // Comma separated list; empty array when not stored.
        return getStringArray("storageDir");
    }

    public String[] getStorageRoot() {
        return getStringArray("storageRoot");
    }

    public String getStoredOpcoKey() {
        // Unlike the base getOpcoKey, this returns null rather than "" when nothing is stored, so
        // callers can tell an unset key from an empty one.
        return prefs().getString(KEY_OPCO, null);
    }

    public String getThumbHeightParam() {
        return prefs().getString("thumbHeightParam", "th");
    }

    public String getThumbWidthParam() {
        return prefs().getString("thumbWidthParam", "tw");
    }

    public long getTimelineDateUnknown() {
        return prefs().getLong("timelineDateUnknown", 0L);
    }

    public long getTimeoutMillis() {
        // 30000 ms, 30 seconds.
        return prefs().getLong("timeoutMillis", 30000L);
    }

    public String getTransferEncodingAlias() {
        return prefs().getString("transferEncodingAlias", "chunked");
    }

    public String getTransferEncodingHeader() {
        return prefs().getString("transferEncodingHeader", "Transfer-Encoding");
    }

    public int getTransferLimit() {
        return prefs().getInt("transferLimit", 3);
    }

    public int getTrashDaysUntilDeletion() {
        return prefs().getInt("trashDaysUntilDeletion", 30);
    }

    public String getUploadFolder() {
        return prefs().getString("uploadFolder", "");
    }

    /** The upload size limit of the applied service level, else the general one. */
    public long getUploadMaxFileSizeKb2() {
        // For example, with a general limit of 2097152, applied level "gold" and
        // "uploadMaxFileSizeKb.gold" set to 1048576, the result is 1048576.
        long general = prefs().getLong("uploadMaxFileSizeKb", 2097152L);
        String level = prefs().getString(KEY_SERVICE_LEVEL, null);
        // With a level applied but no suffixed key stored, the general limit is used, just as when
        // no level is applied.
        return level == null ? general : prefs().getLong("uploadMaxFileSizeKb." + level, general);
    }

    public String getUriRepository() {
        return prefs().getString("uriRepository", "");
    }

    public String getUriUser() {
        return prefs().getString("uriUser", "");
    }

    public Urls getUrls() {
        return sncConfigProvider.getUrls();
    }

    /** The Localytics app key of the configuration's connections; empty before the first download. */
    public String getLocalyticsApiKey2() {
        com.minonia.mobilecomponents.android.snc.model.config.Connections connections = sncConfigProvider.getConnections();
        String key = connections != null ? connections.getLocalyticsApiKey() : null;
        return key != null ? key : "";
    }

    public String getUsagePath() {
        return prefs().getString("usagePath", "/usage");
    }

    public String getUserId() {
        // Comes from the authentication storage, not the configuration preferences.
        return authenticationStorage.getDvUserUid();
    }

    public String getUserPath() {
        return prefs().getString("userPath", "/user");
    }

    public long getUserProfileRefreshInterval2() {
        // 86400, the seconds in a day.
        return prefs().getLong("userProfileRefreshInterval", 86400L);
    }

    public String getVideoMimeType2() {
        return prefs().getString("videoMimeType", "video/mp4");
    }

    public boolean hasLocationUri() {
        // The stored default is "", so a location counts as set only once setLocationUri stored
        // non-empty text.
        return !TextUtils.isEmpty(getLocationUri());
    }

    public boolean hasPreference(String key) {
        // True as soon as the key is stored, even when its value equals the default a getter would
        // return.
        return prefs().contains(key);
    }

    /** Starts the next launch from a clean state: no stored application state, not logged out. */
    public void initLaunchForCleanState() {
        // Both changes go in one editor. Afterwards getApplicationState returns STARTING,
        // isLaunchStatePersisted2 and isLoggedOut are false.
        prefs().edit().remove(KEY_APPLICATION_STATE).putBoolean(KEY_LOGGED_OUT, false).apply();
    }

    public boolean isAppRunning() {
        // Reads the stored state on every call, so it follows updateApplicationState at once.
        return getApplicationState() == ApplicationState.RUNNING;
    }

    public boolean isBackupContentEnabled() {
        return prefs().getBoolean("backupContentEnabled", true);
    }

    public boolean isCallLogsBackupEnabled() {
        return prefs().getBoolean("callLogsBackupEnabled", true);
    }

    public boolean isCallLogsSelected() {
        return prefs().getBoolean("callLogsSelected", true);
    }

    public boolean isCallsEnabled() {
        return prefs().getBoolean("callsEnabled", true);
    }

    public boolean isChunkOptimization2() {
        return prefs().getBoolean("chunkOptimization", true);
    }

    public boolean isCompanionDeepLinkEnabled() {
        return prefs().getBoolean("companionDeepLinkEnabled", true);
    }

    public boolean isConfigReady() {
        // Returns the in-memory flag that initConfig, onNewConfiguration and clearCachedConfig
        // set; the preferences are not read again here.
        return configReady;
    }

    public boolean isContactsEnabled() {
        return prefs().getBoolean("contactsEnabled", true);
    }

    public boolean isContactsSelected() {
        return prefs().getBoolean("contactsSelected", true);
    }

    public boolean isDataRecoveryEnabled() {
        return prefs().getBoolean("dataRecoveryEnabled", false);
    }

    public boolean isDebugMode() {
        // Taken from the installed package's debuggable flag, not from the configuration.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDocumentsEnabled() {
        return prefs().getBoolean("documentsEnabled", true);
    }

    public boolean isDocumentsSelected() {
        return prefs().getBoolean("documentsSelected", true);
    }

    /** False once the server reported the account's cloud storage as deactivated. */
    public boolean isDvAccountActive() {
        // Inverts the authentication storage's deactivated flag.
        return !authenticationStorage.isDvAccountDeactivated();
    }

    public boolean isDvAccountBlocked() {
        return prefs().getBoolean("dvAccountBlocked", false);
    }

    public boolean isFullSyncBigRepoOptimisation2() {
        return prefs().getBoolean("fullSyncBigRepoOptimisation", true);
    }

    public boolean isGovtAccount() {
        return prefs().getBoolean("govtAccount", false);
    }

    /** Whether a launch of this installation already stored its application state. */
    public boolean isLaunchStatePersisted2() {
        // Any stored state counts, STARTING included. It is false only before the first write or
        // after initLaunchForCleanState.
        return prefs().contains(KEY_APPLICATION_STATE);
    }

    public boolean isLoggedOut() {
        return prefs().getBoolean(KEY_LOGGED_OUT, false);
    }

    /** Whether a mandatory upgrade is pending: the flag the update handler stores in the sign-in channel's preferences. */
    public boolean isMandatoryUpgrade() {
        // The key is read from the separate ch_prefs file, not from the configuration preferences.
        return getChPrefs().getBoolean("MANDATORY_UPGRADE_FLAG", false);
    }

    public boolean isMarshmallowOrLater() {
        // Build.VERSION_CODES.M is API level 23, compared against getSdkInt.
        return getSdkInt() >= Build.VERSION_CODES.M;
    }

    public boolean isMarshmallowSupported() {
        return isMarshmallowOrLater();
    }

    public boolean isMessagesBackupEnabled() {
        return prefs().getBoolean("messagesBackupEnabled", true);
    }

    public boolean isMessagesEnabled() {
        return prefs().getBoolean("messagesEnabled", true);
    }

    public boolean isMessagesSelected() {
        return prefs().getBoolean("messagesSelected", true);
    }

    public boolean isMusicEnabled() {
        return prefs().getBoolean("musicEnabled", true);
    }

    public boolean isMusicSelected() {
        return prefs().getBoolean("musicSelected", true);
    }

    public boolean isPhotosEnabled() {
        return prefs().getBoolean("photosEnabled", true);
    }

    public boolean isPhotosSelected() {
        return prefs().getBoolean("photosSelected", true);
    }

    public boolean isPinStoreReady() {
        // True only when pins are not dropped and the configuration lists at least one pin.
        return !getPins().isEmpty();
    }

    public boolean isPrintShopDisabled() {
        return prefs().getBoolean("printShopDisabled", false);
    }

    public boolean isPrivateFolderInSecureRepo() {
        return prefs().getBoolean("privateFolderInSecureRepo", false);
    }

    public boolean isPublicShareOptionsEnabled() {
        return prefs().getBoolean("publicShareOptionsEnabled", true);
    }

    public boolean isQuaroZaDisabled() {
        return prefs().getBoolean("quaroZaDisabled", false);
    }

    public boolean isRestoreContentEnabled() {
        return prefs().getBoolean("restoreContentEnabled", true);
    }

    public boolean isRestoreEnabled() {
        return prefs().getBoolean("restoreEnabled", true);
    }

    public boolean isSingleStoryDeeplinkEnabled() {
        return prefs().getBoolean("singleStoryDeeplinkEnabled", true);
    }

    /**
     * Off unless the configuration sets it: backups that the app starts then run in the app, and only alarm-started
     * ones go through the back-up sync adapter (which the system runs one at a time, behind a waiting session).
     */
    public boolean isSyncAdapterBackupEnabled() {
        return prefs().getBoolean("syncAdapterBackupEnabled", false);
    }

    public boolean isSyncRunning() {
        return prefs().getBoolean("syncRunning", false);
    }

    public boolean isTransferProgressEnabled() {
        return prefs().getBoolean("transferProgressEnabled", true);
    }

    public boolean isTvDevice() {
        // The leanback system feature marks a TV device; this comes from the package manager, not
        // the configuration.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public boolean isVideosEnabled() {
        return prefs().getBoolean("videosEnabled", true);
    }

    public boolean isVideosSelected() {
        return prefs().getBoolean("videosSelected", true);
    }

    /** A screen came to the front, so the application runs. */
    public void onActivityResumed(Activity activity) {
        log.d(TAG, "onActivityResumed(%s)", activity.getClass().getSimpleName());
        // updateApplicationState writes only on a change, so repeated resumes while already
        // RUNNING store nothing.
        updateApplicationState(ApplicationState.RUNNING);
    }

    /** The MIME type the content resolver reports for the uri, else the one of the file extension (as "jpg"). */
    public String resolveMimeType(String extension, Uri uri) {
        // The content resolver's answer for the uri comes first.
        String type = uri != null ? contentResolver.getType(uri) : null;
        if (TextUtils.isEmpty(type) && extension != null) {
            // The extension is lowercased with Locale.ROOT, so "JPG" finds "image/jpeg" whatever
            // the device language. Without a uri, a resolver type or a known extension, the result
            // is null.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        return type;
    }

    public void setLocationUri(String locationUri) {
        prefs().edit().putString(KEY_LOCATION_URI, locationUri).apply();
    }

    public void setLoggedOut(boolean loggedOut) {
        // Delegates to the base setter, which stores KEY_LOGGED_OUT.
        setLoggedOut2(loggedOut);
    }

    public void setUploadsPaused(boolean paused) {
        prefs().edit().putBoolean(KEY_UPLOADS_PAUSED, paused).apply();
    }

    /** True while the application exits or after a logout: screens other than the entry screen close. */
    public boolean shouldFinishActivity() {
        // A logout alone is enough, even while the stored state is RUNNING.
        return getApplicationState() == ApplicationState.EXITING || isLoggedOut();
    }

    public boolean useLocalFileHashThumbnails() {
        return prefs().getBoolean("useLocalFileHashThumbnails", false);
    }

    public void updateApplicationState(ApplicationState state) {
        // Compares with the stored state, which reads STARTING when none is stored. So passing
        // STARTING on a clean install stores nothing, and isLaunchStatePersisted2 stays false.
        if (state != getApplicationState()) {
            setApplicationStateValue(state);
        }
    }

    // ---- AppConfiguration ----

    @Override
    public boolean isContactsOnly() {
        return prefs().getBoolean("contactsOnly", false);
    }

    /** The same switch as {@link #isContactsOnly()}, under the name some screens use. */
    public boolean isContactsOnlyEnabled() {
        // Reads the same "contactsOnly" key.
        return isContactsOnly();
    }

    @Override
    public boolean isRestrictedAccount() {
        // Defaults to false, as do the print shop and streaming switches below; data class
        // selection and the start service default to true.
        return prefs().getBoolean("restrictedAccount", false);
    }

    @Override
    public boolean isDataClassSelectionEnabled() {
        return prefs().getBoolean("dataClassSelectionEnabled", true);
    }

    /** The user may not change which data classes are backed up. */
    public boolean isDataClassSelectionLocked() {
        // Inverts the "dataClassSelectionEnabled" switch, so it defaults to false.
        return !isDataClassSelectionEnabled();
    }

    @Override
    public long getServicePauseInterval() {
        // 300 unless the configuration sets it.
        return prefs().getLong("servicePauseInterval", 300L);
    }

    @Override
    public void setApplicationState(ApplicationState state) {
        // Routed through updateApplicationState, so an unchanged state is not written again.
        updateApplicationState(state);
    }

    @Override
    public boolean isPrintShopRestricted() {
        return prefs().getBoolean("printShopRestricted", false);
    }

    @Override
    public boolean isPrintShopAlwaysAvailable() {
        return prefs().getBoolean("printShopAlwaysAvailable", false);
    }

    @Override
    public boolean isCarouselOffsetEnabled() {
        return prefs().getBoolean("carouselOffsetEnabled", false);
    }

    @Override
    public int getCarouselScrollInterval() {
        // 5000 unless the configuration sets it.
        return prefs().getInt("carouselScrollInterval", 5000);
    }

    @Override
    public boolean isStartServiceEnabled() {
        return prefs().getBoolean("startServiceEnabled", true);
    }

    @Override
    public boolean isStreamingDisabled() {
        return prefs().getBoolean("streamingDisabled", false);
    }

    // ---- values and switches the screens read ----

    /** The splash screen that started the current launch; null once it is gone. */
    public Activity getActivity() {
        // Returns null before setActivity runs, or once the activity has been garbage collected.
        return launchActivity.get();
    }

    public void setActivity(Activity activity) {
        // Each call replaces the reference; passing null clears it.
        launchActivity = new WeakReference<>(activity);
    }

    /** True once the launch finished starting (the application state is no longer STARTING). */
    public boolean isAppStarted() {
        // Both a stored STARTING and no stored state count as not started.
        return getApplicationState() != ApplicationState.STARTING;
    }

    /** The estimated backup size of one call log entry, in bytes. */
    public long getCallLogSize() {
        return prefs().getLong("callLogSize", 512L);
    }

    /** The estimated backup size of one MMS, in bytes. */
    public long getMmsMessageSize() {
        // 102400 bytes is 100 KB, against 1024 bytes for an SMS and 2048 for an RCS message.
        return prefs().getLong("mmsMessageSize", 102400L);
    }

    /** The estimated backup size of one SMS, in bytes. */
    public long getSmsMessageSize() {
        return prefs().getLong("smsMessageSize", 1024L);
    }

    /** The estimated backup size of one RCS message, in bytes. */
    public long getRcsMessageSize() {
        return prefs().getLong("rcsMessageSize", 2048L);
    }

    public String getCcpaUrl() {
        // Same value as getCcpaUrl2.
        return getCcpaUrl2();
    }

    /** The configuration's delete-account section ("deleteMyAccount"): its support phone number and its page. */
    public String getCustomerSupportPhoneNumber() {
        DeleteMyAccount deleteMyAccount = sncConfigProvider.getConfigObject("deleteMyAccount", DeleteMyAccount.class);
        // The section is read anew on each call; when it is missing the result is "".
        return deleteMyAccount != null ? deleteMyAccount.getCsrPhoneNumber() : "";
    }

    public String getDeleteMyAccountUrl() {
        DeleteMyAccount deleteMyAccount = sncConfigProvider.getConfigObject("deleteMyAccount", DeleteMyAccount.class);
        // Reads the same section as getCustomerSupportPhoneNumber, with the same "" when it is
        // missing.
        return deleteMyAccount != null ? deleteMyAccount.getUrl() : "";
    }

    /** How long the detail screen may stay in the background before it returns to the main screen, in ms. */
    public long getDetailScreenTimeout() {
        // 300000 ms, five minutes.
        return prefs().getLong("detailScreenTimeout", 300000L);
    }

    /** Files from this size on (in KB) are not previewed from a deep link. */
    public long getPreviewSizeLimitKb() {
        // 51200 KB is 50 MB.
        return prefs().getLong("previewSizeLimitKb", 51200L);
    }

    /** The system attribute that marks a file as a screenshot: the one the file descriptions are given under. */
    public String getScreenshotAttributeKey() {
        // Reads the same "screenshotName" key as getScreenshotName, so its default is
        // "Screenshot".
        return getScreenshotName();
    }

    /** Videos from this size on (in KB) are streamed, not downloaded first. */
    public long getStreamingLimitKb() {
        // 51200 KB is 50 MB, the same default as the preview limit.
        return prefs().getLong("streamingLimitKb", 51200L);
    }

    /** The address of the configuration (SNC) server. */
    public String getSncAddr() {
        return prefs().getString("sncAddr", "");
    }

    /** The stored global configuration; empty before the first download. */
    public String getSncConfig() {
        // Reads GLOBAL_CONFIG_STORE, the key whose presence initConfig already takes to mean a
        // configuration is ready.
        return prefs().getString(GLOBAL_CONFIG_STORE, "");
    }

    public boolean isAllDataClassesEnabled() {
        return prefs().getBoolean("allDataClassesEnabled", false);
    }

    public boolean isAnalyticsSessionEnabled() {
        return prefs().getBoolean("analyticsSessionEnabled", true);
    }

    public boolean isAutoBackupEnabled() {
        return prefs().getBoolean("autoBackupEnabled", true);
    }

    public boolean isAutoBackupOptionEnabled() {
        return prefs().getBoolean("autoBackupOptionEnabled", true);
    }

    public boolean isBackKeyHandlingEnabled() {
        return prefs().getBoolean("backKeyHandlingEnabled", false);
    }

    public boolean isBatteryMessageEnabled() {
        return prefs().getBoolean("batteryMessageEnabled", true);
    }

    public boolean isCallLogsEnabled() {
        return prefs().getBoolean("callLogsEnabled", true);
    }

    /** The same switch as {@link #isDevOptionsEnabled()}, under the name the splash screen uses. */
    public boolean isDeveloperOptionsEnabled() {
        // Reads the base "devOptionsEnabled" key.
        return isDevOptionsEnabled();
    }

    public boolean isDeveloperOptionsSkipped() {
        return prefs().getBoolean("developerOptionsSkipped", false);
    }

    public boolean isEnhancedSearchEnabled() {
        return prefs().getBoolean("enhancedSearchEnabled", false);
    }

    public boolean isImageEditorDisabled() {
        return prefs().getBoolean("imageEditorDisabled", false);
    }

    public boolean isNotifierDisabled() {
        return prefs().getBoolean("notifierDisabled", false);
    }

    public boolean isPermissionBasedSync() {
        return prefs().getBoolean("permissionBasedSync", false);
    }

    public boolean isRestoreNotificationEnabled() {
        return prefs().getBoolean("restoreNotificationEnabled", true);
    }

    public boolean isSingleTabUi() {
        return prefs().getBoolean("singleTabUi", false);
    }

    /** Whether the screens use their tablet layouts (see {@link #setTabletLayout(boolean)}). */
    public boolean isTabletLayout() {
        // Reads KEY_TABLET_LAYOUT, which is independent of isTablet and KEY_DEVICE_TABLET.
        return prefs().getBoolean(KEY_TABLET_LAYOUT, false);
    }

    /** The same setting as {@link #setTabletLayout(boolean)}, under the name the activities use. */
    public void setTabletUi(boolean tabletUi) {
        // Writes the same key that isTabletLayout reads.
        setTabletLayout(tabletUi);
    }

    public boolean isTermsOfServiceHidden() {
        return prefs().getBoolean("termsOfServiceHidden", false);
    }

    /** Whether the user cancelled the current one-touch upload. */
    public void setUploadCanceled(boolean canceled) {
        // Stored under "uploadCanceled" in the configuration preferences.
        prefs().edit().putBoolean("uploadCanceled", canceled).apply();
    }

    public boolean shouldRefreshOnResume() {
        return prefs().getBoolean("refreshOnResume", false);
    }

    public boolean shouldRemoveActionBarUnderline() {
        return prefs().getBoolean("removeActionBarUnderline", false);
    }

    public boolean shouldSkipGetStartedScreen() {
        return prefs().getBoolean("skipGetStartedScreen", false);
    }

    // ---- service addresses of the network configurations ----

    public String getCollectionManagerUrl() {
        // "" until the configuration sets it; the service addresses below share this empty
        // default.
        return prefs().getString("collectionManagerUrl", "");
    }

    /** The write timeout of the cloud storage requests, in seconds. */
    public long getHttpWriteTimeout2() {
        // 300 seconds, five minutes.
        return prefs().getLong("httpWriteTimeout", 300L);
    }

    public String getNabUrl2() {
        return prefs().getString("nabUrl", "");
    }

    public String getQuaroZaUrl() {
        return prefs().getString("quaroZaUrl", "");
    }

    public String getSearchUrl() {
        return prefs().getString("searchUrl", "");
    }

    /** A path put between the configuration server address and the file name of a request; empty for none. */
    public String getSncJsonOverride() {
        return prefs().getString("sncJsonOverride", "");
    }

    public String getSpmUrl() {
        return prefs().getString("spmUrl", "");
    }

    public String getTimelineUrl() {
        return prefs().getString("timelineUrl", "");
    }
}
