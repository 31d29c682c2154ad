/*
 * Takes a map of subscription ids to account names from the event and keeps only the accounts that
 * pass three checks in order. First an SSO token must be obtained. Next the token call must return
 * a non-empty nabToken. Last, either a refresh token is present or the account summary reports
 * isNeedProv false. Each stage narrows the previous stage's map under the same ids, so a dropped
 * subscription is never queried again. The token and summary calls use the incoming event as their
 * request and overwrite its properties for each account. The survivors go into a fresh result
 * event.
 */
package com.torsavio.android.sync.service.impl.handler

import android.annotation.SuppressLint
import android.text.TextUtils
import account.AccountResponse
import account2.AccountStatusCache
import app.account3.AccountTokensGetResponse
import com.torsavio.android.handler.CancellableSyncHandler
import com.torsavio.android.sync.utils.SsoTokenManager
import event.Event2 as Event
import bundle.EventContext

/**
 * Handler for the wsg/checkAccountStatus event that calls token API for given accounts and
 * returns subset of it which were active
 */
@SuppressLint("UseSparseArrays")
class CheckAccountStatusHandler : CancellableSyncHandler(null) {

    /**
     * A missing subscription map property, or one that is not a HashMap, throws at this cast
     * before any token is requested.
     */
    internal fun checkAccountStatus(event: Event) {
        val subscriptionInfoMap : HashMap<Int, String> =
                event.properties["param_subscription_info_map"] as HashMap<Int, String>
        val vlcTokensMap : HashMap<Int, String> = checkSsoStatus(subscriptionInfoMap);
        val nabTokensMap : HashMap<Int, AccountTokensGetResponse> = checkAuthTokensStatus(event, subscriptionInfoMap, vlcTokensMap);
        val existingUserSubscriptionInfoMap : HashMap<Int, String> =
                checkAccountSummaryStatus(event, subscriptionInfoMap, nabTokensMap);
        setAccountStatusResult(event, nabTokensMap, existingUserSubscriptionInfoMap);
    }

    internal fun setAccountStatusResult(event: Event, nabTokensMap: HashMap<Int, AccountTokensGetResponse>,
                                        existingUserSubscriptionInfoMap: HashMap<Int, String>) {
        // The new result keeps the previous result's properties, if there were any, along with the
        // caller and request ids of the incoming event.
        event.result = Event(null,null, event.result?.properties, 0, event.callerId, event.requestId)
        // Cached account info and the status code are added only when exactly one account
        // survived. With zero, two or more, the result holds just the filtered map.
        if (ONLY_ONE_EXISTING_USER == existingUserSubscriptionInfoMap.size) {
            AccountStatusCache.getInstance().applyAccountInfo(event, session);
            val nabToken= event.result
            val subs = existingUserSubscriptionInfoMap.keys
            // elementAt(0) is the single surviving id. It is always a key of nabTokensMap, because
            // checkAccountSummaryStatus only iterates that map's keys.
            val accountTokensGetResponse = nabTokensMap.get(subs.elementAt(0))
            val accountRespCode: Int? = accountTokensGetResponse?.status?.code
            val key: String = "dvAccountStatusCode"
            // nabToken is the result event itself. The code stored is null when the response
            // carries no status.
            nabToken.putProperty(key, accountRespCode)
        }
        // Set on every path, and an empty map when no account survived.
        event.result.putProperty("param_subscription_info_map", existingUserSubscriptionInfoMap)
    }

    /**
     * Example: ids {1, 2}, where only 2 yields a non-empty SSO token, give {2: token}. A failed
     * lookup comes back as null and drops that id.
     */
    internal fun checkSsoStatus (subscriptionInfoMap: HashMap<Int, String>) : HashMap<Int, String> {
        val vlcTokensMap = HashMap<Int, String>();
        for (subscriptionId  in subscriptionInfoMap.keys) {
            log.d(LOG_TAG, "subscriptionInfo:(subscriptionId:%d, subscriptionMdn: %s)", subscriptionId, subscriptionInfoMap.get(subscriptionId));
            val vlcToken : String? = getSsoToken(subscriptionId);
            if (!TextUtils.isEmpty(vlcToken)) {
                vlcTokensMap.put(subscriptionId, vlcToken!!);
            }
        }
        return vlcTokensMap;
    }

    internal fun checkAuthTokensStatus(event: Event, subscriptionInfoMap: HashMap<Int, String>,
                                       vlcTokensMap: HashMap<Int, String>): HashMap<Int, AccountTokensGetResponse> {
        val nabTokensMap = HashMap<Int, AccountTokensGetResponse>();
        for (subscriptionId  in vlcTokensMap.keys) {
            val accountName : String? = subscriptionInfoMap.get(subscriptionId);
            val vlcToken : String? = vlcTokensMap.get(subscriptionId);

            val accountTokensGetResponse : AccountTokensGetResponse? = getAuthTokens(event, accountName, vlcToken);
            // Responses without a nabToken are dropped, so the next stage only sees responses that
            // carry one.
            if (null != accountTokensGetResponse && !TextUtils.isEmpty(accountTokensGetResponse.nabToken)) {
                nabTokensMap.put(subscriptionId, accountTokensGetResponse);
            }
        }
        return nabTokensMap;
    }

    internal fun checkAccountSummaryStatus(event: Event,
                                           subscriptionInfoMap: HashMap<Int, String>,
                                           nabTokensMap: HashMap<Int, AccountTokensGetResponse>
    ) : HashMap<Int, String> {
        val existingUserSubscriptionInfoMap = HashMap<Int, String>();
        for (subscriptionId  in nabTokensMap.keys) {
            val needProv: Boolean;
            val accountTokensGetResponse: AccountTokensGetResponse? = nabTokensMap.get(subscriptionId);
            // This cannot be null. An id only reaches nabTokensMap if getAuthTokens received a
            // non-empty account name for it.
            val accountName : String = subscriptionInfoMap.get(subscriptionId)!!;
            // A non-empty refresh token keeps the account without a further call. needProv is true
            // when the account is kept.
            if (null != accountTokensGetResponse && !TextUtils.isEmpty(accountTokensGetResponse.refreshToken)) {
                needProv = true;
            } else {
                val accountResponse : AccountResponse? = getAccountSummary(event, accountName, accountTokensGetResponse?.nabToken);
                needProv = (null != accountResponse)
                        && !accountResponse.isNeedProv;
            }
            if (needProv) {
                log.d(LOG_TAG, "ExistingAccountInfo:(subscriptionId:%d, subscriptionMdn: %s)", subscriptionId, accountName);
                existingUserSubscriptionInfoMap.put(subscriptionId, accountName);
            }
        }
        return existingUserSubscriptionInfoMap;
    }

    internal fun getSsoTokenManagerInstance(): SsoTokenManager {
        return SsoTokenManager.getInstance(androidContext, log, encryption);
    }

    /**
     * Any exception becomes null, so one failing subscription does not stop the loop over the
     * others.
     */
    internal fun getSsoToken(subscriptionId: Int) : String? {
        var token: String? = null
        try {
            token = getSsoTokenManagerInstance().getVlcToken(subscriptionId, SSO_RETRY_COUNT);
        } catch (e: Exception) {
            log.e(LOG_TAG, "Exception at:", e);
        }
        return token
    }

    /**
     * Returns null without a call when the name or token is empty, and also on any exception. The
     * properties written here stay on the shared event until the next account overwrites them.
     */
    internal fun getAuthTokens(event: Event, accountName : String?, vlcToken : String?)  : AccountTokensGetResponse? {
        var resp: AccountTokensGetResponse? = null
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(vlcToken)) {
            try {
                event.putProperty("userName", accountName);
                event.putProperty("accountName", accountName);
                event.putProperty("TOKEN", vlcToken);
                event.putProperty("AUTH_DOMAIN_HEADER", "example.devices.sso.domain");
                event.putProperty("param_wsg_check_account_status", true);
                resp = provisioningUtilInstance.getUserStatus(eventRunner, event);
            } catch (e: Exception) {
                log.e(LOG_TAG, "Exception at:", e);
            }
        }
        return resp;
    }

    /**
     * Follows the same pattern as getAuthTokens, but sends the nabToken with an MDN authentication
     * type.
     */
    internal fun getAccountSummary(event: Event, accountName : String, nabToken : String?) : AccountResponse? {
        var resp: AccountResponse?= null
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(nabToken)) {
            try {
                event.putProperty("userName", accountName);
                event.putProperty("accountName", accountName);
                event.putProperty("AUTHENTICATION_TYPE", "MDN");
                event.putProperty("NAB_TOKEN", nabToken);
                event.putProperty("param_wsg_check_account_status", true);
                resp = provisioningUtilInstance.getAccountStatus(eventRunner, event);
            } catch (e: Exception) {
                log.e(LOG_TAG, "Exception at:", e);
            }
        }
        return resp;
    }
    /**
     * Only the checkAccountStatus topic is handled. Any other topic is just logged.
     */
    public override fun handleEventInternal(event: Event, ref: EventContext) {
        log.d(LOG_TAG, "The Event topic is %s", event.topic);
        when(event.topic) {
            "sp/action/wsg/checkAccountStatus" -> {
                checkAccountStatus(event);
            }
        }
    }

    companion object {
        private const val LOG_TAG = "CheckAccountStatusHandler";
        private const val SSO_RETRY_COUNT = 1
        private const val ONLY_ONE_EXISTING_USER = 1
    }
}
