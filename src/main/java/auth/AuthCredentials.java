package auth;

/**
 * The credentials a web sign-in returns: the user's lcid, the refresh token and the SNC overlay.
 */
public class AuthCredentials {
    private String lcid;
    private String refreshToken;
    private String sncOverlay;

    public AuthCredentials() {
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSncOverlay() {
        return sncOverlay;
    }

    public void setSncOverlay(String sncOverlay) {
        this.sncOverlay = sncOverlay;
    }
}
