/*
 * Dagger factory whose get builds a new ScanPreviewAdapter on every call from whatever its three
 * providers yield at that moment, passed as file URI helper, image loader, then logger. The
 * adapter is returned as Object, which PrintShopCloudActivityInjector.injectPresenter casts back.
 */
package com.bridato.syncdrive.android.ui.printshop;

import app.image.ImageLoader;

import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.util.Logger;

public final class PrintShopPresenterFactory implements dagger.internal.Factory
{
	private final javax.inject.Provider<FileUriHelper> transferStateProvider;

	private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

	private final javax.inject.Provider<Logger> loggerProvider;

	public PrintShopPresenterFactory(javax.inject.Provider<FileUriHelper> transferStateProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider,
			javax.inject.Provider<Logger> loggerProvider)
	{
		this.transferStateProvider = transferStateProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public final Object get()
	{
		return new ScanPreviewAdapter(transferStateProvider.get(), imageLoaderProvider.get(), loggerProvider.get());
	}
}
