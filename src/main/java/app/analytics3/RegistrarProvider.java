/*
 * Stateless Dagger factory shared through one lazily created instance; each get returns a new
 * AnalyticsEventRegistrar.
 */
package app.analytics3;

import dagger.internal.Factory;

public final class RegistrarProvider implements Factory {
	public static RegistrarProvider getInstance() {
		return InstanceHolder.instance;
	}

	@Override
	public final Object get() {
		return new AnalyticsEventRegistrar();
	}

	/**
	 * Class initialization of this holder creates the instance on the first getInstance call, and
	 * the JVM runs that initialization once.
	 */
	private static final class InstanceHolder {
		private static final RegistrarProvider instance = new RegistrarProvider();

		private InstanceHolder() {
		}
	}
}
