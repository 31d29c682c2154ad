package app.providers2;

import app.contacts.UriFileUtils;

import java.util.Objects;

import n50.d_2;

import app.peldedex.PeldeDexFragment;

public final class SimpleFactoryProvider implements d_2 {
    private final UriFileUtils source;

    public SimpleFactoryProvider(final UriFileUtils source) {
        this.source = source;
    }

    @Override public final Object get() {
        // Throws NullPointerException if built with a null source; every call returns a new
        // PeldeDexFragment.
        Objects.requireNonNull(source);
        return new PeldeDexFragment();
    }
}
