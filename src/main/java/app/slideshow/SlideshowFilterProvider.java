package app.slideshow;

import remote.description.FileCache;

import n50.d_2;

import q50.a_2;

public final class SlideshowFilterProvider implements d_2 {
    private final a_2<FileCache> provider;

    public SlideshowFilterProvider(a_2<FileCache> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each get() wraps the provider's current FileCache in a new filter.
        return new SlideshowFileFilter(provider.get());
    }
}
