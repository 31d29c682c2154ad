/*
 * Dagger Factory that builds a new DescriptionItemFactory on every get() call, taking each of its
 * nine dependencies from a stored Provider. Providers are only kept by the constructor and are not
 * resolved until get() runs, so each instance gets whatever the providers return at that moment.
 * The argument order in get() must match the DescriptionItemFactory constructor, even where names
 * differ: descriptionProvider feeds the ScanPathSourceTagger and fileTypeProvider feeds the
 * MediaFileHelper. The raw Factory type makes get() return Object, so callers cast the result.
 */
package app.description.factory2;

import android.content.Context;

import app.download.MediaFileHelper;
import apiconfig.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.features.lornetro.ScreenshotFileClassifier;
import com.minonia.android.util.Logger;
import app.providers.FileFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import remote.description.FileCache;
import scanpath.ScanPathSourceTagger;

public final class DescriptionItemFactoryProvider implements Factory {

	private final Provider<Logger> loggerProvider;
	private final Provider<FileFactory> pathProvider;
	private final Provider<ScreenshotFileClassifier> screenshotAlbumProvider;
	private final Provider<ScanPathSourceTagger> descriptionProvider;
	private final Provider<MediaFileHelper> fileTypeProvider;
	private final Provider<ApiConfigManager> fileSystemProvider;
	private final Provider<ThumbnailLoader> thumbnailsProvider;
	private final Provider<Context> contextProvider;
	private final Provider<FileCache> mimeTypeMapProvider;

	public DescriptionItemFactoryProvider(
			Provider<Logger> loggerProvider,
			Provider<FileFactory> pathProvider,
			Provider<ScreenshotFileClassifier> screenshotAlbumProvider,
			Provider<ScanPathSourceTagger> descriptionProvider,
			Provider<MediaFileHelper> fileTypeProvider,
			Provider<ApiConfigManager> fileSystemProvider,
			Provider<ThumbnailLoader> thumbnailsProvider,
			Provider<Context> contextProvider,
			Provider<FileCache> mimeTypeMapProvider) {
		super();
		this.loggerProvider = loggerProvider;
		this.pathProvider = pathProvider;
		this.screenshotAlbumProvider = screenshotAlbumProvider;
		this.descriptionProvider = descriptionProvider;
		this.fileTypeProvider = fileTypeProvider;
		this.fileSystemProvider = fileSystemProvider;
		this.thumbnailsProvider = thumbnailsProvider;

		this.contextProvider = contextProvider;
		this.mimeTypeMapProvider = mimeTypeMapProvider;
	}

	@Override
	public Object get() {
		// Nothing is cached between calls, so two calls give two separate factories with freshly
		// provided collaborators.
		return new DescriptionItemFactory(
				loggerProvider.get(),
				pathProvider.get(),
				screenshotAlbumProvider.get(),
				descriptionProvider.get(),
				fileTypeProvider.get(),
				fileSystemProvider.get(),
				thumbnailsProvider.get(),
				contextProvider.get(),
				mimeTypeMapProvider.get());
	}
}
