package app.di5;

/**
 * Passed to {@link UserPreferencesService#fetchUserPreferences} by a screen that waits for the
 * user preferences; the screen's own code (a Runnable, for example) says what follows them.
 */
public interface PreferencesCompletion {
}
