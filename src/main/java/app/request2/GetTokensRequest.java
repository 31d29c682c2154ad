package app.request2;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import service.ServiceContext;
import v4.TaskRequest;

/**
 * Makes the token request (request type 1): a GET of the tokens resource of the account, which
 * answers with the account's tokens (an AccountTokensGetResponse). The credential is the event's
 * "TOKEN" (the NAB token, or the single sign-on token) of the domain "AUTH_DOMAIN_HEADER", for the
 * event's "userName", else its account. The TV token task builds on it.
 */
public class GetTokensRequest extends BaseProvisioningTask {

    public GetTokensRequest(final ServiceContext pContext, final Hashtable<String, Object> pParams) {
        super(pContext, pParams);
    }

    /**
     * For example, userName "abc" gives a GET of ".../wsg/public/nab/v1/abc/tokens".
     */
    @Override
    public TaskRequest createRequest() {
        logger.d("GetTokens", "Building request for Get Tokens");
        requestBuilder.setMethod("GET");
        requestBuilder.setUrl(buildTokenUrl());
        requestBuilder.setHeaders(buildHeaders());
        requestBuilder.addHeader("ClientApiIdentifier", "sp/action/getTokens");
        return requestBuilder.build();
    }

    /** The tokens resource of the user the tokens are asked for. */
    protected final String buildTokenUrl() {
        return wsgUrl + "/wsg/public/nab/v1/" + getUserName() + "/tokens";
    }

    /**
     * The authorization with the event's token, when it has one (else the one of the account's
     * NAB token stays), and the domain the token belongs to.
     */
    protected final Map<String, String> buildHeaders() {
        final Map<String, String> headers = new HashMap<>();
        final String token = (String) getParameter("TOKEN");
        if (token != null) {
            headers.put("Authorization", getAuthorizationCode(getUserName(), token, (String) getParameter("authType")));
        }
        final String domain = (String) getParameter("AUTH_DOMAIN_HEADER");
        if (domain != null) {
            headers.put("Authorization-Domain", domain);
        }
        return headers;
    }

    /** The event's parameter of that name; null when it has none. */
    protected final Object getParameter(final String name) {
        return getParam(name);
    }

    private String getUserName() {
        final String userName = (String) getParameter("userName");
        return userName != null ? userName : accountName;
    }
}
