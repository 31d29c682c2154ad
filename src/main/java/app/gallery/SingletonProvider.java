/*
 * Dagger factory reached through one shared instance; each get() call still builds a new
 * PlaylistPathStore.
 */
package app.gallery;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {
	public static SingletonProvider getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public Object get() {
		return new PlaylistPathStore();
	}

	// holds the shared instance
	private static final class InstanceHolder {
		private static final SingletonProvider INSTANCE = new SingletonProvider();
	}
}
