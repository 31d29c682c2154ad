package app.service3;

import n50.d_2;

public final class ServiceHolderFactory implements d_2 {
	public static ServiceHolderFactory getInstance() {
		return Holder.INSTANCE;
	}

	@Override
	public final Object get() {
		// Returns a new BackUpManager each call; only the factory is shared.
		return new BackUpManager();
	}

	private static final class Holder {
		private static final ServiceHolderFactory INSTANCE = new ServiceHolderFactory();
	}
}
