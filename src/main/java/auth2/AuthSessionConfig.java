/*
 * Connects app settings, credential storage and client details to the configuration and callback
 * interfaces that the ATP sign-in flow uses. Getters supply the login and session URLs, the app
 * and client identifiers, the user agent, the feature code and the stored context token and user
 * uid. Setter-style callbacks write what the flow returns into storage: the short-lived token,
 * context token, lcid, access token expiry and location URI. refresh empties the context token.
 */
package auth2;

import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import java.util.Objects;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import app.feature3.FeatureView;
import app.features.FeatureAvailability;
import app.http2.AuthHeaderBuilder;
import javax.inject.Provider;

public final class AuthSessionConfig implements FeatureView, auth.AuthConfig {
    AuthFallback authFallback;
    private final AuthHeaderBuilder requestHeaders;
    private final SncConfigManager appSettings;
    private final AuthenticationStorage credentials;
    private final FeatureAvailability featureCodes;
    private final Provider<FeatureChecker> sessionProvider;
    private UserAgentProvider clientInfo;

    public AuthSessionConfig(AuthHeaderBuilder requestHeaders, SncConfigManager appSettings, AuthenticationStorage credentials, UserAgentProvider clientInfo, AuthFallback authFallback, FeatureAvailability featureCodes, Provider<FeatureChecker> sessionProvider) {
        this.requestHeaders = requestHeaders;
        this.appSettings = appSettings;
        this.credentials = credentials;
        this.authFallback = authFallback;
        this.featureCodes = featureCodes;
        this.clientInfo = clientInfo;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public String getFeatureCode() {
        // Returns the feature code only when feature-code reporting is enabled and featureCodes
        // reports it as not available; otherwise it returns an empty string.
        return this.sessionProvider.get().isFeatureCodeReportingEnabled() && !this.featureCodes.isAvailable() ? this.featureCodes.getFeatureCode() : "";
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showMessage(String message) {
        // Stores the passed value as the short-lived access token.
        this.credentials.setShortLivedToken(message);
    }

    @Override
    public void refresh() {
        // With the context token empty, AtpAuthenticationManager's next authenticate takes the
        // interactive fallback instead of a refresh.
        this.credentials.setContextToken("");
    }

    @Override
    public void setTitle(String title) {
        // Stores the passed value as the location URI, which authenticate needs before any token
        // refresh.
        this.appSettings.setLocationUri(title);
    }

    @Override
    public String getFeatureName() {
        return this.credentials.getContextToken();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.credentials.setLcid(subtitle);
    }

    @Override
    public String getAccept() {
        // Throws NullPointerException when no header builder was injected; otherwise the result is
        // always "application/json".
        Objects.requireNonNull(this.requestHeaders);
        return "application/json";
    }

    @Override
    public String getApplicationIdentifier() {
        return this.appSettings.getAppIdentifier();
    }

    /** The web sign-in page: the SSO login address of the configuration's URL section. */
    @Override
    public String getLoginUrl() {
        com.minonia.mobilecomponents.android.snc.model.config.Urls urls = this.appSettings.getUrls();
        // Null when the configuration has no URL section yet.
        return urls != null ? urls.getSsoLoginURL() : null;
    }

    @Override
    public String getBaseUrl() {
        // Joins the strings with no separator, so the path forms its own segment only when the ATP
        // address ends in a slash.
        return this.appSettings.getAtpAddress() + "oauth2/sessions";
    }

    @Override
    public String getClientIdentifier() {
        return this.clientInfo.getBaseUserAgent();
    }

    @Override
    public String getClientPlatform() {
        return this.clientInfo.getDeviceType();
    }

    @Override
    public String getUserAgent() {
        return this.clientInfo.getUserAgent();
    }

    @Override
    public void setErrorMessage(String errorMsg) {
        // Stores the passed string as the access token expiry.
        this.credentials.setAccessTokenExpiry(errorMsg);
    }

    @Override
    public String getPrimaryLabel() {
        return this.appSettings.getPrimaryLabel();
    }

    @Override
    public void setPrimaryLabel(String label) {
        // Stores the passed value as the long-lived context token used for refreshes.
        this.credentials.setContextToken(label);
    }

    @Override
    public String getDescription() {
        return this.credentials.getDvUserUid();
    }
}
