/*
 * Dagger factory that builds a new BasicSaltConfigurationImpl on each get(), using the String its
 * provider returns at that moment.
 */
package salt;

import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl;

import dagger.internal.Factory;

public final class SaltConfigurationProvider implements Factory {
    private final javax.inject.Provider<String> saltSupplier;

    public SaltConfigurationProvider(javax.inject.Provider<String> saltSupplierProvider) {
        this.saltSupplier = saltSupplierProvider;
    }

    @Override
    public final Object get() {
        return new BasicSaltConfigurationImpl(this.saltSupplier.get());
    }
}
