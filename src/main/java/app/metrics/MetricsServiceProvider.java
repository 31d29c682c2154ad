/*
 * Factory that fetches one value from each of its five providers and builds a new MetricsService
 * from them on every get call.
 */
package app.metrics;

import javax.inject.Provider;

public final class MetricsServiceProvider implements p5.b_2 {
	private final Provider<w5.a_2> clockProvider;
	private final Provider<t5.l_2> configProvider;
	private final Provider<t5.o> executorProvider;
	private final Provider<w5.a_2> uptimeProvider;
	private final Provider<s5.e_2> storeProvider;

	/**
	 * The first two parameters share the type w5.a_2 and are told apart only by position. The
	 * first is stored as clockProvider and the second as uptimeProvider, so swapped arguments
	 * would still compile but reach MetricsService in the wrong order.
	 */
	public MetricsServiceProvider(Provider<w5.a_2> provider, Provider<w5.a_2> provider2, Provider<s5.e_2> provider3, Provider<t5.l_2> provider4, Provider<t5.o> provider5) {
		clockProvider = provider;
		uptimeProvider = provider2;
		storeProvider = provider3;
		configProvider = provider4;
		executorProvider = provider5;
	}

	@Override
	public final Object get() {
		w5.a_2 clock = clockProvider.get();
		w5.a_2 clock2 = uptimeProvider.get();
		s5.e_2 store = storeProvider.get();
		t5.l_2 config = configProvider.get();
		t5.o taskExecutor = executorProvider.get();
		return new MetricsService(clock, clock2, store, config, taskExecutor);
	}
}
