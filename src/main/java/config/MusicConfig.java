package config;

/**
 * The configuration of the music feature, injected into the music screens; they only hold on to
 * it.
 */
public final class MusicConfig {
    public MusicConfig() {
    }
}
