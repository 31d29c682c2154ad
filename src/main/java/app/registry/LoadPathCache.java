/*
 * Caches load paths for each (data, resource, transcode) class triple. When a triple was put with
 * null, a shared placeholder path is stored instead, so that result can be told apart from a
 * triple that was never cached.
 */
package app.registry;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {

    /**
     * Object-typed path with one decode path, no decoders and the unit transcoder. It is stored in
     * place of null and recognized by isEmptyPath.
     */
    private static final LoadPath<?, ?, ?> NULL_LOAD_PATH = new LoadPath<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new DecodePath<Object, Object, Object>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), UnitTranscoder.<Object>get(), null)),
            null);
    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    public final <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass
    ) {
        // Reuses one spare key across calls. A thread that finds the key taken builds an empty
        // one, and set fills it in either case.
        MultiClassKey key = this.keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }

        key.set(dataClass, resourceClass, transcodeClass);
        LoadPath<Data, TResource, Transcode> result;
        synchronized (this.cache) {
            result = (LoadPath<Data, TResource, Transcode>) this.cache.getOrDefault(key, null);
        }

        this.keyRef.set(key);
        // Null means the triple was never put; NULL_LOAD_PATH means it was put with null.
        return result;
    }

    public final void put(Class<?> dataClass, Class<?> resourceClass,
                          Class<?> transcodeClass, LoadPath<?, ?, ?> loadPath) {
        synchronized (this.cache) {
            this.cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    loadPath != null ? loadPath : NULL_LOAD_PATH);
        }
    }

    public final boolean isEmptyPath(LoadPath<?, ?, ?> loadPath) {
        return NULL_LOAD_PATH.equals(loadPath);
    }
}
