/*
 * Creates ContentManager instances for a given TransportCallback. It throws NullPointerException
 * early when an injected provider, or the logger it yields, is null.
 */
package app.transfer.upload;

import androidx.appcompat.widget.r_2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations;
import javax.inject.Provider;

public final class TransportFactory {
    private final Provider<Logger> loggerProvider;
    private final Provider<UploadOperations> uploadServiceProvider;

    public TransportFactory(Provider<Logger> provider, Provider<UploadOperations> provider2) {
        this.loggerProvider = checkNotNull(provider, 1);
        this.uploadServiceProvider = checkNotNull(provider2, 2);
    }

    /**
     * A null obj throws NullPointerException, with i passed along for its message. Otherwise obj
     * is returned unchanged, so the call can wrap an assignment.
     */
    private static <T> T checkNotNull(T obj, int i) {
        if (obj == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return obj;
    }

    /**
     * The logger is resolved and checked on each call. The upload provider is passed on so
     * ContentManager resolves it itself. The callback is passed as given.
     */
    public final ContentManager create(TransportCallback transportCallback) {
        Logger logger = checkNotNull(this.loggerProvider.get(), 1);
        return new ContentManager(logger, transportCallback, this.uploadServiceProvider);
    }
}
