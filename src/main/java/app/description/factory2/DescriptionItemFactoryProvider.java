package app.description.factory2;

import android.content.Context;

import app.download.MediaFileHelper;
import apiconfig.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.features.lornetro.ScreenshotFileClassifier;
import com.minonia.android.util.Logger;
import app.providers.FileFactory;
import n50.d_2;
import q50.a_2;
import remote.description.FileCache;
import scanpath.ScanPathSourceTagger;

/**
 * Creates a new DescriptionItemFactory on every get(), taking each dependency from its provider at
 * that moment.
 */
public final class DescriptionItemFactoryProvider implements d_2 {

	private final a_2<Logger> loggerProvider;
	private final a_2<FileFactory> pathProvider;
	private final a_2<ScreenshotFileClassifier> screenshotAlbumProvider;
	private final a_2<ScanPathSourceTagger> descriptionProvider;
	private final a_2<MediaFileHelper> fileTypeProvider;
	private final a_2<ApiConfigManager> fileSystemProvider;
	private final a_2<ThumbnailLoader> thumbnailsProvider;
	private final a_2<Context> contextProvider;
	private final a_2<FileCache> mimeTypeMapProvider;

	public DescriptionItemFactoryProvider(
			a_2<Logger> loggerProvider,
			a_2<FileFactory> pathProvider,
			a_2<ScreenshotFileClassifier> screenshotAlbumProvider,
			a_2<ScanPathSourceTagger> descriptionProvider,
			a_2<MediaFileHelper> fileTypeProvider,
			a_2<ApiConfigManager> fileSystemProvider,
			a_2<ThumbnailLoader> thumbnailsProvider,
			a_2<Context> contextProvider,
			a_2<FileCache> mimeTypeMapProvider) {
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
		// Arguments follow the factory constructor's order. Field names differ from the
		// constructor's: descriptionProvider supplies the ScanPathSourceTagger and
		// fileTypeProvider supplies the MediaFileHelper.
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
