package session.lifecycle;

import android.content.SharedPreferences;

/**
 * The password manager's session: active from the first use until the app resets it (on the way into the
 * main screen, when the password manager feature is on). The state survives process restarts.
 */
public final class PasswordManagerSession implements Lifecycle2 {
    static final String KEY_ACTIVE = "password_manager_session_active";

    private final SharedPreferences preferences;

    public PasswordManagerSession(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Starts a session; {@link #isActive()} is true until the next {@link #reset()}.
     */
    public void start() {
        preferences.edit().putBoolean(KEY_ACTIVE, true).apply();
    }

    @Override
    public void reset() {
        preferences.edit().remove(KEY_ACTIVE).apply();
    }

    @Override
    public boolean isActive() {
        return preferences.getBoolean(KEY_ACTIVE, false);
    }
}
