/*
 * Dagger factory that builds a new Id3AuthenticatorImpl on each get call from the current Logger
 * and Id3AuthRestService. Both providers are read afresh, so no instance is shared unless the
 * providers themselves scope one.
 */
package app.id3auth;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceWithUtilFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Id3AuthRestService> restServiceProvider;

    public ServiceWithUtilFactory(Provider<Logger> provider, Provider<Id3AuthRestService> provider2) {
        this.loggerProvider = provider;
        this.restServiceProvider = provider2;
    }

    @Override
    public final Object get() {
        return new Id3AuthenticatorImpl(this.loggerProvider.get(), this.restServiceProvider.get());
    }
}
