/*
 * Handles account provisioning events: it creates or restores an account, refreshes the account
 * summary, updates the account and adds or modifies the device's cloud endpoint.
 * handleEventInternal picks a flow by event topic, and every flow runs work through eventRunner
 * tasks or sub-events sent through bundleContext. The new-user flow creates the account, polls
 * refreshAccountSummary and then calls updateEndpoints. updateEndpoints reads the endpoints and
 * hands the add or modify action to performAction. A token-expiry result triggers fetchTokens
 * followed by a retry, and other failures set the event's status to 3 and throw
 * SyncPlatformServiceException with the result's resultCode.
 */
package account2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import bundle.EventContext;
import app.endpoint2.EndPointInfo;
import app.endpoint2.EndPointsListType;
import app.endpoint2.EndpointsGetResponse;
import app.endpoint2.F1AccountEndPoints;
import event.Event2;
import app.torsavio.AttributeMap;
import container.ServiceLocator;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.CancellableSyncHandler;
import com.torsavio.android.sync.rpc.OperationResult;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Work runs on the thread that calls handleEventInternal, and some paths block there, such as the
 * provisioning poll, which can sleep 30, 60 and 90 seconds.
 */
public final class WsgProvisionHandler extends CancellableSyncHandler
{
    public WsgProvisionHandler()
    {
        // The base handler receives this completion topic string.
        super("sp/action/wsgProvHandler/complete");
    }

    /**
     * Sends a sub-event for the given action and, on status 0, records provisioning state in the
     * session. A failed modify with a token-expiry code gets fresh tokens and then retries itself;
     * any other failure is copied onto the parent event.
     */
    private void performAction(final Event2 event, String action) throws SyncPlatformServiceException
    {
        boolean isActionOperationFailed = false;
        // The sub-event is built from the parent's properties, callback and source, so the action
        // sees the same request data and reports through the same callback.
        Event2 subEvent = new Event2(action, null, event.getProperties(), event.getCallback(), event.getSource());
        ((ServiceLocator)bundleContext).sendEvent(subEvent);
        // The result is read as soon as sendEvent returns, and status 0 counts as success.
        int result = subEvent.getResult().getStatus();
        if(result == 0)
        {
            String woe = ((ServiceLocator)bundleContext).getConfigValue("device_software_version");
            getSession().putString("ProvisionHandler/version", woe);
            getSession().putBoolean("phProvisionState", true);
            getSession().putInt("smSupportedDataClasses", 1);
            // The store event is sent only after the three session values above have been written.
            Event2 event2 = new Event2("sp/action/sessionManagement/store", null,
                    null, event.getCallback(), event.getSource());
            ((ServiceLocator)bundleContext).sendEvent(event2);
        }
        else
        {
            isActionOperationFailed = true;
            // Only the modify action gets the token retry; a failed add goes straight to the
            // failure handling below.
            if (action.equals("sp/action/wsg/modifyEndpoints") && isTokenExpired(subEvent))
            {
                log.d("b", "ACTION_WSG_MODIFY_ENDPOINTS failed with the token expiry error so calling tokens");
                OperationResult opResult = fetchTokens(subEvent);
                if(opResult != null && opResult.getCode() == 0)
                {
                    // The flag is cleared before the recursive call so this frame does not
                    // overwrite the retry's outcome with status 3 afterwards.
                    isActionOperationFailed = false;
                    log.d("b", "GET tokens success so calling ACTION_WSG_MODIFY_ENDPOINTS");
                    performAction(event, action);
                }
                else
                {
                    event.setStatus(3);
                    event.setResult(subEvent.getResult());
                    // The result copied from the sub-event still carries the token-expiry code
                    // that led here, so resultCode is present for the exception.
                    throw new SyncPlatformServiceException(
                            ((Integer) event.getResult().getParam("resultCode")).intValue());
                }
            }
            // When resultCode is missing, the failure is kept only in the status and result, and
            // control returns to the caller without an exception.
            if(isActionOperationFailed)
            {
                event.setStatus(3);
                event.setResult(subEvent.getResult());
                if ((event.getResult().getParams() != null) && (event.getResult().getParam("resultCode") != null)) {
                    throw new SyncPlatformServiceException(
                            ((Integer) event.getResult().getParam("resultCode")).intValue());
                }
            }
        }
    }

    /**
     * Reads the account's endpoints with task 5 and then adds or modifies the cloud endpoint for
     * this device. Token expiry leads to new tokens and a full rerun, and a 404 leads to an add.
     */
    private void updateEndpoints(final Event2 event)
            throws SyncPlatformServiceException
    {
        String cloudTag = "cloud";
        // Tablets look up the endpoint typed "cloud.tablet" instead of "cloud".
        if(isDeviceTypeTablet())
        {
            cloudTag = "cloud.tablet";
        }
        boolean updateEndpoint = false;
        String deviceEndPointId = sessionManager.getString("device_id", null);
        // A stored device id is reused only when it starts with "cloud-24-" or "cloud-28-". A
        // value such as "cloud-30-x", an empty value or a missing one is rebuilt, and the rebuilt
        // id is not written back here.
        if((deviceEndPointId == null) || (deviceEndPointId.isEmpty()) ||
                ((!deviceEndPointId.startsWith("cloud-24-")) && (!deviceEndPointId.startsWith("cloud-28-"))))
        {
            deviceEndPointId = buildDeviceEndPointId();
        }
        log.d("b", "DeviceEndPointId = " + deviceEndPointId);
        log.d("b", "Either Adding or Modifying End Points and for Device ID is %s ", deviceEndPointId);
        final EndpointsGetResponse getEndPointsResponse;
        // With no properties the method returns without reading or changing any endpoint.
        if (event.getProperties() != null)
        {
            getEndPointsResponse = (EndpointsGetResponse)eventRunner.runTask(event, 5);
            if (isTheSubEventSuccessFull(event))
            {
                if (getEndPointsResponse != null)
                {
                    // Each link in the account, endpoint list, endpoint and attribute map chain is
                    // null-checked. A missing link leaves attrMap null, and that leads to the add
                    // at the else branch.
                    F1AccountEndPoints f1Account = getEndPointsResponse.getF1Account();
                    EndPointsListType endPoints = null;
                    if(f1Account != null)
                    {
                        endPoints = getEndPointsResponse.getF1Account().getEndpoints();
                    }
                    EndPointInfo endpointInfo = null;
                    if(endPoints != null)
                    {
                        endpointInfo = endPoints.findEndpointByType(cloudTag);
                    }
                    AttributeMap attrMap = null;
                    if(endpointInfo != null)
                    {
                        attrMap = endpointInfo.getAttributeMap();
                    }

                    if ((attrMap != null) && (attrMap.getAttributeMap() != null))
                    {
                        // An existing but empty attribute map leaves the endpoints untouched
                        if (!getEndPointsResponse.getF1Account().getEndpoints().findEndpointByType(cloudTag).getAttributeMap().getAttributeMap().isEmpty())
                        {
                            EndPointInfo endPointByType = getEndPointsResponse.getF1Account().getEndpoints().findEndpointByType(cloudTag);
                            // Modify is chosen only when the existing endpoint of this type has
                            // the same id as this device; a different id means this device's
                            // endpoint is added alongside it.
                            if ((endPointByType != null) && (endPointByType.getEndpointid().equals(deviceEndPointId)))
                            {
                                updateEndpoint = true;
                            }
                            if(updateEndpoint)
                            {
                                performAction(event, "sp/action/wsg/modifyEndpoints");
                            }
                            else
                            {
                                performAction(event, "sp/action/wsg/addEndpoints");
                            }
                        }
                    }
                    else
                    {
                        performAction(event, "sp/action/wsg/addEndpoints");
                    }
                    // The contact limit is taken from the endpoints response, not from the add or
                    // modify result.
                    if (event.getProperties().containsKey("param_last_sync_status"))
                    {
                        event.getResult().setParam("contacts", getProvisioningUtilInstance().getMaxContacts(getEndPointsResponse));
                    }
                }
            }
            else if (isTokenExpired(event))
            {
                // After new tokens the whole method runs again, including the task 5 read.
                log.d("b", "WSG_TASK_GET_ENDPOINTS failed with the token expiry error so calling tokens");
                OperationResult opResult = fetchTokens(event);
                if(opResult != null && opResult.getCode() == 0)
                {
                    log.d("b", "GET tokens success so calling WSG_TASK_GET_ENDPOINTS");
                    updateEndpoints(event);
                }
                else
                {
                    // fetchTokens returns early for an event that still holds a token-expiry code,
                    // so resultCode here is still that code.
                    event.setStatus(3);
                    throw new SyncPlatformServiceException(
                            ((Integer) event.getResult().getParam("resultCode")).intValue());
                }
            }
            else if ((event.getResult().getParams() != null) &&
                    (event.getResult().getParams().containsKey("resultCode")) && (404 == ((Integer)event.getResult().getParam("resultCode")).intValue()))
            {
                // A 404 from the read skips the lookup and adds the endpoint directly.
                performAction(event, "sp/action/wsg/addEndpoints");
            }
            else
            {
                event.setStatus(3);
                if ((event.getResult().getParams() != null) && (event.getResult().getParam("resultCode") != null)) {
                    throw new SyncPlatformServiceException(
                            ((Integer) event.getResult().getParam("resultCode")).intValue());
                }
            }
        }
    }

    /**
     * An accountName already in the properties wins over the configured phoneNumber.
     */
    private String getAccountName(final Event2 event)
    {
        String accountName;
        if (event.getProperties() != null && event.getProperties().containsKey("accountName"))
        {
            accountName = (String)event.getProperty("accountName");
        }
        else
            accountName = ((ServiceLocator)bundleContext).getConfigValue("phoneNumber");
        return accountName;
    }

    /**
     * Builds the "modify_hashtable" property from the event's properties. Special users send only
     * email, and other users also send featureCode and the upsell channel. Keys missing from the
     * properties are left out, so the table may be empty but is set anyway.
     */
    protected final void prepareAccountRequest(final Event2 event,boolean  checkIfSpecialUser)
    {
        event.setProperty("accountName", getAccountName(event));

        Hashtable<String, Object> params;
        log.d("b", " createAccountRequest isSpecificAccount = " + checkIfSpecialUser);
        if(checkIfSpecialUser)
        {
            params = new Hashtable<String, Object>();
            if ((event.getProperties() != null) && (event.getProperties().containsKey("email")))
            {
                params.put("email", event.getProperty("email"));
            }
        }
        else
        {
            params = new Hashtable<String, Object>();
            if ((event.getProperties() != null) &&(event.getProperties().containsKey("email")))
            {
                params.put("email", event.getProperty("email"));
            }
            if ((event.getProperties() != null) &&(event.getProperties().containsKey("featureCode")))
            {
                params.put("featureCode", event.getProperty("featureCode"));
            }
            if ((event.getProperties() != null) &&(event.getProperties().containsKey("param_wsg_request_upsell_free_trial_channel")))
            {
                params.put("param_wsg_request_upsell_free_trial_channel", event.getProperty("param_wsg_request_upsell_free_trial_channel"));
            }
        }
        event.setProperty("modify_hashtable", params);
    }

    /**
     * getAccountName keeps an existing accountName, so repeated calls do not change it. The
     * summary is applied to AccountStatusCache only on status 0.
     */
    final void refreshAccountSummary(final Event2 event)
            throws SyncPlatformServiceException
    {
        event.setProperty("accountName", getAccountName(event));
        getProvisioningUtilInstance().getAccountStatus(eventRunner, event);

        if (event.getResult().getStatus() == 0)
        {
            AccountStatusCache.getInstance().applyAccountInfo(event, getSession());
        }
        else
        {
            event.setStatus(3);
            // A failure without resultCode sets status 3 but does not throw, so callers must check
            // the status.
            if ((event.getResult().getParams() != null) && (event.getResult().getParam("resultCode") != null)) {
                throw new SyncPlatformServiceException(
                        ((Integer) event.getResult().getParam("resultCode")).intValue());
            }
        }
    }

    /**
     * Sends a getTokens event and, on success, normally refreshes the account summary and returns
     * null. When the caller's event still carries a token-expiry code, as on the retry paths, the
     * summary is skipped and a code-0 result is returned. A failed token fetch throws, unless its
     * result has no params, in which case null is returned.
     */
    final OperationResult fetchTokens(final Event2 event) throws SyncPlatformServiceException
    {
        Event2 tokenEvent = new Event2("sp/action/getTokens", null, event.getProperties(), event.getCallback(), event.getSource());
        log.d("b","Action sp/action/getTokens is triggered");
        ((ServiceLocator)bundleContext).sendEvent(tokenEvent);
        if (isTheEventSuccessFull(tokenEvent))
        {

            if (event.getProperty("accountName") == null)
            {
                // The accountName fallback comes from the session's phoneNumber, not from the
                // config value that getAccountName uses.
                event.setProperty("accountName", getSession().getString("phoneNumber", null));
            }
            String authType = getSession().getString("authType", "");
            if("OTT".equalsIgnoreCase(authType))
            {
                // For OTT sign-in, cloudForLifeEnabled must be Boolean.TRUE in the properties, or
                // code 58 is thrown. This line needs non-null properties.
                boolean isCloudForLife = Boolean.TRUE.equals(event.getProperties().get("cloudForLifeEnabled"));
                if(!isCloudForLife)
                {
                    throw new SyncPlatformServiceException(58);
                }
                // A NAB token with an empty refresh token marks the event with "archive_response".
                if(!TextUtils.isEmpty(appTokenStore.getNabToken()) && TextUtils.isEmpty(appTokenStore.getRefreshToken()))
                {
                    event.setProperty("archive_response", Boolean.TRUE);
                }
            }
            // The code-0 result tells the retry callers that tokens were renewed and that they may
            // repeat the failed request.
            if (isTokenExpired(event))
            {
                OperationResult operationResult = new OperationResult();
                operationResult.setCode(0);
                log.d("b","GET/PUT endpoints failed with the token expiry error so not calling getAccountSummary");
                return operationResult;
            }
            refreshAccountSummary(event);
            if(tokenEvent.getResult().getParam("dvAccountStatusCode") != null)
            {
                // The status code is copied onto the result params that refreshAccountSummary left
                // on the event.
                event.getResult().getParams().put("dvAccountStatusCode", tokenEvent.getResult().getParam("dvAccountStatusCode"));
            }
        }
        else
        {
            Hashtable<String, Object> params = tokenEvent.getResult().getParams();
            if (params != null)
            {
                int resultCode = (Integer)params.get("resultCode");
                // For code 46 the server message from the stored exception goes into the thrown
                // exception; without a message, the plain code path below is used.
                if (46 == resultCode)
                {
                    Exception ex = (Exception)params.get("exception");
                    if ((ex != null) && (ex.getMessage() != null))
                    {
                        String pServerErrorResponseStr = ex.getMessage();
                        log.d("b","Get AccountSummary Error and the  Code is 46 lobIndicator " + pServerErrorResponseStr);
                        throw new SyncPlatformServiceException(46, pServerErrorResponseStr);
                    }
                }
                log.d("b","Get AccountSummary Error and the  Code is " + resultCode);
                throw new SyncPlatformServiceException(resultCode);
            }
        }
        return null;
    }

    /**
     * Returns true only when resultCode is 10006, 434 or 433. It returns false when the result or
     * the code is missing, so code 404 yields false.
     */
    final boolean isTokenExpired(final Event2 event2)
    {
        boolean retValue = false;
        if((event2.getResult() != null) && (event2.getResult().getParam("resultCode") != null))
        {
            int errorCode = ((Integer)event2.getResult().getParam("resultCode")).intValue();
            retValue = errorCode == 10006 || errorCode == 434 || errorCode == 433;
        }
        return retValue;
    }

    final void updateAccount(final Event2 event) throws SyncPlatformServiceException
    {
        // The provisioning flow writes 4548 for result code 430 and 4552 for 431 into these prefs,
        // and either value makes this request a special-user request.
        final SharedPreferences chPrefs = androidContext.getSharedPreferences("ch_prefs", 0);
        int prevStatusCode = chPrefs.getInt("dvAccountStatusCode", 0);
        log.d("b", "checkIfSpecificAccount statusCode = " + prevStatusCode);
        boolean checkIfSpecialUser = (4548 == prevStatusCode) || (4552 == prevStatusCode);

        log.d("b", "updateAccount checkIfSpecificAccount = " + checkIfSpecialUser);
        prepareAccountRequest(event, checkIfSpecialUser);
        // Task 4 sends the account update, and the endpoints are updated only when it succeeds and
        // the app is not yet provisioned.
        eventRunner.runTask(event, 4);
        if ((event.getResult() != null) && (event.getResult().getStatus() == 0) && (!isTheAppStateProvisioned()))
        {
            updateEndpoints(event);
        }
    }

    /**
     * Dispatches four topics: wsgProvision, accountSummary, wsg/updateAccount and
     * wsg/updateEndpoints. Other topics fall through without action.
     */
    @Override
    protected final void handleEventInternal(final Event2 event,
                                             final EventContext eventContext)
            throws SyncPlatformServiceException
    {
        log.d("b","The Event topic is %s", event.getTopic());
        if ("sp/action/wsgProvision".equals(event.getTopic()))
        {
            // Caches are cleared before the provisioned check, so they are reset even when the
            // event ends there.
            getProvisioningUtilInstance().clearCaches();
            if (isTheAppStateProvisioned())
            {
                return;
            }
            if (isTheAppStateProvisioned())
            {
                throw new SyncPlatformServiceException(1, "Invalid service state: PROVISIONED");
            }

            // accountName is always replaced here with the session's phoneNumber, and a missing
            // number ends the event quietly.
            event.setProperty("accountName", getSession().getString("phoneNumber", null));

            if ((event.getProperties() == null) || (event.getProperty("accountName") == null))
            {
                return;
            }
            // The new-user flow runs when the session flag needProvision is "true"
            // (case-insensitive) or an upsell channel is requested. Otherwise the restore flow
            // below runs.
            if((readStringFromSessionPrefs("needProvision").equalsIgnoreCase("true")) || (event.getProperty("param_wsg_request_upsell_free_trial_channel") != null))
            {
                log.d("b","The flag need_provision is true so creating New Account--New User Flow");
                boolean checkIfSpecialUser = false;
                prepareAccountRequest(event, checkIfSpecialUser);
                boolean handleProvisionException = false;
                // Task 3 creates the account from the "modify_hashtable" built just above.
                eventRunner.runTask(event, 3);

                if ((3 == event.getResult().getStatus()) && (event.getResult().getParams() != null) && (event.getResult().getParam("resultCode") != null))
                {
                    int resultCode = (Integer) event.getResult().getParam("resultCode");
                    // These five codes end provisioning at once. Any other failure code still goes
                    // on to poll the summary.
                    if ((4608 == resultCode) || (4611 == resultCode) || (4600 == resultCode)
                        || (4609 == resultCode) || (4610 == resultCode))
                    {
                        throw new SyncPlatformServiceException(((Integer) event.getResult().getParam("resultCode")).intValue());
                    }
                    SharedPreferences.Editor editor = androidContext.getSharedPreferences("ch_prefs", 0).edit();
                    // Codes 430 and 431 are recorded for updateAccount to read later, and other
                    // codes apply an editor with no changes.
                    if (430 == resultCode)
                    {
                        editor.putInt("dvAccountStatusCode", 4548);
                    }
                    else if(431 == resultCode)
                    {
                        editor.putInt("dvAccountStatusCode", 4552);
                    }
                    editor.apply();
                    handleProvisionException = true;
                }

                // Worked trace of the poll below: tryTime 1 sleeps 30 s and refreshes, and the
                // pre-increment makes it 2, so it loops while needProvision is "true". It then
                // sleeps 60 s, becomes 3 and loops again, then sleeps 90 s and becomes 4, which
                // ends the loop. That is at most three refreshes.
                if ((event.getResult().getStatus() == 0) || handleProvisionException)
                {
                    // Poll the account summary up to three times while provisioning is still pending
                    int tryTime = 1;
                    do
                    {
                        try
                        {
                            threadUtils.sleep(tryTime * 30000L);
                        }
                        catch (Exception e)
                        {
                            // An interrupted or failed sleep is only logged, and the refresh still
                            // runs.
                            log.e("b", "Exception ", e, new Object[0]);
                        }
                        refreshAccountSummary(event);
                    } while ((3 >= ++tryTime) && (event.getResult().getParams() != null) &&
                            (event.getResult().getParams().containsKey("needProvision") &&(((String) event.getResult().getParams().get("needProvision")).equalsIgnoreCase("true"))));
                    String needProvision = (String) event.getResult().getParams().get("needProvision");
                    // needProvision must read "false" after polling; "true" or a missing value
                    // fails with code 38.
                    if (!"false".equalsIgnoreCase(needProvision))
                    {
                        event.setStatus(3);
                        throw new SyncPlatformServiceException(38, "No response, please try later.");
                    }
                    // The summary params are copied into a new map before updateEndpoints can
                    // change the event's result.
                    HashMap provisionMap = new HashMap(event.getResult().getParams());
                    boolean isBackupOnly = false;
                    if (event.getProperty("param_wsg_request_upsell_free_trial_channel") != null)
                    {
                        isBackupOnly = true;
                        log.v("b","REMOTE_BACKUP persist acctSummary response");
                    }
                    updateEndpoints(event);
                    event.getResult().getParams().put("post_provisioning_account_summary_response", provisionMap);

                    if(isBackupOnly)
                    {
                        log.v("b","REMOTE_BACKUP put acctSummary to REMOTE_BACKUP_CONTACT_ONLY_ACCOUNT_SUMMARY event");
                        event.getResult().getParams().put("remote_backup_contact_only_account_summary", provisionMap);
                    }
                }
                // The new-user flow ends here, so the restore flow never runs after it.
                return;
            }
            log.d("b","The flag nee_provision is false so Updating the existing account - Restore Flow ");
            // updateAccount already updates the endpoints when its task succeeds and the app is
            // not provisioned, so the call below runs only if the state is still not provisioned
            // after that.
            updateAccount(event);
            if (isTheAppStateProvisioned()) {
                return;
            }
            updateEndpoints(event);
        }
        else
        {
            if ("sp/action/accountSummary".equals(event.getTopic()))
            {
                // Onboarding requests refresh the summary without checking tokens.
                if (event.getProperties().containsKey("ONBOARDING"))
                {
                    refreshAccountSummary(event);
                }
                else
                {
                    // The determineGED event is sent before the stored tokens are read.
                    Event2 detGEDEvent = new Event2("sp/action/determineGED", null, null, null, null);
                    ((ServiceLocator)bundleContext).sendEvent(detGEDEvent);

                    String nabToken = appTokenStore.getNabToken();
                    String dvToken = appTokenStore.getSlToken();
                    String refreshToken = appTokenStore.getRefreshToken();
                    log.d("b", "The NabToken is %s, The Refresh Token is %s , The DV token is  %s",
                            log.checkToMaskTokenInLogs(nabToken), log.checkToMaskTokenInLogs(refreshToken), log.checkToMaskTokenInLogs(dvToken));
                    boolean callGetAccountSummaryDirectly = false;
                    boolean isAppproivioningStateProvisioned = isTheAppStateProvisioned();
                    boolean isSignInFromTools = sessionManager.getBoolean("vzt_sign_in_from_tools", false);
                    boolean isWsgRequestFromHux = isWsgRequestFromHux(event.getProperties());
                    // Provisioned, tools-signed-in or HUX requests without a new MDN refresh the
                    // summary directly when checkForNullandLength accepts the tokens or only the
                    // summary is needed. Every other case goes through fetchTokens, which also
                    // refreshes the summary on success.
                    if((isAppproivioningStateProvisioned || isSignInFromTools || isWsgRequestFromHux) && !event.getProperties().containsKey("newMdn"))
                    {
                        if(checkForNullandLength(nabToken, dvToken, refreshToken))
                        {
                            callGetAccountSummaryDirectly = true;
                        }
                        else if(event.getProperties().containsKey("onlyAccountSummaryNeeded"))
                        {
                            callGetAccountSummaryDirectly = true;
                        }
                        if(callGetAccountSummaryDirectly)
                        {
                            refreshAccountSummary(event);
                        }
                        else
                        {
                            fetchTokens(event);
                        }
                    }
                    else
                    {
                        fetchTokens(event);
                    }
                }
            }
            else if ("sp/action/wsg/updateAccount".equals(event.getTopic()))
            {
                updateAccount(event);
            }
            else if ("sp/action/wsg/updateEndpoints".equals(event.getTopic()))
            {
                // With an empty NAB token, fresh tokens come first. fetchTokens returns code 0
                // only if the event already holds a token-expiry code, and null otherwise. Either
                // way updateEndpoints runs exactly once, from one of the two call sites below.
                OperationResult opResult;
                boolean performedWsgError = false;
                String nabToken = appTokenStore.getNabToken();
                if(TextUtils.isEmpty(nabToken))
                {
                    log.d("b", "nab token is empty so calling getTokens");
                    opResult = fetchTokens(event);
                    if(opResult != null && opResult.getCode() == 0)
                    {
                        performedWsgError = true;
                        updateEndpoints(event);
                    }
                }
                if(!performedWsgError)
                {
                    updateEndpoints(event);
                }
            }
        }
    }
}
