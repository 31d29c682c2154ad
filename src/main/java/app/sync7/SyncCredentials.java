/*
 * Credentials contract SyncClient uses for validity checks, token reads and clearing.
 */
package app.sync7;

public interface SyncCredentials {
    boolean isValid();

    void clear();

    String getToken();
}
