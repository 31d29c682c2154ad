/*
 * Singleton Dagger factory whose get builds a fresh BackUpManager with no arguments each time.
 */
package app.service3;

import dagger.internal.Factory;

public final class ServiceHolderFactory implements Factory {
	public static ServiceHolderFactory getInstance() {
		return Holder.INSTANCE;
	}

	@Override
	public final Object get() {
		return new BackUpManager();
	}

	/**
	 * Holder idiom delays singleton creation until first access.
	 */
	private static final class Holder {
		private static final ServiceHolderFactory INSTANCE = new ServiceHolderFactory();
	}
}
