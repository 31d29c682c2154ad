package analytics;

/**
 * The injection module of the music recommendation (Genius and Spotify search) screens. Its
 * bindings live in the generated factories that take it; the module only marks where they belong.
 */
public final class GeniusModule {
}
