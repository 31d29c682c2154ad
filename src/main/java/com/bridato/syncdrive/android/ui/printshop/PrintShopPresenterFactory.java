package com.bridato.syncdrive.android.ui.printshop;

import app.image.ImageLoader;

import com.bridato.syncdrive.android.model.util.TransferState;
import com.minonia.android.util.Logger;

public final class PrintShopPresenterFactory implements n50.d_2
{
	private final q50.a_2<TransferState> transferStateProvider;

	private final q50.a_2<ImageLoader> imageLoaderProvider;

	private final q50.a_2<Logger> loggerProvider;

	public PrintShopPresenterFactory(q50.a_2<TransferState> transferStateProvider, q50.a_2<ImageLoader> imageLoaderProvider,
			q50.a_2<Logger> loggerProvider)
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
