/*
 * Classifies an account into one of nine types, each with an integer code and a display string.
 * The inputs are the SignUpObject's existing feature (charge, premium, contacts-only, shareable,
 * subtype), the stored dvAccountStatusCode preference and the session's authType. resolveUserType
 * and resolveErrorUserType are separate classifiers, and most public checks compare their codes,
 * with -1 meaning no type. getLocalyticsValue(signup, nabUtil) merges both classifiers into one
 * precedence order.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

public enum UserType {

    FREE_USER(0, "Free User"),
    CONTACT_ONLY_FREE_USER(1, "Contacts Only Free User"),
    PREMIUM_USER(2, "Premium User"),
    SFO_BLOCKED_USER(3, "SFO Block"),
    CONTACTS_ONLY_PREPAID_USER(4, "Prepaid - Contacts Only Free User"),
    GOVERNMENT_ACCOUNT_USER(5, "Government Account"),
    OTT_USER(6, "OTT User"),
    PREMIUM_PREPAID_USER(7, "Prepaid - Premium User"),
    PREMIUM_BUNDLED_USER(8, "Premium Bundled");

    static final String HEXAGON = "Hexagon";

    /**
     * Compared by the is* checks. getCode returns -1 for no type, a value no constant uses.
     */
    private int userCode;
    private String localyticsValue;

    UserType(int userCode, String localyticsValue) {
        this.localyticsValue = localyticsValue;
        this.userCode = userCode;
    }

    /**
     * Checks run in order and the first match wins: server-reported prepaid with a valid signup,
     * then OTT auth, then premium Hexagon subtype, then positive charge or premium flag, then free
     * for any valid signup. For example, a valid signup that is not prepaid or OTT, with charge
     * '4.99' and isPremium false, gives PREMIUM_USER. Returns null when the signup is invalid and
     * the session is not OTT.
     */
    private static UserType resolveUserType(SignUpObject signup, NabUtil nabUtil) {
        if (nabUtil.isPrepaidBasedOnServerCall() && isSignUpObjectValid(signup)) {
            return isPrepayContactOnlyUser(signup, nabUtil) ? CONTACTS_ONLY_PREPAID_USER : PREMIUM_PREPAID_USER;
        } else if (isOTTUser(nabUtil)) {
            return OTT_USER;
        } else if (isSignUpObjectValid(signup) && isPremiumBundledUser(signup)) {
            return PREMIUM_BUNDLED_USER;
        } else if (isSignUpObjectValid(signup)
                && (((signup.getExistingFeature().getCharge() != null)
                && (Float.valueOf(signup.getExistingFeature().getCharge()) > 0F))
                || (signup.getExistingFeature().isPremium()))) {
            return PREMIUM_USER;
        } else if (isSignUpObjectValid(signup)) {
            return FREE_USER;
        }
        return null;
    }

    /**
     * Stored dvAccountStatusCode (default 0) 4546, 4548 and 4552 map to CONTACT_ONLY_FREE_USER,
     * SFO_BLOCKED_USER and GOVERNMENT_ACCOUNT_USER. Any other value gives null.
     */
    private static UserType resolveErrorUserType(NabUtil nabUtil) {
        int accountStatusCode = nabUtil.getNabPreferences().getInt("dvAccountStatusCode", 0);
        if (4546 == accountStatusCode) {
            return CONTACT_ONLY_FREE_USER;
        } else if (4548 == accountStatusCode) {
            return SFO_BLOCKED_USER;
        } else if (4552 == accountStatusCode) {
            return GOVERNMENT_ACCOUNT_USER;
        }
        return null;
    }

    public static boolean isContactOnlyUser(SignUpObject signup) {
        boolean isContactOnlyUser = false;
        if (isSignUpObjectValid(signup)) {
            isContactOnlyUser = signup.getExistingFeature().isContactsOnly();
        }
        return isContactOnlyUser;
    }

    /**
     * True for contacts-only prepaid per resolveUserType, or for status 4548 or 4552. Status 4546
     * is not included here; isContactOnlyUserButMediaUpgradeAllowed covers it.
     */
    public static boolean isContactOnlyUserButMediaUpgradeNotAllowed(SignUpObject signup,
                                                                     NabUtil nabUtil) {
        boolean isContactOnlyWithoutFeature =
                UserType.CONTACTS_ONLY_PREPAID_USER.getUserCode() == getUserTypeCode(signup,
                        nabUtil);
        int errorUserType = getUserTypeErrorCode(nabUtil);
        boolean isSfoBlocked = UserType.SFO_BLOCKED_USER.getUserCode() == errorUserType;
        boolean isGov = UserType.GOVERNMENT_ACCOUNT_USER.getUserCode() == errorUserType;
        return isContactOnlyWithoutFeature || isSfoBlocked || isGov;
    }

    /**
     * Same as the check above plus status 4546, comparing enum constants directly instead of
     * codes.
     */
    public static boolean isContactOnlyUserByUserType(SignUpObject signup, NabUtil nabUtil) {
        UserType sifoUserType = resolveUserType(signup, nabUtil);
        UserType userTypeDvError = resolveErrorUserType(nabUtil);
        return CONTACTS_ONLY_PREPAID_USER == sifoUserType || SFO_BLOCKED_USER == userTypeDvError
                || GOVERNMENT_ACCOUNT_USER == userTypeDvError
                || CONTACT_ONLY_FREE_USER == userTypeDvError;
    }

    public static boolean isContactsOnlyPrepaidUser(SignUpObject signup, NabUtil nabUtil) {
        UserType sifoUserType = resolveUserType(signup, nabUtil);
        return CONTACTS_ONLY_PREPAID_USER == sifoUserType;
    }

    /**
     * Code 8 comes only from a valid signup, and && short-circuits, so the charge is read only
     * then. A null charge or '0' counts as free.
     */
    public static boolean isFreeBundledUser(SignUpObject signup, NabUtil nabUtil) {
        return UserType.PREMIUM_BUNDLED_USER.getUserCode() == getUserTypeCode(signup, nabUtil)
                &&
                (signup.getExistingFeature().getCharge() == null
                || Float.parseFloat(signup.getExistingFeature().getCharge()) <= 0);
    }

    /**
     * A free signup with status 4548 returns false, because an error type exists.
     */
    public static boolean isFreeUserAndNotDvDeactivatedNorSfoNorGov(SignUpObject signup,
                                                                    NabUtil nabUtil) {
        return UserType.FREE_USER.getUserCode() == getUserTypeCode(signup, nabUtil)
                && resolveErrorUserType(nabUtil) == null;
    }

    /**
     * Reads the signup stored under sign_up_object_13_5. Returns true only if it exists and
     * needProvision is set.
     */
    public static boolean isNewUser(JsonStore jsonStore) {
        SignUpObject signUpObjectNewUser =
                jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        return signUpObjectNewUser != null && signUpObjectNewUser.needProvision;
    }

    /**
     * authType defaults to empty, so a missing value matches neither 'OTT' here nor 'CID' in
     * isVZTUser.
     */
    public static boolean isOTTUser(NabUtil nabUtil) {
        SharedPreferences sessionPreferences = nabUtil.getSystemSessionPreferences();
        String authType = sessionPreferences.getString("authType", "");
        return "OTT".equals(authType);
    }

    /**
     * Requires a valid signup, no error status, an authType other than CID and a non-shareable
     * feature before checking for code 2. Prepaid and bundled premium users give false.
     */
    public static boolean isPlainPremiumUser(SignUpObject signup, NabUtil nabUtil) {
        boolean isPlainPremiumUser = false;
        if (isSignUpObjectValid(signup)
                && resolveErrorUserType(nabUtil) == null
                && !isVZTUser(nabUtil) && !signup.getExistingFeature().isShareable()) {
            int userTypeCode = getUserTypeCode(signup, nabUtil);
            isPlainPremiumUser = UserType.PREMIUM_USER.getUserCode() == userTypeCode;
        }
        return isPlainPremiumUser;
    }

    /**
     * Precondition: signup and its existing feature are non-null, which the callers in this enum
     * check first. The subtype comparison ignores case.
     */
    public static boolean isPremiumBundledUser(SignUpObject signup) {
        if (signup.getExistingFeature().isPremium()) {
            return HEXAGON.equalsIgnoreCase(signup.getExistingFeature().getSubtype());
        } else {
            return false;
        }
    }

    /**
     * Covers plain, prepaid and bundled premium. Contacts-only prepaid, OTT and free do not count.
     */
    public static boolean isPremiumUser(SignUpObject signup, NabUtil nabUtil) {
        int userTypeCode = getUserTypeCode(signup, nabUtil);
        return UserType.PREMIUM_USER.getUserCode() == userTypeCode
                || UserType.PREMIUM_PREPAID_USER.getUserCode() == userTypeCode
                || UserType.PREMIUM_BUNDLED_USER.getUserCode() == userTypeCode;
    }

    public static boolean isPrepaidUser(SignUpObject signup, NabUtil nabUtil) {
        UserType userType = resolveUserType(signup, nabUtil);
        return CONTACTS_ONLY_PREPAID_USER == userType || PREMIUM_PREPAID_USER == userType;
    }

    public static boolean isVZTUser(NabUtil nabUtil) {
        SharedPreferences sessionPreferences = nabUtil.getSystemSessionPreferences();
        String authType = sessionPreferences.getString("authType", "");
        return "CID".equals(authType);
    }

    public String getLocalyticsValue() {
        return localyticsValue;
    }

    /**
     * Status codes 4546, 4548 and 4552 are checked after prepaid and OTT but before the
     * signup-based types. So a premium signup with status 4548 yields SFO_BLOCKED_USER's string,
     * whereas resolveUserType would give PREMIUM_USER. Returns null when nothing matches.
     */
    public static String getLocalyticsValue(SignUpObject signup, NabUtil nabUtil) {
        UserType userType;
        int accountStatusCode = nabUtil.getNabPreferences().getInt("dvAccountStatusCode", 0);

        if (nabUtil.isPrepaidBasedOnServerCall() && isSignUpObjectValid(signup)) {
            userType = isPrepayContactOnlyUser(signup, nabUtil) ? CONTACTS_ONLY_PREPAID_USER : PREMIUM_PREPAID_USER;
        } else if (isOTTUser(nabUtil)) {
            userType = OTT_USER;
        } else if (4546 == accountStatusCode) {
            userType = CONTACT_ONLY_FREE_USER;
        } else if (4548 == accountStatusCode) {
            userType = SFO_BLOCKED_USER;
        } else if (4552 == accountStatusCode) {
            userType = GOVERNMENT_ACCOUNT_USER;
        } else if (isSignUpObjectValid(signup) && isPremiumBundledUser(signup)) {
            userType = PREMIUM_BUNDLED_USER;
        } else if (isSignUpObjectValid(signup)
                && (((signup.getExistingFeature().getCharge() != null)
                && (Float.valueOf(signup.getExistingFeature().getCharge()) > 0))
                || (signup.getExistingFeature().isPremium()))) {
            userType = PREMIUM_USER;
        } else if (isSignUpObjectValid(signup)) {
            userType = FREE_USER;
        } else {
            userType = null;
        }

        if (null != userType) {
            return userType.getLocalyticsValue();
        } else {
            return null;
        }

    }

    /**
     * -1 stands for a null type.
     */
    public static int getCode(UserType userType) {
        if (userType != null) {
            return userType.getUserCode();
        } else {
            return -1;
        }

    }

    public static int getUserTypeCode(SignUpObject signup, NabUtil nabUtil) {
        return getCode(resolveUserType(signup, nabUtil));
    }

    static int getUserTypeErrorCode(NabUtil nabUtil) {
        return getCode(resolveErrorUserType(nabUtil));
    }

    public static boolean isContactOnlyUserButMediaUpgradeAllowed(NabUtil nabUtil) {
        return 4546 == nabUtil.getNabPreferences().getInt("dvAccountStatusCode", 0);
    }

    public static boolean isGovtOrLegacyPrepayAccount(NabUtil nabUtil) {
        return 4552 == nabUtil.getNabPreferences().getInt("dvAccountStatusCode", 0);
    }

    /**
     * Needs status 4546 and a resolveUserType result other than CONTACTS_ONLY_PREPAID_USER.
     */
    public static boolean isMediaUpgradeAllowableContactOnlyUser(SignUpObject signup, NabUtil nabUtil) {
        return isContactOnlyUserButMediaUpgradeAllowed(nabUtil) && !isContactsOnlyPrepaidUser(signup, nabUtil);
    }

    /**
     * Splits prepaid users: status 4552 makes them contacts-only even when the feature is not
     * contacts-only.
     */
    public static boolean isPrepayContactOnlyUser(SignUpObject signup, NabUtil nabUtil) {
        return isContactOnlyUser(signup) || UserType.isGovtOrLegacyPrepayAccount(nabUtil);
    }

    /**
     * Every signup-based branch depends on this check. A null signup or a null existing feature
     * fails it.
     */
    public static boolean isSignUpObjectValid(SignUpObject signup) {
        return signup != null && null != signup.getExistingFeature();
    }

    public int getUserCode() {
        return userCode;
    }
}
