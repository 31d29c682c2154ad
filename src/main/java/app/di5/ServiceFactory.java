package app.di5;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;

import n50.d_2;

import q50.a_2;

public final class ServiceFactory implements d_2 {

    private final a_2<Logger> utils;
    private final a_2<Context> context;
    private final a_2<Gson> gson;
    private final a_2<UserPreferencesConfigurable> provider;
    private final a_2<DispatcherProvider> preferences;
    private final a_2<SyncPreferenceStore> configuration;
    private final a_2<NetworkManager> networkManager;

    /**
     * Field names do not follow their types: utils holds the Logger, provider the
     * UserPreferencesConfigurable, preferences the DispatcherProvider and configuration the
     * SyncPreferenceStore.
     */
    public ServiceFactory(a_2<Logger> utilsProvider, a_2<Context> contextProvider,
                          a_2<Gson> gsonProvider,
                          a_2<UserPreferencesConfigurable> userPreferencesConfigProvider,
                          a_2<DispatcherProvider> dispatcherProvider,
                          a_2<SyncPreferenceStore> configProvider,
                          a_2<NetworkManager> networkManagerProvider) {
        this.utils = utilsProvider;
        this.context = contextProvider;
        this.gson = gsonProvider;
        this.provider = userPreferencesConfigProvider;
        this.preferences = dispatcherProvider;
        this.configuration = configProvider;
        this.networkManager = networkManagerProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new UserPreferencesService. The argument order is logger, context,
        // Gson, config, dispatcher, store, network manager, and it must stay in step with that
        // constructor.
        return new UserPreferencesService(
                this.utils.get(), this.context.get(),
                this.gson.get(), this.provider.get(),
                this.preferences.get(),  this.configuration.get(),
                this.networkManager.get());
    }
}
