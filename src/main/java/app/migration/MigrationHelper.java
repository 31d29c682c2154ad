/*
 * Runs upgrade migrations in two phases and reacts to their outcome. runMigrationIfNeeded reads
 * the last stored app version and the current one and, when both are non-empty, hands sync-config,
 * settings, database and shortcut migrators to the MigrationManager. A second phase with only the
 * highlights migration runs when configurationUpdated is called without an exception. The helper
 * is the status listener for both runs: onMigrationError decides per error code whether to start
 * WipeService, and onSncLocalVersionReset requests a fresh global configuration.
 */
package app.migration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.migrate.Migratable;
import app.migrate.MigrationManager;
import app.migrate.MigrationStatusListener;
import app.migration2.DatabaseMigration;
import app.migration2.PreferencesInfo;
import app.migration2.ProvisioningInfo;
import app.migration2.SettingsConfig;
import app.migration2.SettingsMigration;
import app.migration2.ShortcutMigration;
import app.migration2.SncMigration;
import app.settings2.SettingsHelper;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator;
import com.minonia.android.migrate.MigrationException;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SncErrorReporter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import com.minonia.pcloud.android.syncdrive.R;
import config.update.ConfigurationListener;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper implements MigrationStatusListener, ConfigurationListener
{
    /**
     * Preference keys handed to SettingsMigration through SettingsConfig in runMigrationIfNeeded.
     */
    private final String[] syncKeys =
    {
        "contacts.sync", "photos.sync", "videos.sync", "music.sync", "document.sync", "messages.sync",
        "calllogs.sync", "is.wifi.on", "instant.photo.upload", "sync.interval.seconds"
    };
    
    private final Context context;

    private final SncConfigRequest configRequest;
    
    private final MigrationManager migrationRunner;
    
    private final SncErrorReporter sncErrorHandler;
    
    private final TextComparator clientInfo;
    
    private final Logger logger;
    
    private final AppInfoProvider versionProvider;
    
    private final ClientHighlightsMigrator highlightsMigrator;

    public MigrationHelper(final MigrationManager migrationRunner,
            final Context context, final Logger logger, final AppInfoProvider versionProvider,
            final TextComparator clientInfo, final SncConfigRequest configRequest,
            final SncErrorReporter sncErrorHandler, final ClientHighlightsMigrator highlightsMigrator,
            final ConfigurationFacade manager)
    {
        this.context = context;
        this.logger = logger;
        this.versionProvider = versionProvider;
        this.migrationRunner = migrationRunner;
        this.clientInfo = clientInfo;
        this.configRequest = configRequest;
        this.sncErrorHandler = sncErrorHandler;
        this.highlightsMigrator = highlightsMigrator;
        // Registration happens at construction, and nothing here stops configurationUpdated from
        // arriving before runMigrationIfNeeded; that path reads both versions itself and does not
        // rely on the first phase.
        manager.registerObserver(this);
    }

    private void startWipeService()
    {
        // The clear_hash_table extra is always set; from API 26 on, the service is started with
        // startForegroundService plus the notification id and foreground extras. Any start failure
        // is caught and only logged, so callers never see it.
        final Intent intent = new Intent(context, WipeService.class);
        intent.putExtra("clear_hash_table", true);
        try
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                intent.putExtra("notification_id", 6566912);
                intent.putExtra("foreground", true);
                context.startForegroundService(intent);
            }
            else
            {
                context.startService(intent);
            }
        }
        catch (Exception e)
        {
            logger.e("MigrationHelper", "Exception while starting the service: %s", e, e);
        }
    }
    
    public final void runMigrationIfNeeded()
    {
        logger.d("MigrationHelper", "doMigrationIfNeeded()");
        final String lastVersion = getLastVersion();
        final String currentVersion = versionProvider.getAppVersionName2();
        logger.d("MigrationHelper", "doMigrationIfNeeded() lastVersion=%s, currentVersion=%s ", lastVersion, currentVersion);
        // Both versions must be present; when getLastVersion finds neither a version name nor a
        // qualifying version code it returns an empty string and this run is skipped.
        if (TextUtils.isEmpty(lastVersion) || TextUtils.isEmpty(currentVersion))
        {
            logger.d("MigrationHelper", "doMigrationIfNeeded() ignored");
        }
        else
        {
            // Migrators go into the list in this order: sync config, settings, database, shortcut.
            final List<Migratable> migrators = new ArrayList<>();
            migrators.add(new SncMigration(logger,
                    context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE),
                    getGeneralPreferences(),clientInfo, this));
            
            // Settings input combines the SyncConfigurationPrefHelperSharedPreference file with
            // the legacy flag dataclass_settings_actioned, read as false when absent.
            final PreferencesInfo preferencesInfo =
                    new PreferencesInfo(context.getSharedPreferences(
                            "SyncConfigurationPrefHelperSharedPreference",
                                            Context.MODE_PRIVATE),
                    context.getSharedPreferences(context.getString(R.string.legacy_preference_name), Context.MODE_PRIVATE)
                            .getBoolean("dataclass_settings_actioned", false));
            final ProvisioningInfo provisioningInfo =
                    new ProvisioningInfo(SettingsHelper.getSettingsUri(context), 1);

            final SettingsConfig settingsConfig = new SettingsConfig(syncKeys, preferencesInfo, provisioningInfo);

            migrators.add(new SettingsMigration(logger, context, settingsConfig, clientInfo, getGeneralPreferences()));
            
            migrators.add(new DatabaseMigration(logger, context,
                    context.getResources().getStringArray(R.array.old_database_files_to_delete), getGeneralPreferences(),
                    clientInfo));
            
            migrators.add(new ShortcutMigration(logger, context, clientInfo, getGeneralPreferences()));
            
            // init has to precede doMigrateIfNeeded; this helper is passed as the
            // MigrationStatusListener for the run.
            migrationRunner.init(migrators, logger, getGeneralPreferences());
            migrationRunner.doMigrateIfNeeded(lastVersion, currentVersion, this);
        }
    }

    protected final String getLastVersion()
    {
        logger.d("MigrationHelper", "getLastVersionFromPreference()");
        String value = "";
        final SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.legacy_preference_name), Context.MODE_PRIVATE);
        value = sharedPref.getString("app_version_name", "");
        logger.d("MigrationHelper", "getLastVersionFromPreference(), value: %s", value);
        // The numeric app_version_code is consulted only when no version name was stored.
        if (TextUtils.isEmpty(value))
        {
            final int versionCode = sharedPref.getInt("app_version_code", -1);
            logger.d("MigrationHelper", "fallbackToAppVersionCode(%d)", versionCode);
            // Example: a stored code of 1500 yields "15.4"; a missing code (-1), 0, or any code of
            // 1612310000 or more leaves the empty string, so migration is skipped.
            if (versionCode > 0 && 1612310000 > versionCode)
            {
                value = "15.4";
            }
        }
        return value;
    }

    @Override
    public final void configurationUpdated(boolean runSync, SncException sncException)
    {
        logger.d("MigrationHelper", "configurationUpdated() : %b", runSync);
        // On a download error the exception goes to reportSslError and no highlights migration
        // runs for this callback; runSync is only logged.
        if (sncException != null)
        {
            logger.d("MigrationHelper", "onError() downloading snc config");
            sncErrorHandler.reportSslError(sncException);
            return;
        }
        logger.d("MigrationHelper", "onSuccess() downloading snc config");

        final String lastVersion = getLastVersion();
        final String currentVersion = versionProvider.getAppVersionName2();

        logger.d("MigrationHelper", "runMigrationAfterSNCDownload() lastVersion=%s, currentVersion=%s ", lastVersion, currentVersion);
        if (TextUtils.isEmpty(lastVersion) || TextUtils.isEmpty(currentVersion))
        {
            logger.d("MigrationHelper", "runMigrationAfterSNCDownload() ignored");
        }
        else
        {
            // This phase re-initialises the same manager with a one-item list holding only the
            // highlights migration.
            final List<Migratable> migrators = new ArrayList<>();
            migrators.add(new HighlightsMigration(highlightsMigrator));
            migrationRunner.init(migrators, logger, getGeneralPreferences());
            migrationRunner.doMigrateIfNeeded(lastVersion, currentVersion, this);
        }
    }

    public final void onMigrationError(MigrationException migrationException)
    {
        logger.d("MigrationHelper", "onMigrationError");
        logger.d("MigrationHelper", "onMigrationError - migrationException : %s ", migrationException.getMessage());

        // Codes 1, 2 and 4 each start WipeService, 0 and 3 are ignored, and any other code is only
        // logged; for example code 2 starts the service and code 5 falls to default.
        switch (migrationException.getCode())
        {
            case 0:
            case 3:
            {
                // No action is taken for these codes.
                break;
            }
            case 1:
            {
                startWipeService();
                break;
            }
            case 2:
            {
                startWipeService();
                break;
            }
            case 4:
            {
                startWipeService();
                break;
            }
            default:
            {
                logger.d("MigrationHelper", "onMigrationError - error code not known");

                break;
            }

        }

    }

    public final void onSncLocalVersionReset()
    {
        logger.d("MigrationHelper", "onSncLocalVersionReset()");
        // Passes false as the first argument and this helper as the ConfigurationListener that
        // receives the result.
        configRequest.fetchGlobalConfig(false, this);
    }
    
    /**
     * Opened by name on each call; the same GeneralPref file is given to every migrator and to the
     * manager.
     */
    protected final SharedPreferences getGeneralPreferences()
    {
        return context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
    }
    
    public final void onMigrationSuccess()
    {
        logger.d("MigrationHelper", "onMigrationSuccess");
    }
}
