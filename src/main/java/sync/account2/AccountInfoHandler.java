/*
 * Handles two event topics by running a request through the event runner and turning the result
 * into published response data or an exception. For account info, a name, auth type and token are
 * gathered from event params, from a token request or from stored session values;
 * fetchAccountSummary then publishes an indexed SparseArray under account_info. For account
 * linking, link info and details are published under link_account_info. Events with any other
 * topic are ignored, and several failure paths return without publishing anything.
 */
package sync.account2;

import android.util.SparseArray;

import androidx.appcompat.widget.r_2;

import bundle.EventContext;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.CancellableSyncHandler;

import account.AccountResponse;
import app.xml.ErrorDetail;
import app.xml.XmlErrorResponse;
import app.account3.AccountTokensGetResponse;
import event.Event2;

/**
 * Handles the get-account-info and link-account events.
 */
public final class AccountInfoHandler extends CancellableSyncHandler {

    /**
     * Adds the account params to the event and runs the event runner with argument 2; data is
     * published only when the event status is 0 and the response code is 4000.
     */
    protected final void fetchAccountSummary(String accountName, String authType, String nabToken, Event2 event, String lobIndicator) throws SyncPlatformServiceException {
        log.d("a", "getTokensAndCallAccountSummary firing account info  ");
        event.setParam("accountName", accountName);
        event.setParam("AUTHENTICATION_TYPE", authType);
        event.setParam("NAB_TOKEN", nabToken);
        event.setParam("X-SNCR-DVINFO", Boolean.valueOf(true));
        AccountResponse accountResponse = (AccountResponse)this.eventRunner.execute(event, 2);
        // A non-zero event status skips both branches, so the method returns without publishing or
        // throwing.
        int status = event.getResponse().getStatus();
        int errorCode = 0;
        if(status == 0) {
            if(accountResponse != null && 4000 == accountResponse.getStatus().getCode()) {
                // Seven entries under fixed integer keys 0 to 6, which readers must index by. The
                // capacity of 5 is only an initial size, and SparseArray grows as needed.
                SparseArray accountInfo = new SparseArray(5);
                accountInfo.put(0, accountResponse.getAttributeMap().get("dvusage"));
                accountInfo.put(1, accountResponse.getAttributeMap().get("dvcreationtime"));
                accountInfo.put(2, accountResponse.getAttributeMap().get("dvlastaccesstime"));
                accountInfo.put(3, authType);
                accountInfo.put(4, accountResponse.getAttributeMap().get("totalsize"));
                accountInfo.put(5, accountName);
                accountInfo.put(6, lobIndicator);
                event.getResponse().getData().put("account_info", accountInfo);
                event.publishResponse(event.getResponse());
            } else {
                // A null response leaves errorCode at 0, which falls into the silent path below.
                if(accountResponse != null) {
                    errorCode = accountResponse.getStatus().getCode();
                }

                log.d("a", r_2.a(" \n accountSummary :: comes here for error case code = ", errorCode));
                // Only codes 4550 and 4549 raise an exception; any other failure code returns
                // without publishing.
                if(4550 == errorCode || 4549 == errorCode) {
                    throw new SyncPlatformServiceException(errorCode, "Account info retrieval failed");
                }
            }
        }

    }

    @Override
    protected final void handleEventInternal(Event2 event, EventContext storage) throws SyncPlatformServiceException {
        log.d("a", "handleEventInternal event topic is %s", new Object[]{event.getTopic()});
        if(event.getTopic().equals("sp/action/getAccountInfo")) {
            String nabToken;
            // Copies the domain header value under a second key and leaves the original in place
            // for the auth type check further down.
            if(event.getParams().containsKey("SAM_DOMAIN_HEADER")) {
                event.getParams().put("AUTH_DOMAIN_HEADER", event.getParam("SAM_DOMAIN_HEADER"));
            }

            Boolean linkMerge = Boolean.valueOf(false);
            // The key's presence alone selects the link-merge path, whatever value it holds.
            if(event.getParams().containsKey("link_merge_ott_dv_info")) {
                linkMerge = Boolean.valueOf(true);
            }

            if(linkMerge.booleanValue()) {
                String type = (String)event.getParams().get("type");
                String userId = (String)event.getParams().get("userid");
                String linkNabToken = (String)event.getParams().get("nabtoken");
                // Link-merge takes the name, type and token directly from the params and passes a
                // null lobIndicator.
                this.fetchAccountSummary(userId, type, linkNabToken, event, (String)null);
            } else {
                Boolean getTokens = Boolean.valueOf(false);
                if(event.getParams().containsKey("getokens")) {
                    // The value must be a Boolean: a null value throws NullPointerException when
                    // unboxed, and any other type throws ClassCastException.
                    getTokens = Boolean.valueOf(((Boolean)event.getParam("getokens")).booleanValue());
                }

                String lobIndicator;
                String authType;
                String accountName;
                if(getTokens.booleanValue()) {
                    nabToken = null;
                    accountName = null;
                    lobIndicator = null;
                    authType = null;
                    // Fetches tokens with argument 1; if the status is non-zero or the response is
                    // null, all four values stay null and no summary is requested.
                    AccountTokensGetResponse tokensResponse = (AccountTokensGetResponse)this.eventRunner.execute(event, 1);
                    if(event.getResponse().getStatus() == 0 && tokensResponse != null) {
                        log.d("a", "getTokensAndCallAccountSummary account name : obtaining ");
                        accountName = tokensResponse.getUserName();
                        String tokenAuthType = tokensResponse.getAuthType();
                        if(event.getParams().containsKey("SAM_DOMAIN_HEADER")) {
                            String samDomain = event.getParams().get("SAM_DOMAIN_HEADER").toString();
                            // Two specific pairings of auth type and domain header are rejected
                            // with code 52 before any summary call.
                            if((tokenAuthType.equals("CID") && samDomain.equals("vzw.portal.sso")) || (tokenAuthType.equals("MDN") && samDomain.equals("vzt.portal.sso"))) {
                                throw new SyncPlatformServiceException(52);
                            }
                        }

                        String tokenNabToken = tokensResponse.getNabToken();
                        lobIndicator = tokensResponse.getLobIndicator();
                        authType = tokenAuthType;
                        nabToken = tokenNabToken;
                    }
                } else {
                    // Without a token request, the values come from stored session preferences and
                    // the app token store.
                    accountName = this.readStringFromSessionPrefs("phoneNumber");
                    String storedAuthType = this.readStringFromSessionPrefs("authType");
                    String storedNabToken = this.appTokenStore.getNabToken();
                    lobIndicator = this.readStringFromSessionPrefs("lobIndicator");
                    authType = storedAuthType;
                    nabToken = storedNabToken;
                }

                // A missing name, auth type or token skips the summary silently; lobIndicator may
                // be null.
                if(accountName != null && authType != null && nabToken != null) {
                    this.fetchAccountSummary(accountName, authType, nabToken, event, lobIndicator);
                }

            }
        } else if(event.getTopic().equals("sp/action/linkAccount")) {
            // Runs the link request with argument 20; a null response throws code 11.
            XmlErrorResponse linkResponse = (XmlErrorResponse)this.eventRunner.execute(event, 20);
            if(linkResponse == null) {
                throw new SyncPlatformServiceException(11);
            }

            ErrorDetail detail = linkResponse.getDetail();
            // With status 0, only detail code 4000 publishes, and any other code is dropped
            // silently. Key 0 holds link info and key 1 holds link details.
            if(event.getResponse().getStatus() == 0) {
                if(detail != null && 4000 == detail.getStatusCode()) {
                    SparseArray linkAccountInfo = new SparseArray(2);
                    linkAccountInfo.put(0, detail.getLinkInfo());
                    linkAccountInfo.put(1, detail.getLinkDetails());
                    event.getResponse().getData().put("link_account_info", linkAccountInfo);
                    event.publishResponse(event.getResponse());
                }
            } else if(detail != null) {
                // A failing status throws with the detail's own code and message; with no detail,
                // nothing happens.
                log.d("a", "callLinkAccounts statusCode %d  getStatusMsg %s", new Object[]{Integer.valueOf(detail.getStatusCode()), detail.getStatusMessage()});
                throw new SyncPlatformServiceException(detail.getStatusCode(), detail.getStatusMessage());
            }
        }

    }

    public AccountInfoHandler() {
        super(null);
    }
}
