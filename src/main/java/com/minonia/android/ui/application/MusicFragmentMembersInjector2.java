/*
 * Injects a RecentlyPlayedSongsFragment. The constructor builds one MusicServiceFactory and one
 * PlayNowTaskFactoryProvider that reuses it, and every inject call shares both. Each inject call
 * also builds a new MusicPlaybackHelper and a new PlayNowTaskFactory. Inject first sets the
 * base-fragment members, through direct field writes and BaseFragmentMembersInjector2 calls. It
 * then sets the music-specific members through FragmentMembersInjector. Some members get resolved
 * instances from get(), while others get the provider field or accessor result as it is.
 */
package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import android.view.LayoutInflater;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.minonia.android.features.music.FragmentMembersInjector;
import com.minonia.android.features.music.PlayNowTaskFactory;
import com.minonia.android.features.music.PlayNowTaskFactoryProvider;
import com.minonia.android.features.music.RecentlyPlayedSongsFragment;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.music2.MusicServiceFactory;
import playback.MusicPlaybackHelper;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.query3.QueryLogicHelper;
import app.query.VaultSyncManager;

final class MusicFragmentMembersInjector2 implements AndroidInjector {

    private final ApplicationComponent component;
    /**
     * Created once in the constructor. The same instance goes to the PlayNowTaskFactoryProvider
     * and to every PlayNowTaskFactory built in inject.
     */
    private MusicServiceFactory helper;
    /**
     * Created once in the constructor and passed to every MusicPlaybackHelper, so all helpers
     * built by this injector share it.
     */
    private PlayNowTaskFactoryProvider musicCoordinator;

    MusicFragmentMembersInjector2(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
        // The util provider is passed as is rather than as a get() result, unlike in inject, where
        // its get() result is written to mLog.
        MusicServiceFactory serviceFactory = new MusicServiceFactory(applicationComponent.musicProvider, applicationComponent.utilProvider);
        this.helper = serviceFactory;
        // Its arguments are util, music, file system and then the shared serviceFactory.
        // PlayNowTaskFactory in inject takes the same four in the same order.
        PlayNowTaskFactoryProvider taskFactoryProvider = new PlayNowTaskFactoryProvider(applicationComponent.utilProvider, applicationComponent.musicProvider, applicationComponent.fileSystemProvider, serviceFactory);
        this.musicCoordinator = taskFactoryProvider;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException before any member is set.
        RecentlyPlayedSongsFragment fragment = (RecentlyPlayedSongsFragment)instance;
        // Most of these direct field writes store an instance resolved now with get().
        fragment.mBaseActivityUtils = (ActivityHelper)this.component.baseActivityUtilsProvider.get();
        fragment.mLog = (Logger)this.component.utilProvider.get();
        // sncConfigProvider is reached through a static accessor and cast to Provider before
        // get(). The unresolved accessor result is passed to MusicPlaybackHelper further down.
        Provider apiConfigProvider = (Provider) ApplicationComponent.sncConfigProvider(this.component);
        fragment.mApiConfigManager = (SncConfigManager)apiConfigProvider.get();
        // The accessor result is stored as it is, with no get(), unlike the neighbouring fields.
        fragment.featureManagerProvider = ApplicationComponent.featureManager(this.component);
        fragment.authenticationStorage = (AuthenticationStorage)this.component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = (QueryLogicHelper)this.component.fragmentQueryHelperProvider.get();
        fragment.placeholderHelper = (AppLabelReplacer)this.component.placeholderHelperProvider.get();
        // The bundle helper accessor is called here and again for injectFileStoreProvider below,
        // so the two members come from separate calls.
        fragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
        // These three calls pass the component fields as they are, with no get().
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, this.component.mediaCollectorProvider);
        fragment.localFileDao = (LocalThumbnailSource)this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, ApplicationComponent.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, this.component.folderProvider2);
        // From here on, the music-specific members are set through FragmentMembersInjector.
        FragmentMembersInjector.injectCastController(fragment, (CastSessionController)this.component.castManagerProvider.get());
        FragmentMembersInjector.injectFileStoreProvider(fragment, ApplicationComponent.bundleHelperProvider(this.component));
        // A new helper is built on each inject and handed to injectAnalytics. None of its
        // arguments are resolved with get() here, and musicCoordinator is the instance this
        // injector owns.
        MusicPlaybackHelper playbackHelper = new MusicPlaybackHelper(this.component.utilProvider, ApplicationComponent.sncConfigProvider(this.component), this.component.modelUtilProvider, ApplicationComponent.mediaProvider(this.component), this.musicCoordinator, this.component.searchFeatureFactory, ApplicationComponent.layoutProvider(this.component), this.component.musicProvider);
        FragmentMembersInjector.injectAnalytics(fragment, playbackHelper);
        FragmentMembersInjector.injectDialogFactory(fragment, (DialogFactory)this.component.dialogFactoryProvider.get());
        // createSyncScheduler, configHelper, eventProvider, activityLogProvider, stateObserver and
        // appContextHolder are component methods. Each is called once per inject, and its result
        // goes straight to the injector.
        FragmentMembersInjector.injectDownloadManager(fragment, this.component.createSyncScheduler());
        FragmentMembersInjector.injectBroadcastFacade(fragment, this.component.configHelper());
        FragmentMembersInjector.injectImageCache(fragment, this.component.eventProvider());
        FragmentMembersInjector.injectMenuHelper(fragment, (ContextMenuManager)this.component.dialogHelperProvider.get());
        FragmentMembersInjector.injectThumbnailProvider(fragment, this.component.activityLogProvider());
        FragmentMembersInjector.injectStateObserver(fragment, this.component.stateObserver());
        // This is created anew on each inject but receives the same shared MusicServiceFactory
        // held in helper.
        PlayNowTaskFactory playNowTaskFactory = new PlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, this.component.fileSystemProvider, this.helper);
        FragmentMembersInjector.injectLoaderFactory(fragment, playNowTaskFactory);
        // preferencesEndPointProvider.get() is called here and again for injectFileLoader, so the
        // two members come from separate get() calls.
        FragmentMembersInjector.injectCacheLoader(fragment, (PreferenceStore)this.component.preferencesEndPointProvider.get());
        FragmentMembersInjector.injectSessionManager(fragment, (VaultSyncManager)this.component.vaultSyncManagerProvider.get());
        FragmentMembersInjector.injectFileLoader(fragment, (PreferenceStore)this.component.preferencesEndPointProvider.get());
        FragmentMembersInjector.injectLayoutInflater(fragment, (LayoutInflater)this.component.layoutInflaterProvider.get());
        FragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsService)this.component.analyticsServiceProvider.get());
        FragmentMembersInjector.injectItemActionHelper(fragment, (CopyrightWarningDialog)this.component.fileInfoProvider.get());
        Provider authProvider = (Provider) ApplicationComponent.authSessionProvider(this.component);
        FragmentMembersInjector.injectSessionContext(fragment, (AuthSession)authProvider.get());
        FragmentMembersInjector.injectPreferences(fragment, (DataConverter)this.component.modelUtilProvider.get());
        FragmentMembersInjector.injectEvents(fragment, this.component.appContextHolder());
    }
}
