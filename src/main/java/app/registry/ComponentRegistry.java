/*
 * Keeps encoders keyed by the data class they accept, in registration order, with both methods
 * synchronized on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class ComponentRegistry {

    private final ArrayList entries = new ArrayList<>();

    public final synchronized <T> void register(
            Class<T> dataClass,
            ResourceEncoder<T> resourceEncoder) {
        entries.add(new RegistryEntry(dataClass, resourceEncoder));
    }

    /**
     * Returns the first registered encoder whose class is the same as dataClass or a supertype of
     * it, or null if none matches. For example, after register(Object, A) then register(String,
     * B), lookup(String) yields A.
     */
    public final synchronized <T> ResourceEncoder<T> lookup(Class<T> dataClass) {
        for (RegistryEntry entry : (ArrayList<RegistryEntry>) entries) {
            if (entry.handles(dataClass)) {
                return entry.handler;
            }
        }

        return null;
    }

    private static final class RegistryEntry<T> {

        private final Class<T> dataClass;
        final ResourceEncoder<T> handler;

        RegistryEntry(Class<T> dataClass, ResourceEncoder<T> handler) {
            this.dataClass = dataClass;
            this.handler = handler;
        }

        final boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
