/*
 * Converts a resource of one type into a resource of another, given options.
 */
package app.transcode;

import app.cachekey.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, Options options);
}
