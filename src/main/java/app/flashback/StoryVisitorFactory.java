/*
 * Dagger factory that builds a StoryVisitor from ten providers. The providers are stored at
 * construction, and each is queried once per get call, so every call makes a new visitor with the
 * instances the providers return at that moment. The StoryVisitor arguments map to these
 * providers: the DeviceMemoryInfo provider feeds the thumbnail size, trackerProvider supplies the
 * HeroImageLoader, and imageLoaderProvider supplies the StoryDescriptionSource.
 */
package app.flashback;

import android.content.Context;

import app.gallery.StoryDescriptionHelper;
import app.service2.StoriesFeatureFlag;
import app.stories4.StoryDescriptionSource;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel;
import com.minonia.android.util.Logger;

import apiconfig.DeviceMemoryInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryVisitorFactory implements Factory
{
	private final Provider<Context> contextProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<GridSizeResolver> sizeProvider;
	private final Provider<StoryDescriptionHelper> itemConverterProvider;
	private final Provider<StoryDescriptionSource> imageLoaderProvider;
	private final Provider<HeroImageLoader> trackerProvider;
	private final Provider<ThumbnailLoader> thumbnailFactoryProvider;
	private final Provider<StoriesFeatureFlag> storyHelperProvider;
	/**
	 * Supplies the DeviceMemoryInfo whose thumbnail size the visitor passes to the grid resolver.
	 */
	private final Provider<apiconfig.DeviceMemoryInfo> thumbnailLoaderProvider;
	private final Provider<FlashbackViewModel> flashbackViewModelProvider;

	public StoryVisitorFactory(Provider<Context> contextProvider,
							   Provider<Logger> loggerProvider,
							   Provider<GridSizeResolver> sizeProvider,
							   Provider<StoryDescriptionHelper> itemConverterProvider,
							   Provider<StoryDescriptionSource> imageLoaderProvider,
							   Provider<HeroImageLoader> trackerProvider,
							   Provider<ThumbnailLoader> thumbnailFactoryProvider,
							   Provider<StoriesFeatureFlag> storyHelperProvider,
							   Provider<DeviceMemoryInfo> thumbnailLoaderProvider,
							   Provider<FlashbackViewModel> flashbackViewModelProvider)
	{
		this.contextProvider = contextProvider;
		this.loggerProvider = loggerProvider;
		this.sizeProvider = sizeProvider;
		this.itemConverterProvider = itemConverterProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.trackerProvider = trackerProvider;
		this.thumbnailFactoryProvider = thumbnailFactoryProvider;
		this.storyHelperProvider = storyHelperProvider;
		this.thumbnailLoaderProvider = thumbnailLoaderProvider;
		this.flashbackViewModelProvider = flashbackViewModelProvider;
	}

	/**
	 * Arguments follow the StoryVisitor constructor order. All ten parameter types differ, so
	 * swapping two arguments fails to compile instead of silently miswiring them.
	 */
	@Override
	public final Object get() {
		// These locals reuse the field names. Below this point, a bare name refers to the resolved
		// instance, and only this. reaches the provider.
		Context contextProviderProvider = contextProvider.get();
		Logger loggerProvider = this.loggerProvider.get();
		GridSizeResolver sizeProvider = this.sizeProvider.get();
		StoryDescriptionHelper itemConverterProvider = this.itemConverterProvider.get();
		StoryDescriptionSource imageLoaderProvider = this.imageLoaderProvider.get();
		HeroImageLoader trackerProvider = this.trackerProvider.get();
		ThumbnailLoader thumbnailFactoryProvider = this.thumbnailFactoryProvider.get();
		StoriesFeatureFlag storyHelperProvider = this.storyHelperProvider.get();
		DeviceMemoryInfo thumbnailLoaderProvider = this.thumbnailLoaderProvider.get();
		FlashbackViewModel flashbackViewModelProvider = this.flashbackViewModelProvider.get();
		return new StoryVisitor(contextProviderProvider, loggerProvider, sizeProvider, itemConverterProvider,
								imageLoaderProvider, trackerProvider, thumbnailFactoryProvider, storyHelperProvider,
								thumbnailLoaderProvider, flashbackViewModelProvider);
	}
}
