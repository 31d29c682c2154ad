/*
 * Dagger factory that builds a new AlbumHeroHelper on each get() call, taking a
 * MediaTypeClassifier from its provider. newInstance lets callers build one from a classifier
 * directly.
 */
package com.bridato.syncdrive.android.model.util;

public final class AlbumHeroHelperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<MediaTypeClassifier> mediaResolverProvider;

    public AlbumHeroHelperFactory(javax.inject.Provider<MediaTypeClassifier> mediaResolverProvider) {
        this.mediaResolverProvider = mediaResolverProvider;
    }

    @Override
    public Object get() {
        return newInstance(mediaResolverProvider.get());
    }

    public static AlbumHeroHelper newInstance(MediaTypeClassifier mediaResolver) {
        return new AlbumHeroHelper(mediaResolver);
    }
}
