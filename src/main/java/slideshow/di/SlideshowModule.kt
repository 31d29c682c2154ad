package slideshow.di

/**
 * The slideshow injection module. Each factory of this package receives the one module instance
 * and does its provision itself (preferences, database, holder, launcher).
 */
class SlideshowModule
