/*
 * Dagger factory that assembles a QueryTranslator from nine injected providers. Each get() call
 * resolves eight of them immediately and constructs a new QueryTranslator, passing the arguments
 * in the order its constructor expects.
 */
package app.query;

import com.bridato.syncdrive.android.model.util.ThreadHelper;

import java.util.Calendar;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ClientSyncCacheProvider implements Factory {
    /**
     * Supplies the Logger passed first to QueryTranslator.
     */
    private final Provider<com.minonia.android.util.Logger> utilProvider;
    /**
     * Supplies the DataConverter passed second.
     */
    private final Provider<com.bridato.syncdrive.android.model.util.DataConverter> preferencesProvider;
    private final Provider<Calendar> calendarProvider;
    /**
     * Supplies the clock.TextComparator passed fourth.
     */
    private final Provider<clock.TextComparator> settingsProvider;
    private final Provider<com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory> managerProvider;
    private final Provider<com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache> vaultCacheProvider;
    /**
     * Supplies the FileNodeMapper passed seventh.
     */
    private final Provider<app.clientsync.mapper.FileNodeMapper> dvProvider;
    private final Provider<com.bridato.syncdrive.android.model.util.ThreadHelper> threadHelperProvider;
    /**
     * Supplies the SncConfigManager passed last.
     */
    private final Provider<SncConfigManager> flagsProvider;

    public ClientSyncCacheProvider(Provider<com.minonia.android.util.Logger> utilProvider, Provider<com.bridato.syncdrive.android.model.util.DataConverter> preferencesProvider, Provider<Calendar> calendarProvider, Provider<clock.TextComparator> settingsProvider, Provider<com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory> managerProvider, Provider<com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache> vaultCacheProvider, Provider<app.clientsync.mapper.FileNodeMapper> dvProvider, Provider<com.bridato.syncdrive.android.model.util.ThreadHelper> threadHelperProvider, Provider<SncConfigManager> flagsProvider) {
        this.utilProvider = utilProvider;
        this.preferencesProvider = preferencesProvider;
        this.calendarProvider = calendarProvider;
        this.settingsProvider = settingsProvider;
        this.managerProvider = managerProvider;
        this.vaultCacheProvider = vaultCacheProvider;
        this.dvProvider = dvProvider;
        this.threadHelperProvider = threadHelperProvider;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public Object get() {
        com.minonia.android.util.Logger util = utilProvider.get();
        com.bridato.syncdrive.android.model.util.DataConverter preferences = preferencesProvider.get();
        // The Calendar provider is kept here rather than resolved. The method reference
        // calendar::get below gives QueryTranslator a function that asks this provider on each
        // invocation, instead of one Calendar captured now.
        Provider<Calendar> calendar = this.calendarProvider;
        clock.TextComparator settings = settingsProvider.get();
        com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory manager = managerProvider.get();
        com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache cache = vaultCacheProvider.get();
        app.clientsync.mapper.FileNodeMapper mapper = dvProvider.get();
        ThreadHelper helper = threadHelperProvider.get();
        SncConfigManager configManager = flagsProvider.get();
        // Argument order must match the QueryTranslator constructor: logger, DataConverter,
        // calendar supplier, TextComparator, manager factory, vault cache, FileNodeMapper,
        // ThreadHelper, SncConfigManager.
        return new QueryTranslator(util, preferences, calendar::get, settings, manager, cache, mapper, helper, configManager);
    }
}
