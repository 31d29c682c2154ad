/*
 * Predicate that accepts a PlatformProvider when any of its supported platform names equals the
 * stored key.
 */
package session.model;

import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import org.openjdk.tools.javac.platform.PlatformProvider;

public final class PlatformMatcher implements Predicate<PlatformProvider> {
    public final String key;

    @Override
    public boolean test(PlatformProvider provider) {
        // The sequential scan stops at the first match, and an empty name list yields false.
        return StreamSupport.stream(provider.getSupportedPlatformNames().spliterator(), false).anyMatch(key::equals);
    }

    public PlatformMatcher(String key) {
        this.key = key;
    }
}
