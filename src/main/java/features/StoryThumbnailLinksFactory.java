/*
 * Dependency-injection factory that creates a new StoryThumbnailLinks on each get(), resolving the
 * thumbnail source, config settings and link builder at that moment. The argument order matches
 * StoryThumbnailLinks' constructor, which differs from the order in which the fields are declared.
 */
package features;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.salt.LinkBuilder;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryThumbnailLinksFactory implements Factory {
    private final Provider<LinkBuilder> linkBuilderProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<LocalThumbnailSource> thumbnailProvider;

    public StoryThumbnailLinksFactory(Provider<LocalThumbnailSource> thumbnailProvider, Provider<SncConfigManager> settingsProvider, Provider<LinkBuilder> linkBuilderProvider) {
        this.thumbnailProvider = thumbnailProvider;
        this.settingsProvider = settingsProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    @Override
    public final Object get() {
        return new StoryThumbnailLinks(this.thumbnailProvider.get(), this.settingsProvider.get(), this.linkBuilderProvider.get());
    }
}
