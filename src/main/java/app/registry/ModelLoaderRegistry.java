/*
 * Groups model loader factories under string keys. Queries walk the keys in list order, then each
 * key's entries in insertion order. add fills the key list and the map together, while setKeyOrder
 * only rearranges the list, so setKeyOrder alone controls the order in which results are returned.
 * Every public method synchronizes on the registry.
 */
package app.registry;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ModelLoaderRegistry {

    /**
     * Lookup order of the keys; getEntries appends a key the first time it is seen.
     */
    private final ArrayList keys = new ArrayList<>();
    private final HashMap entries = new HashMap<>();

    /**
     * Returns the stored list for key, creating and registering it on first use; add appends
     * directly to the list returned here.
     */
    private synchronized List<RegistryEntry<?, ?>> getEntries(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }

        List<RegistryEntry<?, ?>> entries = (List<RegistryEntry<?, ?>>) this.entries.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            this.entries.put(key, entries);
        }

        return entries;
    }

    public final synchronized <T, R> void add(
            String key, ModelLoaderFactory<T, R> factory,
            Class<T> dataClass, Class<R> resourceClass) {
        getEntries(key).add(new RegistryEntry<>(dataClass, resourceClass, factory));
    }

    public final synchronized <T, R> List<ModelLoaderFactory<T, R>> getTranscoders(
            Class<T> dataClass, Class<R> resourceClass) {
        List<ModelLoaderFactory<T, R>> factories = new ArrayList<>();

        // Example: an entry added with (Object, InputStream) matches a query for (String,
        // InputStream), since Object accepts String and InputStream accepts the entry's output
        // class.
        for (String key : (ArrayList<String>) keys) {
            List<RegistryEntry<?, ?>> entries = (List<RegistryEntry<?, ?>>) this.entries.get(key);
            if (entries == null) {
                continue;
            }

            for (RegistryEntry<?, ?> entry : entries) {
                if (entry.matches(dataClass, resourceClass)) {
                    factories.add((ModelLoaderFactory<T, R>) entry.factory);
                }
            }
        }

        return factories;
    }

    public final synchronized <T, R> List<Class<R>> getDataClasses(
            Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> resourceClasses = new ArrayList<>();

        for (String key : (ArrayList<String>) keys) {
            List<RegistryEntry<?, ?>> entries = (List<RegistryEntry<?, ?>>) this.entries.get(key);
            if (entries == null) {
                continue;
            }

            for (RegistryEntry<?, ?> entry : entries) {
                if (entry.matches(dataClass, resourceClass)) {
                    Class<R> outputClass = (Class<R>) entry.outputClass;
                    // Keeps only the first occurrence of each output class, so the list has no
                    // duplicates and follows key order.
                    if (!resourceClasses.contains(outputClass)) {
                        resourceClasses.add((Class<R>) entry.outputClass);
                    }
                }
            }
        }

        return resourceClasses;
    }

    /**
     * Listed keys come first in the given order, and keys that were not listed follow in their old
     * relative order. For example, keys [a, b, c] with order [c, x] become [c, x, a, b], and x is
     * skipped by lookups until it has entries.
     */
    public final synchronized void setKeyOrder(List<String> keyOrder) {
        List<String> preexistingKeys = new ArrayList<>(this.keys);
        this.keys.clear();
        for (String key : keyOrder) {
            this.keys.add(key);
        }

        for (String key : preexistingKeys) {
            if (!keyOrder.contains(key)) {
                this.keys.add(key);
            }
        }
    }

    private static final class RegistryEntry<T, R> {

        private final Class<T> inputClass;
        final Class<R> outputClass;
        final ModelLoaderFactory<T, R> factory;

        public RegistryEntry(
                Class<T> inputClass,
                Class<R> outputClass,
                ModelLoaderFactory<T, R> factory
        ) {
            this.inputClass = inputClass;
            this.outputClass = outputClass;
            this.factory = factory;
        }

        public final boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            return inputClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(outputClass);
        }
    }
}
