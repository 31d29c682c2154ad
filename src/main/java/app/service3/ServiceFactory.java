/*
 * Dagger factory wrapping a BackUpManager from its provider in a new BackUpManagerProxy on every
 * get.
 */
package app.service3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
	private final Provider<BackUpManager> sourceProvider;

	public ServiceFactory(Provider<BackUpManager> sourceProvider) {
		this.sourceProvider = sourceProvider;
	}

	@Override
	public final Object get() {
		return new BackUpManagerProxy(sourceProvider.get());
	}

}
