/*
 * Wires the private folder presenter into a dependency graph. The constructor only stores sixteen
 * providers. Each get() call resolves fifteen of them, in the order the presenter's arguments
 * appear, and builds a fresh PrivateFolderPresenter from them. The FeatureChecker provider goes
 * through without being resolved. The factory keeps no state besides the stored providers, so
 * whether two presenters share an instance depends entirely on how each provider is scoped.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

import compose.injection.CloudForLifeRouter;

import app.toast.ToastHelper;

/**
 * Builds a PrivateFolderPresenter from sixteen dependencies. Field names often do not match the type
 * they hold: loggerProvider holds the SncConfigManager, contextProvider the FeatureChecker and
 * networkUtilProvider the AppPreferences. Match fields by type parameter, not by name, when
 * rewiring.
 */
public final class PrivateFolderManagerFactory implements Factory {
    /**
     * Supplies the IntentFactory, which is the presenter's first argument, even though the field
     * is named for a session.
     */
    private final Provider<IntentFactory> sessionProvider;
    /**
     * Supplies the PrivateFolderAnalytics, which is the second argument.
     */
    private final Provider<PrivateFolderAnalytics> settingsProvider;
    private final Provider<PrivateFolderModel> modelProvider;
    private final Provider<Logger> utilProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    /**
     * Supplies the CloudForLifeRouter, which is passed sixth.
     */
    private final Provider<CloudForLifeRouter> fileProvider;
    private final Provider<SncConfigManager> loggerProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    /**
     * Supplies the PrivateFolderDropOffRateAnalytics, which is passed ninth.
     */
    private final Provider<PrivateFolderDropOffRateAnalytics> notifierProvider;
    private final Provider<AppPreferences> networkUtilProvider;
    /**
     * Supplies the PrivateFolderAuthorizationManager, which is passed eleventh.
     */
    private final Provider<PrivateFolderAuthorizationManager> storageProvider;
    /**
     * Supplies the PrivateFolderAuthSession, which is passed twelfth.
     */
    private final Provider<PrivateFolderAuthSession> quotaProvider;
    /**
     * Supplies the ToastHelper, which is passed thirteenth.
     */
    private final Provider<ToastHelper> taskProvider;
    /**
     * Supplies the PrivateFolderItemConverter, which is passed fourteenth.
     */
    private final Provider<PrivateFolderItemConverter> eventProvider;
    private final Provider<PrivateFolderRepository> repositoryProvider;
    /**
     * Because this provider is never called inside get(), a failure in its own resolution cannot
     * stop a presenter from being built. Any such failure shows up only when the presenter asks it
     * for the FeatureChecker.
     */
    private final Provider<FeatureChecker> contextProvider;

    /**
     * Stores each provider without calling it, so nothing is resolved until get() runs. The
     * parameters follow the same order as the fields and as the presenter's arguments.
     */
    public PrivateFolderManagerFactory(Provider<IntentFactory> session,
                                       Provider<PrivateFolderAnalytics> settings,
                                       Provider<PrivateFolderModel> presenter,
                                       Provider<Logger> util,
                                       Provider<SharedPreferences> preferences,
                                       Provider<CloudForLifeRouter> file,
                                       Provider<SncConfigManager> logger,
                                       Provider<DialogFactory> dialogFactoryProvider,
                                       Provider<PrivateFolderDropOffRateAnalytics> notifier,
                                       Provider<AppPreferences> networkUtil,
                                       Provider<PrivateFolderAuthorizationManager> storage,
                                       Provider<PrivateFolderAuthSession> quota,
                                       Provider<ToastHelper> task,
                                       Provider<PrivateFolderItemConverter> event,
                                       Provider<PrivateFolderRepository> repository,
                                       Provider<FeatureChecker> context) {
        sessionProvider = session;
        settingsProvider = settings;
        // The parameter named presenter actually carries the PrivateFolderModel provider, which
        // feeds the presenter's third argument.
        modelProvider = presenter;
        utilProvider = util;
        preferencesProvider = preferences;
        fileProvider = file;
        loggerProvider = logger;
        // This is the only assignment that needs this., because its parameter has the same name as
        // the field. Without it the line would assign the parameter to itself and leave the final
        // field unassigned, which does not compile.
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
     * Each call resolves fifteen dependencies again and returns a new PrivateFolderPresenter. Java
     * evaluates the arguments left to right, so if one get() throws, the ones before it have
     * already run and no manager is returned. The result is typed Object, so callers must cast it.
     */
    @Override
    public final Object get() {
        // The feature checker is handed over as a provider, not as a resolved instance
        return new PrivateFolderPresenter(sessionProvider.get(),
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
