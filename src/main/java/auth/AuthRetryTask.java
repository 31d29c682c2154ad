/*
 * Runnable that reruns AuthenticationHelper's authentication; initCallback posts it 200 ms later
 * when neither WiFi nor Cellular is accepted.
 */
package auth;

public final class AuthRetryTask implements Runnable {
    public final AuthenticationHelper helper;

    public AuthRetryTask(AuthenticationHelper helper2) {
        this.helper = helper2;
    }

    @Override
    public final void run() {
        AuthenticationHelper.authenticateUserAsync(this.helper);
    }
}
