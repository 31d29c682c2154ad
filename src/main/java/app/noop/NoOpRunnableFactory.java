package app.noop;

import n50.d_2;

public final class NoOpRunnableFactory implements d_2 {
	public static NoOpRunnableFactory getInstance() {
		// Holder loads on first call, so the shared factory is built lazily and once.
		return Holder.INSTANCE;
	}

	@Override
	public final Object get() {
		// Every call returns a new NoOpRunnable.
		return new NoOpRunnable();
	}

	private static final class Holder {
		private static final NoOpRunnableFactory INSTANCE = new NoOpRunnableFactory();
	}
}
