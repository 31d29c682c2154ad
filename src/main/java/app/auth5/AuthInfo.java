/*
 * Read-only view of an access token and a refresh token.
 */
package app.auth5;

public interface AuthInfo {
    String getAccessToken();
    String getRefreshToken();
}
