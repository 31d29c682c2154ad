/*
 * Obtains account tokens for "sp/action/getTokens" events. handleEventInternal first refuses while
 * a stored Retry-After time lies in the future. Then it either calls getTokens with the stored NAB
 * token, or picks a connection type (0 no network, 1 plain, 2 SSO) and lets
 * doActionBasedOnConnectionType fetch an SSO token before getTokens. SSO errors go to
 * doActionBasedOnError, which retries SSO through retrySSO at most once per event and otherwise
 * falls back to type 1. getTokens validates the response, then stores the tokens in appTokenStore,
 * "ch_prefs" and the session. The fields set at the start of handleEventInternal are used by every
 * other method, so it must run first.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.account3.AccountTokensGetResponse;
import bundle.EventContext;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.CancellableSyncHandler;
import com.torsavio.android.sync.utils.SsoTokenManager;
import com.torsavio.android.sync.utils.SyncServiceConstants;
import com.torsavio.android.sync.utils.TokenHelper;
import event.Event2;
import app.feature.VersionChecks;
import container.ServiceLocator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

public class TokenHandler extends CancellableSyncHandler implements SyncServiceConstants, TokenAPI {

    private static final String LOG_TAG = TokenHandler.class.getSimpleName();
    /**
     * Set per event from the "saml_document" parameter; with it, connection type 1 lets getTokens
     * run instead of throwing 37, and validateUser applies its checks.
     */
    private boolean isSamlLogin;
    /**
     * Set from isWsgRequestFromHux on each getTokens event. It picks SSO token type 90 instead of
     * 12 and makes getConnectionType wait for a network when none is active.
     */
    private boolean isRequestFromHH;
    /**
     * Number of SSO retries for the current getTokens event. It is reset to 0 in
     * handleEventInternal and cannot pass 1 in retrySSO, which bounds the recursion among
     * doActionBasedOnConnectionType, doActionBasedOnError and retrySSO.
     */
    private int retry;
    /**
     * Monitor that waitForNetwork waits on and that ConnectivityChangeReceiver notifies.
     */
    private final Object waitObj = new Object();
    /**
     * Reassigned at the start of every handleEventInternal call; it is null until the first event
     * has arrived.
     */
    protected Context androidContext;
    protected SsoTokenManager ssoTokenManager;

    public TokenHandler() {
        super(null);
    }

    protected boolean isSamlFlow(Hashtable<String, Object> savedProps) {
        return savedProps.containsKey("saml_document");
    }

    /**
     * Reads the "Retry-After" epoch millis from "ch_prefs". A time already passed is removed so
     * the call proceeds, while a time still ahead throws error 29. For example, a value stored 30
     * seconds in the future blocks every getTokens event for those 30 seconds.
     */
    private void checkForRetryAfterAndRemove() throws SyncPlatformServiceException {
        SharedPreferences sharedPref = androidContext.getSharedPreferences("ch_prefs" , Context.MODE_PRIVATE);
        log.d(LOG_TAG, "RETRY_AFTER Flag: " + sharedPref.getLong("Retry-After", 0));

        if (sharedPref.contains("Retry-After")) {
            if (System.currentTimeMillis() > sharedPref.getLong("Retry-After", 0)) {
                sharedPref.edit().remove("Retry-After").apply();
            } else {
                throw new SyncPlatformServiceException(29);
            }
        }
    }

    /**
     * Turns the RETRY_AFTER_TIME result value into absolute epoch millis. A Date gives its own
     * time, and a String counts seconds from now, so "30" gives now + 30000. Null or unparsable
     * text gives 0, which checkForRetryAfterAndRemove treats as passed and removes. Any other type
     * throws ClassCastException.
     */
    private long getRetryAfterTime(Object retryAfterTime) {
        long retry;
        if (retryAfterTime instanceof Date) {
            retry = ((Date)retryAfterTime).getTime();
        } else {
            String str = (String)retryAfterTime;
            try {
                retry = str == null ? 0 : System.currentTimeMillis() + Integer.parseInt(str) * 1000;
            } catch (NumberFormatException e) {
                log.e(LOG_TAG, "NumberFormatException:" + e.getMessage());
                retry = 0;
            }
        }
        return retry;
    }

    @Override
    public void getTokens(Event2 event) throws SyncPlatformServiceException {
        log.d(LOG_TAG, "getTokens");
        // A null response means the status call failed. In that case setRetryTimeIfEligible throws
        // when the result has a "resultCode"; without one, getTokens returns with nothing set.
        AccountTokensGetResponse token1 = getProvisioningUtilInstance().getUserStatus(eventRunner, event);

        if (token1 == null) {
            setRetryTimeIfEligible(event);
        } else {
            // The validations run before persistTokens, so a rejected response stores no tokens.
            // accountName is overwritten only after persistTokens has used the old value as its
            // fallback name.
            validateIfCloudAccountExists(event, token1);
            validateUser(event, token1);
            persistTokens(token1, (String)event.getParam("accountName"), event);
            event.setParam("accountName", token1.getUserName());
            setEventPropsWithTokens(event, token1);
            if (event.getParams().containsKey("SKIP_ACCOUNT_SUMMARY")) {
                event.getResult().getParams().put("SKIP_ACCOUNT_SUMMARY", true);
            }

            event.setStatus(event.getResult().getStatus());
            event.setResult(event.getResult());
        }
    }

    /**
     * Stores the response status code under "dvAccountStatusCode" in "ch_prefs"; apply() writes it
     * asynchronously.
     */
    private void updateSharedPrefWithDVAccountCode(AccountTokensGetResponse token1) {
        SharedPreferences sharedPref = androidContext.getSharedPreferences("ch_prefs" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("dvAccountStatusCode", token1.getStatus().getCode());
        editor.apply();
    }

    /**
     * For a blocked status, the code goes to the preferences and the result params, and the
     * response is not placed under "tokenResultObj". Code 4552 throws instead when the
     * "govt_account_feature_enabled" preference is false, which it is not by default.
     */
    private void setEventPropsWithTokens(Event2 event, AccountTokensGetResponse token1) throws SyncPlatformServiceException {
        if (isDVAccountBlocked(token1)) {
            SharedPreferences sharedPref = androidContext.getSharedPreferences("ch_prefs" , Context.MODE_PRIVATE);
            if (!sharedPref.getBoolean("govt_account_feature_enabled", true) && 4552 == token1.getStatus().getCode()) {
                throw new SyncPlatformServiceException(4552, token1.getStatus().getMessage());
            }

            updateSharedPrefWithDVAccountCode(token1);
            event.getResult().getParams().put("dvAccountStatusCode", token1.getStatus().getCode());
        } else {
            event.getParams().put("tokenResultObj", token1);
        }
    }

    protected boolean isDVAccountBlocked(AccountTokensGetResponse token1) {
        return 4548 == token1.getStatus().getCode() ||
                4546 == token1.getStatus().getCode() ||
                4552 == token1.getStatus().getCode();
    }

    /**
     * Acts only when the result params hold "resultCode". It stores Retry-After when one is given
     * and then always throws that code, which must be an Integer because it is cast and unboxed.
     */
    private void setRetryTimeIfEligible(Event2 event) throws SyncPlatformServiceException {
        if (event.getResult().getParams() != null && event.getResult().getParams().containsKey("resultCode")) {
            SharedPreferences sharedPref = androidContext.getSharedPreferences("ch_prefs" , Context.MODE_PRIVATE);

            if (event.getResult().getParams().containsKey("RETRY_AFTER_TIME")) {
                Object retryAfterTime = event.getResult().getParams().get("RETRY_AFTER_TIME");
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putLong("Retry-After", getRetryAfterTime(retryAfterTime));
                editor.apply();
            }

            int resultCode = (int)event.getResult().getParam("resultCode");
            log.d(LOG_TAG, "setRetryTimeIfEligible(), ResultCode: %d", resultCode);
            throw new SyncPlatformServiceException((Integer)event.getResult().getParam("resultCode"));
        }
    }

    /**
     * Type 0 throws 5. Type 1 sets status 3 and throws 37 unless the login is SAML. Type 2 fetches
     * an SSO token, records a fetch error, and hands the token, possibly null, to
     * updatePropsForSSO. Any other value goes straight to getTokens. Only on type 2 is a getTokens
     * failure passed to doActionBasedOnError; on every other type it is rethrown.
     */
    protected void doActionBasedOnConnectionType(Event2 eventObtained, int connectionType) throws SyncPlatformServiceException {
        switch (connectionType) {
            case 0:
                log.d(LOG_TAG, "ConnectionType: 0=NO_NETWORK");
                throw new SyncPlatformServiceException(5);
            case 1:
                if (!isSamlLogin) {
                    log.d(LOG_TAG, "ConnectionType: 1=CONNECTION_WIFI");
                    eventObtained.setStatus(3);
                    throw new SyncPlatformServiceException(37);
                }
                break;
            case 2:
                log.d(LOG_TAG, "ConnectionType: 2=CONNECTION_LTE");
                String tokenId = null;
                try {
                    tokenId = getTokenHelper().retrieveSsoToken(isRequestFromHH ? 90 : 12);
                } catch (SyncPlatformServiceException e) {
                    // After a failed fetch tokenId stays null, so updatePropsForSSO falls back to
                    // type 1.
                    updateSsoTokenFailure(eventObtained, e.getErrorCode());
                }
                updatePropsForSSO(eventObtained, tokenId);
                break;
        }
        try {
            getTokens(eventObtained);
        } catch (SyncPlatformServiceException syncPlatformServiceException) {
            if (2 != connectionType) {
                log.d(LOG_TAG, "Exception Code is : %d", syncPlatformServiceException.getErrorCode());
                throw syncPlatformServiceException;
            }

            doActionBasedOnError(syncPlatformServiceException.getErrorCode(), eventObtained);
        }
    }

    /**
     * A null or empty token removes any stale "TOKEN" and re-enters with type 1, which throws 37
     * for a non-SAML login. Otherwise it sets the user name from "device_mdn", the token and the
     * SSO auth domain header.
     */
    private void updatePropsForSSO(Event2 eventObtained, String tokenId) throws SyncPlatformServiceException {
        Hashtable<String, Object> props = eventObtained.getParams();
        if (tokenId == null || tokenId.isEmpty()) {
            if (props != null && props.containsKey("TOKEN")) {
                props.remove("TOKEN");
            }
            doActionBasedOnConnectionType(eventObtained, 1);
        } else if (props != null) {
            props.put("userName", ((ServiceLocator) bundleContext).getString("device_mdn"));
            props.put("TOKEN", tokenId);
            props.put("AUTH_DOMAIN_HEADER", "vzw.devices.sso.domain");
        }
    }

    @Override
    public void doActionBasedOnError(int errorCode, Event2 eventObtained) throws SyncPlatformServiceException {
        log.d(LOG_TAG, "TokenError: %d", errorCode);
        updateSsoTokenFailure(eventObtained, errorCode);
        switch (errorCode) {
            case 10006:
            case 10021:
            case 10023:
                retrySSO(false, eventObtained);
                return;
            case 10017:
                ssoTokenManager.deleteVlcToken();
                throw new SyncPlatformServiceException(37);
            case 10022:
                ssoTokenManager.deleteVlcToken();
                throw new SyncPlatformServiceException(41);
            case 10018:
                // The 60 second sleep happens only while a retry is still allowed. Once retry is
                // 1, retrySSO falls straight back to type 1, and an interrupt is logged before the
                // retry goes on.
                if (1 > retry) {
                    try {
                        Thread.sleep(60000L);
                    } catch (InterruptedException e) {
                        log.e(LOG_TAG, "InterruptedException: %s", e.getMessage());
                    }
                }
                retrySSO(false, eventObtained);
                return;
            case 10019:
                retrySSO(true, eventObtained);
                return;
            case 10020:
                ssoTokenManager.deleteVlcToken();
                throw new SyncPlatformServiceException(40);
            case 10050:
                throw new SyncPlatformServiceException(10050);
        }
        doActionBasedOnConnectionType(eventObtained, 1);
    }

    /**
     * With retry at 0 it becomes 1 and the SSO path (type 2) runs again; after that, type 1 is
     * used. For example, a first 10006 triggers one more SSO attempt, and a second 10006 goes to
     * type 1 and throws 37 for a non-SAML login.
     */
    protected void retrySSO(boolean isDeleteToken, Event2 eventObtained) throws SyncPlatformServiceException {
        if (1 > retry) {
            retry++;
            if (isDeleteToken) {
                ssoTokenManager.deleteVlcToken();
            }
            doActionBasedOnConnectionType(eventObtained, 2);
        } else {
            doActionBasedOnConnectionType(eventObtained, 1);
        }
    }

    /**
     * Only the first failure code of an event is kept, so later errors in the same retry chain do
     * not overwrite it.
     */
    protected void updateSsoTokenFailure(Event2 event, int errorCode) {
        if (event.getParam("sso_failure_error_code") == null) {
            event.setParam("sso_failure_error_code", errorCode);
            // Only the keys are logged, the values may hold tokens
            log.d(LOG_TAG, "updateSsoTokenFailure, Event contains: %s", event.getParams().keySet().toString());
        }
    }

    /**
     * "connectivity" is the ConnectivityManager service name; this checks only that some active
     * network exists, not that it is connected.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityMgr = (ConnectivityManager)androidContext.getSystemService("connectivity");
        NetworkInfo currentNetwork = connectivityMgr.getActiveNetworkInfo();
        return currentNetwork != null;
    }

    /**
     * Registers a receiver for connectivity broadcasts and blocks the calling thread on waitObj
     * for up to getWaitTimeOut milliseconds (150000). A notify from the receiver ends the wait
     * early, and the finally block unregisters the receiver on every path.
     */
    @SuppressLint("NewApi")
    protected void waitForNetwork(VersionChecks vc) {
        log.d(LOG_TAG, "waitForNetwork() Called");
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

        BroadcastReceiver networkChangeReceiver = new ConnectivityChangeReceiver();
        androidContext.registerReceiver(networkChangeReceiver, filter);
        try {
            synchronized(waitObj) {
                waitObj.wait(getWaitTimeOut().longValue());
            }
        } catch (InterruptedException e) {
            log.e(LOG_TAG, "InterruptedException: %s", e.getMessage());
        } finally {
            log.d(LOG_TAG, "waitForNetwork(): unregister networkChangeReceiver");
            androidContext.unregisterReceiver(networkChangeReceiver);
        }
    }

    protected Long getWaitTimeOut() {
        return 150000L;
    }

    /**
     * Returns 0 with no active network, 2 with a network and SSO enabled, and 1 otherwise. Only
     * when isRequestFromHH is set does a missing network cause a wait and one re-check.
     */
    protected int getConnectionType() {
        boolean isNetworkAvailable = isNetworkAvailable();
        if (isRequestFromHH && !isNetworkAvailable) {
            waitForNetwork(new VersionChecks());
            isNetworkAvailable = isNetworkAvailable();
        }

        return isNetworkAvailable ? (ssoTokenManager.checkIfSsoIsEnabled() ? 2 : 1 ) : 0;
    }

    @Override
    protected void handleEventInternal(Event2 event, EventContext context) throws SyncPlatformServiceException {
        // These shared fields are refreshed before the action check because the reset branch also
        // uses ssoTokenManager and getConnectionType.
        androidContext = (Context) ((ServiceLocator) bundleContext).getService(Context.class.getName());
        Hashtable<String, Object> props = event.getParams();
        isSamlLogin = isSamlFlow(props);
        this.ssoTokenManager = getSsoTokenManager();
        if ("sp/action/getTokens".equals(event.getAction())) {
            // This runs before the retry reset; a Retry-After time still ahead throws here and
            // ends the event.
            checkForRetryAfterAndRemove();
            retry = 0;
            isRequestFromHH = isWsgRequestFromHux(props);
            log.d(LOG_TAG, "RequestFromHybridHux: %b", isRequestFromHH);

            // With "use_nab_token", the stored NAB token takes the place of the network and SSO
            // checks. A failure still goes through doActionBasedOnError, which may then begin SSO
            // retries.
            if (props.containsKey("use_nab_token")) {
                log.d(LOG_TAG, "make get tokens based on NAB token");
                props.put("AUTH_DOMAIN_HEADER", "sncr.token");
                props.put("TOKEN", appTokenStore.getNabToken());
                props.put("authType", readStringFromSessionPrefs("authType"));
                triggerTokenCall(event);
            } else {
                log.d(LOG_TAG, "isSAMLAuthentication: %b", isSamlLogin);
                // A SAML login always uses type 1, so it never checks the network or fetches an
                // SSO token.
                doActionBasedOnConnectionType(event, isSamlLogin ? 1 : getConnectionType());
            }
        } else if (shouldTokenBeDeleted(event)) {
            ssoTokenManager.deleteVlcToken();
        }
    }

    void triggerTokenCall(Event2 event) throws SyncPlatformServiceException {
        try {
            getTokens(event);
        } catch (SyncPlatformServiceException e) {
            doActionBasedOnError(e.getErrorCode(), event);
        }
    }

    private boolean shouldTokenBeDeleted(Event2 event) {
        return "sp/action/reset".equals(event.getAction()) && !getSession().getBoolean("device_tablet_type", false) && 2 == getConnectionType();
    }

    /**
     * Writes each non-null token to appTokenStore and keeps the stored value when one is missing.
     * A user name of one character or less falls back to currentAccountName, so "" becomes the
     * event's accountName. The auth type defaults to "MDN", the old location URI is kept as
     * "prev_location.uri", and lobIndicator is removed when absent. The session receives
     * phoneNumber, authType, lobIndicator and loginUsername.
     */
    private void persistTokens(AccountTokensGetResponse token, String currentAccountName, Event2 event) {
        log.d(LOG_TAG, "persistTokens() Called");
        HashMap<String, String> newTokens = new HashMap<String, String>();

        if (token != null) {
            if (token.getNabToken() != null) {
                appTokenStore.setNabToken(token.getNabToken());
            }
            if (token.getDvToken() != null) {
                appTokenStore.setDvToken(token.getDvToken());
            }
            if (token.getRefreshToken() != null) {
                appTokenStore.setRefreshToken(token.getRefreshToken());
            }

            SharedPreferences sharedPref = androidContext.getSharedPreferences("ch_prefs" , Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // Copies the current "phoneNumber" preference into "previous_login_name" before the
            // new name is saved.
            editor.putString("previous_login_name", sharedPref.getString("phoneNumber", null));

            String name = token.getUserName();
            if(name.length() <= 1) {
                name = currentAccountName;
            }

            // With "newMdn" present, the user name is written neither to the session nor to
            // "user_name".
            if (!event.getParams().containsKey("newMdn")) {
                newTokens.put("phoneNumber", name);
                editor.putString("user_name", name);
            }

            if (token.getAuthType() != null) {
                log.d(LOG_TAG, "persistTokens::AuthType: %s", token.getAuthType());
                editor.putString("authtype", token.getAuthType());
                newTokens.put("authType", token.getAuthType());
            } else {
                log.d(LOG_TAG, "Consider MDN as the default auth type");
                editor.putString("authtype", "MDN");
                newTokens.put("authType", "MDN");
            }

            if (token.getLcid() != null) {
                editor.putString("lcid", token.getLcid());
            }

            if (token.getLocationUri() != null) {
                editor.putString("prev_location.uri", sharedPref.getString("location.uri", null));
                editor.putString("location.uri", token.getLocationUri());
            }

            if (token.getLobIndicator() != null) {
                editor.putString("lobIndicator", token.getLobIndicator());
                log.d(LOG_TAG, "persistTokens()::tokens.getLobIndicator():" + token.getLobIndicator());
                newTokens.put("lobIndicator", token.getLobIndicator());
            } else {
                // Do not reincarnate lobIndicator
                log.d(LOG_TAG, "persistTokens() is going to remove key(tokens.getLobIndicator() as its not received ");
                editor.remove("lobIndicator");
            }

            editor.apply();
        }
        // In a SAML flow, validateUser has already replaced the access token with the event's
        // "loginUsername", so the session stores that value.
        if (token != null && token.getAccessToken() != null) {
            newTokens.put("loginUsername", token.getAccessToken());
        }
        getSession().putAll(newTokens);
    }

    SsoTokenManager getSsoTokenManager() {
        return SsoTokenManager.Companion.getInstance(androidContext, log, encryption);
    }

    private TokenHelper getTokenHelper() {
        return TokenHelper.Companion.getInstance(ssoTokenManager, androidContext, log, this);
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(androidContext);
    }

    /**
     * Checks only SAML logins. A wifi login with auth type MDN throws 51. For MDN on a non-tablet
     * session, "device_mdn" must exist (otherwise 33) and must equal the response's user name
     * (otherwise 47).
     */
    private void validateUser(Event2 event, AccountTokensGetResponse token1) throws SyncPlatformServiceException {
        if (isSamlLogin) {
            if (event.getParams().containsKey("vzt_wifi_login") && token1.getAuthType().equalsIgnoreCase("MDN")) {
                throw new SyncPlatformServiceException(51);
            }
            token1.setAccessToken((String)event.getParam("loginUsername"));
            if (token1.getAuthType().equalsIgnoreCase("MDN") && !getSession().getBoolean("device_tablet_type", false)) {
                String origMdn = ((ServiceLocator) bundleContext).getString("device_mdn");
                if (origMdn == null) {
                    throw new SyncPlatformServiceException(33);
                }

                if (!origMdn.equals(token1.getUserName())) {
                    throw new SyncPlatformServiceException(47, token1.getAuthType());
                }
            }
        }
    }

    /**
     * A wifi login whose auth type is "CID" but which has no lcid is rejected with 46, carrying
     * the lob indicator.
     */
    private void validateIfCloudAccountExists(Event2 event, AccountTokensGetResponse token) throws SyncPlatformServiceException {
        log.d(LOG_TAG, "wsgResult.getLobIndicator(): " + token.getLobIndicator());
        if (event.getParams().containsKey("vzt_wifi_login") && token.getAuthType().equalsIgnoreCase("CID") && token.getLcid() == null) {
            throw new SyncPlatformServiceException(46, token.getLobIndicator());
        }
    }

    /**
     * Wakes waitForNetwork once a connectivity broadcast finds an active network; broadcasts with
     * no network are ignored and the wait goes on. notify wakes one thread waiting on waitObj.
     */
    private final class ConnectivityChangeReceiver extends BroadcastReceiver {
        ConnectivityChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (isNetworkAvailable()) {
                synchronized(waitObj) {
                    waitObj.notify();
                }
            }
        }
    }
}
