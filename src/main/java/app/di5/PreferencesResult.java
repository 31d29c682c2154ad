package app.di5;

/**
 * The answer of a user-preferences request, handed to
 * {@link UserPreferencesService#onPreferencesResult}; its type alone marks it, the service reads
 * no member of it.
 */
public interface PreferencesResult {
}
