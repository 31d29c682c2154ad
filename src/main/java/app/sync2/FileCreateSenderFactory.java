/*
 * Builds a new FileCreateSender on each get() call from the logger, config and DvFileApi supplied
 * by the three providers, and passes them to the sender's package-private constructor.
 */
package app.sync2;

import com.minonia.android.util.Logger;

import app.config6.ClientSyncConfigurable;
import app.ixvavio.DvFileApi;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * The raw Factory type is implemented, so get() returns Object and callers must cast the result to
 * FileCreateSender.
 */
public final class FileCreateSenderFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<ClientSyncConfigurable> configProvider;
    private final Provider<DvFileApi>  transferorProvider;

    public FileCreateSenderFactory(final Provider<Logger> loggerProvider, final Provider<ClientSyncConfigurable> configProvider, final Provider<DvFileApi> transferorProvider){

        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.transferorProvider = transferorProvider;
    }

    @Override
    public Object get() {
        final Logger logger = loggerProvider.get();
        final ClientSyncConfigurable config = configProvider.get();
        final DvFileApi transferor = transferorProvider.get();
        return new FileCreateSender(logger,config,transferor);
    }
}
