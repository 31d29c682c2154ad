package app.presenter;

import app.atp.auth.AtpTokenRefresher;

import n50.d_2;

import q50.a_2;

public final class PresenterFactory implements d_2 {
	private final a_2<AtpTokenRefresher> modelProvider;

	public PresenterFactory(a_2<AtpTokenRefresher> modelProvider) {
		this.modelProvider = modelProvider;
	}

	@Override
	public final Object get() {
		// The provider is read on each call, never at construction.
		return new AtpConfigurator(modelProvider.get());
	}

}
