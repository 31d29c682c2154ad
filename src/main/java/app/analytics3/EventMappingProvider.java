/*
 * Dagger factory that builds a new EventMapping around the logger from its provider on every get
 * call, so each instance caches its own table.
 */
package app.analytics3;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventMappingProvider implements Factory {
	private final Provider<Logger> loggerProvider;

	public EventMappingProvider(Provider<Logger> provider) {
		loggerProvider = provider;
	}

	@Override
	public final Object get() {
		Logger logger = loggerProvider.get();
		return new EventMapping(logger);
	}
}
