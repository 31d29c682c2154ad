/*
 * Creates ConfigDownloadTask instances, taking five shared dependencies from injected providers
 * and only the listener from the caller. The constructor rejects a null provider, and create
 * resolves every provider afresh on each call and rejects a null result, so each task gets
 * whatever the providers return at that moment.
 */
package app.config10;

import app.feature.Placeholder;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import auth2.AtpHelper;

import session.TokenStore;

public final class ConfigDownloadTaskFactory {

    private final javax.inject.Provider<Logger> contextProvider;
    private final javax.inject.Provider<Placeholder> handlerProvider;
    private final javax.inject.Provider<AtpHelper> nabServiceProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<TokenStore> deviceInfoProvider;

    public ConfigDownloadTaskFactory(
            javax.inject.Provider<Logger> contextProvider,
            javax.inject.Provider<Placeholder> handlerProvider,
            javax.inject.Provider<AtpHelper> nabServiceProvider,
            javax.inject.Provider<NabUtil> nabUtilProvider,
            javax.inject.Provider<TokenStore> deviceInfoProvider) {
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.handlerProvider = checkNotNull(handlerProvider, 2);
        this.nabServiceProvider = checkNotNull(nabServiceProvider, 3);
        this.nabUtilProvider = checkNotNull(nabUtilProvider, 4);
        this.deviceInfoProvider = checkNotNull(deviceInfoProvider, 5);
    }

    public ConfigDownloadTask create(ConfigDownloadListener listener) {
        final Logger context = checkNotNull(contextProvider.get(), 1);
        final Placeholder handler = checkNotNull(handlerProvider.get(), 2);
        final AtpHelper nabService = checkNotNull(nabServiceProvider.get(), 3);
        final NabUtil nabUtil = checkNotNull(nabUtilProvider.get(), 4);
        final TokenStore deviceInfo = checkNotNull(deviceInfoProvider.get(), 5);

        // The listener is not checked, so it may be null; ConfigDownloadTask then skips the
        // callback.
        return new ConfigDownloadTask(context, handler, nabService, nabUtil, deviceInfo, listener);
    }

    /**
     * Throws NullPointerException whose message ends with the given index, numbered 1 to 5 in
     * constructor parameter order; for example, a null NabUtil provider or a null NabUtil it
     * returns reports index 4.
     */
    private static <T> T checkNotNull(T value, int index) {
        if (value == null) {
            throw new NullPointerException(r_2.a(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                    index));
        }
        return value;
    }
}
