/*
 * Handles the outcome of an authentication attempt. It records or clears a throttle flag and
 * deadline in the shared preferences, and keeps the configuration location URI and its
 * config-sensitive cache consistent when the user's lcid or location changes. It also stores
 * tokens in authStore and hands the refresh token to the PathItems held in the inherited item
 * list. handleAuthSuccess and doAuth both call maintainConfigAndCache before returning a token, so
 * a missing location URI stops the flow with ModelException. The keys is_nabauth_throttle_needed
 * and nab_token_throttle_time are written by markAuthThrottleNeeded and doAuth and removed
 * together by clearAuthThrottle.
 */
package auth2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import bridge.ApplicationBridge;
import remote.description.FileCache;
import clock.TextComparator;
import app.error.ApiError;
import authtoken.AuthToken;

import okhttp3.Response;

public final class AtpHelper extends ItemListBase {
    private final SncConfigManager sncConfiguration;
    private final Logger logger;
    private final FileCache configCache;
    private final ApplicationBridge sessionCache;
    private final AuthenticationStorage authStore;
    private final TextComparator settings;
    private final AppPreferences preferences;
    private final Context context;
    private final SncConfigRequest sncConfigRequest;
    private final javax.inject.Provider<FeatureChecker> configProvider;

    public AtpHelper(
        final SncConfigManager sncConfiguration,
        final Logger logger,
        final FileCache configCache,
        final ApplicationBridge sessionCache,
        final AuthenticationStorage authStore,
        final TextComparator settings,
        final AppPreferences preferences,
        final Context context,
        final SncConfigRequest sncConfigRequest,
        final javax.inject.Provider<FeatureChecker> configProvider
    ) {
        // The item list starts empty, so notifyRefreshToken and the item pruning in doAuth do
        // nothing until items are added to it.
        super(new ArrayList<PathItem>());
        this.sncConfiguration = sncConfiguration;
        this.logger = logger;
        this.configCache = configCache;
        this.sessionCache = sessionCache;
        this.authStore = authStore;
        this.settings = settings;
        this.preferences = preferences;
        this.context = context;
        this.sncConfigRequest = sncConfigRequest;
        this.configProvider = configProvider;
    }

    final void markAuthThrottleNeeded() {
        logger.d("AtpHelper", "saving local snc version as 0 and trying to set IS_NABAUTH_THROTTLE_NEEDED");
        // Writes only when the flag is not already true; apply() commits the edit asynchronously.
        if (!preferences.getChPreferences().getBoolean("is_nabauth_throttle_needed", false)) {
            logger.d("AtpHelper", "setting IS_NABAUTH_THROTTLE_NEEDED");
            preferences.getChPreferences().edit().putBoolean("is_nabauth_throttle_needed", true).apply();
        }
    }

    /**
     * Returns true on the first error whose code is 1008, after setting the throttle flag; each
     * error before it clears the throttle. For example, codes [500, 1008] clear once, then set the
     * flag and return true. Codes [500, 401] clear twice and return false. A null or empty list
     * changes nothing and returns false.
     */
    final boolean handleErrorCodes(final List<ApiError> errors) {
        if (errors != null) {
            for (final var error : errors) {
                logger.d("AtpHelper", "Error code : %s", error.getCode());
                if (1008 == error.getCode()) {
                    markAuthThrottleNeeded();
                    return true;
                }
                clearAuthThrottle();
            }
        }
        return false;
    }

    public final AuthToken handleAuthSuccess(final String lcid, final String accessToken, final String wvNabLocationOverride) throws ModelException {
        clearAuthThrottle();
        AuthToken task = null;
        if (!TextUtils.isEmpty(lcid) && !TextUtils.isEmpty(accessToken)) {
            logger.d("AtpHelper", "handleAuthSuccess: lcid and access token found");
            final var prevSncLocationUri = sncConfiguration.getLocationUri();
            // Resolves to the override, or to null only when both the stored URI and the override
            // are empty. An empty override with a stored URI stays empty, so it also falls through
            // to the feature-flag branch.
            var newSncLocationUri = TextUtils.isEmpty(prevSncLocationUri) && TextUtils.isEmpty(wvNabLocationOverride) ? null : wvNabLocationOverride;
            if (!TextUtils.isEmpty(newSncLocationUri)) {
                sncConfiguration.setLocationUri(newSncLocationUri);
                logger.d("AtpHelper", "handleAuthSuccess: sncLocationUri set to %s", newSncLocationUri);
            } else if (configProvider.get().isFeatureEnabled("atpAuthLocationUriEmpty")) {
                newSncLocationUri = sncConfiguration.getSncConfigUrl();
                sncConfiguration.setLocationUri(newSncLocationUri);
                logger.d("AtpHelper", "handleAuthSuccess: sncLocationUri is null after atp auth response, assigning sncLocationUri from sncConfiguration");
            }
            // prevSncLocationUri was read before setLocationUri ran, so maintainConfigAndCache
            // still compares the old location with the new one and can clear the cache on a
            // change.
            maintainConfigAndCache(lcid, prevSncLocationUri, newSncLocationUri);
            task = new AuthToken();
            task.setAccessToken(accessToken);
            if (!TextUtils.isEmpty(authStore.getContextToken())) {
                logger.d("AtpHelper", "handleAuthSuccess: refresh token found");
                notifyRefreshToken();
            } else {
                logger.d("AtpHelper", "handleAuthSuccess: refresh token not found");
            }
            // Returns the token only when a location URI is stored by now; otherwise the token is
            // dropped and ModelException is thrown.
            if (!TextUtils.isEmpty(sncConfiguration.getLocationUri())) {
                return task;
            }
            logger.d("AtpHelper", "handleAuthSuccess: there is no sncLocationUri set at all, the flow can not continue");
            throw new ModelException("err_url", "sncLocationUri is empty in AtpHelper.handleSuccess");
        }
        // Reached when lcid or the access token is empty. The throttle has still been cleared, but
        // null is returned and nothing else changes.
        logger.d("AtpHelper", "handleAuthSuccess: failure, lcid or access token is empty");
        return task;
    }

    public final AuthToken doAuth(final String lcid, final String accessToken, final String refreshToken, final String newSncLocationUri, final String prevSncLocationUri) throws ModelException {
        // Sets the throttle deadline to the current time plus the configured interval; with an
        // interval of 60000 ms the stored time is 60 seconds ahead. The flag itself stays set.
        if (preferences.getChPreferences().getBoolean("is_nabauth_throttle_needed", false)) {
            final long throttleTime = System.currentTimeMillis() + sncConfiguration.getNabTokensIntervalMillis();
            preferences.getChPreferences().edit().putLong("nab_token_throttle_time", throttleTime).apply();
        }

        // Runs before any token is stored, so when it throws ModelException, authStore keeps its
        // previous tokens and lcid.
        maintainConfigAndCache(lcid, prevSncLocationUri, newSncLocationUri);

        authStore.setShortLivedToken(accessToken);
        authStore.setAccessTokenExpiry("1209599");

        // This result carries the access token; the token is also kept in authStore.
        final AuthToken task = new AuthToken();
        task.setAccessToken(accessToken);
        authStore.setLcid(lcid);
        if (!TextUtils.isEmpty(refreshToken)) {
            logger.d("AtpHelper", "doAuth: refresh token found");
            authStore.setContextToken(refreshToken);

            // Collect first, then remove, so the list is not modified while iterating it
            ArrayList<PathItem> taskList = new ArrayList<>();
            // Only items that report ready are kept. The rest are removed, and the remaining ones
            // then receive the new refresh token.
            for (PathItem item : getItems()) {
                if (!item.isReady()) {
                    taskList.add(item);
                }
            }
            for (PathItem aTaskList : taskList) {
                removeItem(aTaskList);
            }
            notifyRefreshToken();
        } else {
            logger.d("AtpHelper", "doAuth: refresh token not found");
        }
        return task;
    }

    /**
     * Reads the attempt count from the request's Client-Auth-Attempt header, taking 0 when the
     * header is absent. With a limit of 3, values 0 to 2 allow a retry and 3 does not. A
     * non-numeric header makes Integer.valueOf throw NumberFormatException.
     */
    public final boolean canRetryAuth(final Response response) {
        final var clientAuthAttempt = response.request().header("Client-Auth-Attempt");
        int i = 0;
        if (clientAuthAttempt != null) {
            i = Integer.valueOf(clientAuthAttempt).intValue();
        }
        return i < sncConfiguration.getHttpRetryLimit2();
    }


    /**
     * Cases by input: an lcid change clears session data, stores the new URI and fetches the
     * configuration. With the same lcid, a non-empty prev URI that differs from a non-empty new
     * URI clears configCache and does the same. An empty prev with a non-empty new URI fetches
     * without storing the URI here. Equal URIs, or an empty new URI after a non-empty prev, do
     * nothing. Any case that needs a fetch but has an empty new URI throws ModelException.
     */
    final void maintainConfigAndCache(final String lcid, final String prevSncLocationUri, final String newSncLocationUri) throws ModelException {
        var isSensitiveDataCleared = checkLcidChange(lcid);
        logger.d("AtpHelper", "maintainConfigAndCache , prevSnc : %s currentSNC : %s cleared : %s",
            prevSncLocationUri, newSncLocationUri, isSensitiveDataCleared);

        if (!TextUtils.isEmpty(newSncLocationUri) && !isSensitiveDataCleared) {
            if (!TextUtils.isEmpty(prevSncLocationUri) && !newSncLocationUri.equals(prevSncLocationUri)) {
                logger.d("AtpHelper", "maintainConfigAndCache");
                logger.d("AtpHelper", "maintainConfigAndCache , clearConfigSensitiveCache");
                configCache.clear();
                isSensitiveDataCleared = true;
            }
        }
        if (isSensitiveDataCleared || TextUtils.isEmpty(prevSncLocationUri)) {
            if (!TextUtils.isEmpty(newSncLocationUri)) {
                if (isSensitiveDataCleared) {
                    // Set the new sncLocationUri only after the sensitive data has been cleared
                    logger.d("AtpHelper", "maintainConfigAndCache , saveSncLocationUri::" + newSncLocationUri);
                    sncConfiguration.setLocationUri(newSncLocationUri);
                }
                logger.d("AtpHelper", "maintainConfigAndCache , calling downloadConfig");

                sncConfigRequest.fetchSncConfigAndWait(true);
            } else {
                logger.d("AtpHelper", "maintainConfigAndCache: The new sncLocationUri is null and it has never been set before, can not download local config, the flow can not continue");
                throw new ModelException("err_url", "sncLocationUri is empty in AtpHelper.maintainConfigAndCache");
            }
        }
    }

    public final boolean checkLcidChange(final String lcid) {
        final var userLcid = authStore.getLcid();
        // True only when both the stored and the given lcid are non-empty and differ, so a first
        // login with no stored lcid counts as no change.
        final var haveDifferentLcids = !TextUtils.isEmpty(userLcid) && !TextUtils.isEmpty(lcid) && !lcid.equals(userLcid);
        if (haveDifferentLcids) {
            logger.d("AtpHelper", "LCID change detected");
            sessionCache.onLcidChanged();
        }
        return haveDifferentLcids;
    }

    public final void notifyRefreshToken() {
        // Reads the context token from authStore for each item, so every item gets whatever value
        // is stored at call time.
        for (final PathItem item : getItems()) {
            item.setPath(authStore.getContextToken());
        }
    }

    final void clearAuthThrottle() {
        logger.d("AtpHelper", "Since ATP is success we don't need any " +
            "throttle, removing NAB_TOKEN_THROTTLE_TIME , IS_NABAUTH_THROTTLE_NEEDED");
        // Both keys go through one editor and one apply(), so they are removed as a single edit.
        final SharedPreferences.Editor chPreferences = preferences.getChPreferences().edit();
        chPreferences.remove("nab_token_throttle_time");
        chPreferences.remove("is_nabauth_throttle_needed");
        chPreferences.apply();
    }

    public final void showAuthErrorDialog(final int errorCode) {
        // The dialog starts only when isUploadsPaused() returns true; otherwise the call only
        // logs.
        if (sncConfiguration.isUploadsPaused()) {
            logger.d("AtpHelper", "show Auth ErrorDialog");
            final Intent intent = new Intent("com.bridato.syncdrive.intent.action.AUTH_RETRY");
            // setPackage limits the intent to this app's own package, and errorCode travels with
            // it as an extra.
            intent.setPackage(context.getPackageName());
            intent.putExtra("errorCode", errorCode);
            intent.setFlags(1879048192);
            context.startActivity(intent);
            return;
        }
        logger.d("AtpHelper", "not in foreground not showing Auth ErrorDialog");
    }
}
