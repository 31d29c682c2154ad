/*
 * LogoutHelper variant that adds its own steps to sign-out. It records the last signed-in user ID
 * and the selected data classes in the back-up SharedPreferences and sets a free cloud service
 * flag in the PreferenceStore. When application data is cleared, it writes the app.state setting
 * as 0 and resets the ObtaZoFeature before delegating to the base clearing. The constructor
 * forwards most dependencies to LogoutHelper and keeps four for these overrides.
 */
package app.logout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.settings3.SettingsWriter;
import remote.description.FileCache;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.service2.ItemDao;
import quaroza.ObtaZoFeature;
import remote.description.GroupDescriptionItemManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.query.QueryTranslator;
import app.rcs.state.RcsFeatureFlags;
import clientsync.SyncSettingsManager;
import clock.TextComparator;
import app.features.UsageProvider;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageStateStore;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;

import java.util.Objects;

public final class WlLogoutHelper extends LogoutHelper {
    private final ObtaZoFeature obtaZoFeature;
    private final PreferenceStore prefsStore;
    private final TextComparator sessionRepo;
    /**
     * Both saveLastLoggedInUserId and storeBackUpPreferences write through this store's
     * getBackUpPreferences() call.
     */
    private final SyncPreferenceStore preferencesHelper;

    public WlLogoutHelper(Logger utilProvider, Context contextProvider, SncConfigManager settingsProvider, Provider<FileCache> fileUtilProvider, SyncSettingsManager prefsEditorProvider, PreferenceStore modelUtilProvider, SyncPreferenceStore billingProvider, Provider<DataStorage> unavailableHandlerProvider, LocalThumbnailSource transportProvider, Provider<Resettable> managerUtilProvider, Provider<GroupDescriptionItemManager> featureProvider, QueryTranslator notifierProvider, Provider<ItemDao> serviceUnavailableProvider, Provider<PrivateFolderThumbnailLoader> privateFolderProvider, RcsFeatureFlags nabUtilProvider, Provider<MessageStateStore> messageProvider1, Provider<MessageStateStore> messageProvider2, Provider<MessageStateStore> messageProvider3, SharedPreferences preferences, Provider<MessageStateStore> messageProvider4, Provider<NabSyncServiceHandlerFactory> nabFactoryProvider, LocalBroadcastManager broadcastHelper, TextComparator textComparator, UsageProvider usageProvider, ObtaZoFeature obtaZoFeature, ThumbnailLoader thumbnailLoader, Provider<FeatureChecker> featureCheckerProvider) {
        // The base constructor takes privateFolderProvider before serviceUnavailableProvider, the
        // reverse of this signature. textComparator and obtaZoFeature are kept only by this
        // subclass.
        super(utilProvider, contextProvider, settingsProvider, fileUtilProvider, prefsEditorProvider, modelUtilProvider, billingProvider, unavailableHandlerProvider, transportProvider, managerUtilProvider, featureProvider, notifierProvider, privateFolderProvider, serviceUnavailableProvider, nabUtilProvider, messageProvider1, messageProvider2, messageProvider3, preferences, messageProvider4, nabFactoryProvider, broadcastHelper, usageProvider, thumbnailLoader, featureCheckerProvider);
        this.sessionRepo = textComparator;
        this.obtaZoFeature = obtaZoFeature;
        // The PreferenceStore also goes to the base constructor; this reference is kept for
        // saveFreeCloudServiceKey.
        this.prefsStore = modelUtilProvider;
        // The back-up preferences, where the sign-in looks for the last user.
        this.preferencesHelper = billingProvider;
    }

    @Override
    public final void saveLastLoggedInUserId(String userId) {
        logger.d("WlLogOutHelper", "saveLastLoggedInUserId called with userId %s", userId);
        // Throws NullPointerException when no TextComparator was injected, before anything is
        // written.
        Objects.requireNonNull(this.sessionRepo);
        // TextUtils.isEmpty is true for both null and "", so either leaves the previously stored
        // ID in place instead of overwriting it.
        if (!TextUtils.isEmpty(userId)) {
            SharedPreferences.Editor editor = preferencesHelper.getBackUpPreferences().edit();
            editor.putString("last_logged_in_user_id", userId);
            // apply() updates the in-memory preferences at once and persists to disk
            // asynchronously, without reporting a failure to the caller.
            editor.apply();
        }
    }

    @Override
    public final void clearApplicationData(boolean isFactoryReset, boolean isStopService, ServiceStopper serviceStopper) {
        // Both subclass steps run before super.clearApplicationData, so the setting and the
        // ObtaZoFeature reset are already applied even if the base clearing throws.
        SettingsWriter.putSetting("app.state", 0, this.context);
        this.obtaZoFeature.reset();
        super.clearApplicationData(isFactoryReset, isStopService, serviceStopper);
    }

    @Override
    public final void saveFreeCloudServiceKey() {
        this.logger.d("LogoutHelper", "saveFreeCloudServiceKey: %b ", Boolean.TRUE);
        // Stores true unconditionally; the log line above prints a constant, not a value read back
        // from the store.
        this.prefsStore.putBoolean("FREE_CLOUD_SERVICE_KEY", true);
    }

    @Override
    public final void storeBackUpPreferences(String selectedDataClasses) {
        logger.d("LogoutHelper", "storeBackUpPreferences: %s ", selectedDataClasses);
        SharedPreferences.Editor editor = preferencesHelper.getBackUpPreferences().edit();
        // A null selectedDataClasses is accepted: putString with null removes the key instead of
        // storing a value.
        editor.putString("selected_dataclasses", selectedDataClasses);
        editor.apply();
    }
}
