package com.minonia.android.ui.application;

import com.minonia.android.music.provider.spotify.coroutines.CoroutinesFactory;
import com.minonia.android.music.provider.spotify.search.model.AudioPlayer;
import com.minonia.android.music.provider.spotify.search.model.AudioPlayerFactory;
import com.minonia.android.music.provider.spotify.search.model.SearchMusicModel;
import com.minonia.android.music.provider.spotify.search.model.SearchMusicModelFactory;
import com.minonia.android.music.provider.spotify.search.presenter.SearchMusicPresenter;
import com.minonia.android.music.provider.spotify.search.presenter.SearchMusicPresenterFactory;
import com.minonia.android.music.provider.spotify.storage.SpotifyStorageFactory;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import analytics.GeniusModule;
import spotifyapi.SpotifyApiFactory;
import spotifymodule.AudioPlayerProviderFactory;
import spotifymodule.AuthFactory;
import spotifymodule.SearchModelProviderFactory;
import spotifymodule.SearchPresenterProviderFactory;
import app.slideshow.music.SpotifySearchFragment;
import app.toast.ToastHelper;

/**
 * Unlike the other injectors here, this one is built for a single SpotifySearchFragment. It holds
 * its own graph of factories, wired once in the constructor and reused by every inject() call.
 */
final class SpotifySearchFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent context;
    private dagger.internal.InstanceFactory instance;
    private AuthFactory authModule;
    private SpotifyApiFactory spotifyApi;
    private SpotifyStorageFactory spotifyStorage;
    private SearchMusicModelFactory searchModel;
    private javax.inject.Provider<SearchMusicModel> searchModelProvider;
    private SearchMusicPresenterFactory searchPresenter;
    private javax.inject.Provider<SearchMusicPresenter> searchPresenterProvider;
    private AudioPlayerFactory searchDataModel;
    private javax.inject.Provider<AudioPlayer> searchDataModelProvider;

    /**
     * inject() casts its argument separately and does not check that it is the same fragment
     * passed to this constructor.
     */
    SpotifySearchFragmentMembersInjector(ApplicationComponent applicationComponent, GeniusModule geniusmodule, SpotifySearchFragment spotifysearchfragment) {
        context = applicationComponent;
        // Wraps the fragment itself so the module can provide it.
        dagger.internal.Factory fragmentFactory = dagger.internal.InstanceFactory.create(spotifysearchfragment);
        instance = (dagger.internal.InstanceFactory)fragmentFactory;
        // authModule and spotifyApi must exist before searchModel, and authModule before
        // searchPresenter. The assignments below follow that dependency order, so reordering them
        // would pass null factories.
        authModule = new AuthFactory(geniusmodule, fragmentFactory);
        spotifyApi = new SpotifyApiFactory(applicationComponent.utilProvider, applicationComponent.spotifyClientProvider);
        spotifyStorage = new SpotifyStorageFactory(applicationComponent.spotifyAgentProvider);
        searchModel = new SearchMusicModelFactory(applicationComponent.utilProvider, applicationComponent.spotifyClientProvider, authModule, spotifyApi, spotifyStorage);
        searchModelProvider = dagger.internal.DoubleCheck.provider(new SearchModelProviderFactory(geniusmodule, searchModel));
        CoroutinesFactory coroutinesFactory = CoroutinesFactory.getInstance();
        searchPresenter = new SearchMusicPresenterFactory(authModule, searchModelProvider, coroutinesFactory);
        searchPresenterProvider = dagger.internal.DoubleCheck.provider(new SearchPresenterProviderFactory(geniusmodule, searchPresenter));
        searchDataModel = new AudioPlayerFactory(applicationComponent.utilProvider);
        searchDataModelProvider = dagger.internal.DoubleCheck.provider(new AudioPlayerProviderFactory(geniusmodule, searchDataModel));
    }

    @Override
    public final void inject(Object obj)
    {
        SpotifySearchFragment spotifysearchfragment = (SpotifySearchFragment)obj;
        spotifysearchfragment.toastFactory = (ToastHelper)context.toastHelperProvider.get();
        // presenter and spotifyPlayer come from providers held by this injector, not from the
        // application component. The other fields are resolved from the component.
        spotifysearchfragment.presenter = searchPresenterProvider.get();
        spotifysearchfragment.log = (Logger)context.utilProvider.get();
        spotifysearchfragment.imageManager = context.createGlideHelper();
        spotifysearchfragment.spotifyPlayer = searchDataModelProvider.get();
    }
}
