package prefs;

import javax.inject.Inject;

/**
 * Preference handler injected into the one-touch upload screen; that screen calls no members on it.
 */
public final class PreferenceHandler {

    @Inject
    public PreferenceHandler() {
    }
}
