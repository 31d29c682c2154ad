/*
 * Dagger factory that returns a new SlideshowFileFilter on each get call, built on the FileCache
 * its provider supplies.
 */
package app.slideshow;

import remote.description.FileCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideshowFilterProvider implements Factory {
    private final Provider<FileCache> provider;

    public SlideshowFilterProvider(Provider<FileCache> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new SlideshowFileFilter(provider.get());
    }
}
