package com.minonia.android.di;

import android.content.ContentValues;

import messagestate.MessageStateCache;
import app.cylavik.MineVanService;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper;

import java.util.Objects;

/**
 * Builds a MessageStateCache from the logger, database helper and service; a new instance is
 * returned on every get().
 */
public final class MessageCacheFactory implements n50.d_2 {
    private final AppModule module;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<MessageStateDbHelper> mineVanProvider;
    private final q50.a_2<MineVanService> settingsProvider;
    private final q50.a_2<ContentValues> contentValuesProvider;

    public MessageCacheFactory(AppModule module, q50.a_2<Logger> utilProvider, q50.a_2<MessageStateDbHelper> mineVanProvider,
                                 q50.a_2<MineVanService> settingsProvider, q50.a_2<ContentValues> contentValuesProvider) {
        this.module = module;
        this.utilProvider = utilProvider;
        this.mineVanProvider = mineVanProvider;
        this.settingsProvider = settingsProvider;
        this.contentValuesProvider = contentValuesProvider;
    }

    @Override
    public final Object get() {
        AppModule module = this.module;
        Logger util = utilProvider.get();
        MessageStateDbHelper mineVan = mineVanProvider.get();
        MineVanService settings = settingsProvider.get();
        // The ContentValues handle is passed on unresolved, so no ContentValues is created here.
        q50.a_2<ContentValues> cvProvider = contentValuesProvider;
        // The module is used only for this check; a null module makes get() throw
        // NullPointerException.
        Objects.requireNonNull(module);
        return new MessageStateCache(util, mineVan, settings, cvProvider);
    }
}
