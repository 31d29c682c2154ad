/*
 * Returns the input resource unchanged, sharing one instance across every type.
 */
package app.transcode;

import app.cachekey.Options;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    private static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getInstance() {
        // One object fits any Z because generics are erased and transcode never inspects the
        // resource.
        return (ResourceTranscoder<Z, Z>) instance;
    }

    @Override
    public final Resource<Z> transcode(Resource<Z> resource, Options options) {
        return resource;
    }
}
