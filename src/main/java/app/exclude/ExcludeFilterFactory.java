/*
 * Dependency-injection factory that builds a SyncableItemFilter from the exclude-paths helper and
 * the config manager, resolving both through their providers on each get call.
 */
package app.exclude;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExcludeFilterFactory implements Factory {
    private final Provider<ExcludePathsHelper> helperProvider;
    private final Provider<SncConfigManager> settingsProvider;

    public ExcludeFilterFactory(Provider<ExcludePathsHelper> helperProvider, Provider<SncConfigManager> settingsProvider) {
        this.helperProvider = helperProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each call creates a new filter; the factory keeps no instance of its own.
        return new SyncableItemFilter(this.helperProvider.get(), this.settingsProvider.get());
    }
}
