/*
 * Opens the stories Room database, StoryDb, stored in the file stories-sharalike.db.
 */
package com.minonia.android.stories.sharalike;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.minonia.android.stories.sharalike.db.StoryDb;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike StoryDb
 */
public final class StoryDbFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Context> contextProvider;

    public StoryDbFactory(SharalikeModule sharalikeModule, Provider<Context> contextProvider) {
        this.sharalikeModule = sharalikeModule;
        this.contextProvider = contextProvider;
    }

    /**
     * Uses the application context so the database does not retain the caller's context. With
     * destructive fallback, Room drops and recreates the tables when a version change has no
     * migration, and the stored stories are lost. Each get() builds a new database instance.
     */
    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Objects.requireNonNull(sharalikeModule);
        RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), StoryDb.class,
                "stories-sharalike.db");
        builder.fallbackToDestructiveMigration();
        return (StoryDb) builder.build();
    }
}
