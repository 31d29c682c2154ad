/*
 * Extends NabUtil with logic that keeps a SignUpObject, stored in jsonStore under SIGN_UP_OBJECT,
 * in step with account summary and create-account responses, and answers plan and user-type
 * questions from it. Responses arrive as maps. getSignupObjectOnPostAccountSummary parses them and
 * applies the upload size limit and response flags, and updateSignUpObjectFromAccountSummary adds
 * the dv account status check and persists the result. Most predicates, such as isNewUser,
 * isContactOnly, isPremiumUser and the upsell check, reread the stored object on each call, so
 * their answers change as soon as a new object is saved. The nab preferences cache the upsell
 * eligibility until updateCreateAccountParamsByUserType clears it.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torsavio.android.sync.utils.SsoHelper;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SummaryUtils;
import com.bridato.syncdrive.android.model.util.UserType;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.android.util.Logger;

import app.notification.NotificationFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import account.Feature2;

import account3.AndroidAccountHelper;

import app.autorestore.AutoRestoreService;

import app.di.factory3.AndroidSystemInfo;

import app.feature.VersionChecks;

import clientsync.SyncSettingsManager;

import clock.TextComparator;

import permission.PermissionManager;

import javax.inject.Provider;

import session.TokenStore;

import app.producers.IntentFactory;

public class VzNabUtil extends NabUtil {

    /**
     * Key under which the current SignUpObject is read from and written to jsonStore; every read
     * and write of that object in this class goes through it.
     */
    public static final String SIGN_UP_OBJECT = "sign_up_object_13_5";
    private static final String LOG_TAG = "VzNabUtil";

    /**
     * Caches the result of isUserEligibleForUpSellPromotion in the nab preferences;
     * updateCreateAccountParamsByUserType removes it so the next check is computed again.
     */
    private static final String USER_ELIGIBLE_FOR_UPSELL_PROMOTION_SHARED_PREFERENCE_KEY =
            "user_eligible_for_upsell_promotion_shared_preference_key";

    /**
     * Persistent store holding the SignUpObject; it is the shared state behind most of the
     * predicates below.
     */
    private final JsonStore jsonStore;

    /**
     * Used only by getAvailableStorageValue to turn a quota into display text.
     */
    private final DataConverter converter;

    /**
     * Shows the contacts prompt in handleCreateAccountResponseValuesIfNeeded and the fallback
     * message in launchWifiActivity.
     */
    private final NotificationFacade notificationManager;

    public VzNabUtil(Context context, SncConfigManager apiConfigManager, TextComparator textComparator, AndroidAccountHelper androidAccountHelper,
                     IntentFactory intentFactory, AssetManager assetManager, Logger logger, PackageManager packageManager,
                     @NonNull VersionChecks build, @NonNull Provider<PermissionManager> permissionManagerProvider,
                     @NonNull AppInfoProvider packageNameHelper, AndroidSystemInfo androidSystemInfo,
                     @NonNull AuthenticationStorage authenticationStorage, JsonStore jsonStore, ThreadFactory threadFactory,
                     DataConverter converter, @NonNull Provider<FeatureChecker> featureManagerProvider,
                     NotificationFacade notificationManager, TokenStore appTokenStore) {
        // Shared dependencies go to NabUtil; the three private fields set after this are used only
        // by this subclass.
        super(context, apiConfigManager, textComparator, androidAccountHelper, intentFactory, assetManager, logger, packageManager, build,
                permissionManagerProvider, packageNameHelper, androidSystemInfo, authenticationStorage, threadFactory,
                featureManagerProvider, appTokenStore);
        this.jsonStore = jsonStore;
        this.converter = converter;
        this.notificationManager = notificationManager;
    }

    @Override
    public void checkAndUpdateDVAccountStatus(@NonNull Map<String, Object> response, @NonNull SyncSettingsManager syncSettingsManager,
            @NonNull AuthenticationStorage authenticationStorage) {
        // Media data classes are turned off first for users that shouldDisableMediaDataClass or
        // isContactOnly reports, whatever status code the response carries.
        if (shouldDisableMediaDataClass() || isContactOnly()) {
            setMediaDataclasses(syncSettingsManager, authenticationStorage, false, true);
        }
        if (response.containsKey("dvAccountStatusCode")) {
            // The value is cast straight to int, so the map must hold an Integer under this key;
            // any other type throws ClassCastException.
            dvAccountStatusCode = (int) response.get("dvAccountStatusCode");
            // Only these three codes persist the reactivation details and disable media; any other
            // code is kept in the dvAccountStatusCode field but not written to preferences.
            if (4548 == dvAccountStatusCode

                    || 4546 == dvAccountStatusCode || 4552 == dvAccountStatusCode) {
                // Each reactivation key is written only when the response carries it, so a value
                // stored earlier stays in ch_prefs when the key is absent.
                final SharedPreferences sharedPreferences = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
                if (response.containsKey("daystoreactivatedv")) {
                    sharedPreferences.edit().putString("daystoreactivatedv", (String) response.get("daystoreactivatedv")).apply();
                }

                if (response.containsKey("datetoreactivatedv")) {
                    sharedPreferences.edit().putString("datetoreactivatedv", (String) response.get("datetoreactivatedv")).apply();
                }
                sharedPreferences.edit().putInt("dvAccountStatusCode", dvAccountStatusCode).apply();
                setMediaDataclasses(syncSettingsManager, authenticationStorage, false, true);
            }
        }
    }

    @Nullable
    public String getAvailableStorageValue(@NonNull SignUpObject signUpObject) {
        // Features are walked in getSortedFeatures order and the first default one wins; with no
        // default feature the result stays null.
        final List<Feature2> features = signUpObject.getSortedFeatures();
        String availableStorage = null;
        for (Feature2 feature : features) {
            if (feature.isDefault()) {
                // Quota is scaled as megabytes to bytes: a quota of 50 gives 50 × 1024 × 1024 =
                // 52,428,800. The 1024L literals keep the product in long so large quotas cannot
                // overflow int.
                final long totalBytes = feature.getQuota() * 1024L * 1024L;
                final ByteSizeFormatter bsf = converter.formatByteSize(Math.round((double) totalBytes));
                // The formatter is configured before toString, since the text is built from its
                // settings at that point.
                bsf.setRounding(true);
                bsf.preferMegaBytesOnly();
                availableStorage = bsf.toString();
                break;
            }

        }
        return availableStorage;
    }

    @Nullable
    public Feature2 getCurrentFeature(@Nullable SignUpObject signUpObject) {
        // A missing object and an object without an existing feature both give null, so callers
        // need only one null check.
        if (null == signUpObject || null == signUpObject.getExistingFeature()) {
            return null;
        } else {
            return signUpObject.getExistingFeature();
        }
    }

    @Nullable
    public String getCurrentPlanName(@NonNull SignUpObject signUpObject) {
        final Feature2 currentFeature = getCurrentFeature(signUpObject);

        final String currentPlanName;

        // Without a current feature the name is an empty string rather than null.
        if (null != currentFeature) {
            currentPlanName = currentFeature.getUiCurrentName();
        } else {
            currentPlanName = "";
        }
        return currentPlanName;
    }

    @NonNull
    public SignUpObject getSignUpObject(@Nullable Map<String, Object> response) {
        // Parses only; the result is not written to jsonStore here.
        return SignUpObject.parseSignUpGetAccountSummaryResponse(context, response, jsonStore, mLog);
    }

    @Nullable
    public SignUpObject getSignupObjectOnPostAccountSummary(@Nullable Map<String, Object> response) {
        // A null or empty map returns null. An object already parsed and placed under
        // ParsedSignUpObject is reused; otherwise the raw response is parsed.
        SignUpObject signUpObject = null;
        if (response != null && !response.isEmpty()) {
            signUpObject = (SignUpObject) response.get("ParsedSignUpObject");
            if (signUpObject == null) {
                signUpObject = getSignUpObject(response);
            }
            if (signUpObject == null) {
                return null;
            }
            // The upload size limit follows the feature code of every object that reaches this
            // point, before the optional flags are copied.
            apiConfigManager.applyUploadSizeLimit(signUpObject.featureCode);

            // These two fields are overwritten only when their keys are present; otherwise the
            // parsed or reused values are kept.
            if (response.containsKey("allow_feature_change")) {
                signUpObject.allowFeatureChange = (Boolean) response.get("allow_feature_change");
            }

            if (response.containsKey("deactivateCloudType")) {
                signUpObject.deactivateCloudType = (String) response.get("deactivateCloudType");
            }
        }
        return signUpObject;
    }

    /**
     * Stores the contacts restore count when it is present, and shows the contacts snapshot prompt
     * when the cloud holds contacts while contacts are not synced. If a contact-only summary is embedded,
     * it is parsed, persisted and returned. Otherwise the stored object is returned unchanged.
     */
    @Nullable
    public SignUpObject handleCreateAccountResponseValuesIfNeeded(@NonNull final SyncSettingsManager syncSettingsManager,
                                                                  @NonNull final AutoRestoreService autoRestoreService, @Nullable Map<String, Object> response) {
        if (null != response) {
            if (response.containsKey("contacts")) {
                // The count is cast to int, so the value under contacts must be an Integer.
                autoRestoreService.setContactsRestoreCount((int) response.get("contacts"));
                // The cloud holds contacts that are not synced to this phone: the snapshot prompt offers to sync them.
                if (0 < (int) response.get("contacts") && !syncSettingsManager.isSettingEnabled("contacts.sync")) {
                    notificationManager.showNotification(6560000);
                }
            }

            // Only this branch persists anything: updateSignUpObjectFromAccountSummary parses the
            // embedded summary, runs the dv status check and writes the object to jsonStore.
            if (response.containsKey("remote_backup_contact_only_account_summary")) {
                mLog.d(LOG_TAG, "ContactOnlyUser is promoted to FreeTrialUser");
                return updateSignUpObjectFromAccountSummary(syncSettingsManager,
                        (HashMap<String, Object>) response.get("remote_backup_contact_only_account_summary"));
            }
        }
        return jsonStore.getObject(SIGN_UP_OBJECT, SignUpObject.class);
    }

    @Override
    public boolean isContactOnly() {
        return UserType.isContactOnlyUser(jsonStore.getObject(SIGN_UP_OBJECT, SignUpObject.class));
    }

    public boolean isCurrentPlanUnlimited(@NonNull SignUpObject signUpObject) {
        final Feature2 currentFeature = getCurrentFeature(signUpObject);

        if (null != currentFeature) {
            // The answer comes from the feature's isVisible flag; without a current feature it is
            // false.
            return currentFeature.isVisible();
        }

        return false;
    }

    public boolean isCurrentPlanVDrive(@NonNull SignUpObject signUpObject) {
        final Feature2 feature = getCurrentFeature(signUpObject);
        if (null != feature) {
            // The answer comes from the feature's isSelectable flag; without a current feature it
            // is false.
            return feature.isSelectable();
        }
        return false;
    }

    public boolean isEmailNotAvailable(@Nullable final SignUpObject signUpObject) {
        if (null != signUpObject) {
            // A null object gives false, so a missing sign-up object never counts as lacking an
            // email; a null or empty email gives true.
            return TextUtils.isEmpty(signUpObject.getEmail());
        }
        return false;
    }

    /**
     * Returns true when the request parameters carry an ONBOARDING flag set to true.
     */
    private boolean isRequestParamsContainOnboarding(@Nullable Map<String, Object> parameters) {
        // Falls back to false when the parameters, the nested REQUEST_PARAMS map or its ONBOARDING
        // entry is missing. Example: {REQUEST_PARAMS: {ONBOARDING: true}} gives true, while
        // {REQUEST_PARAMS: {}} gives false.
        boolean isOnboardingEnabled = false;
        if (parameters != null && parameters.containsKey("REQUEST_PARAMS")) {
            @SuppressWarnings("unchecked")
            final Map<String, Object> params = (Map<String, Object>) parameters.get("REQUEST_PARAMS");
            if (params != null && params.containsKey("ONBOARDING")) {
                // The value is unboxed directly, so a null ONBOARDING entry throws
                // NullPointerException.
                isOnboardingEnabled = (boolean) params.get("ONBOARDING");
            }
        }
        return isOnboardingEnabled;
    }

    public boolean isNewUser() {
        final SignUpObject signUpObject = jsonStore.getObject(SIGN_UP_OBJECT, SignUpObject.class);
        // With no stored object the user is not new; otherwise the stored needProvision flag
        // decides.
        return signUpObject != null && signUpObject.needProvision;
    }

    @Nullable
    public Boolean isPremiumUser() {
        // Premium means none of the three non-premium cases applies; the return type is Boolean,
        // but the negated expression always gives a non-null value.
        return !(UserType.isContactOnlyUserButMediaUpgradeAllowed(this)
                || UserType.isContactOnlyUserButMediaUpgradeNotAllowed(getSignUpObject(), this)
                || UserType.isFreeUserAndNotDvDeactivatedNorSfoNorGov(getSignUpObject(), this));
    }

    public boolean isSubscribedNewUser() {
        final SignUpObject signUpObject = getSignUpObject();
        // The stored object must still need provisioning and carry either a nab user id or an
        // lcid; with both empty the user is new but not subscribed.
        return signUpObject != null && signUpObject.needProvision && (!TextUtils.isEmpty(signUpObject.getNabUserId()) || !TextUtils
                .isEmpty(signUpObject.getLcid()));
    }

    public boolean isUserEligibleForUpSellPromotion() {
        boolean result = false;
        // A cached answer is returned without checking again. The first call computes the answer
        // and stores it, true or false, so later calls skip the feature and account checks.
        if (getNabPreferences().contains(USER_ELIGIBLE_FOR_UPSELL_PROMOTION_SHARED_PREFERENCE_KEY)) {
            result = getNabPreferences().getBoolean(USER_ELIGIBLE_FOR_UPSELL_PROMOTION_SHARED_PREFERENCE_KEY, false);
        } else {
            final SignUpObject signUpObject = getSignUpObject();
            final FeatureChecker featureChecker = featureManagerProvider.get();
            // Every condition must hold: the feature flag is on, the dv account is not blocked,
            // the account is not govt, the stored object exists and no longer needs provisioning,
            // the user is contact-only, and a default feature exists.
            if (featureChecker.isFeatureEnabled("upSellPromotionForContactOnly") &&
                    !apiConfigManager.isDvAccountBlocked() && !apiConfigManager.isGovtAccount() && signUpObject != null
                    && !signUpObject.needProvision && isContactOnly() && signUpObject.getDefaultFeature() != null) {
                result = true;
            }
            getNabPreferences().edit().putBoolean(USER_ELIGIBLE_FOR_UPSELL_PROMOTION_SHARED_PREFERENCE_KEY, result).apply();
        }
        return result;
    }

    @Override
    public void launchWifiActivity(@NonNull final Context context, @NonNull String localizedMessage) {
        // While uploads are paused or SSO login is enabled the parent's Wi-Fi activity is
        // launched; otherwise the message is shown in a notification instead.
        if (apiConfigManager.isUploadsPaused() || SsoHelper.isSsoLoginFeatureEnabled(context, mLog)) {
            super.launchWifiActivity(context, localizedMessage);
        } else {
            notificationManager.showNotification(6562816, null, localizedMessage);
        }
    }

    public boolean requireAccountSummaryCallWithOnboardingParam(@NonNull final SignUpObject signUpObject,
                                                                @Nullable Map<String, Object> parameters) {
        final FeatureChecker checker = featureManagerProvider.get();
        // Asks for another account summary call only when the feature is on, the user is new or
        // contact-only and not prepaid, and the current parameters lack ONBOARDING, so a request
        // that already carried the flag does not ask again.
        return checker.isFeatureEnabled("onboardingAccountSummary")
                && (isNewUser() || UserType.isContactOnlyUser(signUpObject)) && !isPrepaidAccount()
                && !isRequestParamsContainOnboarding(parameters);
    }

    @Override
    public boolean shouldDisableMediaDataClass() {
        // Govt or legacy prepay accounts always disable media. For a new user a prepaid account
        // disables media unless premiumPrepaid is enabled, so a new prepaid user with that flag
        // off gives true. Users who are not new give false here.
        if (isGovtAccountOrLegacyPrepay()) {
            return true;
        }
        if (isNewUser()) {

            return isPrepaidAccount() && !featureManagerProvider.get().isFeatureEnabled("premiumPrepaid");
        }
        return false;
    }

    @Override
    protected boolean isOttUser() {
        return UserType.isOTTUser(this);
    }

    public boolean isGovtAccountOrLegacyPrepay() {
        return UserType.isGovtOrLegacyPrepayAccount(this);
    }

    public void updateCreateAccountParamsByUserType(@NonNull Map<String, Object> parameters, boolean trialAccepted, boolean lastSyncStatus) {
        // The stored object is read without a null check, so a SignUpObject must already be saved.
        final String featureCode = jsonStore.getObject(SIGN_UP_OBJECT, SignUpObject.class).featureCode;
        // For a new or upsell-eligible user with trialAccepted false, the promotion preference is
        // set, the RemoteBackup channel is requested and the stored dvAccountStatusCode is
        // cleared. The trial flag is saved whether it is true or false.
        if (isNewUser() || isUserEligibleForUpSellPromotion()) {
            if (!trialAccepted) {
                setUserAcceptedTrialPromotionPreference();
                parameters.put("param_wsg_request_upsell_free_trial_channel",
                        "RemoteBackup");
                getNabPreferences().edit().remove("dvAccountStatusCode").apply();
            }
            authenticationStorage.setTrialAccepted(trialAccepted);
        }
        // The cached eligibility is removed on every call, so the next check is computed from the
        // updated state.
        getNabPreferences().edit().remove(USER_ELIGIBLE_FOR_UPSELL_PROMOTION_SHARED_PREFERENCE_KEY).apply();

        mLog.d(LOG_TAG, "CreateAccountCall with FeatureCode= %s", featureCode);

        parameters.put("featureCode", featureCode);
        // The last sync status is added only when true; false leaves the key out.
        if (lastSyncStatus) {
            parameters.put("param_last_sync_status", true);
        }

    }

    @NonNull
    public SignUpObject updateSignUpObject(@NonNull Map<String, Object> response) {
        // Each value keeps its default of an empty list, null code, false or null attributes when
        // its key is missing from the response.
        List<Feature2> availableFeatures = new ArrayList<>();
        boolean isTermsAccepted = SummaryUtils.isUserEventsFlagSet(response);
        String existingFeatureCode = null;
        boolean needProvision = false;
        Map<String, String> attributes = null;

        if (response.containsKey("available_feature_codes")) {
            availableFeatures = (List<Feature2>) response.get("available_feature_codes");
        }

        if (response.containsKey("existing_feature_code")) {
            existingFeatureCode = (String) response.get("existing_feature_code");
        }

        if (response.containsKey("needProvision")) {
            // needProvision arrives as a String; anything other than a case-insensitive "true",
            // null included, gives false.
            needProvision = Boolean.parseBoolean((String) response.get("needProvision"));
        }

        if (response.containsKey("attributes")) {
            attributes = (Map<String, String>) response.get("attributes");
        }

        SignUpObject signUpObject = jsonStore.getObject(SIGN_UP_OBJECT, SignUpObject.class);
        // A stored object is updated in place and keeps its other fields; without one, a new
        // object is built from the session user name and the stored lcid. This method does not
        // write the result to jsonStore.
        if (null != signUpObject) {
            signUpObject.features = availableFeatures;
            signUpObject.featureCode = existingFeatureCode;
            signUpObject.isTermsAccepted = isTermsAccepted;
            signUpObject.needProvision = needProvision;
            signUpObject.setAttributes(attributes);
        } else {
            final SharedPreferences nabPrefs = getNabPreferences();
            final String userName = getSessionManagerInstance(context).getString("userName", null);
            final String lcid = nabPrefs.getString("lcid", null);
            signUpObject = new SignUpObject(userName, lcid, needProvision, existingFeatureCode, availableFeatures, attributes,
                    isTermsAccepted);
        }

        return signUpObject;

    }

    @Nullable
    public SignUpObject updateSignUpObjectFromAccountSummary(@NonNull final SyncSettingsManager syncSettingsManager,
                                                             @Nullable Map<String, Object> response) {
        // The dv status check runs only for a parsed object; the result is then saved under
        // SIGN_UP_OBJECT.
        final SignUpObject signUpObject = getSignupObjectOnPostAccountSummary(response);
        if (signUpObject != null) {
            checkAndUpdateDVAccountStatus(response, syncSettingsManager, authenticationStorage);
        }
        jsonStore.putObject(SIGN_UP_OBJECT, signUpObject);
        return signUpObject;
    }

    public void updateSignUpObjectWithEmail(@Nullable final String email) {
        // Without a stored object nothing is saved; otherwise the email, null included, replaces
        // the old one and the object is written back.
        final SignUpObject signUpObject = getSignUpObject();
        if (signUpObject != null) {
            signUpObject.setEmail(email);
            jsonStore.putObject(SIGN_UP_OBJECT, signUpObject);
        }
    }

    @Nullable
    public SignUpObject getSignUpObject() {
        // Unlike getSignUpObject(Map), this overload parses nothing and returns null when nothing
        // is stored.
        return jsonStore.getObject(SIGN_UP_OBJECT, SignUpObject.class);
    }
}
