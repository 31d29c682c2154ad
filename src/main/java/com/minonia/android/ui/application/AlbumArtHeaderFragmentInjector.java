/*
 * Fills the fields of an AlbumArtHeaderFragment from the application component it is given. The
 * constructor keeps that component, and each inject call reads the component's providers and
 * bindings. Most fields receive an instance from a get() call. Some receive the provider or
 * binding object itself, so their value is resolved only later. Fields are set either by direct
 * assignment or through static helper methods.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.ui.gui.fragments.AlbumArtHeaderFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import dagger.android.AndroidInjector;
import app.bitmap.PictureHelper;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import javax.inject.Provider;

/**
 * Injects an AlbumArtHeaderFragment. The cast below means no other type is accepted.
 */
final class AlbumArtHeaderFragmentInjector implements AndroidInjector {
    /**
     * This is the only state the injector holds; every value it hands out comes from this
     * component.
     */
    private final ApplicationComponentImpl component;

    /**
     * The component is not checked for null here; a null one would surface as a
     * NullPointerException on the first read in inject.
     */
    AlbumArtHeaderFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // A wrong type fails here with ClassCastException. A null argument fails with
        // NullPointerException on the first field write.
        AlbumArtHeaderFragment albumArtHeaderFragment = (AlbumArtHeaderFragment) obj;
        // Whether get() returns a fresh or a shared instance is decided by each provider, not by
        // this injector.
        albumArtHeaderFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        albumArtHeaderFragment.mLog = this.component.utilProvider.get();
        // The accessor's result is cast to Provider before get() is called. The value that comes
        // back is then cast to SncConfigManager, so an object of any other type throws
        // ClassCastException here.
        albumArtHeaderFragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get();
        // No get() call here: the fragment receives what access$16400 returns.
        albumArtHeaderFragment.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        albumArtHeaderFragment.authenticationStorage = this.component.authStorageProvider.get();
        albumArtHeaderFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        albumArtHeaderFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        // Like featureManagerProvider, this field is given the accessor's result as it is, with no
        // get() call, so nothing is resolved at injection time.
        albumArtHeaderFragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(this.component);
        albumArtHeaderFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.FragmentMembersInjector2.injectLoaderFactory(albumArtHeaderFragment, this.component.localCacheValidatorFactoryBinding.get());
        // These helper calls resolve each binding with get() first, so the fragment receives ready
        // instances, just as the direct field writes above do.
        com.bridato.syncdrive.android.ui.gui.fragments.FragmentMembersInjector2.injectThumbnailRetryHash(albumArtHeaderFragment, this.component.thumbnailRetryHashBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.FragmentMembersInjector2.injectRequestFactory(albumArtHeaderFragment, this.component.addCollectionToPlayNowTaskFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.FragmentMembersInjector2.injectBundleFactory(albumArtHeaderFragment, this.component.descriptionBundleBuilderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.FragmentMembersInjector2.injectAdHocDownloader(albumArtHeaderFragment, this.component.adHocDownloaderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.FragmentMembersInjector2.injectBitmapLoader(albumArtHeaderFragment, this.component.pictureHelperBinding.get());
        // These five helpers receive the binding objects themselves, without get(), so injection
        // creates none of these dependencies.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(albumArtHeaderFragment, this.component.collageDialogControllerBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(albumArtHeaderFragment, this.component.imageEditLauncherBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(albumArtHeaderFragment, this.component.privateFolderThumbnailLoaderBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(albumArtHeaderFragment, this.component.itemDaoBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(albumArtHeaderFragment, this.component.intentHandlerBinding);
    }
}
