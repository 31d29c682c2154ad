/*
 * Dagger factory whose one shared instance is held in a lazily loaded holder class; each get()
 * builds a new Provider.
 */
package app.provider2;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory
{
	public static InstanceProvider getInstance() {
		return Holder.INSTANCE;
	}

	@Override
	public final Object get() {
		return new Provider();
	}

	/**
	 * The JVM initializes Holder, and so creates INSTANCE, only on the first getInstance call.
	 */
	private static final class Holder {
		private static final InstanceProvider INSTANCE = new InstanceProvider();
	}
}
