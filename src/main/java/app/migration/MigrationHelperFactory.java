/*
 * Dagger factory that assembles a MigrationHelper from nine injected providers. Each get() call
 * pulls a value from every provider and constructs a new helper. Because the helper's constructor
 * calls registerObserver on the ConfigurationFacade, every get() also makes one more
 * registerObserver call with the new helper.
 */
package app.migration;

import android.content.Context;

import clock.TextComparator;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SncErrorReporter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.migrate.MigrationManager;

public final class MigrationHelperFactory implements Factory<MigrationHelper>
{
    private final Provider<MigrationManager> migrationRunnerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<AppInfoProvider> versionProvider;

    private final Provider<TextComparator> clientInfoProvider;

    private final Provider<SncConfigRequest> configRequestProvider;

    private final Provider<SncErrorReporter> sncErrorHandlerProvider;

    private final Provider<ClientHighlightsMigrator> highlightsMigratorProvider;

    private final Provider<ConfigurationFacade> managerProvider;

    /**
     * Providers are only stored here; nothing is resolved until get(), so each dependency is
     * obtained as late as possible and may differ between calls depending on how its provider is
     * scoped.
     */
    public MigrationHelperFactory(final Provider<MigrationManager> migrationRunnerProvider,
            final Provider<Context> contextProvider, final Provider<Logger> loggerProvider,
            final Provider<AppInfoProvider> versionProvider, final Provider<TextComparator> clientInfoProvider,
            final Provider<SncConfigRequest> configRequestProvider, final Provider<SncErrorReporter> sncErrorHandlerProvider,
            final Provider<ClientHighlightsMigrator> highlightsMigratorProvider,
            final Provider<ConfigurationFacade> managerProvider)
    {
        this.migrationRunnerProvider = migrationRunnerProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.versionProvider = versionProvider;
        this.clientInfoProvider = clientInfoProvider;
        this.configRequestProvider = configRequestProvider;
        this.sncErrorHandlerProvider = sncErrorHandlerProvider;
        this.highlightsMigratorProvider = highlightsMigratorProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public final MigrationHelper get()
    {
        // Arguments follow the order of the MigrationHelper constructor; all nine parameter types
        // differ, so a reordering there shows up as a compile error here.
        return new MigrationHelper(migrationRunnerProvider.get(), contextProvider.get(), loggerProvider.get(),
                versionProvider.get(), clientInfoProvider.get(), configRequestProvider.get(), sncErrorHandlerProvider.get(),
                highlightsMigratorProvider.get(), managerProvider.get());
    }
}
