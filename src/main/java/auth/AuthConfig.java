package auth;

/**
 * Values the web sign-in screen needs from the app configuration.
 */
public interface AuthConfig {

    String getLoginUrl();

    String getApplicationIdentifier();

    String getClientPlatform();
}
