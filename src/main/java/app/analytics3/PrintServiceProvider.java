/*
 * Dagger factory that builds a new print service on each get, passing the auth info and then the
 * logger from its two providers.
 */
package app.analytics3;

import app.auth5.AuthInfo;
import com.minonia.android.util.Logger;
import com.minonia.print.service.fuji.FujiPrintService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrintServiceProvider implements Factory {
	/**
	 * Despite its name, this provider supplies the AuthInfo that is passed first to the print
	 * service.
	 */
	private final Provider<AuthInfo> analyticsServiceProvider;
	private final Provider<Logger> loggerProvider;

	public PrintServiceProvider(Provider<AuthInfo> provider, Provider<Logger> provider2) {
		analyticsServiceProvider = provider;
		loggerProvider = provider2;
	}

	@Override
	public final Object get() {
		AuthInfo authInfo = analyticsServiceProvider.get();
		Logger logger = loggerProvider.get();
		return new FujiPrintService(authInfo, logger);
	}
}
