/*
 * Stateless factory shared through one lazily created holder instance; each get builds a new
 * SingletonComponent rather than reusing one.
 */
package app.singletons;

import dagger.internal.Factory;

public final class LazyHolderFactory implements Factory {
	public static LazyHolderFactory getInstance() {
		return InstanceHolder.instance;
	}

	@Override
	public final Object get() {
		return new SingletonComponent();
	}

	private static final class InstanceHolder {
		private static final LazyHolderFactory instance = new LazyHolderFactory();

		private InstanceHolder() {
		}
	}
}
