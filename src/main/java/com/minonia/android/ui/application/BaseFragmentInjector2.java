package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.AlbumArtHeaderFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AlbumArtHeaderFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import dagger.android.AndroidInjector;
import app.bitmap.PictureHelper;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import provider.DaggerProvider;
import app.query3.QueryLogicHelper;

/**
 * Injects an AlbumArtHeaderFragment. The cast below means no other type is accepted, whatever the
 * class name suggests.
 */
final class BaseFragmentInjector2 implements AndroidInjector {
    private final ApplicationComponentImpl component;

    BaseFragmentInjector2(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // A wrong type fails here with ClassCastException. A null argument fails with
        // NullPointerException on the first field write.
        AlbumArtHeaderFragment albumArtHeaderFragment = (AlbumArtHeaderFragment) obj;
        albumArtHeaderFragment.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        albumArtHeaderFragment.mLog = (Logger) this.component.utilProvider.get();
        albumArtHeaderFragment.mApiConfigManager = (SncConfigManager) ((DaggerProvider) ApplicationComponentImpl.access$14400(this.component)).get();
        // No get() call here: the fragment receives what access$16400 returns.
        albumArtHeaderFragment.featureManagerProvider = ApplicationComponentImpl.access$16400(this.component);
        albumArtHeaderFragment.authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        albumArtHeaderFragment.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        albumArtHeaderFragment.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        albumArtHeaderFragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(this.component);
        // The stories manager, stories player and collage util providers are handed over
        // unresolved, so no instance is created during injection.
        BaseFragmentMembersInjector.injectStoriesManagerProvider(albumArtHeaderFragment, this.component.storiesManagerProvider);
        BaseFragmentMembersInjector.injectStoriesPlayerProvider(albumArtHeaderFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector.injectCollageUtilProvider(albumArtHeaderFragment, this.component.mediaCollectorProvider);
        albumArtHeaderFragment.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector.injectPrivateFolderProvider(albumArtHeaderFragment, ApplicationComponentImpl.access$32900(this.component));
        BaseFragmentMembersInjector.injectImageEditorHelperProvider(albumArtHeaderFragment, this.component.folderProvider2);
        AlbumArtHeaderFragmentMembersInjector.injectPictureHelper(albumArtHeaderFragment, (PictureHelper) this.component.pictureHelperProvider.get());
        // A new factory is built for each fragment, and it receives providers rather than
        // instances. Argument positions must follow the constructor's parameter order: access$8000
        // fills the third, ninth and tenth slots.
        AlbumArtHeaderFragmentMembersInjector.injectAddCollectionToPlayNowTaskFactory(albumArtHeaderFragment, new AddCollectionToPlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, ApplicationComponentImpl.access$8000(this.component), this.component.toastHelperProvider, this.component.playNowHelperProvider, ApplicationComponentImpl.access$14400(this.component), this.component.serviceHelper, this.component.analyticsHelperProvider, ApplicationComponentImpl.access$8000(this.component), ApplicationComponentImpl.access$8000(this.component)));
        // networkSwitchingDialogsHelper() and createHeaderHelper on the next line both run on
        // every injection.
        AlbumArtHeaderFragmentMembersInjector.injectNetworkSwitchingDialogs(albumArtHeaderFragment, this.component.networkSwitchingDialogsHelper());
        AlbumArtHeaderFragmentMembersInjector.injectHeaderHelper(albumArtHeaderFragment, ApplicationComponentImpl.createHeaderHelper(this.component));
        AlbumArtHeaderFragmentMembersInjector.injectAdHocDownloader(albumArtHeaderFragment, (AdHocDownloader) this.component.adHocDownloaderProvider.get());
        AlbumArtHeaderFragmentMembersInjector.injectThumbnailRetryHash(albumArtHeaderFragment, (ThumbnailRetryHash) this.component.thumbnailRetryHashProvider.get());
    }
}
