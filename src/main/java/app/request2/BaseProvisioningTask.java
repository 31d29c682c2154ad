/*
 * Runs one provisioning call against a server API and turns the HTTP response into an Event2 whose
 * results table carries either the parsed body or error details. The constructor pulls account
 * values from the params table, looks up the logger, analytics reporter and token store through
 * the bundle context, and prepares a TaskRequest.RequestBuilder with the WSG URL and an
 * authorization value. runTask then takes the ProvisioningApi provider from the request handle,
 * asks the subclass for a request through createRequest, and dispatches on callerId to one execute
 * method. processSamlResponse instead parses a token XML document passed in params, with no
 * network call.
 */
package app.request2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.calnezo.sdk.core.SyncListener;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import androidx.compose.animation.core.l_2;

import app.layout.CompatUtils;
import app.account3.AccountTokensGetResponse;
import app.account4.AddAccountResponse;
import app.account.xml.ModifyAccountResponse;
import app.endpoint.EndPointAddResponse;
import app.events.EventsAddResponse;
import account.AccountResponse;
import account4.StatusResponse;
import account4.MembersRequest;
import account4.MembersResponse;
import app.accountproperties.AccountPropertiesResponse;
import app.analytics5.AnalyticsService;
import app.device.DeviceInfo;
import event.Event2;
import javax.inject.Provider;
import app.provisioning.ProvisioningApi;
import container.ServiceLocator;
import bundle.BundleContext;
import v4.TaskRequest;
import service.ServiceContext;
import app.torsavio.Status2;
import app.torratec.model.TorraTecMemberUpdateBody;
import app.torratec.model.StatusOnlyResponse;
import refer.friend.model.ReferFriendReferralBody;
import refer.friend.model.ReferFriendReferralResponse;
import app.xml.XmlErrorResponse;
import fusion.endpoint.AccessPointOpersResponse;
import session.TokenStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * An internal task for accessing Provisioning APIs
 **/
public abstract class BaseProvisioningTask {

    protected Logger logger;

    protected AnalyticsService eventReporter;

    /**
     * Holds the bundle context, which is cast to ServiceLocator whenever a service or string value
     * is looked up.
     */
    private BundleContext serviceLocator;

    protected ServiceContext serviceContext;

    protected String accountName;

    protected String groupUserId;

    protected String wsgUrl;

    protected TaskRequest.RequestBuilder requestBuilder;

    protected DeviceInfo accountSession;

    /**
     * Comes from the "tabletDeviceMdn" param; getCloudMdn returns it only when the device is
     * flagged as a tablet companion.
     */
    private String deviceMdn;

    /**
     * Assigned inside getAuthorizationCode rather than here. The constructor calls that method, so
     * buildResult, handleResultCode and processSamlResponse can read the debug flag from it
     * afterwards.
     */
    protected SharedPreferences prefs;

    /**
     * The caller's parameter table, read for account values, the User-Agent and the SAML document.
     */
    Hashtable<String, Object> params;

    /**
     * Assigned by runTask from its request handle. Every execute method calls get() on it, so they
     * only work after runTask has set it. It is also passed as the last Event2 argument of most
     * results.
     */
    Provider<ProvisioningApi> apiProvider;

    protected l_2 base64Encoder;

    /**
     * Content type for the XML payloads sent by the status, add account, modify account, add
     * endpoint and XML upload calls.
     */
    protected final static MediaType xmlMediaType = MediaType.get("application/xml");

    boolean active;

    /**
     * Order matters here: params and the bundle context must be set before getParam and the
     * service lookups run, and the logger must exist before getAuthorizationCode, which logs.
     */
    public BaseProvisioningTask(ServiceContext serviceContext, Hashtable<String, Object> params) {
        this.serviceContext = serviceContext;
        this.params = params;
        this.serviceLocator = serviceContext.getBundleContext();
        // Any key missing from params, or a null params table, yields null through getParam.
        this.groupUserId = (String) getParam("renreLorUserId");
        this.accountName = (String) getParam("accountName");
        this.deviceMdn = (String) getParam("tabletDeviceMdn");
        this.logger = (Logger) ((ServiceLocator) this.serviceLocator).getService(Logger.class.getName());
        this.eventReporter = (AnalyticsService) ((ServiceLocator) this.serviceLocator).getService(AnalyticsService.class.getName());
        // May be null when the preference is absent. It serves as both the request URL and the
        // base URL of every Retrofit instance built for error-body conversion.
        this.wsgUrl = serviceContext.getPreferences().getString("wsg_connection_url", null);

        base64Encoder = new l_2();

        // The token store supplies the NAB token used to build the DeviceInfo session. The
        // authorization value is then built from the session's own token and auth type.
        final TokenStore tokenStore =
                (TokenStore) ((ServiceLocator) this.serviceLocator).getService(TokenStore.class.getName());
        accountSession = new DeviceInfo(this.serviceContext.getPreferences(), accountName,
                tokenStore.getNabToken());
        this.requestBuilder = new TaskRequest.RequestBuilder();

        // Besides returning the encoded credentials, this call assigns prefs, so it has to stay in
        // the constructor before any execute method runs.
        String authorization = getAuthorizationCode(accountName,
                accountSession.getNabToken(), accountSession.getAuthType());

        requestBuilder.setUrl(this.wsgUrl);
        // The User-Agent is read straight from params rather than through getParam.
        requestBuilder
                .setAuth(accountSession, authorization, (String) this.params.get("User-Agent"));
    }

    /**
     * Called once per runTask. Returning null makes runTask produce an error event with result
     * code 11.
     */
    public abstract TaskRequest createRequest();

    /**
     * Parses a token document by walking pull-parser events. Element names match
     * case-insensitively. The userid and type attributes are read from any start tag, so a later
     * tag carrying them overwrites earlier values. Malformed XML is logged and rethrown. Read
     * errors are only logged, and the partly filled result is returned with whatever status was
     * collected.
     */
    private Object parseTokenResponse(String tokens) throws SyncPlatformServiceException, XmlPullParserException {
        XmlPullParser xpp = Utils.getXmlPullParser();
        // The string is turned into bytes with the platform default charset. Passing a null
        // encoding to setInput lets the parser pick the encoding itself.
        ByteArrayInputStream bais = new ByteArrayInputStream(tokens.getBytes());
        String statusCode = null;
        xpp.setInput(bais, null);
        int event = CompatUtils.NONE;
        final AccountTokensGetResponse toks = new AccountTokensGetResponse();
        Status2 status = new Status2();
        try {
            event = xpp.getEventType();
            while (XmlPullParser.END_DOCUMENT != event) {
                // Text and end-document events have no name, so only named events reach the tag
                // checks below.
                String resourceName = xpp.getName();
                if (resourceName != null) {
                    if (event == XmlPullParser.START_TAG) {
                        // getAttributeCount returns -1 when the parser is not on a start tag. That
                        // cannot happen inside this branch, so the loop covers every attribute.
                        int count = xpp.getAttributeCount();
                        if (-1 != count) {
                            for (int i = 0; i < count; i++) {
                                if (xpp.getAttributeName(i).equalsIgnoreCase("userid")) {
                                    toks.setUserName(xpp.getAttributeValue(i));
                                }
                                else if (xpp.getAttributeName(i).equalsIgnoreCase("type")) {
                                    toks.setAuthType(xpp.getAttributeValue(i));
                                }
                            }
                        }
                        // nextText consumes the element's text and leaves the parser on its end
                        // tag. The xpp.next() at the bottom then moves past it.
                        if (resourceName.equalsIgnoreCase("nabtoken")) {
                            toks.setNabToken(xpp.nextText());
                        }
                        else if (resourceName.equalsIgnoreCase("dvtoken")) {
                            toks.setDvToken(xpp.nextText());
                        }
                        else if (resourceName.equalsIgnoreCase("refreshtoken")) {
                            toks.setRefreshToken(xpp.nextText());
                        }
                        else if (resourceName.equalsIgnoreCase("locationuri")) {
                            toks.setLocationUri(xpp.nextText());
                        }
                        else if (resourceName.equalsIgnoreCase("lcid")) {
                            toks.setLcid(xpp.nextText());
                        }
                        else if (resourceName.equalsIgnoreCase("code")) {
                            // A non-numeric code makes Integer.valueOf throw
                            // NumberFormatException, which escapes this method and becomes code 11
                            // in processSamlResponse.
                            statusCode = xpp.nextText();
                            status.setCode(Integer.valueOf(statusCode));
                        }
                        else if (resourceName.equalsIgnoreCase("lob")) {
                            toks.setLobIndicator(xpp.nextText());
                        }
                        else if (resourceName.equalsIgnoreCase("msg")) {
                            // The error check runs only when msg is reached and a code was already
                            // read. A msg element that comes before code never throws.
                            String statusMessage = xpp.nextText();
                            status.setMessage(statusMessage);
                            if (statusCode != null) {
                                // Only these four codes let parsing go on. For example, code 4002
                                // followed by msg "Denied" throws
                                // SyncPlatformServiceException(4002, "Denied").
                                if (!statusCode.equals("4000") && !statusCode.equals("4546") &&
                                        !statusCode.equals("4548") && !statusCode.equals("4552")) {
                                    int code = Integer.parseInt(statusCode);
                                    // For OTT accounts, 7512 is reported as 59
                                    if ("OTT".equalsIgnoreCase(toks.getAuthType())) {
                                        if (7512 == code) {
                                            code = 59;
                                        }
                                    }

                                    throw new SyncPlatformServiceException(code, statusMessage);
                                }
                            }
                        }
                    }
                }
                event = xpp.next();
            }
        }
        catch (XmlPullParserException e) {
            logger.e("a", "XmlPullParser Exception while Parsing Tokens", e);
            throw e;
        }
        catch (IOException me) {
            logger.e("a", "IO Exception while parsing Tokens", me);
        }

        // The status is attached even when no code or msg element appeared, in which case it stays
        // a fresh Status2.
        toks.setStatus(status);
        return toks;
    }

    /**
     * Reports analytics first, then picks one of three outcomes: HTTP failure, HTTP success with a
     * status code other than 4000, or success with 4000. Only 4000 counts as success here. For an
     * HTTP 500 whose XML error body parses to code 4602 with message "4010:Expired",
     * resolveErrorCode(4602, status) returns 4010, and that becomes resultCode with state 3.
     */
    final Event2 buildResult(Response response, Status2 status, Map<String, String> params) throws IOException {
        reportProvisioningEvent(response, params);
        // Debug logging defaults to on when the preference is absent.
        if (prefs.getBoolean("in_debug_mode", true)) {
            logger.d("a", response.raw().toString());
        }
        int errorCode = 0;
        final Hashtable<String, Object> r = new Hashtable<>();
        final Event2 result = new Event2(ServiceContext.EVENT_TOPIC, null, r,
                0, null, apiProvider);
        if (!response.isSuccessful()) {
            // If a failed response still has a parsed body, the caller's status supplies the code
            // and the HTTP code is only checked against zero.
            if (response.body() != null) {
                errorCode = resolveErrorCode(response.code(), status);
            } else if (response.errorBody() != null) {
                Status2 errorStatus = null;
                try {
                    XmlPullParser xpp = Utils.getXmlPullParser();
                    // string() reads the error body fully, so it cannot be read again later.
                    xpp.setInput(new ByteArrayInputStream(response.errorBody().string().getBytes()), null);
                    errorStatus = Utils.parseErrorBody(logger, xpp);
                } catch (XmlPullParserException xpp) {
                    logger.e("a", "Exception ", xpp);
                }
                // If the XML could not be parsed, the plain HTTP code is used. For example, a 503
                // with an unparseable body yields resultCode 503.
                errorCode = errorStatus != null
                        ? resolveErrorCode(errorStatus.getCode(), errorStatus) : response.code();
            } else {
                errorCode = response.code();
            }
            setResultCode(result, errorCode);
        } else if (status.getCode() != 4000) {
            setErrorResult(result, status.getCode(), new SyncPlatformServiceException(status.getCode(),
                    status.getMessage()));
        } else {
            // Success puts the typed body under "results_0", where callers look for it.
            r.put("results_0", response.body());
        }

        return result;
    }

    /**
     * Chooses an analytics event by the runtime type of the body. A null body, or any type not
     * listed, reports nothing. Each event carries the status code and message, plus extra fields
     * for some types.
     */
    protected final void reportProvisioningEvent(Response response, Map<String,
            String> params) {
        if (response.body() instanceof AccountResponse) {
            AccountResponse accountResponse = (AccountResponse) response.body();
            HashMap accountSummaryParams = new HashMap<String, String>();
            accountSummaryParams.put("Status Code",
                    String.valueOf(accountResponse.getStatus().getCode()));
            accountSummaryParams.put("Status Message",
                    accountResponse.getStatus().getMessage());
            accountSummaryParams.put("Needs Provisioning",
                    String.valueOf(accountResponse.isNeedProv()));
            // A null or empty account type is reported as "NA", so the key is always present for
            // account summaries.
            if (!TextUtils.isEmpty(accountResponse.getAccountType())) {
                accountSummaryParams.put("Account Type", accountResponse.getAccountType());
            } else {
                accountSummaryParams.put("Account Type", "NA");
            }
            eventReporter.report(R.string.event_provisioning_account_summary, accountSummaryParams);
        } else if (response.body() instanceof AccountTokensGetResponse) {
            // Auth type defaults to OAUTH and becomes SSO when the Authorization-Domain header
            // value contains "sso" in any case. For example, "corp-SSO-domain" gives SSO, while a
            // missing header keeps OAUTH.
            String authTypeValue = "OAUTH";
            String authDomain = params.get("Authorization-Domain");
            if (authDomain != null && authDomain.toLowerCase().contains("SSO".toLowerCase())) {
                authTypeValue = "SSO";
            }

            AccountTokensGetResponse accountTokensResponse =
                    (AccountTokensGetResponse) response.body();
            HashMap tokensParams = new HashMap<String, String>();
            tokensParams.put("Status Code",
                    String.valueOf(accountTokensResponse.getStatus().getCode()));
            tokensParams.put("Status Message",
                    accountTokensResponse.getStatus().getMessage());
            tokensParams.put("Auth Type", authTypeValue);
            eventReporter.report(R.string.event_provisioning_tokens, tokensParams);
        } else if (response.body() instanceof AddAccountResponse) {
            AddAccountResponse accountResponse = (AddAccountResponse) response.body();
            HashMap addAccountParams = new HashMap<String, String>();
            addAccountParams.put("Status Code",
                    String.valueOf(accountResponse.getStatus().getCode()));
            addAccountParams.put("Status Message",
                    accountResponse.getStatus().getMessage());
            eventReporter.report(R.string.event_provisioning_add_account, addAccountParams);
        } else if (response.body() instanceof ModifyAccountResponse) {
            ModifyAccountResponse modifyAccountResponse = (ModifyAccountResponse) response.body();
            HashMap modifyResponseDataMap = new HashMap<String, String>();
            modifyResponseDataMap.put("Status Code",
                    String.valueOf(modifyAccountResponse.getStatus().getCode()));
            modifyResponseDataMap.put("Status Message",
                    modifyAccountResponse.getStatus().getMessage());
            eventReporter.report(R.string.event_provisioning_modify_account, modifyResponseDataMap);
        } else if (response.body() instanceof EndPointAddResponse) {
            EndPointAddResponse endpointResponse = (EndPointAddResponse) response.body();
            HashMap endpointResponseDataMap = new HashMap<String, String>();
            endpointResponseDataMap.put("Status Code",
                    String.valueOf(endpointResponse.getStatus().getCode()));
            endpointResponseDataMap.put("Status Message",
                    endpointResponse.getStatus().getMessage());
            eventReporter.report(R.string.event_provisioning_add_endpoint, endpointResponseDataMap);
        }
    }

    /**
     * A thin wrapper around the Event2 constructor with no listener. Callers pass apiProvider as
     * the request handle.
     */
    protected final Event2 createResult(String state, Hashtable<String, Object> results,
                                        int resultCode, Object requestHandle) {
        return new Event2(state, null, results, resultCode, null, requestHandle);
    }

    /**
     * Parses the "saml_document" param with parseTokenResponse and reports the token object under
     * results_0. Unlike runTask, the event carries the caller's listener and handle.
     */
    public final Event2 processSamlResponse(SyncListener listener, Object requestHandle) {
        final Hashtable<String, Object> r = new Hashtable<>();
        final Event2 result =
                new Event2(ServiceContext.EVENT_TOPIC, null, r, 0, listener, requestHandle);
        try {
            final String saml = (String) this.getParam("saml_document");
            // A missing document raises IllegalStateException. The generic catch below turns it
            // into result code 11.
            if (null == saml) {
                throw new IllegalStateException(
                        "SAML response cannot be null. Please check your task");
            }
            if (prefs.getBoolean("in_debug_mode", true)) {
                logger.xml("a", saml);
            }
            final Object response = parseTokenResponse(saml);
            r.put("results_0", response);
        } catch (SyncPlatformServiceException spse) {
            // The status exception's own code becomes resultCode. For example, a token document
            // with code 4002 and msg "Denied" yields resultCode 4002 with that exception stored.
            if (!r.containsKey("incorrectOperationIndex")) {
                setErrorResult(result, spse.getErrorCode(), spse);
            }
        } catch (Exception e) {
            // Covers XML parse errors, non-numeric codes and the missing-document case, all
            // reported as code 11.
            setErrorResult(result, 11, e);
        }
        return result;
    }

    /**
     * Builds "account:nabToken", prefixes it with "authType|" when an auth type is present, and
     * encodes the UTF-8 bytes with base64Encoder's s method. For example, account "a", token "t"
     * and auth type "OTT" encode "OTT|a:t". A null account or token becomes the text "null"
     * through string concatenation.
     */
    protected final String getAuthorizationCode(String account, String nabToken, String authType) {
        final String value = account + ":" + nabToken;
        // Loads the "GeneralPref" shared preferences from the Context service and keeps them in
        // prefs for later debug checks.
        prefs =
                ((Context) ((ServiceLocator) this.serviceLocator).getService(Context.class.getName())).getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        if (prefs.getBoolean("in_debug_mode", true)) {
            logger.d("a", "getAuthorizationCode authType..." + authType);
        }
        String authValue = value;
        if (authType != null && !authType.isEmpty()) {
            authValue = authType + "|" + authValue;
        }

        // This log line is not gated by the debug flag. The credential string is first passed
        // through checkToMaskTokenInLogs.
        logger.d("a",
                new StringBuilder().append("getAuthorizationCode encode...").append(logger.checkToMaskTokenInLogs(authValue)).toString());
        // Encode the credentials
        final String authorizationCode = this.base64Encoder.s(authValue.getBytes(Charsets.UTF_8));
        return authorizationCode;
    }

    /**
     * Returns null both when the table is null and when the key is absent, so a stored null and a
     * missing key look the same.
     */
    final Object getParam(String name) {
        if (this.params != null && this.params.containsKey(name)) {
            return this.params.get(name);
        }
        return null;
    }

    /**
     * A non-empty uid is returned unchanged. A null or empty uid falls back to the session user id
     * with "1" appended, so session id "abc" gives "abc1". If the session id is also null, the
     * result is null.
     */
    final String resolveUserId(String uid) {
        String effectiveUid = accountSession.getUserId();
        if (null == uid || uid.isEmpty()) {
            if (null != effectiveUid) {
                effectiveUid += "1";
            }
        } else {
            effectiveUid = uid;
        }
        return effectiveUid;
    }

    /**
     * Prefers the session's account name and falls back to the "ged_Account_Name" param. It
     * returns null when neither is present.
     */
    final String getAccountName() {
        final String value = accountSession.getAccountName();
        if (value != null) {
            return value;
        }

        // check the params table to see if the account identifier was passed
        if (this.params.containsKey("ged_Account_Name")) {
            return (String) this.params.get("ged_Account_Name");
        }
        return null;
    }

    /**
     * Uses the "device_mdn" value from the service locator, unless the "device_tablet_type"
     * preference marks a companion device, in which case the constructor's deviceMdn is used. An
     * empty or null result is only logged and still returned.
     */
    final String getCloudMdn() {
        final boolean isCompanion = serviceContext.getPreferences().getBoolean("device_tablet_type", false);
        String userMdn = ((ServiceLocator) this.serviceLocator).getString("device_mdn");
        if (isCompanion) {
            userMdn = deviceMdn;
        }
        if (null == userMdn || userMdn.isEmpty()) {
            logger.i("a", "Cloud MDN is null");
        }
        return userMdn;
    }

    /**
     * Posts the request body as XML to addEvents. It then copies the event's code and message into
     * a new Status2 so that buildResult can judge it like the other status responses.
     */
    final Event2 executeStatusRequest(TaskRequest request) throws IOException {
        final String strPayload = request.getBody();
        final RequestBody requestBody = RequestBody.create(xmlMediaType, strPayload);

        Response<EventsAddResponse> provisioningResponse =
                this.apiProvider.get().addEvents(request.getUserId(),
                        requestBody, new HashMap(request.getParams())).execute();

        EventsAddResponse eventsAddResponse = provisioningResponse.body();
        Status2 status = null;
        if (eventsAddResponse != null) {
            status = new Status2();
            status.setCode(eventsAddResponse.getEvent().getCode());
            status.setMessage(eventsAddResponse.getEvent().getMessage());
        }

        return buildResult(provisioningResponse, status, new HashMap(request.getParams()));
    }

    /**
     * Sends a typed member update. Success gives state 0 with the body. Any failure gives state 3,
     * and only HTTP 422 also adds a Gson-converted StatusOnlyResponse under results_0. No
     * resultCode is set on any path.
     */
    final Event2 executeValidatedRequest(TaskRequest request) throws IOException {
        final Hashtable<String, Object> r = new Hashtable<>();
        Event2 result;
        final Response provisioningResponse =
                this.apiProvider.get().torraTecUpdate(request.getUserId(),
                        (TorraTecMemberUpdateBody) request.getRequestBody(), new HashMap(request.getParams())).execute();
        if (provisioningResponse.isSuccessful()) {
            r.put("results_0", provisioningResponse.body());
            result = createResult(ServiceContext.EVENT_TOPIC, r, 0, apiProvider);
        } else if (422 == provisioningResponse.code()) {
            // The error body is JSON here, so the Gson-backed Retrofit from buildRetrofit is used
            // to convert it.
            Retrofit retrofit = buildRetrofit();
            Converter<ResponseBody, StatusOnlyResponse>
                    converter = retrofit.responseBodyConverter(StatusOnlyResponse.class,
                    StatusOnlyResponse.class.getAnnotations());
            ResponseBody errorBody = provisioningResponse.errorBody();
            if (errorBody != null) {
                r.put("results_0", converter.convert(errorBody));
            }
            result = createResult(ServiceContext.EVENT_TOPIC, r, 3, apiProvider);
        } else {
            result = createResult(ServiceContext.EVENT_TOPIC, r, 3, apiProvider);
        }
        return result;
    }

    /**
     * Fetches tokens and decides the result itself rather than through buildResult, so it calls
     * reportProvisioningEvent directly to keep analytics in step.
     */
    final Event2 executeAuthRequest(TaskRequest request) throws IOException {
        final Response<AccountTokensGetResponse> provisioningResponse =
                this.apiProvider.get().getTokens(request.getUserId(),
                        new HashMap(request.getParams())).execute();

        AccountTokensGetResponse tokensResponse = provisioningResponse.body();
        Status2 status = null;
        if (tokensResponse != null) {
            status = tokensResponse.getStatus();
        }

        reportProvisioningEvent(provisioningResponse, new HashMap(request.getParams()));

        final Hashtable<String, Object> r = new Hashtable<>();
        final Event2 result = new Event2(ServiceContext.EVENT_TOPIC, null, r,
                0, null, apiProvider);

        // Stays 0 when there is no body, which is why a missing body is tested through status
        // rather than statusCode.
        int statusCode = 0;
        if(status != null) {
            statusCode = status.getCode();
        }

        // When the auth-status header is present it decides the result: its value becomes the
        // resultCode with state 3, even if the body holds a success code. Without it, 4000, 4546,
        // 4548 and 4552 are success, an HTTP failure with no body reports its HTTP code, and any
        // other code becomes an error result.
        if (provisioningResponse.headers().get("X-F1-Auth-Status") != null) {
            setResultCode(result, Integer.parseInt(provisioningResponse.headers().get("X-F1-Auth-Status")));
        } else if (4000 == statusCode || 4546 == statusCode || 4548 == statusCode || 4552 == statusCode) {
            r.put("results_0", provisioningResponse.body());
        } else if (status == null && !provisioningResponse.isSuccessful()) {
            setResultCode(result, provisioningResponse.code());
        } else {
            // A successful response with no body leaves status null here, so getMessage throws
            // and runTask reports code 11.
            setErrorResult(result, statusCode, new SyncPlatformServiceException(statusCode,
                    status.getMessage()));
        }

        return result;
    }

    /**
     * The account properties body carries code and msg directly, so they are wrapped in a Status2
     * before the shared buildResult handling.
     */
    final Event2 executeStatusQuery(TaskRequest request) throws IOException {
        final Call<AccountPropertiesResponse> provisioningResponseCall =
                this.apiProvider.get().getAccountProperties(request.getUserId(),
                        new HashMap(request.getParams()));

        Status2 status = null;
        Response<AccountPropertiesResponse> provisioningResponse = provisioningResponseCall.execute();

        AccountPropertiesResponse resp = provisioningResponse.body();
        if (resp != null) {
            int code = resp.getCode();
            status = new Status2();
            status.setCode(code);
            status.setMessage(resp.getMsg());
        }
        return buildResult(provisioningResponse, status, new HashMap(request.getParams()));
    }

    /**
     * On success the body goes to results_0 with state 0. On failure the event gets state 3, the
     * JSON error body converted to ReferFriendReferralResponse, and the HTTP code as resultCode.
     */
    final Event2 executeCoRequest(TaskRequest request) throws IOException {
        final Hashtable<String, Object> r = new Hashtable<>();
        Event2 result;
        final Response<ReferFriendReferralResponse> provisioningResponse =
                this.apiProvider.get().referFriend(request.getUserId(),
                        (ReferFriendReferralBody) request.getRequestBody(), new HashMap(request.getParams())).execute();
        if (provisioningResponse.isSuccessful()) {
            r.put("results_0", provisioningResponse.body());
            result = createResult(ServiceContext.EVENT_TOPIC, r, 0, apiProvider);
        } else {
            result = createResult(ServiceContext.EVENT_TOPIC, r, 3, apiProvider);
            putErrorBody(provisioningResponse, r, ReferFriendReferralResponse.class);
            setResultCode(result, provisioningResponse.code());
        }
        return result;
    }

    /**
     * Unlike executeCoRequest, a failure here keeps no error body and no resultCode, only state 3.
     */
    final Event2 executeCoUpdate(TaskRequest request) throws IOException {
        final Hashtable<String, Object> r = new Hashtable<>();
        Event2 result;
        final Response<ReferFriendReferralResponse> provisioningResponse =
                this.apiProvider.get().updateReferFriend(request.getUserId(),
                        (ReferFriendReferralBody) request.getRequestBody(), new HashMap(request.getParams())).execute();
        if (provisioningResponse.isSuccessful()) {
            r.put("results_0", provisioningResponse.body());
            result = createResult(ServiceContext.EVENT_TOPIC, r, 0, apiProvider);
        } else {
            result = createResult(ServiceContext.EVENT_TOPIC, r, 3, apiProvider);
        }
        return result;
    }

    /**
     * Outcome depends only on HTTP success: state 0 with the body, or state 3 with an empty table.
     */
    final Event2 executeSimpleRequest(TaskRequest request) throws IOException {
        final Hashtable<String, Object> r = new Hashtable<>();
        Event2 result;
        final Response provisioningResponse =
                this.apiProvider.get().simpleRequest(request.getUserId(),
                        new HashMap(request.getParams())).execute();
        if (provisioningResponse.isSuccessful()) {
            r.put("results_0", provisioningResponse.body());
            result = createResult(ServiceContext.EVENT_TOPIC, r, 0, apiProvider);
        } else {
            result = createResult(ServiceContext.EVENT_TOPIC, r, 3, apiProvider);
        }
        return result;
    }

    /**
     * Uploads an XML payload. HTTP 422 is the only failure whose error body is kept, converted as
     * XML into XmlErrorResponse.
     */
    final Event2 executeSimpleXmlRequest(TaskRequest request) throws IOException {
        Event2 result;
        final String payload = request.getBody();
        final RequestBody requestBody = RequestBody.create(xmlMediaType, payload);
        final Hashtable<String, Object> r = new Hashtable<>();
        final Response provisioningResponse =
                this.apiProvider.get().uploadXml(request.getUserId(), requestBody,
                        new HashMap(request.getParams())).execute();

        if (provisioningResponse != null && provisioningResponse.isSuccessful()) {
            // The event is created before results_0 is added, but it holds the same table r, so
            // the body still shows up in the result.
            result = createResult(ServiceContext.EVENT_TOPIC, r, 0, apiProvider);
            r.put("results_0", provisioningResponse.body());
        } else if (provisioningResponse != null && 422 == provisioningResponse.code()) {
            // A non-strict SimpleXml converter is built here instead of buildRetrofit's Gson
            // converter, because this error body is XML.
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.addConverterFactory(SimpleXmlConverterFactory.createNonStrict());
            builder.baseUrl(wsgUrl);
            Retrofit retrofit = builder.build();
            Converter<ResponseBody, XmlErrorResponse>
                    converter = retrofit.responseBodyConverter(XmlErrorResponse.class,
                    XmlErrorResponse.class.getAnnotations());
            ResponseBody errorBody = provisioningResponse.errorBody();
            if (errorBody != null) {
                r.put("results_0", converter.convert(errorBody));
            }
            result = createResult(ServiceContext.EVENT_TOPIC, r, 3, apiProvider);
        } else {
            result = createResult(ServiceContext.EVENT_TOPIC, r, 3, apiProvider);
        }

        return result;
    }

    /**
     * Same outcome rules as executeSimpleRequest, using the device status endpoint.
     */
    final Event2 executeNoBodyRequest(TaskRequest request) throws IOException {
        final Hashtable<String, Object> r = new Hashtable<>();
        Event2 result;
        final Response provisioningResponse =
                this.apiProvider.get().getDeviceStatus(request.getUserId(),
                        new HashMap(request.getParams())).execute();
        if (provisioningResponse.isSuccessful()) {
            r.put("results_0", provisioningResponse.body());
            result = createResult(ServiceContext.EVENT_TOPIC, r, 0, apiProvider);
        } else {
            result = createResult(ServiceContext.EVENT_TOPIC, r, 3, apiProvider);
        }
        return result;
    }

    /**
     * Reached only through callerId 5 in runTask. Unlike the non-private variants, it builds
     * Event2 directly instead of calling createResult.
     */
    private Event2 executeRawRequest(TaskRequest request) throws IOException {
        final Hashtable<String, Object> r = new Hashtable<>();
        Event2 result;
        final Response provisioningResponse =
                this.apiProvider.get().rawRequest(request.getUserId(),
                        new HashMap(request.getParams())).execute();
        if (null != provisioningResponse && provisioningResponse.isSuccessful()) {
            result = new Event2(ServiceContext.EVENT_TOPIC, null, r, 0, null,
                    apiProvider);
            r.put("results_0", provisioningResponse.body());
        } else {
            result = new Event2(ServiceContext.EVENT_TOPIC, null, r, 3, null,
                    apiProvider);
        }
        return result;
    }

    /**
     * Provisions the account and hands the body's status to buildResult, which also sends the
     * account summary analytics event.
     */
    final Event2 executeProvisionRequest(TaskRequest request) throws IOException {
        final Response<AccountResponse> provisioningResponse =
                this.apiProvider.get().provision(request.getUserId(),
                        new HashMap(request.getParams())).execute();

        AccountResponse accountResponse = provisioningResponse.body();
        Status2 status = null;
        if (accountResponse != null) {
            status = accountResponse.getStatus();
        }

        return buildResult(provisioningResponse, status,
                new HashMap(request.getParams()));
    }

    /**
     * Posts the XML payload to add an account. A null body leaves status null for buildResult to
     * handle.
     */
    final Event2 executeAddAccount(TaskRequest request) throws IOException {
        final String strPayload = request.getBody();
        final RequestBody requestBody = RequestBody.create(xmlMediaType, strPayload);

        final Response<AddAccountResponse> provisioningResponse =
                this.apiProvider.get().addAccount(request.getUserId(),
                        requestBody, new HashMap(request.getParams())).execute();

        AddAccountResponse addAccountResponse = provisioningResponse.body();
        Status2 status = null;
        if(addAccountResponse != null) {
            status = addAccountResponse.getStatus();
        }

        return buildResult(provisioningResponse, status, new HashMap(request.getParams()));
    }

    /**
     * Same flow as executeAddAccount against the modify account endpoint, so the modify analytics
     * event is reported.
     */
    final Event2 executeModifyAccount(TaskRequest request) throws IOException {
        final String strPayload = request.getBody();
        final RequestBody requestBody = RequestBody.create(xmlMediaType, strPayload);

        final Response<ModifyAccountResponse> provisioningResponse =
                this.apiProvider.get().modifyAccount(request.getUserId(),
                        requestBody, new HashMap(request.getParams())).execute();

        ModifyAccountResponse modifyAccountResponse = provisioningResponse.body();
        Status2 status = null;
        if(modifyAccountResponse != null) {
            status = modifyAccountResponse.getStatus();
        }
        return buildResult(provisioningResponse, status, new HashMap(request.getParams()));
    }

    /**
     * Same flow against the add endpoint call. Its body type selects the add endpoint analytics
     * event.
     */
    final Event2 executeAddEndpoint(TaskRequest request) throws IOException {
        final String strPayload = request.getBody();
        final RequestBody requestBody = RequestBody.create(xmlMediaType, strPayload);

        final Response<EndPointAddResponse> provisioningResponse =
                this.apiProvider.get().addEndpoint(request.getUserId(),
                        requestBody, new HashMap(request.getParams())).execute();

        EndPointAddResponse endpointResponse = provisioningResponse.body();
        Status2 status = null;
        if(endpointResponse != null) {
            status = endpointResponse.getStatus();
        }
        return buildResult(provisioningResponse, status, new HashMap(request.getParams()));
    }

    /**
     * This and the next three methods pass their response type to handleResultCode, which then
     * uses it to convert a JSON error body.
     */
    final Event2 executeSimpleQuery(TaskRequest request) throws IOException {
        final Response<StatusResponse> provisioningResponse =
                this.apiProvider.get().getStatusResponse(request.getUserId(),
                        new HashMap(request.getParams())).execute();

        StatusResponse statusResponse = provisioningResponse.body();
        Status2 status = null;
        if(statusResponse != null) {
            status = statusResponse.getStatus();
        }
        return handleResultCode(provisioningResponse, status, StatusResponse.class);
    }

    /**
     * The request body is cast to MembersRequest. A subclass supplying another type causes a
     * ClassCastException, which runTask reports as code 11.
     */
    final Event2 executeDeviceQuery(final TaskRequest request) throws IOException {
        final Response<MembersResponse> provisioningResponse =
                this.apiProvider.get().deviceQuery(request.getUserId(),
                        (MembersRequest) request.getRequestBody(), new HashMap(request.getParams())).execute();

        MembersResponse membersResponse = provisioningResponse.body();
        Status2 status = null;
        if(membersResponse != null) {
            status = membersResponse.getStatus();
        }
        return handleResultCode(provisioningResponse, status, MembersResponse.class);
    }

    final Event2 executeDeviceStatusQuery(final TaskRequest request) throws IOException {
        final Response<MembersResponse> provisioningResponse =
                this.apiProvider.get().deviceStatus(request.getUserId(),
                        new HashMap(request.getParams())).execute();

        MembersResponse membersResponse = provisioningResponse.body();
        Status2 status = null;
        if(membersResponse != null) {
            status = membersResponse.getStatus();
        }
        return handleResultCode(provisioningResponse, status, MembersResponse.class);
    }

    final Event2 executeDeviceAction(final TaskRequest request) throws IOException {
        final Response<MembersResponse> provisioningResponse =
                this.apiProvider.get().deviceAction(request.getUserId(),
                        (MembersRequest) request.getRequestBody(), new HashMap(request.getParams())).execute();

        MembersResponse membersResponse = provisioningResponse.body();
        Status2 status = null;
        if(membersResponse != null) {
            status = membersResponse.getStatus();
        }
        return handleResultCode(provisioningResponse, status, MembersResponse.class);
    }

    final Event2 executeQueryWithBody(final TaskRequest request) throws IOException {
        final Response<StatusResponse> provisioningResponse =
                this.apiProvider.get().membersUpdate(request.getUserId(),
                        (MembersRequest) request.getRequestBody(), new HashMap(request.getParams())).execute();

        StatusResponse statusResponse = provisioningResponse.body();
        Status2 status = null;
        if(statusResponse != null) {
            status = statusResponse.getStatus();
        }
        return handleResultCode(provisioningResponse, status, StatusResponse.class);
    }

    /**
     * Like buildResult, but with no analytics and no XML error parsing. An HTTP failure stores the
     * Gson-converted error body and the HTTP code. On success, only status code 4000 counts as
     * success. For example, a 200 response with status 4100 gives state 3, resultCode 4100 and a
     * stored exception.
     */
    final <T> Event2 handleResultCode(Response<T> response, Status2 status, Class<T> errorBodyClass) throws IOException {
        if (prefs.getBoolean("in_debug_mode", true)) {
            logger.d("a", response.raw().toString());
        }

        final Hashtable<String, Object> r = new Hashtable<>();
        final Event2 result = new Event2(ServiceContext.EVENT_TOPIC, null, r,
                0, null, apiProvider);

        if (!response.isSuccessful()) {
            putErrorBody(response, r, errorBodyClass);
            setResultCode(result, response.code());
        } else {
            if (4000 == status.getCode()) {
                r.put("results_0", response.body());
            } else {
                setErrorResult(result, status.getCode(), new SyncPlatformServiceException(status.getCode(),
                        status.getMessage()));
            }
        }
        return result;
    }

    /**
     * The converter is created before the null check. When an error body exists, converting it
     * reads the body fully. With no error body, r is left untouched.
     */
    final <T> void putErrorBody(Response<T> response, Map<String, Object> r, Class<T> errorClass) throws IOException {
        Retrofit retrofit = buildRetrofit();
        Converter<ResponseBody, T> converter =
                retrofit.responseBodyConverter(errorClass, errorClass.getAnnotations());
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            r.put("results_0", converter.convert(errorBody));
        }
    }

    /**
     * A new Retrofit is built on each call, with only a Gson converter. Retrofit rejects a null or
     * malformed base URL, so this needs wsgUrl to be set.
     */
    final Retrofit buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl(wsgUrl);
        return builder.build();
    }

    /**
     * An HTTP code of 0 returns 0. Otherwise the status code is used, except that code 4602 with a
     * message shaped "NNNN:text" yields NNNN. For example, "4012:Token expired" gives 4012, while
     * "422:Invalid" keeps 4602. A non-numeric prefix throws NumberFormatException.
     */
    final int resolveErrorCode(int httpResponseStatusCode, Status2 status) {
        int resultCode = status.getCode();
        String statusMessage = status.getMessage();
        if (0 != httpResponseStatusCode) {
            if (4602 == resultCode) {
                if (null != statusMessage && statusMessage.contains(":")) {
                    final String[] split = statusMessage.split(":");
                    // For 422 failures, the error code is not used
                    if (!"422".equals(split[0])) {
                        resultCode = Integer.parseInt(split[0]);
                    }
                }
            }
        } else {
            resultCode = httpResponseStatusCode;
        }
        return resultCode;
    }

    /**
     * Marks the event as failed with state 3 and adds resultCode, keeping any error body already
     * placed under results_0.
     */
    final void setResultCode(Event2 r, int resultCode) {
        r.setState(3);
        r.getResults().put("resultCode", resultCode);
    }

    /**
     * Adds incorrectOperationIndex 0, the exception and resultCode on top of state 3, so consumers
     * can tell status or exception failures from plain HTTP failures.
     */
    final void setErrorResult(Event2 r, int errCode, Exception e) {
        r.setState(3);
        r.getResults().put("incorrectOperationIndex", 0);
        r.getResults().put("exception", e);
        r.getResults().put("resultCode", errCode);
    }

    /**
     * Formats the current time as year, month and day separated by spaces, then 24-hour time and
     * the zone name, always in GMT. The US locale keeps the output independent of the device
     * language.
     */
    final String currentGmtTimestamp() {
        DateFormat df = new SimpleDateFormat("yyyy MM dd, HH:mm:ss zzz", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        return df.format(new Date());
    }

    /**
     * Sends the payload as text/plain. The status sits one level deeper here, inside the modify
     * status object.
     */
    final Event2 executeTextRequest(TaskRequest request) throws IOException {
        final String strPayload = request.getBody();
        final RequestBody requestBody = RequestBody.create(MediaType.get("text/plain"), strPayload);

        final Response<AccessPointOpersResponse> provisioningResponse =
                this.apiProvider.get().accessPointOpers(request.getUserId(),
                        requestBody, new HashMap(request.getParams())).execute();

        AccessPointOpersResponse responseObj = provisioningResponse.body();
        Status2 status = null;
        if(responseObj != null) {
            status = responseObj.getModifyStatus().getStatus();
        }

        return buildResult(provisioningResponse, status, new HashMap(request.getParams()));
    }

    /**
     * Returns null when requestHandle is null, when callerId matches no case, or when an
     * IOException has a cause other than OperationException. Error events built here carry the
     * caller's listener, whereas the execute methods pass none.
     */
    public final Event2 runTask(final SyncListener listener, final int callerId,
                            final Object requestHandle) {
        Event2 executionStatus = null;
        // Set the provider
        this.apiProvider = (Provider<ProvisioningApi>) requestHandle;
        try {
            final TaskRequest request = createRequest();
            if (null == request) {
                throw new IllegalStateException("Request cannot be null. Please check your task");
            }

            if (null != requestHandle) {
                switch (callerId) {
                    // Caller ids 1 and 30 share the token request.
                    case 1:
                    case 30:
                        executionStatus = executeAuthRequest(request);
                        break;
                    case 2:
                        executionStatus = executeProvisionRequest(request);
                        break;
                    case 3:
                        executionStatus = executeAddAccount(request);
                        break;
                    case 4:
                        executionStatus = executeModifyAccount(request);
                        break;
                    case 5:
                        executionStatus = executeRawRequest(request);
                        break;
                    case 6:
                        executionStatus = executeAddEndpoint(request);
                        break;
                    case 7:
                        executionStatus = executeTextRequest(request);
                        break;
                    case 18:
                        executionStatus = executeStatusRequest(request);
                        break;
                    case 20:
                        executionStatus = executeSimpleXmlRequest(request);
                        break;
                    case 21:
                        executionStatus = executeStatusQuery(request);
                        break;
                    case 22:
                        executionStatus = executeNoBodyRequest(request);
                        break;
                    case 23:
                        executionStatus = executeValidatedRequest(request);
                        break;
                    case 24:
                        executionStatus = executeSimpleRequest(request);
                        break;
                    case 25:
                        executionStatus = executeDeviceQuery(request);
                        break;
                    case 26:
                        executionStatus = executeDeviceStatusQuery(request);
                        break;
                    case 27:
                        executionStatus = executeDeviceAction(request);
                        break;
                    case 28:
                        executionStatus = executeQueryWithBody(request);
                        break;
                    case 29:
                        executionStatus = executeSimpleQuery(request);
                        break;
                    case 31:
                        executionStatus = executeCoRequest(request);
                        break;
                    case 32:
                        executionStatus = executeCoUpdate(request);
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException connectError) {
            // Only network errors wrapping an OperationException produce an event, using that
            // exception's code as resultCode.
            final Throwable cause = connectError.getCause();
            if (cause instanceof OperationException) {
                final Hashtable<String, Object> error = new Hashtable<>();
                executionStatus = new Event2(ServiceContext.EVENT_TOPIC, null, error,
                        3, listener, requestHandle);
                setErrorResult(executionStatus, ((OperationException) cause).getCode(), connectError);
            }
        } catch (Exception e) {
            final Hashtable<String, Object> error = new Hashtable<>();
            executionStatus = new Event2(ServiceContext.EVENT_TOPIC, null, error,
                    3, listener, requestHandle);
            setErrorResult(executionStatus, 11, e);
        }

        return executionStatus;
    }

}
