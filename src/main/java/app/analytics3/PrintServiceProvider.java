package app.analytics3;

import app.auth5.AuthInfo;
import com.minonia.android.util.Logger;
import com.minonia.print.service.fuji.FujiPrintService;
import n50.d_2;
import q50.a_2;

public final class PrintServiceProvider implements d_2 {
	private final a_2<AuthInfo> analyticsServiceProvider;
	private final a_2<Logger> loggerProvider;

	public PrintServiceProvider(a_2<AuthInfo> provider, a_2<Logger> provider2) {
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
