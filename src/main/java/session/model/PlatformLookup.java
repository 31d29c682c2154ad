package session.model;

import java.util.Optional;
import java.util.function.Function;

import org.openjdk.tools.javac.platform.PlatformProvider;

public final class PlatformLookup implements Function<PlatformProvider, Optional<?>> {
    public final String platformKey;
    public final String platformValue;

    // Empty when the provider does not support the platform.
    @Override
    public Optional<?> apply(PlatformProvider provider) {
        try {
            // Optional.of throws NullPointerException if getPlatform returns null. Only
            // PlatformNotSupported becomes an empty result.
            return Optional.of(provider.getPlatform(platformKey, platformValue));
        } catch (PlatformProvider.PlatformNotSupported e) {
            return Optional.empty();
        }
    }

    public PlatformLookup(String platformKey, String platformValue) {
        this.platformKey = platformKey;
        this.platformValue = platformValue;
    }
}
