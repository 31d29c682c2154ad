/*
 * Builds RepoCopyOperation instances by resolving eight injected service providers afresh on each
 * create call and bundling the results with the three per-call arguments. The constructor rejects
 * a null provider, and create rejects a null caller argument or a null resolved service, each with
 * a NullPointerException that names an argument index. Constructor indices run 1 to 8 over the
 * providers. In create, indices 1 to 3 are its own arguments and 4 to 11 are the resolved
 * services.
 */
package app.copy;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mockable.java.lang.ThreadUtils;

import apiconfig.SncConfigManager;
import auth2.AuthSession;
import app.download2.DownloadRequestFactory;
import app.http2.AuthHeaderBuilder;
import app.sync.metadata.ErrorCodeParser;
import app.xml.DvJobParserFactory;

public final class IxvaVioTaskFactory {
    private final javax.inject.Provider<DvJobParserFactory> wsProvider;
    private final javax.inject.Provider<AuthHeaderBuilder> ocProvider;
    private final javax.inject.Provider<DownloadRequestFactory> dvSettingsProvider;
    private final javax.inject.Provider<ErrorCodeParser> dvConfigProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<SncConfigManager> sncConfigProvider;
    private final javax.inject.Provider<AuthSession> sessionProvider;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

    public IxvaVioTaskFactory(
            final javax.inject.Provider<DvJobParserFactory> ws,
            final javax.inject.Provider<AuthHeaderBuilder> oc,
            final javax.inject.Provider<DownloadRequestFactory> dvSettings,
            final javax.inject.Provider<ErrorCodeParser> dvConfig,
            final javax.inject.Provider<Logger> util,
            final javax.inject.Provider<SncConfigManager> sncConfig,
            final javax.inject.Provider<AuthSession> auth,
            final javax.inject.Provider<ThreadUtils> threadUtils
    ) {
        this.wsProvider = checkNotNull(ws, 1);
        this.ocProvider = checkNotNull(oc, 2);
        this.dvSettingsProvider = checkNotNull(dvSettings, 3);
        this.dvConfigProvider = checkNotNull(dvConfig, 4);
        this.utilProvider = checkNotNull(util, 5);
        this.sncConfigProvider = checkNotNull(sncConfig, 6);
        this.sessionProvider = checkNotNull(auth, 7);
        this.threadUtilsProvider = checkNotNull(threadUtils, 8);
    }

    /**
     * Returns reference unchanged so the check can wrap an assignment; argumentIndex only labels
     * the message. For example, a null oc in the constructor fails with index 2, while a null
     * value from ocProvider.get() in create fails with index 5.
     */
    private static <T> T checkNotNull(final T reference, final int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }

    public final RepoCopyOperation create(
            final javax.inject.Provider<IxvaVio> ixvaVio, // argument 1
            final javax.inject.Provider<String> token,
            final javax.inject.Provider<String> destinationToken // argument 3
    ) {
        // Index 2 is never checked: token is passed on as given, so a null token reaches
        // RepoCopyOperation. ixvaVio and destinationToken stay providers, so their values are not
        // read here.
        final var checkedIxvaVio = checkNotNull(ixvaVio, 1);
        final var checkedDestinationToken = checkNotNull(destinationToken, 3);
        // Each get() runs at create time and in this order, so every operation receives whatever
        // the provider returns then. The first null stops the build before later providers are
        // asked.
        final var checkedWs = checkNotNull(wsProvider.get(), 4);
        final var checkedOc = checkNotNull(ocProvider.get(), 5);
        final var checkedDvSettings = checkNotNull(dvSettingsProvider.get(), 6);
        final var checkedDvConfig = checkNotNull(dvConfigProvider.get(), 7);
        final var checkedUtil = checkNotNull(utilProvider.get(), 8);
        final var checkedSncConfig = checkNotNull(sncConfigProvider.get(), 9);
        final var checkedSession = checkNotNull(sessionProvider.get(), 10);
        final var checkedThreadUtils = checkNotNull(threadUtilsProvider.get(), 11);

        // The order of the arguments follows the RepoCopyOperation constructor: the caller's three
        // come first, then the eight resolved services.
        return new RepoCopyOperation(
                checkedIxvaVio,
                token,
                checkedDestinationToken,
                checkedWs,
                checkedOc,
                checkedDvSettings,
                checkedDvConfig,
                checkedUtil,
                checkedSncConfig,
                checkedSession,
                checkedThreadUtils
        );
    }
}
