/*
 * Declares two no-argument hooks, one for the start and one for the stop of authentication.
 */
package auth;

public interface AuthLifecycle {
    void onAuthStart();

    void onAuthStop();
}
