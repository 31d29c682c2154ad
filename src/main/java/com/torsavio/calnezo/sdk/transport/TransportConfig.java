package com.torsavio.calnezo.sdk.transport;

/**
 * The configuration class related to CalneZo transport.
 *
 */
public class TransportConfig {

    /** The user name. */
    private String userName;

    /** The password. */
    private String password;

    /** The URL of the server to connect to. */
    private String serverUrl;

    /** Whether the connection is secure. */
    private boolean secure;

    /**
     * Gets user name.
     *
     * @return the user name
     */
    public final String getUserName() {
        return userName;
    }

    /**
     * Gets server url.
     *
     * @return the server url
     */
    public final String getServerUrl() {
        return serverUrl;
    }

    /**
     * Checks whether the connection is secure.
     *
     * @return true, if is secure
     */
    public final boolean isSecure() {
        return secure;
    }

    /**
     * Sets the user name.
     *
     * @param userName the user name
     */
    public final void setUserName(String userName) {
        // Stored as given with no checks; null is accepted.
        this.userName = userName;
    }

    /**
     * Sets whether the connection is secure.
     *
     * @param secure whether the connection is secure
     */
    public final void setSecure(boolean secure) {
        // Stays false until set; nothing here derives it from the server URL.
        this.secure = secure;
    }

    /**
     * Sets the URL of the server to connect to.
     *
     * @param serverUrl the server URL to connect to
     */
    public final void setServerUrl(String serverUrl) {
        // Stored as given; neither the URL nor its scheme is checked here.
        this.serverUrl = serverUrl;
    }

    /**
     * Sets the password.
     *
     * @param password the password
     */
    public final void setPassword(String password) {
        // Stored as given with no checks; null is accepted.
        this.password = password;
    }
}
