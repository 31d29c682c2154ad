/*
 * Creates VaultSyncRequest instances, resolving the manager, handler and logger from their
 * providers on each create call and throwing NullPointerException for any null provider, resolved
 * value or listener.
 */
package app.query;

import android.os.Handler;

import clientsync.ActionListener;
import com.minonia.android.util.Logger;
import javax.inject.Provider;

public final class VaultSyncRequestFactory {
    private final Provider<Handler> handlerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<VaultSyncManager> syncManagerProvider;

    public VaultSyncRequestFactory(Provider<VaultSyncManager> syncManagerProvider, Provider<Handler> handlerProvider, Provider<Logger> loggerProvider) {
        this.syncManagerProvider = (Provider) checkNotNull(syncManagerProvider, 1);
        this.handlerProvider = (Provider) checkNotNull(handlerProvider, 2);
        this.loggerProvider = (Provider) checkNotNull(loggerProvider, 3);
    }

    /**
     * Returns its argument so checks can be written inline; the index in the message is the
     * argument position being checked.
     */
    private static <T> T checkNotNull(T t, int i) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(androidx.appcompat.widget.r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
    }

    public final VaultSyncRequest create(ActionListener actionListener, long timeoutMillis) {
        // timeoutMillis is a primitive and is passed through unchecked.
        return new VaultSyncRequest(checkNotNull(this.syncManagerProvider.get(), 1), checkNotNull(this.handlerProvider.get(), 2), checkNotNull(this.loggerProvider.get(), 3), checkNotNull(actionListener, 4), timeoutMillis);
    }
}
