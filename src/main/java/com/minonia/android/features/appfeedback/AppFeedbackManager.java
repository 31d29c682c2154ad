/*
 * Drives the in-app rating and feedback flow. sendFeedback loads per-event point weights and a
 * "total[ALL] >= N" rating expression into RatingConfigManager, and EventTracker2 counts the
 * tracked events. Comments are posted through PostFeedbackTask on threads from the injected
 * ThreadFactory. A post that fails, either by a non-success response or by an exception, leaves
 * the comment in FeedbackResendStore, and the next setMessage call takes it out, clears it and
 * posts it again before tracking its own event. A 401 response sets the re-auth flag, which
 * sendFeedback clears only when given a non-empty value that differs from the previous one.
 */
package com.minonia.android.features.appfeedback;

import android.content.Context;
import android.text.TextUtils;

import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.model.config.Points;

import app.feedback.EventTracker2;
import app.feedback.api.AppFeedbackApiModule;
import app.feedback2.FeedbackResendStore;
import app.config3.AppConfigLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

import retrofit2.Response;

public final class AppFeedbackManager implements AppFeedbackHandler {
    private final AppConfigLoader remoteSettings;
    private final SncConfigProvider configProvider;
    final Provider<AppFeedbackApi> apiProvider;
    final Logger logger;
    final RatingConfigManager config;
    final NetworkManager requestBuilder;
    private final ThreadFactory threadFactory;
    private final Provider<AppFeedbackApiModule> dataProvider;
    private final FeedbackResendStore retryStore;
    private final EventTracker2 logic;
    /**
     * Holds the last non-empty value passed to sendFeedback. Because of this comparison, sending
     * the same value again does not clear a re-auth flag set by a 401.
     */
    private String lastComment;

    /**
     * Runs on the PostFeedbackTask thread with the executed Retrofit response. A 401 also counts
     * as unsuccessful, so it both sets the re-auth flag and stores the comment for resend; any
     * other non-2xx status only stores it.
     */
    static void handleResponse(AppFeedbackManager appFeedbackManager, Response response, String str) {
        if (401 == response.code()) {
            appFeedbackManager.config.updateReAuthRequired(true);
        }
        if (!response.isSuccessful()) {
            appFeedbackManager.retryStore.setResendMessage(str);
            appFeedbackManager.logger.d("AppFeedbackManager", "Failed to post feedback %s", response.message());
            return;
        }
        appFeedbackManager.logger.d("AppFeedbackManager", "RatingFeedback uploaded to server %s", response.message());
    }

    /**
     * Used when building or executing the request threw, so there is no response; the next
     * setMessage call posts the stored comment again.
     */
    static void saveForResend(AppFeedbackManager appFeedbackManager, String str) {
        appFeedbackManager.retryStore.setResendMessage(str);
    }

    @Override
    public final String getFeedbackCategory() {
        // Returns a URL rather than a category. The feedback URL from the SNC config wins whenever
        // it is non-null and non-empty; otherwise the remote config key is read and logged.
        if (!TextUtils.isEmpty(configProvider.getFeedback().getFeedbackUrl())) {
            return configProvider.getFeedback().getFeedbackUrl();
        }
        String configValue = remoteSettings.getConfig("app_feedback_base_url");
        logger.d("AppFeedbackManager", "feedback url is: %s", configValue);
        return configValue;
    }

    @Override
    public final void setRecipient(String str) {
        // Treats str as the comment to upload. The thread starts and this returns at once, and
        // handleResponse or saveForResend deals with the outcome later.
        threadFactory.newThread(new PostFeedbackTask(this, str)).start();
    }

    @Override
    public final void sendFeedback(Context context, String str) {
        // Null or empty input only refreshes the threshold and resets the tracker for the twenty
        // event names below. It neither loads point weights nor starts the queue cleanup.
        if (TextUtils.isEmpty(str)) {
            // If the config total is 50, the saved expression is "total[ALL] >= 50".
            setRatingLogic("total[ALL] >= " + configProvider.getFeedback().getPoints().getTotalAll());
            String[] strArr = {"MULTI_FILE_DOWNLOAD", "SETTINGS_CHANGED", "HOMESCREEN_LAUNCH", "VIEW_PICTURE", "NEW_ALBUM", "ADD_PICTURE_TO_ALBUM", "VIDEO_PLAYBACK", "MUSIC_PLAYBACK", "MANUAL_SYNC_COMPLETED", "MANUAL_UPLOAD_MEDIA", "UPGRADE", "CLOUD_APP_INTERACTIONS", "SCHEDULED_BACKUP", "SETTINGS_OFF_TO_ON", "DELETE_CONTENT_FROM_CLOUD", "RESTORE", "CANCEL_DOWNLOAD", "STORAGE_DOWNGRADE", "UPGRADE_VIA_NOTIFICATION", "MANUAL_SYNC_INITIATED"};
            logic.reset(strArr);
            return;
        }
        // The null test cannot fail after the isEmpty check, so only the comparison with
        // lastComment decides.
        if (str != null && !str.equals(lastComment)) {
            config.updateReAuthRequired(false);
            lastComment = str;
        }
        RatingConfigManager ratingConfigManager = config;
        Points points = configProvider.getFeedback().getPoints();
        Map<String, String> map = new HashMap<>();
        // These twenty keys match the names reset in the empty branch, so adding an event means
        // updating both lists. Note that UPGRADE takes its weight from getStorageUpgrade.
        map.put("MULTI_FILE_DOWNLOAD", points.getMultiFileDownload());
        map.put("SETTINGS_CHANGED", points.getSettingsChanged());
        map.put("HOMESCREEN_LAUNCH", points.getHomescreenLaunch());
        map.put("VIEW_PICTURE", points.getViewPicture());
        map.put("NEW_ALBUM", points.getNewAlbum());
        map.put("ADD_PICTURE_TO_ALBUM", points.getAddPictureToAlbum());
        map.put("VIDEO_PLAYBACK", points.getVideoPlayback());
        map.put("MUSIC_PLAYBACK", points.getMusicPlayback());
        map.put("MANUAL_SYNC_COMPLETED", points.getManualSyncCompleted());
        map.put("MANUAL_UPLOAD_MEDIA", points.getManualUploadMedia());
        map.put("UPGRADE", points.getStorageUpgrade());
        map.put("CLOUD_APP_INTERACTIONS", points.getCloudAppInteractions());
        map.put("SCHEDULED_BACKUP", points.getScheduledBackup());
        map.put("SETTINGS_OFF_TO_ON", points.getSettingsOffToOn());
        map.put("DELETE_CONTENT_FROM_CLOUD", points.getDeleteContentFromCloud());
        map.put("RESTORE", points.getRestore());
        map.put("CANCEL_DOWNLOAD", points.getCancelsDownload());
        map.put("STORAGE_DOWNGRADE", points.getStorageDowngrade());
        map.put("UPGRADE_VIA_NOTIFICATION", points.getUpgradeViaNotification());
        map.put("MANUAL_SYNC_INITIATED", points.getManualSyncInitiated());
        ratingConfigManager.applyConfigMap(map);
        setRatingLogic("total[ALL] >= " + configProvider.getFeedback().getPoints().getTotalAll());
        // Started after the config is saved. FeedbackQueueCleaner reads that same config to decide
        // whether the file cleanup was already done.
        threadFactory.newThread(new FeedbackQueueCleaner(this, context)).start();
    }

    @Override
    public final void handleRequestResult(int i) {
        // Result code 4 tracks NEW_ALBUM, 8 tracks ADD_PICTURE_TO_ALBUM, and every other code does
        // nothing.
        if (i != 4) {
            if (i == 8) {
                setMessage("ADD_PICTURE_TO_ALBUM");
            }
            return;
        }
        setMessage("NEW_ALBUM");
    }

    @Override
    public final void setMessage(String str) {
        // Reading and clearing the pending message under this object's lock keeps two concurrent
        // setMessage calls from both posting the same retry. Tracking happens outside the lock.
        synchronized (this) {
            String resendMessage = this.retryStore.getResendMessage();
            if (resendMessage != null && !resendMessage.isEmpty()) {
                this.logger.i("AppFeedbackManager", "Found feedback for send retry");
                this.retryStore.clearResendMessage();
                threadFactory.newThread(new PostFeedbackTask(this, resendMessage)).start();
            }
        }
        logic.track(str);
    }

    @Override
    public final void setRating(int rating) {
        // A rating given by the user marks the app as rated, so the prompt is not shown again.
        if (rating > 0) {
            config.markAsRated();
        }
    }

    public final void setRatingLogic(String str) {
        // Reads the current config, sets the expression and a fresh timestamp through chained
        // setters, and writes the result back in one save.
        config.saveConfig(config.getConfig().setRatingLogic(str).setLastUpdateTime(System.currentTimeMillis()));
    }

    @Override
    public final void setNetworkClient(NetworkManager networkManager) {
        // Registers the API module under the same request id that PostFeedbackTask passes to
        // newNetworkRequest, so the two values must stay equal.
        networkManager.registerNetworkBuildService(318767104, dataProvider.get());
    }

    /**
     * The API and module are kept as Providers, so an instance is obtained at each upload or
     * registration rather than at construction.
     */
    public AppFeedbackManager(EventTracker2 appFeedbackConfig, RatingConfigManager feedbackConfig, FeedbackResendStore feedbackRetryStore, Logger logger2, Provider<AppFeedbackApi> apiProvider2, ThreadFactory threadFactory2, NetworkManager requestBuilder2, AppConfigLoader remoteSettings2, SncConfigProvider configProvider2, Provider<AppFeedbackApiModule> dataProvider2) {
        this.config = feedbackConfig;
        this.logic = appFeedbackConfig;
        this.retryStore = feedbackRetryStore;
        this.logger = logger2;
        this.apiProvider = apiProvider2;
        this.threadFactory = threadFactory2;
        this.requestBuilder = requestBuilder2;
        this.remoteSettings = remoteSettings2;
        this.configProvider = configProvider2;
        this.dataProvider = dataProvider2;
    }
}
