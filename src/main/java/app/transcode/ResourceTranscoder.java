package app.transcode;

import app.cachekey.Options;

import com.bumptech.glide.load.engine.u_2;

/**
 * Converts a resource of type Z into one of type R; options are passed through.
 */
public interface ResourceTranscoder<Z, R> {
    u_2<R> transcode(u_2<Z> resource, Options options);
}
