package app.analytics3;

import com.minonia.android.util.Logger;
import n50.d_2;
import q50.a_2;

public final class EventMappingProvider implements d_2 {
	private final a_2<Logger> loggerProvider;

	public EventMappingProvider(a_2<Logger> provider) {
		loggerProvider = provider;
	}

	@Override
	public final Object get() {
		Logger logger = loggerProvider.get();
		return new EventMapping(logger);
	}
}
