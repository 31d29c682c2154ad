/*
 * Holds an auth type, a username, and arrays of formats and mechanisms.
 */
package wbxml;

/**
 * AuthInfo
 */
public final class AuthInfo {
    public String type;
    public String username;
    public String[] formats;
    public String[] mechanisms;
}
