/*
 * Dagger factory building an AtpConfigurator around the token refresher taken from the injected
 * provider.
 */
package app.presenter;

import app.atp.auth.AtpTokenRefresher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory {
	private final Provider<AtpTokenRefresher> modelProvider;

	public PresenterFactory(Provider<AtpTokenRefresher> modelProvider) {
		this.modelProvider = modelProvider;
	}

	@Override
	public final Object get() {
		// Provider is queried on each call, and every get yields a new configurator.
		return new AtpConfigurator(modelProvider.get());
	}

}
