/*
 * Creates a UserPreferencesService for dependency injection out of seven providers held in fields.
 * No value is fetched until get runs, and each call then pulls one instance from every provider
 * and passes all seven to a new service.
 */
package app.di5;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {

    private final Provider<Logger> utils;
    private final Provider<Context> context;
    private final Provider<Gson> gson;
    private final Provider<UserPreferencesConfigurable> provider;
    /**
     * Holds the DispatcherProvider supplier, while provider holds the UserPreferencesConfigurable
     * one and configuration the SyncPreferenceStore one.
     */
    private final Provider<DispatcherProvider> preferences;
    private final Provider<SyncPreferenceStore> configuration;
    private final Provider<NetworkManager> networkManager;

    public ServiceFactory(Provider<Logger> utilsProvider, Provider<Context> contextProvider,
                          Provider<Gson> gsonProvider,
                          Provider<UserPreferencesConfigurable> userPreferencesConfigProvider,
                          Provider<DispatcherProvider> dispatcherProvider,
                          Provider<SyncPreferenceStore> configProvider,
                          Provider<NetworkManager> networkManagerProvider) {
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
        // Argument order is logger, context, Gson, preferences configuration, dispatcher, sync
        // preference store, network manager, and it must match the UserPreferencesService
        // constructor.
        return new UserPreferencesService(
                this.utils.get(), this.context.get(),
                this.gson.get(), this.provider.get(),
                this.preferences.get(),  this.configuration.get(),
                this.networkManager.get());
    }
}
