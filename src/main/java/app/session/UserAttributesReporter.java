/*
 * Pushes user and device attributes to analytics. From a stored sign-up object it sets the plan
 * tier, paid or free status, user type and user id; it then sets the feature code, device form,
 * language and install source, some of these only when the funnel feature is on. It also stores
 * the device MDN in shared preferences once phone permissions are granted. A permission listener
 * retries on each refresh and removes itself after a successful store. tagUserAttributes is the
 * entry point and ends by running that permission check and updating the metrics tracker.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.model.UserInfo;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.android.util.Logger;

import java.util.Locale;

import account.Feature2;
import app.analytics5.AnalyticsInboxManager;
import app.analytics5.AnalyticsService;
import apiconfig.FeatureChecker;
import apiconfig.UserAgentProvider;
import javax.inject.Provider;
import permission.PermissionManager;
import preferences.PreferenceStore;

public final class UserAttributesReporter {
    private final Logger logger;

    /**
     * Resolved on every use. One registerLoginListener run calls get two or three times.
     */
    private final Provider<PermissionManager> loginManagerProvider;

    private final SharedPreferences preferences;

    private final Context appContext;

    private final AnalyticsService analytics;

    private final JsonStore jsonStore;

    private final NabUtil nabUtil;

    private final UserInfo userInfo;

    private final AnalyticsInboxManager metricsTracker;

    private final EmptyMarker userTypeHelper;

    private final DataConverter sizeFormatter;

    /**
     * Used only to format the storage-tier text inside tagUserAttributes.
     */
    private final DebugLogger preferenceStore;

    private final UserAgentProvider deviceInfo;

    /**
     * Persistent store read for the feature code and for the "First Install" flag, which it also
     * writes.
     */
    private final PreferenceStore appInstallInfo;

    private final NabUiUtils nabUiUtils;

    private final Provider<FeatureChecker> sessionStateProvider;

    /**
     * Each onRefresh re-runs registerLoginListener, so the listener either stores the MDN and
     * removes itself or is added again.
     */
    private PermissionManager.PermissionListener loginListener;

    public UserAttributesReporter(Logger logger,
                                  SharedPreferences preferences,
                                  JsonStore jsonStore,
                                  Provider<PermissionManager> loginManagerProvider,
                                  NabUtil nabUtil,
                                  Context context,
                                  AnalyticsService analytics,
                                  UserInfo userInfo,
                                  AnalyticsInboxManager metricsTracker,
                                  DataConverter sizeFormatter,
                                  EmptyMarker userTypeHelper,
                                  DebugLogger preferenceStore,
                                  UserAgentProvider deviceInfo,
                                  PreferenceStore appInstallInfo,
                                  NabUiUtils nabUiUtils,
                                  Provider<FeatureChecker> sessionStateProvider) {
        this.logger = logger;
        this.loginManagerProvider  = loginManagerProvider;
        this.preferences = preferences;
        // Keeps the application context, so an activity passed as the context argument is not
        // retained by this long-lived object.
        this.appContext = context.getApplicationContext();
        this.jsonStore = jsonStore;
        this.nabUtil = nabUtil;
        this.analytics = analytics;
        this.userInfo = userInfo;
        this.metricsTracker = metricsTracker;
        this.userTypeHelper = userTypeHelper;
        this.sizeFormatter = sizeFormatter;
        this.preferenceStore = preferenceStore;
        this.nabUiUtils = nabUiUtils;
        this.sessionStateProvider = sessionStateProvider;
        loginListener = new PermissionManager.PermissionListener() {
            @Override
            public final void onRefresh() {
                registerLoginListener();
            }
        };
        this.deviceInfo = deviceInfo;
        this.appInstallInfo = appInstallInfo;
    }

    /**
     * With phone permissions granted, it writes the MDN through apply, which commits
     * asynchronously, and then removes the listener. Without them, it adds the listener so a later
     * refresh can retry. Whether adding the listener twice creates duplicates depends on
     * PermissionManager.
     */
    final void registerLoginListener() {
        if (loginManagerProvider.get().checkSelfPermissions2(appContext, loginManagerProvider.get().getPhonePermissions())) {
            // Store MDN
            preferences.edit()
                    .putString("MDN", nabUtil.getDeviceMdn())
                    .apply();
            loginManagerProvider.get().removeListener(loginListener);
        } else {
            loginManagerProvider.get().addListener(loginListener);
        }
    }

    public final void tagUserAttributes() {
        // A null result means no sign-up has been stored. In that case the else branch sets
        // dimensions 0, 1 and 2 to "Unknown (Not Logged In)", because all three defaults hold that
        // same text.
        SignUpObject signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);

        String cloudStorageAttributeValue = "Unknown (Not Logged In)";
        String cloudStorageTierAttributeValue = "Unknown (Not Logged In)";
        String premiumAttributeValue = "Unknown (Not Logged In)";
        String localyticsValueForUserType = null;
        if (signUpObject != null) {
            // With a sign-up object but no existing feature, only the user id is set and the
            // custom dimensions are left as they were.
            Feature2 feature = signUpObject.getExistingFeature();
            localyticsValueForUserType = UserType.getLocalyticsValue(signUpObject, nabUtil);
            if (feature != null) {

                Boolean isPremium = feature.isPremium();
                Boolean isVDRIVE = feature.isSelectable();
                String totalQuotaSize = "Unknown (Not Logged In)";

                if (signUpObject.getExistingFeature() != null) {
                    // The quota is multiplied by 1024 twice before formatting. For example, a
                    // quota of 2.5 gives Math.round(2621440.0) = 2621440, which is then formatted
                    // with rounding on.
                    ByteSizeFormatter byteSizeFormatter = sizeFormatter.formatByteSize(Math.round(signUpObject.getExistingFeature().getQuota() * 1024.0 * 1024.0));
                    byteSizeFormatter.setRounding(true);
                    totalQuotaSize = String.valueOf(byteSizeFormatter);
                }
                String planName = feature.getUiName();
                logger.d("i", "tagAnalyticsTier: isPremium = %b, isVDrive = %b, localyticsValueForUserType = %s, totalQuotaSize = %s, planName = %s", isPremium, isVDRIVE, localyticsValueForUserType, totalQuotaSize, planName);

                premiumAttributeValue = isPremium ? "Paid" : "Free";

                // For selectable features the plan name is formatted; for all others the formatted
                // quota size is. The result becomes the tier value.
                String formattedQuota = preferenceStore.formatQuota(isVDRIVE,  isVDRIVE ? planName : totalQuotaSize);
                logger.d("i", "formattedQuota = %s", formattedQuota);

                cloudStorageTierAttributeValue = formattedQuota;

                // The tier goes both to custom dimension 0 and to the "Cloud Storage Tier"
                // attribute. Premium status goes to dimension 1, and the user type goes to
                // dimension 2 only when it is not null.
                analytics.setCustomDimension(0, cloudStorageTierAttributeValue);
                analytics.setAttribute("Cloud Storage Tier", cloudStorageTierAttributeValue);

                analytics.setCustomDimension(1, premiumAttributeValue);
                if (localyticsValueForUserType != null) {
                    analytics.setCustomDimension(2, localyticsValueForUserType);
                }
            }
            // Set user ID
            analytics.setUserId(userInfo.getId());

        } else {
            analytics.setCustomDimension(0, cloudStorageAttributeValue);
            analytics.setCustomDimension(1, premiumAttributeValue);
            analytics.setCustomDimension(2, cloudStorageTierAttributeValue);
        }

        // Feature-Code
        String featureCode = appInstallInfo.getStringOrDefault("dv_user_service_level", "");
        // The feature code defaults to an empty string, so when none is stored no "Feature-Code"
        // attribute is set.
        logger.d("i", "setFeatureCodeAttribute " + featureCode);

        if (!featureCode.isEmpty()) {
            analytics.setAttribute("Feature-Code", featureCode);
        }
        // Send device form info
        logger.d("i", "setDeviceTypeAttribute " + deviceInfo.getDeviceType());
        // getDeviceType is called twice, once for the log line and once for the attribute.
        analytics.setAttribute("Device Form", deviceInfo.getDeviceType());

        // Default language set
        logger.d("i", "setDefaultLanguageSet : %s", Locale.getDefault().toString());
        // Locale.toString gives values such as "en_US". The attribute is sent only when the funnel
        // feature is on at this call.
        if (sessionStateProvider.get().isLocalyticsFunnelEnabled()) {
            analytics.setAttribute("DefaultLanguageSet", Locale.getDefault().toString());
        }

        // Report app install source
        if (!appInstallInfo.getBoolean2("First Install")) {
            appInstallInfo.putBoolean("First Install", true);
            if (sessionStateProvider.get().isLocalyticsFunnelEnabled()) {
                androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                params.put("Install Source", "First Install");
                analytics.tagEventByName("App Launch First Install", params);
            }
        }
        if (sessionStateProvider.get().isLocalyticsFunnelEnabled()) {
            // Set on every call while the funnel feature is on. An app in system space is reported
            // as "Preload", and any other as "PlayStore".
            if (nabUiUtils.isAppInSystemSpace(appContext)) {
                analytics.setAttribute("InstallSource", "Preload");
            } else {
                analytics.setAttribute("InstallSource", "PlayStore");
            }
        }
        // Runs last, so each tagging pass also retries storing the MDN before the metrics tracker
        // is updated.
        registerLoginListener();
        metricsTracker.update();
    }

    /**
     * A direct pass-through for callers that set single attributes outside tagUserAttributes.
     */
    public final void setAttribute(String key, String value) {
        analytics.setAttribute(key, value);
    }
}
