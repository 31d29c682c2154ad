/*
 * Acts on sync results. After each successful sync it decides whether to enable stories through
 * ItemDao, and whether to clear stored items and mark flashbacks as triggered. The decision rests
 * on preferences, feature flags and backup config. A sync that changed items before the home
 * screen was first shown is remembered in successSyncedItemsCount and applied on a later sync.
 * Once flashbacks are marked as triggered, reGenerateFlashBack returns false from then on. After
 * that, only syncs that report changes regenerate them.
 */
package features

import androidx.core.content.edit
import app.service2.ItemDao
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger
import javax.inject.Provider
import preferences.PreferenceStore
import app.query.VaultSyncManager.SyncListener

class StoriesFlashbackGenerator(
    private val log: Logger,
    private val nabUtil: NabUtil,
    preferenceManager: SyncPreferenceStore,
    private val preferencesEndPoint: PreferenceStore,
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val storiesManagerProvider: Provider<ItemDao>
) : SyncListener {

    private var shouldGenerateStoriesAndFlashbacks = false

    /**
     * Boolean despite its name: set to true when items changed while home_screen_ever_shown was
     * still false. It is cleared on the first later sync that runs with the home screen shown.
     */
    private var successSyncedItemsCount = false

    private fun generateStoriesAndFlashbacks(itemsModified: Boolean) {
        shouldGenerateStoriesAndFlashbacks = false
        // A missing key reads as false, so nothing but the pending flag is updated until that
        // preference is written.
        val isHomeScreenEverShown =
            nabUtil.getNabPreferences().getBoolean("home_screen_ever_shown", false)

        log.d("l", "generateStoriesAndFlashbacks, homeScreenShown $isHomeScreenEverShown")

        if (isHomeScreenEverShown) {
            log.d("l", "generateStoriesAndFlashbacks, successSyncedItemsCount $successSyncedItemsCount")
            // A change saved from an earlier sync counts the same as a change in this one.
            if (itemsModified || successSyncedItemsCount) {
                val isHighlightsFeatureEnabled = featureManagerProvider.get().isServerHighlightsEnabled
                val isHighlightsCollectionEnabled: Boolean =
                    featureManagerProvider.get().isHighlightCollectionsEnabled
                log.d("l",
                    ("Regenerate stories called " +
                            "with isHighlightsFeatureEnabled "
                            + isHighlightsFeatureEnabled
                            + ", withChanges "
                            + itemsModified + ", & isHighlightsCollectionEnabled "
                            + isHighlightsCollectionEnabled))
                // Stories are enabled only with server highlights on, highlight collections off,
                // and items modified in this sync or recorded as pending earlier.
                if (isHighlightsFeatureEnabled && !isHighlightsCollectionEnabled) {
                    if (itemsModified || successSyncedItemsCount) {
                        storiesManagerProvider.get().setEnabled(true)
                    }
                }
                // Cleared whether or not stories were enabled, so a saved change is consumed once.
                successSyncedItemsCount = false
            }
            // Runs apart from the stories branch above, so it runs even when no items changed, as
            // long as reGenerateFlashBack holds.
            if (reGenerateFlashBack() || itemsModified) {
                log.d("l", "Regenerating FB since Sync has changed");
                if (featureManagerProvider.get().isFlashBackEnabled()) {
                    log.d("l", "isFlashbacksEnabled true");
                    storiesManagerProvider.get().deleteAll()
                    // Writing this flag makes reGenerateFlashBack return false on every later
                    // sync.
                    nabUtil.getNabPreferences().edit { putBoolean("FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER", true) }
                }
            }
        } else if (itemsModified) {
            // The home screen has not been shown yet, so the change is kept for a later sync.
            successSyncedItemsCount = true
        }
    }

    /**
     * Returns true only when neither trigger flag is set and either backup_status equals 2 or
     * content backup is disabled. Example: with both flags unset, a missing backup_status reads as
     * -1. With content backup enabled that gives false; with it disabled it gives true.
     */
    private fun reGenerateFlashBack(): Boolean {
        with(nabUtil) {
            val isUpdateReTrigger =
                !nabPreferences.getBoolean("FLASHBACK_TRIGGRED_ON_UPGRADE", false)

            val isAbstractLauncherTriggered =
                !nabPreferences.getBoolean("FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER", false)

            val backupStatus = preferencesEndPoint.getPreferences().getInt("backup_status", -1)

            val isBackupCompleted = 2 == backupStatus

            val isContentBackupEnabled = apiConfigManager.isBackupContentEnabled
            log.d("l", "generateStoriesAndFlashbacks, firstFlashbackGeneration ${isUpdateReTrigger && isAbstractLauncherTriggered} isBackupCompleted $isBackupCompleted isContentBackupEnabled $isContentBackupEnabled")

            return (isUpdateReTrigger && isAbstractLauncherTriggered &&
                    (isBackupCompleted || !isContentBackupEnabled))
        }
    }

    override fun onSyncStarted() {
        // No implementation
    }

    /**
     * Both branches end in generateStoriesAndFlashbacks(withChanges); the else branch also logs
     * privateRepoName. The true value set there is reset to false on entry to
     * generateStoriesAndFlashbacks.
     */
    override fun onSyncSucceed(withChanges: Boolean, message: String?) {
        log.d("l", "onSyncSucceed, shouldGenerateStoriesAndFlashbacks $shouldGenerateStoriesAndFlashbacks")
        val shouldGenerateStories = shouldGenerateStoriesAndFlashbacks
        if (shouldGenerateStories) {
            generateStoriesAndFlashbacks(withChanges)
        } else {
            shouldGenerateStoriesAndFlashbacks = true
            log.d("l", "syncCompleted : check for private folder repo %s sync",
                apiConfigManager.privateRepoName)
            generateStoriesAndFlashbacks(withChanges)
        }
    }

    override fun onSyncFailed() {
        // No implementation
    }
}
