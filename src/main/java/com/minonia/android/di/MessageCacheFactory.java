/*
 * Builds a new app.rcs.state MessageStateStore on each get() from a Logger, a
 * MessageStateDbHelper, a MineVanService and a source of ContentValues. The first three are
 * fetched once per call. The ContentValues stay behind a provider, so the store can ask for them
 * later.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.ContentValues;

import app.rcs.state.MessageStateStore;
import app.cylavik.MineVanService;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper;

import java.util.Objects;

public final class MessageCacheFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<MessageStateDbHelper> mineVanProvider;
    private final javax.inject.Provider<MineVanService> settingsProvider;
    private final javax.inject.Provider<ContentValues> contentValuesProvider;

    public MessageCacheFactory(AppModule module, javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<MessageStateDbHelper> mineVanProvider,
                                 javax.inject.Provider<MineVanService> settingsProvider, javax.inject.Provider<ContentValues> contentValuesProvider) {
        this.module = module;
        this.utilProvider = utilProvider;
        this.mineVanProvider = mineVanProvider;
        this.settingsProvider = settingsProvider;
        this.contentValuesProvider = contentValuesProvider;
    }

    @Override
    public final Object get() {
        Logger util = utilProvider.get();
        MessageStateDbHelper mineVan = mineVanProvider.get();
        MineVanService settings = settingsProvider.get();
        // The method reference wraps the injected provider in a new Provider that calls its get()
        // each time. Each call on cvProvider therefore reaches the injected provider again instead
        // of reusing one ContentValues.
        javax.inject.Provider<ContentValues> cvProvider = contentValuesProvider::get;
        Objects.requireNonNull(module);
        return new MessageStateStore(util, mineVan, settings, cvProvider);
    }
}
