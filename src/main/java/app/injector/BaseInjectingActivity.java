/*
 * Forwards member injection for screens, fragments, lists, widgets, dialogs and an image loader to
 * the injector a subclass returns from uiInjector(), so one application object can act as every
 * one of these injector interfaces. Every forwarding method is final and only fetches uiInjector()
 * and calls its matching method, so a subclass decides which injector is used but not how calls
 * are routed. The Dagger AndroidInjector is a separate path: UiMembersInjector writes it into a
 * package-private field, and androidInjector() hands it back unchanged.
 */
package app.injector;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment;
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager;
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListView;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.backup.sync.BackupSyncView;
import app.glide.remote.ImageLoader;
import app.glide.remote.ResultCallback2;
import app.media.list.MovieList;
import app.media.list.PictureList;
import app.media.list.SongList;
import app.ux.injection.CommonUxComponentsInjector;

import belnolor.SlideShowControlDialog;

import injection.InjectorHost;

/**
 * Extends BaseApplication, so a concrete subclass is an application class, and it must implement
 * uiInjector() before any of the forwarding below can work.
 */
public abstract class BaseInjectingActivity extends BaseApplication implements
        com.minonia.android.di.UiInjector,
        ResultCallback2,
        HasAndroidInjector,
        InjectorHost,
        CommonUxComponentsInjector {

    /**
     * Package-private so UiMembersInjector in the same package can assign it; it stays null until
     * that happens.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public final void injectSearchGalleryView(SearchGalleryViewActivity target) {
        uiInjector().injectSearchGalleryView(target);
    }

    @Override
    public final void injectCursorFragment(StoriesGridFragment<? extends AbstractCursorDescriptionItem> target) {
        // The cast is unchecked: type arguments are erased, so it adds no runtime check and lets a
        // fragment typed with any item subtype reach the method UiInjector declares for
        // AbstractCursorDescriptionItem.
        uiInjector().injectCursorFragment((StoriesGridFragment<AbstractCursorDescriptionItem>)target);
    }

    @Override
    public final void injectGalleryView(GalleryViewActivity<? extends AbstractDescriptionItem> target) {
        // Same erased cast as above, fixing the item type to AbstractDescriptionItem so the call
        // matches UiInjector's signature.
        uiInjector().injectGalleryView((GalleryViewActivity<AbstractDescriptionItem>)target);
    }

    @Override
    public final void injectCursorListFragment(FlashbacksFragment<? extends AbstractCursorDescriptionItem> target) {
        uiInjector().injectCursorListFragment((FlashbacksFragment<AbstractCursorDescriptionItem>)target);
    }

    @Override
    public final void injectIndelibleList(RecycleIndelibleListView target) {
        uiInjector().injectIndelibleList(target);
    }

    @Override
    public final void injectFontButtonView(FontButtonView target) {
        uiInjector().injectFontButton(target);
    }

    @Override
    public final void injectAutoScrollPager(AutoScrollViewPager target) {
        uiInjector().injectAutoScrollPager(target);
    }

    @Override
    public final void injectSlideShowControlDialog(SlideShowControlDialog target) {
        uiInjector().injectSlideShowControlDialog(target);
    }

    @Override
    public final void injectSongList(SongList target) {
        uiInjector().injectSongList(target);
    }

    @Override
    public final void injectMovieList(MovieList target) {
        uiInjector().injectMovieList(target);
    }

    @Override
    public final void injectPictureList(PictureList target) {
        uiInjector().injectPictureList(target);
    }

    @Override
    public final void injectPromoCard(PromoCardContainer v) {
        uiInjector().injectPromoCard(v);
    }

    /**
     * The image loader asks the application for its retriever factory and logger when it is made.
     */
    @Override
    public final void onResult(ImageLoader loader) {
        // The ResultCallback2 callback ends in member injection: the finished loader goes to the
        // injector's injectRemoteImageLoader.
        uiInjector().injectRemoteImageLoader(loader);
    }

    @Override
    public final void injectBackupSyncView(BackupSyncView v) {
        uiInjector().injectBackupSyncView(v);
    }

    @Override
    public final void injectBackupActionView(BackupActionView v) {
        uiInjector().injectBackupAction(v);
    }

    /**
     * Called afresh by every forwarding method and never cached here, so the subclass must return
     * a usable injector whenever any inject call or onResult can arrive.
     */
    protected abstract UiInjector uiInjector();

    @Override
    public final AndroidInjector<Object> androidInjector() {
        // Returns null if UiMembersInjector.injectAndroidInjector has not yet run on this
        // instance.
        return androidInjector;
    }

    @Override
    public final void injectDialogFactory(CommonAlertDialog target) {
        // These four CommonUxComponentsInjector methods can go to the same injector because
        // UiInjector extends that interface as well.
        uiInjector().injectDialogFactory(target);
    }

    @Override
    public final void injectDialogButtons(DialogButtons target) {
        uiInjector().injectDialogButtons(target);
    }

    @Override
    public final void injectFontTextView(FontTextView target) {
        uiInjector().injectFontTextView(target);
    }

    @Override
    public final void injectDialogTitle(DialogTitle target) {
        uiInjector().injectDialogTitle(target);
    }
}
