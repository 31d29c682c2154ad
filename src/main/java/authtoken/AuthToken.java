package authtoken;

/**
 * The outcome of an authentication: the short-lived access token that requests carry and, for
 * contacts-only users, the NAB token. The access token is set under both of its names (ATP calls it
 * the access token, the credential store the short-lived token) and read back as the token.
 */
public class AuthToken {

    private String token;
    private String nabToken;

    public String getToken() {
        return token;
    }

    public void setAccessToken(String accessToken) {
        this.token = accessToken;
    }

    public void setShortLivedToken(String shortLivedToken) {
        this.token = shortLivedToken;
    }

    public String getNabToken() {
        return nabToken;
    }

    public void setNabToken(String nabToken) {
        this.nabToken = nabToken;
    }

    @Override
    public String toString() {
        return "AuthToken{hasToken=" + (token != null) + ", hasNabToken=" + (nabToken != null) + '}';
    }
}
