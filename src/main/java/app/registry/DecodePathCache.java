/*
 * Caches lists of classes for each (data, resource, transcode) class triple, with every map access
 * synchronized on the map.
 */
package app.registry;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DecodePathCache {

    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    public final List<Class<?>> get(Class<?> dataClass,
                                    Class<?> resourceClass,
                                    Class<?> transcodeClass) {
        // Takes the single spare key out so no other thread changes it during the lookup. A
        // concurrent caller finds null here and builds its own key.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        List<Class<?>> result;
        synchronized (cache) {
            result = cache.getOrDefault(key, null);
        }

        // Hands the key back for the next call to reuse. On a miss the method returns null.
        keyRef.set(key);
        return result;
    }

    public final void put(Class<?> dataClass, Class<?> resourceClass,
                          Class<?> transcodeClass, List<Class<?>> decodePaths) {
        synchronized (cache) {
            // Stores under a new key, because the spare key is overwritten by every get.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decodePaths);
        }
    }
}
