package app.viewmodel;

import android.content.Context;

import app.producers.IntentFactory;

import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

public final class ViewModelFactory implements d_2 {
	private final a_2<Logger> utilProvider;
	private final a_2<Context> contextProvider;
	/**
	 * Despite its name, this supplies the IntentFactory.
	 */
	private final a_2<IntentFactory> settingsProvider;

	public ViewModelFactory(final a_2<Logger> utilProvider, final a_2<Context> contextProvider,
                            final a_2<IntentFactory> settingsProvider) {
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
