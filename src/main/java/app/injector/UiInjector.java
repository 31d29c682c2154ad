/*
 * Declares the contract BaseInjectingActivity forwards to: Dagger's AndroidInjector for a type
 * argument, the common UX injector methods, and one member-injection method for each screen,
 * fragment, list, widget, dialog and loader type.
 */
package app.injector;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager;
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListView;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;

import dagger.android.AndroidInjector;

import app.backup.sync.BackupSyncView;
import app.glide.remote.ImageLoader;
import app.media.list.MovieList;
import app.media.list.PictureList;
import app.media.list.SongList;
import app.ux.injection.CommonUxComponentsInjector;

import belnolor.SlideShowControlDialog;

import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment;

public interface UiInjector<T> extends AndroidInjector<T>, CommonUxComponentsInjector {
    void injectSearchGalleryView(SearchGalleryViewActivity target);
    /**
     * The fragment's item type is fixed to AbstractCursorDescriptionItem, which is why a caller
     * holding a wildcard-typed fragment casts before calling; the next two methods follow the same
     * rule.
     */
    void injectCursorFragment(StoriesGridFragment<AbstractCursorDescriptionItem> target);
    void injectGalleryView(GalleryViewActivity<AbstractDescriptionItem> target);
    void injectCursorListFragment(FlashbacksFragment<AbstractCursorDescriptionItem> target);
    void injectIndelibleList(RecycleIndelibleListView target);
    void injectFontButton(FontButtonView target);
    void injectAutoScrollPager(AutoScrollViewPager target);
    void injectSlideShowControlDialog(SlideShowControlDialog target);
    void injectSongList(SongList target);
    void injectMovieList(MovieList target);
    void injectPictureList(PictureList target);
    void injectPromoCard(PromoCardContainer v);
    /**
     * Takes the app.glide.remote ImageLoader, the one BaseInjectingActivity receives through
     * onResult.
     */
    void injectRemoteImageLoader(ImageLoader v);
    void injectBackupSyncView(BackupSyncView v);
    /**
     * Names here need not match the caller's: BaseInjectingActivity's injectBackupActionView and
     * injectFontButtonView call injectBackupAction and injectFontButton.
     */
    void injectBackupAction(BackupActionView v);
}
