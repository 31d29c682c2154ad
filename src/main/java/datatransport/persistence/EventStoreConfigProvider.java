/*
 * Supplies the shared EventStoreConfig.DEFAULT through a lazily created singleton. get() returns
 * the same config object every time.
 */
package datatransport.persistence;

import di.provider.b_2;

import java.util.Objects;

public final class EventStoreConfigProvider implements b_2 {
    public static EventStoreConfigProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
    }

    @Override
    public final Object get() {
        AutoValue_EventStoreConfig config = EventStoreConfig.DEFAULT;
        // DEFAULT is assigned in EventStoreConfig's static initializer, so this check fails only
        // if the builder returned null.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
