package app.service3;

import n50.d_2;

import q50.a_2;

public final class ServiceFactory implements d_2 {
	private final a_2<BackUpManager> sourceProvider;

	public ServiceFactory(a_2<BackUpManager> sourceProvider) {
		this.sourceProvider = sourceProvider;
	}

	@Override
	public final Object get() {
		// Wraps whatever BackUpManager the provider yields in a new proxy.
		return new BackUpManagerProxy(sourceProvider.get());
	}

}
