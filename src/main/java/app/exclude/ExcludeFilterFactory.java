package app.exclude;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import n50.d_2;
import q50.a_2;

public final class ExcludeFilterFactory implements d_2 {
    private final a_2<ExcludePathsHelper> helperProvider;
    private final a_2<SncConfigManager> settingsProvider;

    public ExcludeFilterFactory(a_2<ExcludePathsHelper> helperProvider, a_2<SncConfigManager> settingsProvider) {
        this.helperProvider = helperProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves both providers again and builds a new SyncableItemFilter, so no
        // filter instance is shared between calls.
        return new SyncableItemFilter(this.helperProvider.get(), this.settingsProvider.get());
    }
}
