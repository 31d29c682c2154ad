/*
 * Supplies a new TransportFactory on each get(), handing over the two stored providers rather than
 * their values.
 */
package app.transfer.upload;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransportFactoryProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<UploadOperations> uploadServiceProvider;

    public TransportFactoryProvider(Provider<Logger> loggerProvider,
                               Provider<UploadOperations> uploadServiceProvider) {
        this.loggerProvider = loggerProvider;
        this.uploadServiceProvider = uploadServiceProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Nothing is resolved here. TransportFactory's constructor throws NullPointerException if
        // either stored provider is null, so a missing binding shows up on get(), not when this
        // provider is built.
        return new TransportFactory(this.loggerProvider, this.uploadServiceProvider);
    }
}
