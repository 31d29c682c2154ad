package app.viewmodel;

import android.content.Context;

import app.producers.IntentFactory;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
	private final Provider<Logger> utilProvider;
	private final Provider<Context> contextProvider;
	/**
	 * Despite its name, this supplies the IntentFactory.
	 */
	private final Provider<IntentFactory> settingsProvider;

	public ViewModelFactory(final Provider<Logger> utilProvider, final Provider<Context> contextProvider,
                            final Provider<IntentFactory> settingsProvider) {
		this.utilProvider = utilProvider;
		this.contextProvider = contextProvider;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public final Object get() {
		// Argument order must match the VaultSyncRequester constructor: logger, context, then
		// IntentFactory. Providers are read per call.
		return new VaultSyncRequester(utilProvider.get(), contextProvider.get(), settingsProvider.get());
	}

}
