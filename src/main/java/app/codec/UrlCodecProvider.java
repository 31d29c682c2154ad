/*
 * Dagger factory kept as one lazily created instance through the holder class; each get call
 * returns a new UrlCodec rather than a cached one.
 */
package app.codec;

import dagger.internal.Factory;

public final class UrlCodecProvider
        implements Factory {
    public static UrlCodecProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new UrlCodec();
    }

    private static final class SingletonHolder {
        private static final UrlCodecProvider INSTANCE = new UrlCodecProvider();
    }
}
