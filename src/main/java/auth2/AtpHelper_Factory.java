/*
 * Dagger factory that builds a new AtpHelper on every get(). It resolves ten of its eleven
 * providers at that moment and passes nine of those values on. The FeatureChecker provider is
 * handed over unresolved, so handleAuthSuccess reads it only when its feature check runs. No value
 * is null-checked here, so a null from any provider reaches the AtpHelper constructor as is.
 */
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
import remote.description.FileCache;
import clock.TextComparator;

public final class AtpHelper_Factory implements dagger.internal.Factory {
	private final javax.inject.Provider<SncConfigManager> sncConfigProvider;
	private final javax.inject.Provider<Logger> utilProvider;
	private final javax.inject.Provider<FileCache> cacheProvider;
	private final javax.inject.Provider<ApplicationBridge> sessionProvider;
	private final javax.inject.Provider<AuthenticationStorage> authStoreProvider;
	private final javax.inject.Provider<TextComparator> settingsProvider;
	private final javax.inject.Provider<AppPreferences> preferencesProvider;
	private final javax.inject.Provider<NetworkManager> networkProvider;
	private final javax.inject.Provider<Context> contextProvider;
	private final javax.inject.Provider<SncConfigRequest> sncRequestProvider;
	private final javax.inject.Provider<FeatureChecker> configProvider;

	/**
	 * Stores the providers without resolving them, so creating this factory builds no dependency.
	 */
	public AtpHelper_Factory(
			final javax.inject.Provider<SncConfigManager> sncConfigProvider,
			final javax.inject.Provider<Logger> utilProvider,
			final javax.inject.Provider<FileCache> cacheProvider,
			final javax.inject.Provider<ApplicationBridge> sessionProvider,
			final javax.inject.Provider<AuthenticationStorage> authStoreProvider,
			final javax.inject.Provider<TextComparator> settingsProvider,
			final javax.inject.Provider<AppPreferences> preferencesProvider,
			final javax.inject.Provider<NetworkManager> networkProvider,
			final javax.inject.Provider<Context> contextProvider,
			final javax.inject.Provider<SncConfigRequest> sncRequestProvider,
			final javax.inject.Provider<FeatureChecker> configProvider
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

	@Override
	public final Object get() {
		// Each provider's get() runs on every call, in field order, networkProvider included, even
		// though its result is discarded.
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
		// Argument order follows the AtpHelper constructor. The ApplicationBridge from
		// sessionProvider becomes sessionCache, and the FileCache becomes configCache, which
		// maintainConfigAndCache clears on a location change.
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
