package com.minonia.android.privatefolder;

import android.content.SharedPreferences;

import app.analytics.privatefolder.PrivateFolderAnalytics;
import app.analytics.privatefolder.PrivateFolderDropOffRateAnalytics;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import app.privatefolder.PrivateFolderAuthSession;
import app.privatefolder.PrivateFolderAuthorizationManager;

import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderModel;
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderRepository;

import injection2.PrivateFolderItemConverter;

import app.producers.IntentFactory;

import n50.d_2;

import q50.a_2;

import compose.injection.CloudForLifeRouter;

import app.toast.ToastHelper;

/**
 * Builds a PrivateFolderManager from sixteen dependencies. Field names often do not match the type
 * they hold: loggerProvider holds the SncConfigManager, contextProvider the FeatureChecker and
 * networkUtilProvider the AppPreferences. Match fields by type parameter, not by name, when
 * rewiring.
 */
public final class PrivateFolderManagerFactory implements d_2 {
    private final a_2<IntentFactory> sessionProvider;
    private final a_2<PrivateFolderAnalytics> settingsProvider;
    private final a_2<PrivateFolderModel> modelProvider;
    private final a_2<Logger> utilProvider;
    private final a_2<SharedPreferences> preferencesProvider;
    private final a_2<CloudForLifeRouter> fileProvider;
    private final a_2<SncConfigManager> loggerProvider;
    private final a_2<DialogFactory> dialogFactoryProvider;
    private final a_2<PrivateFolderDropOffRateAnalytics> notifierProvider;
    private final a_2<AppPreferences> networkUtilProvider;
    private final a_2<PrivateFolderAuthorizationManager> storageProvider;
    private final a_2<PrivateFolderAuthSession> quotaProvider;
    private final a_2<ToastHelper> taskProvider;
    private final a_2<PrivateFolderItemConverter> eventProvider;
    private final a_2<PrivateFolderRepository> repositoryProvider;
    /**
     * This class never calls get() on this field. get() passes the holder itself to the manager,
     * so no FeatureChecker is obtained while the manager is built.
     */
    private final a_2<FeatureChecker> contextProvider;

    /**
     * Nothing is resolved here. The constructor only stores the holders, and each dependency is
     * fetched when get() runs.
     */
    public PrivateFolderManagerFactory(a_2<IntentFactory> session,
                                       a_2<PrivateFolderAnalytics> settings,
                                       a_2<PrivateFolderModel> presenter,
                                       a_2<Logger> util,
                                       a_2<SharedPreferences> preferences,
                                       a_2<CloudForLifeRouter> file,
                                       a_2<SncConfigManager> logger,
                                       a_2<DialogFactory> dialogFactoryProvider,
                                       a_2<PrivateFolderDropOffRateAnalytics> notifier,
                                       a_2<AppPreferences> networkUtil,
                                       a_2<PrivateFolderAuthorizationManager> storage,
                                       a_2<PrivateFolderAuthSession> quota,
                                       a_2<ToastHelper> task,
                                       a_2<PrivateFolderItemConverter> event,
                                       a_2<PrivateFolderRepository> repository,
                                       a_2<FeatureChecker> context) {
        sessionProvider = session;
        settingsProvider = settings;
        modelProvider = presenter;
        utilProvider = util;
        preferencesProvider = preferences;
        fileProvider = file;
        loggerProvider = logger;
        this.dialogFactoryProvider = dialogFactoryProvider;
        notifierProvider = notifier;
        networkUtilProvider = networkUtil;
        storageProvider = storage;
        quotaProvider = quota;
        taskProvider = task;
        eventProvider = event;
        repositoryProvider = repository;
        contextProvider = context;
    }

    /**
     * Each call resolves fifteen dependencies again and returns a new PrivateFolderManager. Java
     * evaluates the arguments left to right, so if one get() throws, the ones before it have
     * already run and no manager is returned. The result is typed Object, so callers must cast it.
     */
    @Override
    public final Object get() {
        // The feature checker is handed over as a provider, not as a resolved instance
        return new PrivateFolderManager(sessionProvider.get(),
                                                  settingsProvider.get(),
                                                  modelProvider.get(),
                                                  utilProvider.get(),
                                                  preferencesProvider.get(),
                                                  fileProvider.get(),
                                                  loggerProvider.get(),
                                                  dialogFactoryProvider.get(),
                                                  notifierProvider.get(),
                                                  networkUtilProvider.get(),
                                                  storageProvider.get(),
                                                  quotaProvider.get(),
                                                  taskProvider.get(),
                                                  eventProvider.get(),
                                                  repositoryProvider.get(),
                                                  contextProvider);
    }
}
