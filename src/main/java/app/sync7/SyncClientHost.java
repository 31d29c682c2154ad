/*
 * Host contract that gives the sync client its account settings, server address and access token.
 */
package app.sync7;

import java.util.Map;

public interface SyncClientHost {
    String getAccountType();

    Map<String, String> getAccountExtras();

    Map<String, String> getAccountOptions();

    void stop();

    String getAccessToken();

    String getServerUrl();

    void setAccessToken(String accessToken);
}
