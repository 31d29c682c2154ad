/*
 * Dagger factory that returns a new do-nothing runnable on every get.
 */
package app.noop;

import dagger.internal.Factory;

public final class NoOpRunnableFactory implements Factory {
	public static NoOpRunnableFactory getInstance() {
		return Holder.INSTANCE;
	}

	@Override
	public final Object get() {
		return new NoOpRunnable();
	}

	/**
	 * Nested holder makes the singleton load lazily, on first getInstance.
	 */
	private static final class Holder {
		private static final NoOpRunnableFactory INSTANCE = new NoOpRunnableFactory();
	}
}
