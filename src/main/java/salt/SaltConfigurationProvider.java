package salt;

import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl;

import n50.d_2;

public final class SaltConfigurationProvider implements d_2 {
    private final q50.a_2<String> saltSupplier;

    public SaltConfigurationProvider(q50.a_2<String> saltSupplierProvider) {
        this.saltSupplier = saltSupplierProvider;
    }

    /**
     * Calls the salt supplier on every get() and wraps the result in a new configuration.
     */
    @Override
    public final Object get() {
        return new BasicSaltConfigurationImpl(this.saltSupplier.get());
    }
}
