/*
 * Creates a new minevan MessageStateStoreImpl on every get(). It reads a Logger, a
 * MessageStateDbHelper and a MineVanService eagerly, and passes in a ContentValues provider that
 * is read lazily. Its inputs match those of MessageCacheFactory; only the class constructed
 * differs.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.ContentValues;

import app.cylavik.MineVanService;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper;
import com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl;

import java.util.Objects;

public final class MessageSenderFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<MessageStateDbHelper> mineVanProvider;
    private final javax.inject.Provider<MineVanService> settingsProvider;
    private final javax.inject.Provider<ContentValues> contentValuesProvider;

    public MessageSenderFactory(AppModule module, javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<MessageStateDbHelper> mineVanProvider,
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
        // Wrapping contentValuesProvider::get defers each ContentValues lookup to the moment the
        // store calls get(), rather than fixing one instance when the store is built.
        javax.inject.Provider<ContentValues> cvProvider = contentValuesProvider::get;
        // Comes after the three eager reads, so a provider failure is reported before a null
        // module would be.
        Objects.requireNonNull(module);
        return new MessageStateStoreImpl(util, mineVan, settings, cvProvider);
    }
}
