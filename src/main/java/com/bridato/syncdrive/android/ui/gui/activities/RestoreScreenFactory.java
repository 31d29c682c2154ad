/*
 * Dagger factory that holds nine providers and builds a RestoreScreen on request. The constructor
 * only stores the providers. get() pulls one value from each, in the order of RestoreScreen's
 * constructor, and returns a new screen on every call, typed as Object because Factory is used
 * raw.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import app.download3.DownloadQueue;
import app.slideshow.ItemLabelSource;
import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RestoreScreenFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<Context> contextProvider;
	private final Provider<ActivityHelper> activityHelperProvider;
	private final Provider<TransportClient> transferEngineProvider;
	private final Provider<DownloadQueue> downloadQueueProvider;
	private final Provider<SncConfigManager> apiManagerProvider;
	private final Provider<Resources> localResourcesProvider;
	private final Provider<DownloadDescriptionItemHolder> configurationProvider;
	private final Provider<ItemLabelSource> itemLabelSourceProvider;

	/**
	 * Nothing is resolved here, so a dependency that fails to build only surfaces when get() is
	 * called.
	 */
	public RestoreScreenFactory(Provider<Logger> logger, Provider<Context> context,
			Provider<ActivityHelper> activityHelper, Provider<TransportClient> transferEngine,
			Provider<DownloadQueue> downloadQueue, Provider<SncConfigManager> apiManager,
			Provider<Resources> localResources, Provider<DownloadDescriptionItemHolder> configuration,
			Provider<ItemLabelSource> itemLabelSource) {
		this.loggerProvider = logger;
		this.contextProvider = context;
		this.activityHelperProvider = activityHelper;
		this.transferEngineProvider = transferEngine;
		this.downloadQueueProvider = downloadQueue;
		this.apiManagerProvider = apiManager;
		this.localResourcesProvider = localResources;
		this.configurationProvider = configuration;
		this.itemLabelSourceProvider = itemLabelSource;
	}

	@Override
	public final Object get() {
		// The factory caches no screen; an exception from any provider propagates and no screen is
		// built.
		return new RestoreScreen(loggerProvider.get(), contextProvider.get(), activityHelperProvider.get(),
				transferEngineProvider.get(), downloadQueueProvider.get(), apiManagerProvider.get(),
				localResourcesProvider.get(), configurationProvider.get(), itemLabelSourceProvider.get());
	}
}
