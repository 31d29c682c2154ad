/*
 * Declares a Room database whose only member is an abstract accessor for the slideshow item DAO.
 */
package com.minonia.android.slideshows.database

import androidx.room.RoomDatabase
import slideshow.SlideShowItemDao

/**
 * A Room database class.
 */
abstract class SlideShowDatabase : RoomDatabase() {

    abstract fun slideShowDao(): SlideShowItemDao
}
