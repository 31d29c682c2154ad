package auth2;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import bridge.ApplicationBridge;
import cache.FileCache;
import clock.TextComparator;

/**
 * Each get() builds a new AtpHelper, resolving the providers in field order.
 */
public final class AtpHelper_Factory implements n50.d_2 {
	private final q50.a_2<SncConfigManager> sncConfigProvider;
	private final q50.a_2<Logger> utilProvider;
	private final q50.a_2<FileCache> cacheProvider;
	private final q50.a_2<ApplicationBridge> sessionProvider;
	private final q50.a_2<AuthenticationStorage> authStoreProvider;
	private final q50.a_2<TextComparator> settingsProvider;
	private final q50.a_2<AppPreferences> preferencesProvider;
	private final q50.a_2<NetworkManager> networkProvider;
	private final q50.a_2<Context> contextProvider;
	private final q50.a_2<SncConfigRequest> sncRequestProvider;
	private final q50.a_2<FeatureChecker> configProvider;

	public AtpHelper_Factory(
			final q50.a_2<SncConfigManager> sncConfigProvider,
			final q50.a_2<Logger> utilProvider,
			final q50.a_2<FileCache> cacheProvider,
			final q50.a_2<ApplicationBridge> sessionProvider,
			final q50.a_2<AuthenticationStorage> authStoreProvider,
			final q50.a_2<TextComparator> settingsProvider,
			final q50.a_2<AppPreferences> preferencesProvider,
			final q50.a_2<NetworkManager> networkProvider,
			final q50.a_2<Context> contextProvider,
			final q50.a_2<SncConfigRequest> sncRequestProvider,
			final q50.a_2<FeatureChecker> configProvider
	) {
		this.sncConfigProvider = sncConfigProvider;
		this.utilProvider = utilProvider;
		this.cacheProvider = cacheProvider;
		this.sessionProvider = sessionProvider;
		this.authStoreProvider = authStoreProvider;
		this.settingsProvider = settingsProvider;
		this.preferencesProvider = preferencesProvider;
		this.networkProvider = networkProvider;
		this.contextProvider = contextProvider;
		this.sncRequestProvider = sncRequestProvider;
		this.configProvider = configProvider;
	}

	/**
	 * The provider is called even though its value is unused, so any side effect of resolving it
	 * still runs on every get().
	 */
	@Override
	public final Object get() {
		final SncConfigManager sncConfiguration = this.sncConfigProvider.get();
		final Logger logger = this.utilProvider.get();
		final FileCache configCache = this.cacheProvider.get();
		final ApplicationBridge sessionCache = this.sessionProvider.get();
		final AuthenticationStorage authStore = this.authStoreProvider.get();
		final TextComparator settings = this.settingsProvider.get();
		final AppPreferences preferences = this.preferencesProvider.get();
		// Resolved, but not passed on to AtpHelper
		this.networkProvider.get();
		final Context context = this.contextProvider.get();
		final SncConfigRequest sncConfigRequest = this.sncRequestProvider.get();
		// The FeatureChecker provider is handed over unresolved, so the checker is obtained again
		// on each handleAuthSuccess call rather than once here.
		return new AtpHelper(
				sncConfiguration,
				logger,
				configCache,
				sessionCache,
				authStore,
				settings,
				preferences,
				context,
				sncConfigRequest,
				this.configProvider);
	}
}
