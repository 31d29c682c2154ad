/*
 * Abstract base that receives its dependencies through a delegate and starts up in a fixed order.
 * Subclasses build the delegate in initDependencies; onCreate then injects this object, marks the
 * application state RUNNING and calls the superclass onCreate. The overridden hooks run the
 * persisted-state migration, the provisioning check, NAB service startup and the tablet flag. It
 * also supplies WorkManager with the injected worker factory.
 */
package com.bridato.syncdrive.android.ui.application;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import apiconfig.SncConfigManager;

import androidx.work.Configuration;

import app.auth5.AuthCallback;
import app.imageeditor2.ImageEditorScreen;
import app.injector.BaseInjectingActivity;
import injector.UiInjector;
import app.migration.MigrationHelper;
import app.model.ParcelableModel.ModelCreator;
import modelcreator.ModelCreatorListener;
import printing.PrintServiceProvider;
import uiconfig.UiConfigurator;
import app.ux.injection.CommonUxComponents;
import app.items.factories.TaskWorkerFactory;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.pcloud.android.syncdrive.R;

public abstract class AbstractSyncDriveActivity extends BaseInjectingActivity implements ModelCreatorListener, Configuration.Provider,
        InjectionTarget {

    protected UiConfigurator uiConfigurator;
    TaskWorkerFactory workerFactory;

    PrintServiceProvider printServiceProvider;
    MigrationHelper migrationHelper;

    NotifierActions notifierHandler;

    AuthCallback printService;

    /**
     * The API configuration as its full manager: the same object as {@code appConfig}.
     */
    SncConfigManager apiConfigManager;

    /**
     * Created by initDependencies. It is returned by uiInjector(), installed as the common UX
     * injector, and receives register() calls, so it must exist before onCreate goes on.
     */
    protected SharedInstanceFactory activityDelegate;

    /**
     * Sets up the dependencies; called first in onCreate.
     */
    protected abstract void initDependencies();

    @Override
    protected final UiInjector<InjectionTarget> uiInjector() {
        return activityDelegate;
    }

    @Override
    protected void fixPersistedState() {
        logger.d("application.AbstractWlSyncDrive", "fixPersistedState -- now calling super");
        // The superclass's own state fixing runs first, and the migration check runs after it.
        super.fixPersistedState();
        logger.d("application.AbstractWlSyncDrive", "fixPersistedState -- mPreferenceManager.readUserLoginStatus() : %s  ", accountSettings.isUserLoggedIn());
        logger.d("application.AbstractWlSyncDrive", "migrationHelper - calling doMigrateIfNeeded");
        migrationHelper.runMigrationIfNeeded();
    }

    @Override
    protected final boolean isProvisioned() {
        logger.d("application.AbstractWlSyncDrive", "isStateProvisioned");
        SharedPreferences mSharedPreferences = getSharedPreferences(
                getString(R.string.legacy_preference_name), MODE_PRIVATE);
        boolean mDataclassProvision = mSharedPreferences.getBoolean("dataclass_settings_actioned",
                false);
        logger.d("application.AbstractWlSyncDrive",
                "isDataclassProvisioned %b ", mDataclassProvision);
        // Provisioned if either source says so. For example, NAB state unprovisioned but the
        // legacy preference dataclass_settings_actioned true still returns true.
        return nabUtil.isStateProvisioned() || mDataclassProvision;
    }

    @Override
    protected final void initNabServices() {
        // Starts the conditions that the NAB sync services listen to.
        ((BaseApplication) this).startupRunner.listen();

        // The print service is handed to printService only when the "printService" feature flag is
        // on.
        if (featureFlagsProvider.get().isFeatureEnabled("printService")) {
            printService.onResult(printServiceProvider.getPrintService());
        }
    }

    @Override
    protected final void setDeviceTypeFlags() {
        // The tablet flag is stored before uiConfigurator reads the config manager, so the device
        // type it derives reflects the current resources.
        apiConfigManager.setTabletUi(getResources().getBoolean(R.bool.tablet_ui));
        uiConfigurator.updateDeviceType(apiConfigManager);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onCreate() {
        // Dependencies are created, the delegate installed and this object injected, all before
        // super.onCreate(). Injected fields such as apiConfigManager are therefore set before the
        // superclass onCreate runs.
        initDependencies();

        CommonUxComponents.setInjector(activityDelegate);
        activityDelegate.inject(this);
        apiConfigManager.setApplicationState(ApplicationState.RUNNING);
        super.onCreate();
        // Registers this object as the single static listener of the model-creator registry,
        // replacing any earlier one.
        ModelCreator.Registry.listener = this;

        // The notifier handler is registered only when the config manager does not report the
        // notifier as disabled.
        if (!apiConfigManager.isNotifierDisabled()) {
            logger.d("application.AbstractWlSyncDrive", "onCreate: notifierHandler: %s", notifierHandler);
            notifierHandler.register();
        }
    }

    public final void dispatchEvent(ImageEditorScreen event) {
        activityDelegate.register(event);
    }

    @Override
    public final Configuration getWorkManagerConfiguration() {
        // WorkManager's configuration is built around the injected worker factory, so that field
        // has to be injected before the configuration is requested.
        Configuration.Builder builder = new Configuration.Builder();
        builder.setWorkerFactory(workerFactory);
        return builder.build();
    }

}
