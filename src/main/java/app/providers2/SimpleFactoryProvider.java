package app.providers2;

import app.contacts.UriFileUtils;

import java.util.Objects;

import dagger.internal.Factory;

import app.peldedex.PeldeDexFragment;

public final class SimpleFactoryProvider implements Factory {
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
