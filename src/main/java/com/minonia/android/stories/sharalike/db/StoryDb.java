/*
 * Room database base class that declares the two data-access objects its generated subclass
 * supplies.
 */
package com.minonia.android.stories.sharalike.db;

import androidx.room.RoomDatabase;

import app.db.FlashbackDeleter;
import app.db.StoryDao;

public abstract class StoryDb extends RoomDatabase {

    public abstract FlashbackDeleter getStoryDescriptionDao();

    public abstract StoryDao getFlashbackDescriptionDao();
}
