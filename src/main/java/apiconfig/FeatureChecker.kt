/*
 * Answers whether app features are on, and every answer rests on isFeatureEnabled. That method
 * reads the flag from the FeatureFlags provider and, for an enabled flag marked for checking, lets
 * the analytics inbox manager decide instead. Most checks then add device, account or network
 * conditions read from SncConfigManager, such as tablet, TV device, network readiness, sync state
 * and stored preferences. isFeatureKeyEnabled maps a fixed set of string keys onto some of these
 * checks. matches lets the class serve as a FeatureMatcher. The class is open so subclasses can
 * add checks, and it keeps no mutable state of its own.
 */
package apiconfig

import android.text.TextUtils
import app.analytics5.AnalyticsInboxManager
import app.feature.id.FeatureIdentifier
import app.feature.id.FeatureMatcher
import app.featureflags.FeatureFlags
import javax.inject.Provider
import clock.TextComparator

open class FeatureChecker(
    private val apiConfigManager: SncConfigManager,
    private val textUtils: TextComparator,
    private val featureFlagProvider: Provider<FeatureFlags>,
    private val analyticsInboxManager: AnalyticsInboxManager,
) : FeatureMatcher {

    /**
     * Needs the flag and an auth type in chPrefs other than "CID", compared without case. A
     * missing auth type reads as null, and "CID".equals(null) is false, so it counts as not CID.
     */
    val isPremiumCloudStorageEnabled: Boolean
        get() = isFeatureEnabled("premiumCloudStorage") && !"CID".equals(apiConfigManager.chPrefs.getString("authtype", null), ignoreCase = true)

    /** The cloud's stored usage (as the usage model keeps it) stands at or over the first storage warning, 80 %. */
    val isLowStorage: Boolean
        get() {
            // A stored total of 0 or less, including the missing-key default, gives false. Scaling
            // both sides by 100 keeps the test in whole numbers: used 800 of 1000 gives 80000 >=
            // 80000 and is true, while 799 gives false.
            val all = apiConfigManager.preferences.getLong("onlineStorageAll", 0L)
            return all > 0 && apiConfigManager.preferences.getLong("onlineStorageUsed", 0L) * 100 >= all * 80
        }

    /**
     * All of these must hold: the flag is on, sync is idle or a DV account is active, the app is
     * running, isNetworkReady is false, and the print base URL is neither null nor empty.
     */
    val isPrintServiceEnabled: Boolean
        get() = isFeatureEnabled("printService") && (!apiConfigManager.isSyncRunning || apiConfigManager.isDvAccountActive) && apiConfigManager.isAppRunning && !apiConfigManager.isNetworkReady && !TextUtils.isEmpty(apiConfigManager.fujiPrintBaseUrl)

    /**
     * Off on tablets and whenever isNetworkReady is true, whatever the flag says.
     */
    val isSmartTvEnabled: Boolean
        get() = !apiConfigManager.isTablet && isFeatureEnabled("smartTVEnabled") && !apiConfigManager.isNetworkReady

    // A flag enabled by the provider may additionally be gated by the analytics inbox manager
    fun isFeatureEnabled(featureKey: String): Boolean {
        // get() is called on each check rather than keeping a FeatureFlags reference in a field.
        val isFeatureEnabled: Boolean = featureFlagProvider.get().isFeatureEnabled(featureKey)
        if (isFeatureEnabled) {
            // Only an enabled flag goes to the inbox check. A disabled flag returns false without
            // asking the inbox manager, and when shouldCheck is true the inbox answer replaces the
            // provider's true.
            val shouldCheck: Boolean = featureFlagProvider.get().shouldCheckFeatureFlag(featureKey)
            if (shouldCheck) {
                return analyticsInboxManager.isFeatureEnabled(featureKey)
            }
        }
        return isFeatureEnabled
    }

    fun isFlashBackEnabled(): Boolean {
        // Besides the flag, needs sync not running, a non-government account and isNetworkReady
        // false.
        return isFeatureEnabled("flashBack") && !apiConfigManager.isSyncRunning && !apiConfigManager.isGovtAccount() && !apiConfigManager.isNetworkReady
    }

    /**
     * True when any one of the three auto-restore flags is on and the device is not a tablet,
     * which equals the OR of the three per-type properties below.
     */
    val isAutoRestoreEnabled: Boolean
        get() = (isFeatureEnabled("autoRestoreContacts") && !apiConfigManager.isTablet) || (isFeatureEnabled("autoRestoreMessages") && !apiConfigManager.isTablet) || (isFeatureEnabled("autoRestoreCallLogs") && !apiConfigManager.isTablet)

    fun hasDuplicatePinDomains(): Boolean {
        // Looks for duplicates only while the pinning flag is on; otherwise it returns false
        // without reading the pins.
        if (isFeatureEnabled("sslPinningEnabled")) {
            val domains: MutableList<String?> = ArrayList()
            for (pin in apiConfigManager.pins) {
                // Returns at the first repeated domain. Pins a, b, a return true on the third pin.
                // Two null domains also count as a repeat, since the list holds nullable strings.
                if (domains.contains(pin.domain)) {
                    return true
                }
                domains.add(pin.domain)
            }
        }
        return false
    }

    val isEnhancedSearchEnabled: Boolean
        get() {
            // An empty searcher URL returns false before the flag is read, so the inbox manager is
            // not asked.
            return if (apiConfigManager.searcherUrl.isEmpty()) {
                false
            } else {
                isFeatureEnabled("enhancedSearch")
            }
        }

    fun isFeatureKeyEnabled(key: String?): Boolean {
        // A null key and any key not listed below give false. Listed keys route to the full
        // composite checks, so "smartTVEnabled" also needs a non-tablet device.
        // "fullSyncBigRepoOptimisation" skips the flags and asks the config manager directly.
        if (key == null) {
            return false
        }
        return when (key) {
            "flashBack" -> isFlashBackEnabled()
            "smartAlbums" -> isSmartAlbumsEnabled
            "restoreTimeRange" -> isRestoreTimeRangeEnabled()
            "restoreNoMMCounters" -> isFeatureEnabled("restoreNoMMCounters")
            "fullSyncBigRepoOptimisation" -> apiConfigManager.isFullSyncBigRepoOptimisation2()
            "smartTVEnabled" -> isSmartTvEnabled
            "printService" -> isPrintServiceEnabled
            else -> false
        }
    }

     /**
      * Off on TV devices even when the flag is on.
      */
     fun isNotificationManagerEnabled(): Boolean = isFeatureEnabled("notificationManager") && !apiConfigManager.isTvDevice
     fun isTallaVioEnabled(): Boolean = isFeatureEnabled("tallaVioEnabled") && !apiConfigManager.isNetworkReady
     fun isSelveTroEnabled(): Boolean = isFeatureEnabled("selveTroFeature")
     fun isPrintOptionsFloatingPanelEnabled(): Boolean = isFeatureEnabled("printOptionsFloatingPanel")
     fun isPrintPuzzleEnabled(): Boolean = isFeatureEnabled("printPuzzleEnabled") && !apiConfigManager.isNetworkReady
     fun isPrivacyPolicyEnabled(): Boolean = isFeatureEnabled("privacyPolicy") && !apiConfigManager.isNetworkReady
     fun isPrivateFolderEnabled(): Boolean = isFeatureEnabled("private_folder")
     fun isRealtimeCollageEnabled(): Boolean = isFeatureEnabled("realtimesCollageEnabled")
     fun isFeatureCodeReportingEnabled(): Boolean = isFeatureEnabled("featureCodeReporting")
     /**
      * The auto-upload backup header on the photos tab.
      */
     fun isBackupHeaderEnabled(): Boolean = isFeatureEnabled("backupHeader")
     /**
      * Whether the login state is reported as an analytics event each time the app comes to the
      * foreground.
      */
     fun isAppLaunchAuthStatusEnabled(): Boolean = isFeatureEnabled("appLaunchAuthStatus")
     /**
      * True when the flag turns off the check for content to restore that leads to the restore
      * notification.
      */
     fun isRestoreNotificationCheckDisabled(): Boolean = isFeatureEnabled("disableRestoreNotificationCheck")
     fun isStoriesEnabled(): Boolean = isFeatureEnabled("stories")
     /**
      * Delete in the story context menu.
      */
     fun isStoriesDeleteEnabled(): Boolean = isFeatureEnabled("storiesDelete")
     /**
      * True when the flag turns off save-album in the story context menu.
      */
     fun isSaveAlbumDisabled(): Boolean = isFeatureEnabled("disableSaveAlbum")
     /**
      * Play story in the story screen's menu.
      */
     fun isPlayStoryEnabled(): Boolean = isFeatureEnabled("playStory")
     /**
      * The location reminder shown when the story screen resumes.
      */
     fun isLocationReminderEnabled(): Boolean = isFeatureEnabled("locationReminder")
     /**
      * restoreNoMMCounters overrides restoreTimeRange. With both flags on the result is false;
      * with only restoreTimeRange on it is true.
      */
     fun isRestoreTimeRangeEnabled(): Boolean = !isFeatureEnabled("restoreNoMMCounters") && isFeatureEnabled("restoreTimeRange")
     fun isRetryOnConnectionFailureEnabled(): Boolean = isFeatureEnabled("retryOnConnectionFailure")
     fun isScanPathAlbumsEnabled(): Boolean = isFeatureEnabled("scanPathAlbums")
     fun isSmartScanEnabled(): Boolean = isFeatureEnabled("smartScan")
     fun isScreenshotAlbumEnabled(): Boolean = isFeatureEnabled("screenshotAlbum")
     fun isServerFlashbacksEnabled(): Boolean = isFeatureEnabled("serverFlashbacks")
     fun isShareSheetEnabled(): Boolean = isFeatureEnabled("shareSheetEnabled")
     fun isSlideshowEnabled(): Boolean = isFeatureEnabled("slideshowEnabled")
     fun isSortAndFilterByDateRangeEnabled(): Boolean = isFeatureEnabled("sortAndFilterByDateRange")
     fun isStartSyncServiceInForegroundEnabled(): Boolean = isFeatureEnabled("startSyncServiceInForeground")
     fun isTaggingEnabled(): Boolean = isFeatureEnabled("tagging")
     fun isTrashCanEnabled(): Boolean = isFeatureEnabled("trashCan")
     /**
      * Also off on tablets.
      */
     fun isUserPreferencesBackupEnabled(): Boolean = isFeatureEnabled("userPreferencesBackup") && !apiConfigManager.isTablet

    // ----------------------------------------------------------------------------------------------
    //                  SSL PINNING CONFIG
    // ----------------------------------------------------------------------------------------------

    val isSslPinningActive : Boolean get() = isFeatureEnabled("sslPinningEnabled") && apiConfigManager.isPinStoreReady

    /**
     * Uses only the raw flag with its inbox gating, so a FeatureIdentifier for "smartAlbums"
     * ignores the network condition that isSmartAlbumsEnabled adds.
     */
    override fun matches(feature: FeatureIdentifier): Boolean {
        return isFeatureEnabled(feature.identifier)
    }

    val isReadMediaAudioPermissionRequired get() = isFeatureEnabled("readMediaAudioPermissionRequired")
    /**
     * Each auto-restore type is checked on its own here, with the same tablet exclusion as
     * isAutoRestoreEnabled.
     */
    val isAutoRestoreCallLogsEnabled get() = isFeatureEnabled("autoRestoreCallLogs") && !apiConfigManager.isTablet
    val isAutoRestoreContactsEnabled get() = isFeatureEnabled("autoRestoreContacts") && !apiConfigManager.isTablet
    val isAutoRestoreMessagesEnabled get() = isFeatureEnabled("autoRestoreMessages") && !apiConfigManager.isTablet
    val isAutoTrashCleaningEnabled get() = isFeatureEnabled("autoTrashCleaning")
    val isDecoupledTaggingEnabled get() = isFeatureEnabled("decoupledTagging")
    val isDisplayLocalContentsEnabled get() = isFeatureEnabled("displayLocalContents")
    val isDocumentScanEnabled get() = isFeatureEnabled("DocumentScan") && !apiConfigManager.isTablet
    val isDomStorageWebViewEnabled get() = isFeatureEnabled("domStorageWebViewEnabled")
    val isDownloadFolderPathEnabled get() = isFeatureEnabled("downloadFolderPath")
    val isFileSizeCheckOneTouchUploadEnabled get() = isFeatureEnabled("file_size_check_one_touch_upload")
    val isHighlightCollectionsEnabled get() = isFeatureEnabled("highlightCollections")
    /**
     * Like the map view, smart albums and notifications inbox checks below, this needs
     * isNetworkReady to be false as well as the flag.
     */
    val isServerHighlightsEnabled get() = isFeatureEnabled("serverHighlights") && !apiConfigManager.isNetworkReady
    val isAllFilesEditPhotoEnabled get() = isFeatureEnabled("allFilesEditPhoto")
    val isSmartAlbumsEnabled get() = isFeatureEnabled("smartAlbums") && !apiConfigManager.isNetworkReady
    val isLocalyticsFunnelEnabled get() = isFeatureEnabled("enableLocalyticsFunnel")
    val isLocalyticsNotificationsInboxEnabled get() = isFeatureEnabled("localyticsNotificationsInbox") && !apiConfigManager.isNetworkReady
    val isMapViewEnabled get() = isFeatureEnabled("mapView") && !apiConfigManager.isNetworkReady
}
