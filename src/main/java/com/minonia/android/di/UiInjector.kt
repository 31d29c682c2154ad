/*
 * Declares one inject method per UI class: list views, custom views, gallery activities,
 * fragments, a pager, media lists, a dialog and a backup sync view. Each of the fourteen methods
 * takes a single nullable target. An implementation of this interface supplies the dependencies
 * each target needs.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListView
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import app.media.list.MovieList
import app.media.list.PictureList
import app.media.list.SongList
import app.backup.sync.BackupSyncView
import belnolor.SlideShowControlDialog

interface UiInjector {

    /**
     * Every parameter here is nullable, so Kotlin callers may pass null. How null is handled is
     * left to the implementation.
     */
    fun injectIndelibleList(listView: RecycleIndelibleListView?)

    fun injectPromoCard(container: PromoCardContainer?)

    fun injectFontButtonView(button: FontButtonView?)

    fun injectBackupActionView(view: BackupActionView?)

    /**
     * The `out` projection accepts a GalleryViewActivity of any AbstractDescriptionItem subtype
     * through this one method.
     */
    fun injectGalleryView(activity: GalleryViewActivity<out AbstractDescriptionItem>?)

    fun injectSearchGalleryView(activity: SearchGalleryViewActivity?)

    /**
     * The `out` projection lets a FlashbacksFragment of any AbstractCursorDescriptionItem subtype
     * use this method.
     */
    fun injectCursorListFragment(fragment: FlashbacksFragment<out AbstractCursorDescriptionItem>?)

    /**
     * The same projection lets StoriesGridFragment use one method for every
     * AbstractCursorDescriptionItem subtype.
     */
    fun injectCursorFragment(fragment: StoriesGridFragment<out AbstractCursorDescriptionItem>?)

    fun injectAutoScrollPager(pager: AutoScrollViewPager?)

    fun injectPictureList(pictureList: PictureList?)

    fun injectSongList(songList: SongList?)

    fun injectMovieList(movieList: MovieList?)

    fun injectSlideShowControlDialog(dialog: SlideShowControlDialog?)

    fun injectBackupSyncView(view: BackupSyncView?)
}
