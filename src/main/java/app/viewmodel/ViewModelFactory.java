/*
 * Dagger factory that constructs a VaultSyncRequester from a logger, an Android context and an
 * intent factory, each drawn from its provider when get runs.
 */
package app.viewmodel;

import android.content.Context;

import app.producers.IntentFactory;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<Context> contextProvider;
	private final Provider<IntentFactory> intentFactoryProvider;

	public ViewModelFactory(final Provider<Logger> loggerProvider, final Provider<Context> contextProvider,
                            final Provider<IntentFactory> intentFactoryProvider) {
		this.loggerProvider = loggerProvider;
		this.contextProvider = contextProvider;
		this.intentFactoryProvider = intentFactoryProvider;
	}

	@Override
	public final Object get() {
		// Arguments are fetched in constructor order; each get creates a separate requester with
		// whatever instances the providers return.
		return new VaultSyncRequester(loggerProvider.get(), contextProvider.get(), intentFactoryProvider.get());
	}

}
