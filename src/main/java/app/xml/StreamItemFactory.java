/*
 * Creates PlaylistParser instances from an input stream and four strings, combining them with four
 * injected services. The providers are checked for null once, in the constructor. Each value they
 * yield is checked again on every create call. A null service or stream therefore fails at once
 * with a NullPointerException that names the argument's index.
 */
package app.xml;

import apiconfig.SncConfigManager;

import auth2.AuthSession;

import com.bridato.syncdrive.android.model.util.DataConverter;

import com.minonia.android.util.Logger;

import java.io.InputStream;

import javax.inject.Provider;

public final class StreamItemFactory {
    public StreamItemFactory(Provider<DataConverter> prefsProvider, Provider<Logger> utilProvider,
                           Provider<SncConfigManager> dataProvider, Provider<AuthSession> configProvider) {
        this.prefsProvider = checkNotNull(prefsProvider, 1);
        this.utilProvider = checkNotNull(utilProvider, 2);
        this.dataProvider = checkNotNull(dataProvider, 3);
        this.configProvider = checkNotNull(configProvider, 4);
    }

    /**
     * The four strings are passed through unchecked and may be null. Only the stream (index 5) and
     * the services (indices 1 to 4) must be non-null.
     */
    public final PlaylistParser create(
            InputStream stream, String firstValue, String secondValue, String thirdValue, String fourthValue) {
        return new PlaylistParser(
                checkNotNull(prefsProvider.get(), 1),
                checkNotNull(utilProvider.get(), 2),
                checkNotNull(dataProvider.get(), 3),
                checkNotNull(configProvider.get(), 4),
                checkNotNull(stream, 5),
                firstValue,
                secondValue,
                thirdValue,
                fourthValue);
    }

    // Rejects a null value for an argument that must not be null.
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        // The index follows the constructor order. For example, a null stream in create gives a
        // message ending in "Argument index: 5".
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        return reference;
    }

    private final Provider<DataConverter> prefsProvider;

    private final Provider<Logger> utilProvider;

    private final Provider<SncConfigManager> dataProvider;

    private final Provider<AuthSession> configProvider;
}
