// Part of the cloud service replacement (test-side stand-in): the provisioning (WSG) token call.
package cloudservice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * {@code GET /wsg/public/nab/v1/{account}/tokens}: the account's tokens (an
 * account-tokens-get-response document). The request carries
 * {@code Authorization: base64([authType|]account:token)}, the token being an access token this
 * service issued to that account (the app's own token, domain {@code sncr.token}); no other
 * domain (such as a carrier's single sign-on) is served. The answer gives the account a new
 * access token as its NAB token and as its storage token, valid as long as a sign-in's; it grants
 * no plan.
 */
final class WsgTokens {

    private static final Pattern TOKENS = Pattern.compile("^/wsg/public/nab/v1/([^/]+)/tokens$");
    private static final String F1_NS = "http://www.syncvendor.example/xmlns/f1";
    private static final String SV_NS = "http://www.syncvendor.example/xmlns/sv";
    private static final long TOKEN_SECONDS = 3600;

    private WsgTokens() {
    }

    /** Whether the path is the token call's. */
    static boolean matches(String path) {
        return TOKENS.matcher(path).matches();
    }

    /** The answer to a token call, computed from its account, its credential and the store. */
    static MockResponse answer(RecordedRequest request, String path, CloudStore store) {
        Matcher m = TOKENS.matcher(path);
        if (!m.matches()) {
            return CloudDispatcher.error(404, "err_not_found", "no token call " + path);
        }
        if (!"GET".equals(request.getMethod())) {
            return CloudDispatcher.error(405, "err_method", "the tokens are read with GET");
        }
        String domain = request.getHeader("Authorization-Domain");
        if (domain != null && !"sncr.token".equals(domain)) {
            return CloudDispatcher.error(401, "err_auth", "tokens are given for the app's own token only, not " + domain);
        }
        String account = CloudDispatcher.decode(m.group(1));
        String user = CloudDispatcher.wsgUser(request, store);
        if (user == null) {
            return CloudDispatcher.error(401, "err_auth", "a valid access token of the account is required");
        }
        if (!account.equals(user)) {
            return CloudDispatcher.error(403, "err_forbidden", "not your account");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<f1:account-tokens-get-response xmlns:f1=\"").append(F1_NS).append("\" xmlns:sv=\"").append(SV_NS)
                .append("\" userid=\"").append(CloudDispatcher.escape(user)).append("\">");
        xml.append("<f1:status><sv:code>4000</sv:code><sv:msg>success</sv:msg></f1:status>");
        xml.append("<f1:nabtoken>").append(store.issueAccessToken(user, TOKEN_SECONDS)).append("</f1:nabtoken>");
        xml.append("<f1:dvtoken>").append(store.issueAccessToken(user, TOKEN_SECONDS)).append("</f1:dvtoken>");
        xml.append("<f1:lcid>").append(CloudDispatcher.escape(user)).append("</f1:lcid>");
        xml.append("</f1:account-tokens-get-response>");
        return CloudDispatcher.xml(200, xml.toString());
    }
}
