/*
 * One factory class serving two bindings: the index fixed at construction decides whether get()
 * hands back the provider's value as a ConfigStore or as a NoOpAccountPropertiesManager. In both
 * branches the value is passed through unchanged after the module and then the value are
 * null-checked, and the provider is called before either check.
 */
package com.bridato.syncdrive.android.ui.application;

import app.account.NoOpAccountPropertiesManager;
import com.minonia.android.features.appfeedback.config.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Objects;

public final class SwitchingDependencyFactory implements Factory {
    /**
     * 0 selects the ConfigStore branch; any other value, such as 1 or -1, falls to the default
     * branch.
     */
    public final int index;
    private final AppModule module;
    private final Provider provider;

    public SwitchingDependencyFactory(AppModule appModule, Provider provider, int i) {
        this.index = i;
        this.module = appModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                AppModule appModule = this.module;
                // The Provider is raw, so this cast is the only type check; a provider of another
                // type fails here with ClassCastException.
                ConfigStore configStore = (ConfigStore) this.provider.get();
                Objects.requireNonNull(appModule);
                Objects.requireNonNull(configStore, "Cannot return null from a non-@Nullable @Provides method");
                return configStore;
            default:
                AppModule appModule2 = this.module;
                NoOpAccountPropertiesManager noOpAccountPropertiesManager = (NoOpAccountPropertiesManager) this.provider.get();
                Objects.requireNonNull(appModule2);
                // A null value from the provider fails with NullPointerException carrying the
                // message shown, never returning null.
                Objects.requireNonNull(noOpAccountPropertiesManager, "Cannot return null from a non-@Nullable @Provides method");
                return noOpAccountPropertiesManager;
        }
    }
}
