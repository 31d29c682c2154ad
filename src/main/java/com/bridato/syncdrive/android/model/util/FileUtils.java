/*
 * Tracks cloud storage usage against the 80, 90 and 95 percent warning bands and a separate full
 * state, and raises a notification through ProgressListener when a band is crossed. The last
 * notified plan size, band and flags live in the "ch_prefs" preferences, so every instance shares
 * them and they survive restarts. registerUsageListener fetches usage once and feeds it to
 * checkStorageUsage. refreshStorageUsage re-checks only after an earlier warning.
 * handleOnlineStorageFull records the full state, which then blocks checkStorageUsage until a
 * clearing path removes it. Every notification goes through storePlanAndNotify, which saves the
 * plan and band before notifying.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Logger;
import app.notification.NotificationFacade;
import app.notification.ProgressListener;
import preferences.PreferenceStore;
import app.usage.UsageListener;

public final class FileUtils {
    private final Context context;

    private final Logger logger;

    private final UsageHelper usageHelper;

    private final PreferenceStore preferenceStore;

    private final SncConfigManager sncConfigManager;

    private final NotificationFacade notificationFacade;

    private final ProgressListener progressListener;

    /**
     * Held as a provider and resolved through get() at each check, so the premium-storage flag is
     * read at call time rather than once at construction.
     */
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;

    public FileUtils(final Context context, final Logger logger, final UsageHelper usageHelper,
                     final PreferenceStore preferenceStore, final SncConfigManager sncConfigManager,
                     final NotificationFacade notificationFacade, final ProgressListener progressListener,
                     final javax.inject.Provider<FeatureChecker> featureCheckerProvider) {
        this.context = context;
        this.logger = logger;
        this.usageHelper = usageHelper;
        this.preferenceStore = preferenceStore;
        this.sncConfigManager = sncConfigManager;
        this.notificationFacade = notificationFacade;
        this.progressListener = progressListener;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    /**
     * Compares the usage with the plan and band stored at the last notification. The first half
     * resets or flags state when the plan changed or usage moved. The second half runs at 80
     * percent or more and decides whether to notify. When storedPreviously is true, usage at or
     * above the stored band notifies again at the current band instead of waiting for the next
     * band.
     */
    public final void checkStorageUsage(final Usage usage, boolean storedPreviously) {
        // Do not update the progress if we are already at 100%
        long uploadPercentage = getPreferences().getLong("storage_full_percentage", 0L);
        // Only handleOnlineStorageFull writes 100 here, and while it stands no band notification
        // can replace the full one.
        if (100L == uploadPercentage) {
            return;
        }
        notificationFacade.cancelNotification(6563584);

        long allStorage = usage.getTotalAllowed();
        long usedStorage = usage.getUsed();
        // Rounded float percentage. For example, 17 used of 20 allowed gives round(85.0) = 85, and
        // 159 of 200 gives round(79.5) = 80, which already counts as the first band.
        long usedPercentage = Math.round(usedStorage * 100.0f / allStorage);

        logger.debug("StorageUpgradeNotificationUtil", "usage.allSpace: %d, usage.usedSpace: %d, used percentage: %d", allStorage,
                usedStorage, usedPercentage);

        SharedPreferences preferences = getPreferences();
        long previousPlan = preferences.getLong("previous_plan", 0L);
        long previousPercentage = preferences.getLong("previous_percentage", 0L);

        // condition for upgrading or downgrading plan
        if ((previousPlan == allStorage && usedPercentage < 80L)
                || (0 != previousPlan && previousPlan < allStorage)) {
            // Reached when the plan is unchanged and usage fell below 80, or when the plan grew
            // (stored 50 GB, now 100 GB). Removing plan and band makes later checks treat the
            // account as never warned, so the next crossing notifies from the lowest band again.
            notificationFacade.cancelNotification(6563584);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("previous_percentage");
            editor.remove("previous_plan");
            editor.remove("percentage_reduced");
            editor.apply();
        } else if (usedPercentage < previousPercentage &&
                usedPercentage > 80L) {
            // Usage dropped but stays above 80, for example stored band 90 and now 85. The warning
            // is withdrawn, and percentage_reduced remembers that the stored band is still owed.
            notificationFacade.cancelNotification(6563584);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("percentage_reduced", true);
            editor.apply();
        } else if (preferences.getBoolean("percentage_reduced", false)
                && 0 != previousPercentage && usedPercentage >= previousPercentage) {
            // Usage climbed back to the stored band after a drop, for example stored 90, then 85,
            // now 91. The flag is cleared and the stored band is notified again.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("percentage_reduced", false);
            editor.apply();
            storePlanAndNotify(previousPercentage, allStorage, editor);
        }

        if (80L <= usedPercentage) {
            SharedPreferences preference = getPreferences();
            SharedPreferences.Editor editor = preference.edit();

            // Re-read after the branches above, because apply() updates the in-memory preferences
            // at once. A reset made there shows up here as 0 and 0 and leads to the first-time
            // path.
            long previousStoredPlan = preference.getLong("previous_plan", 0L);
            long previousStoredPercentage = preference.getLong("previous_percentage", 0L);

            if (0 != previousStoredPlan || 0 != previousStoredPercentage) {

                // For example, stored 80 with usage now 92 notifies at 90 on this path.
                if (storedPreviously && usedPercentage >= previousStoredPercentage) {
                    notifyAtThreshold(allStorage, usedPercentage, editor);
                } else {

                    // 95 is the top band, so once it has been notified this path raises nothing
                    // more.
                    if (95L != previousStoredPercentage) {
                        // The reference is the band above the stored one: from 80 it is 90, or 95
                        // if usage has already reached 95, and from 90 it is 95. Any other stored
                        // value is kept as it is. For example, stored 80 with usage 92 gives
                        // reference 90 and notifies at 90, while stored 80 with usage 85 gives 90
                        // and stays silent.
                        long referencePercentage = previousStoredPercentage;
                        if (80L == previousStoredPercentage) {
                            // chose the next higher percentage as referencePercentage
                            referencePercentage = (95L > usedPercentage) ? 90L : 95L;
                        } else if (90L == previousStoredPercentage) {
                            referencePercentage = 95L;
                        }

                        // A stored plan with a zero band yields reference 0, which never notifies.
                        if (0 != referencePercentage && usedPercentage >= referencePercentage) {
                            storePlanAndNotify(referencePercentage, allStorage, editor);
                        }
                    }
                }
            } else {
                // no percentage and plan stored yet
                notifyAtThreshold(allStorage, usedPercentage, editor);
            }
        }
    }

    /**
     * Maps usage to the highest band reached: 80 to 89 notifies at 80, 90 to 94 at 90, and 95 and
     * above at 95 (97 gives 95). Below 80 nothing happens.
     */
    private void notifyAtThreshold(long allStorage, long usedPercentage, SharedPreferences.Editor editor) {
        if (80L <= usedPercentage) {
            if (90L <= usedPercentage) {
                if (95L <= usedPercentage) {
                    storePlanAndNotify(95L,
                            allStorage, editor);
                } else {
                    storePlanAndNotify(90L,
                            allStorage, editor);
                }
            } else {
                storePlanAndNotify(80L,
                        allStorage, editor);
            }
        }
    }

    /**
     * Writes plan and band into the caller's editor and applies it, so any other edits queued on
     * that editor, such as the full flag, are saved in the same apply. One notification id is used
     * for 100 and another for every lower band. The listener receives the id, the band and the
     * total storage.
     */
    protected final void storePlanAndNotify(long percentage, long allStorage, SharedPreferences.Editor editor) {
        editor.putLong("previous_plan", allStorage);
        editor.putLong("previous_percentage", percentage);

        editor.apply();

        int notificationId = 100L == percentage ?
                6563601 :
                6563600;

        progressListener.onProgress(notificationId, percentage, allStorage);
    }

    /**
     * Runs only when premium cloud storage is enabled. A stored full state is cleared, and nothing
     * else happens on that call. Otherwise the band check runs only if both plan and band are
     * stored, meaning a warning was already shown. It runs with storedPreviously false, so only
     * the next band up can notify.
     */
    public final void refreshStorageUsage(final Usage usage) {
        if (featureCheckerProvider.get().isPremiumCloudStorageEnabled()) {

            notificationFacade.cancelNotification(6563584);
            SharedPreferences preferences = getPreferences();

            long fullStoragePercentage = preferences.getLong("storage_full_percentage", 0L);
            if (100L == fullStoragePercentage) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("previous_percentage");
                editor.remove("previous_plan");
                editor.remove("storage_full_percentage");

                editor.apply();
                return;
            }

            long previousPlan = preferences.getLong("previous_plan", 0L);
            long previousPercentage = preferences.getLong("previous_percentage", 0L);

            if (0 != previousPlan && 0 != previousPercentage) {
                checkStorageUsage(usage, false);
            }
        }
    }

    /**
     * Removes all four keys the checks use, so the next check behaves as for an account never
     * warned, and the early return in checkStorageUsage no longer applies.
     */
    public final void clearStorageUpgradeState() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove("percentage_reduced");
        editor.remove("previous_plan");
        editor.remove("previous_percentage");
        editor.remove("storage_full_percentage");

        editor.apply();
    }

    /**
     * Requests the current usage and checks it against the storage thresholds.
     */
    public final void registerUsageListener(boolean storedPreviously) {
        final StorageUpgradeUsageListener listener = new StorageUpgradeUsageListener(storedPreviously);
        // Usage is requested only for an inactive DV account with premium cloud storage enabled.
        // Otherwise the listener is built but never registered, and no check runs.
        if (! sncConfigManager.isDvAccountActive() && featureCheckerProvider.get().isPremiumCloudStorageEnabled()) {
            // The listener detaches itself after its first callback. A failure reaches
            // UsageExceptionHandler, which only logs it.
            usageHelper.updateUsageWithObserver(listener, new UsageExceptionHandler(this));
        }
    }

    /**
     * Handles the full storage state
     */
    public final void handleOnlineStorageFull(boolean isRunningInBackground) {
        if (featureCheckerProvider.get().isPremiumCloudStorageEnabled()) {
            SharedPreferences preferences = getPreferences();
            SharedPreferences.Editor editor = preferences.edit();

            // These figures come from PreferenceStore, not from "ch_prefs". For example, 190 used
            // of 200 gives round(95.0) = 95.
            long onlineStorageAll = preferenceStore.getLong2("onlineStorageAll", 0L);
            long onlineStorageUsedPercentage = Math.round(
                    preferenceStore.getLong2("onlineStorageUsed",
                            0L) * 100.0 / onlineStorageAll);

            // In the background, a percentage below the stored band means space was freed, so the
            // whole state is dropped, including the full flag, and no notification is raised.
            // Usage at or above the stored band falls through and marks the storage full.
            if (isRunningInBackground) {
                // remove all stored previous percentage and plans, only if the current percentage is lower
                if (onlineStorageUsedPercentage < preferences.getLong("previous_percentage", 0L)) {
                    editor.remove("previous_percentage");
                    editor.remove("previous_plan");
                    editor.remove("storage_full_percentage");

                    editor.apply();
                    return;
                }
            } else {
                // do not persist "storage full" upload progress  when we are showing it already
                if (100L == preferences.getLong("storage_full_percentage", 0L)) {
                    return;
                }

            }

            // The full flag is queued on the same editor that storePlanAndNotify applies, so the
            // flag, the plan and band 100 are saved together. From then on checkStorageUsage
            // returns early.
            notificationFacade.cancelNotification(6563584);
            editor.putLong("storage_full_percentage",
                    100L);

            storePlanAndNotify(100L, onlineStorageAll, editor);
        }
    }

    /**
     * One-shot usage observer: it runs the check once with the flag it was built with, then
     * removes itself from the Usage so later changes are ignored.
     */
    class StorageUpgradeUsageListener implements UsageListener {

        private boolean storedPreviously = false;

        StorageUpgradeUsageListener(boolean isUpgradeFlow) {
            this.storedPreviously = isUpgradeFlow;
        }

        @Override
        public void onUsageChanged(Usage usage) {
            checkStorageUsage(usage, storedPreviously);
            usage.removeObserver(this);
        }
    }

    /**
     * Static so that UsageExceptionHandler, a separate class, can log through the private logger
     * of the given instance.
     */
    public static void logUsageException(final FileUtils fileUtils, final ModelException exception) {
        fileUtils.logger.error("StorageUpgradeNotificationUtil", "usage exception:", exception);
    }

    /**
     * All threshold state lives in this private preferences file, fetched anew on each call.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
    }
}
