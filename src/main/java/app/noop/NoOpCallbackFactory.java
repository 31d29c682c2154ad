/*
 * Dagger factory that returns a new do-nothing callback on every get.
 */
package app.noop;

import dagger.internal.Factory;

public final class NoOpCallbackFactory implements Factory {
	public static NoOpCallbackFactory getInstance() {
		return Holder.INSTANCE;
	}

	@Override
	public final Object get() {
		return new NoOpCallback();
	}

	/**
	 * Nested holder makes the singleton load lazily, on first getInstance.
	 */
	private static final class Holder {
		private static final NoOpCallbackFactory INSTANCE = new NoOpCallbackFactory();
	}
}
