/*
 * Shared constants: the preferences file name, keys for preferences, bundles and intent extras,
 * intent action names, error and status codes, and small int indicators used in comparisons.
 * Because they are declared in an interface, every field is implicitly public, static and final,
 * so the modifiers written on most lines change nothing. String keys are matched by exact literal,
 * so changing a literal cuts off anything already stored or sent under the old one.
 */
package com.bridato.syncdrive.android.model.nab.utils;

public interface NabConstants {

    /**
     * SharedPreferences file name
     */
    public static final String CH_PREF_FILENAME = "ch_prefs";

    /**
     * Back key actions
     */
    public static final int BACK_KEY_ACTION_EXIT_APP = 0;
    /**
     * Stored or passed under the key BACK_KEY_ACTION; the three action values are 0, 1 and 4, so a
     * new action needs a number not among them.
     */
    public static final int BACK_KEY_ACTION_TO_START = 1;
    public static final int BACK_KEY_ACTION_TO_PREVIOUS_SCREEN = 4;
    /**
     * A key name, not one of the action values.
     */
    public static final String BACK_KEY_ACTION = "back_key_action";

    /**
     * No contact account configured exception code
     */
    public static final int CONTACT_ACCOUNT_LIST_EMPTY = 316;

    /**
     * Bad contact account configured exception code
     */
    public static final int BAD_CONTACT_ACCOUNT = 317;

    /**
     * Login into other account: new user
     */
    public static final int LOG_INTO_OTHER_ACCOUNT_NEW_USER = 0;

    /**
     * Provision should be done
     */
    public static final String NEED_PROVISION = "needProvision";

    /**
     * Token expiration error code
     */
    public static final int NAB_TOKEN_EXPIRY_CODE_SERVER = 10006;

    /**
     * Login username key
     */
    public static final String LOGIN_USERNAME = "loginUsername";

    /**
     * Login into other account: no link required
     */
    public static final int LOG_INTO_OTHER_ACCOUNT_NO_LINK_REQUIRED = 3;

    /**
     * Login into other account: show the run once screen
     */
    public static final int LOG_INTO_OTHER_ACCOUNT_RUN_ONCE_SCREEN = 2;

    public static final String RESULT_HANDLER = "Handler";
    public static final String RECEIVER_ACTION = "com.minonia.android.sync.contentHub.service.ReceiverAction";
    public static final String LOGOUT_ON_DV_BLOCK = "logout_on_DV_block";
    public static final String USE_DEFAULT_RESULT_HANDLER = "use_def_res_handler";

    /**
     * Request token values for account information
     */
    public static final int DV_USAGE = 0;
    /**
     * Together with DV_USAGE these take 0, 1, 2 and 4. The same numbers appear in unrelated groups
     * here, so they only mean something when compared within this group.
     */
    public static final int DV_CREATION_TIME = 1;
    public static final int DV_LAST_ACCESS_TIME = 2;
    public static final int DV_TOTAL_SIZE = 4;

    /**
     * DV restriction
     */
    public static final String DATE_TO_REACTIVATE_DV = "datetoreactivatedv";
    /**
     * The two reactivation keys differ only in DATE versus DAYS, in both name and literal, so
     * mixing them up still compiles.
     */
    public static final String DAYS_TO_REACTIVATE_DV = "daystoreactivatedv";
    public static final String CLIENT_CONTACTS_DEDUPE = "clientContactsDedupe";

    /**
     * An upper-case literal, unlike most keys here; lookups are case-sensitive.
     */
    public static final String PREPAID = "PREPAID";

    //Bundle related constants
    public static final String REMOTE_CONNECTION_FAILURE = "Could not connect to NAB Service.";
    /**
     * Bundle keys; REMOTE_CONNECTION_FAILURE just above is message text rather than a key.
     */
    public static final String SERVICE_CALL = "service_call";
    public final static String EXISTING_FEATURE_CODE = "existing_feature_code";
    /**
     * The literal is plural while the constant name is singular, so code should use the constant
     * rather than retype the string.
     */
    public final static String AVAILABLE_FEATURE_CODE = "available_feature_codes";

    public final static String LOGOUT = "logout";

    // Provision and MDN constants
    public final static String PARAM_NEW_MDN = "newMdn";

    //DV related constants
    public static final String DV_ACCOUNT_DISABLE_DIALOG_SHOWN = "isDvDisableDiaglogShown";

    public static final String CLIENT_STATUS_CODE = "client_status_code";
    public static final String RESET_PENDING_WITH_STATUS_CODE = "resetPendingWithStatusCode";
    /**
     * The literal is "getokens", which does not follow from the constant name, so a key typed by
     * hand would not match.
     */
    public final static String GET_TOKENS_FOR_NEW_ACC = "getokens";

    public final static String MERGE_LOGIN_ACC_ID = "merge_login_acc_id";
    public final static String PROVISIONED_ACC_ID = "provisioned_acc_id";

    // Tokenstore constants
    public static final String ACCOUNT_TYPE = "account-type";
    /**
     * Most token store keys are lower-case, but this one and PARSED_SIGN_UP_OBJECT keep upper-case
     * letters, which matter in lookups.
     */
    public static final String PARAM_ONBOARDING = "ONBOARDING";
    public static final String PARAM_TOS = "termsandconditions";
    public static final String PARAM_TOS_VERSION = "termsandconditionsversion";
    public static final String PARAM_TOS_VIEWED = "passive_tos_update_viewed";
    public static final String PARAM_TOS_ACCEPTED = "termsandconditionsaccepted";
    public static final String PARAM_TOS_DATE = "termsandconditionsdate";
    public static final String PARAM_PRIVACY_POLICY_ACCEPTED = "privacypolicyaccepted";
    public static final String PARAM_PRIVACY_POLICY_DATE = "privacypolicydate";
    public static final String FIRST_ACCOUNT_DETAIL = "firstAccountDetail";
    /**
     * The first and second account details use distinct keys, so each is stored on its own.
     */
    public static final String SECOND_ACCOUNT_DETAIL = "secondAccountDetail";
    public static final String PARSED_SIGN_UP_OBJECT = "ParsedSignUpObject";
    public static final String ACCOUNT_INFO = "account_info";
    public static final String LINK_ACCOUNT_INFO = "link_account_info";

    //Technical settings prameters
    public static final String PARAM_RAF_REWARD_PERIOD = "referFriendHigherRewardsPeriod";
    /**
     * Camel-case parameter names, unlike the snake-case keys around them.
     */
    public static final String PARAM_RAF_REWARD_AMOUNT = "referFriendHigherRewardsAmount";

    //Sign in parameters
    public static final String ATTRIBUTES = "attributes";

    public static final String USER_BATTERY_MESSAGE_DISMISSED = "user_battery_message_dismissed";

    public static final String PARAM_GET_TOKEN_FROM_WIFI_SCREEN = "PARAM_GET_TOKEN_FROM_WIFI_SCREEN";

    // Error codes
    public static final String ERROR_CODE = "errorCode";

    public static final String PARAM_REQUEST_PARAMS = "REQUEST_PARAMS";
    public static final String PARAM_SAM_DOMAIN_HEADER = "SAM_DOMAIN_HEADER";

    public static final String VZT_SIGN_IN_FROM_TOOLS = "vzt_sign_in_from_tools";
    /**
     * Values rather than keys: the auth type literal and the two indicator literals just below.
     */
    public static final String VZT_ACCOUNT_AUTH_TYPE = "VZT";
    public static final String VZT_RESIDENTIAL_INDICATOR = "consumer";
    public static final String VZT_BUSINESS_INDICATOR = "business";

    /**
     * Two adjacent status codes, 102 and 103, compared as ints.
     */
    public static final int MERGE_PENDING_STATUS_CODE = 102;
    public static final int MERGE_COMPLETED_STATUS_CODE = 103;

    public static final String WIFI_CREDENTIALS_SAVED_TIME = "SAVED_TIME";

    public static final String ADD_ON_FUJI = "Fuji";

    public static final String SELECTED_DATACLASSES = "selected_dataclasses";

    // Feature parameter
    public static final String DO_NOT_SHOW_CONTACTS_POPUP = "DO_NOT_SHOW_CONTACTS_POPUP";
    public static final String SYNC_RECEIVER = "SYNC_RECEIVER";
    public static final String FULL_SYNC = "FULL_SYNC";
    public static final String DOWNLOAD_SNC = "DOWNLOAD_SNC";
    /**
     * A value, not a key: a one-character separator.
     */
    public static final String COMMA_SEPERATOR = ",";
    public static final String VOBS_FEATURE_SUPPORT = "vobs_feature_support";

    //Device Numbers
    public static final String DEVICE_PHONE_NUMBER = "phoneNumber";

    public static final String DEVICE_PHONE_NUMBER_FROM_SIM = "phoneNumberSim";

    public static final String TABLET_DEVICE_PHONE_NUMBER = "tabletNumber";

    /**
     * Shares the value 2 with several unrelated constants here, so it only means something where
     * callers expect this flag.
     */
    public static final int SHOW_SPLASH_SCREEN = 2;

    // Text Store keys
    public static final String GOVT_ACCOUNT_FEATURE_ENABLED = "govt_account_feature_enabled";
    public static final String GOVT_ACCOUNT_HUX_STATUS = "govtAccountHuxStatus";
    /**
     * Keys for text store values; all are camel-case except the first.
     */
    public static final String CONTACTS_DELETE_NOTIFICATION_THRESHOLD = "contactsDeleteNotificationThreshold";
    public static final String RANDOMIZATION_BASE_CONFIG_DAYS = "randomizationBaseConfigDays";

    //Intents
    public static final String CONTACTS_SYNC_FAILURE_INTENT = "com.sync.contacts.failure";
    /**
     * Success and failure actions differ only in their last word; sender and receiver must use the
     * same constant.
     */
    public static final String CONTACTS_SYNC_SUCCESS_INTENT = "com.sync.contacts.success";

    /**
     * Written without modifiers and with a fully qualified type, yet it is a public static final
     * String like every other field.
     */
    java.lang.String BA_INTENT_EXTRAS_SYNC_ACCOUNT_NAME = "com.minonia.android.sync.extra.ACCOUNT_NAME";

    public static final String INTENT_SEND_FINISH_ACTION = "com.vcast.mediamanager.SendFinishAction";

    public static final String PHOTO_SERVICE_ENTRY_COUNT = "Photo_Service_Entry_Count";

    public static final String PERCENTAGE_REDUCED = "percentage_reduced";
    public static final String STORAGE_FULL_PERCENTAGE = "storage_full_percentage";
    public static final String PREVIOUS_PERCENTAGE = "previous_percentage";

    //Account Name
    public static final String ACCOUNT_NAME = "accountName";

    //Auto backup times
    public static final String LAST_SCHEDULE_SYNC_START_TIME = "last_schedule_sync_start_time";
    /**
     * The literal is spelled exactly "last_schedule_sync_sucess_time", and lookups must match it
     * letter for letter.
     */
    public static final String LAST_SCHEDULE_SYNC_SUCESS_TIME = "last_schedule_sync_sucess_time";
    public static final String LAST_SCHEDULE_SYNC_FAILURE_TIME = "last_schedule_sync_failure_time";

    public static final String APP_IN_FOREGROUND = "appInForeground";

    //Auto backup Intent params
    public static final String IS_CONTACT_FIRST_SYNC = "is_contact_first_sync";

    public static final String PREVIOUS_PLAN = "previous_plan";

    //Extra parameter to check if the contact account analytics is required
    public static final String IS_CONTACTS_DATACLASS_SELECTED = "IS_CONTACTS_DATACLASS_SELECTED";

    public static final String ALLOW_FEATURE_CHANGE = "allow_feature_change";

    // Deactivate cloud type
    public static final String DEACTIVATE_CLOUD_TYPE = "deactivateCloudType";

    /**
     * An int key of 0 next to the string key DEACTIVATE_CLOUD_TYPE; the two are different kinds of
     * value and cannot be swapped.
     */
    public static final int DEACTIVATE_CLOUD_TYPE_KEY = 0;

    //VZT login indicators
    public static final int VZT_LOGIN_FROM_TOOLS = 1;
    /**
     * VZT_LOGIN_FROM_TOOLS is an int flag of 1, while VZT_SIGN_IN_FROM_TOOLS above is a string
     * key; both exist side by side.
     */
    public static final String VZT_WIFI_LOGIN = "vzt_wifi_login";

    //Merge indicators
    public static final int LOB_INDICATOR = 6;
    /**
     * Merge indicators 6, 5 and 3, listed out of numeric order; each name maps to one fixed int.
     */
    public static final int USER_ID = 5;
    public static final int AUTH_TYPE = 3;
    //dialog indicators
    public static final int MERGE_CONFIRMATION_DIALOG = 1;
    /**
     * Dialog indicators 1, 2 and 3, one value per dialog variant.
     */
    public static final int MERGE_RESIDENTIAL_CONFIRMATION_DIALOG = 2;
    public static final int MERGE_BUSINESS_CONFIRMATION_DIALOG = 3;

    //synchronisation interval
    public static final String NAB_SYNC_INTERVAL = "nab.sync.interval";

    // Event List
    public static final String USER_EVENTS = "user_events";

    /**
     * Declared as a long rather than an int, so arithmetic with it stays in long.
     */
    public static final long MAX_WAIT_FOR_SERVICE = 60000;

}
