package com.minonia.android.di;

import android.content.ContentValues;

import app.cylavik.MineVanService;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper;
import com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl;

import java.util.Objects;

/**
 * Takes the same four dependencies as MessageCacheFactory but builds a MessageStateStoreImpl;
 * changing one dependency list does not change the other.
 */
public final class MessageSenderFactory implements n50.d_2 {
    private final AppModule module;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<MessageStateDbHelper> mineVanProvider;
    private final q50.a_2<MineVanService> settingsProvider;
    private final q50.a_2<ContentValues> contentValuesProvider;

    public MessageSenderFactory(AppModule module, q50.a_2<Logger> utilProvider, q50.a_2<MessageStateDbHelper> mineVanProvider,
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
        // The ContentValues handle is handed over as is, so no ContentValues is created here.
        q50.a_2<ContentValues> cvProvider = contentValuesProvider;
        // A null module throws NullPointerException before the store is built.
        Objects.requireNonNull(module);
        return new MessageStateStoreImpl(util, mineVan, settings, cvProvider);
    }
}
