package app.analytics3;

import n50.d_2;

public final class RegistrarProvider implements d_2 {
	public static RegistrarProvider getInstance() {
		return InstanceHolder.instance;
	}

	@Override
	public final Object get() {
		return new AnalyticsEventRegistrar();
	}

	private static final class InstanceHolder {
		private static final RegistrarProvider instance = new RegistrarProvider();

		private InstanceHolder() {
		}
	}
}
