package com.minonia.android.ui.application;

import com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProviderFactory;
import com.minonia.android.music.provider.spotify.search.model.AudioPlayer;
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchModelFactory;
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModel;
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModelFactory;
import com.minonia.android.music.provider.spotify.search.presenter.SpotifySearchMusicPresentable;
import com.minonia.android.music.provider.spotify.search.presenter.SpotifySearchPresenterFactory;
import com.minonia.android.music.provider.spotify.storage.SpotifyStorageManagerFactory;
import dagger.android.AndroidInjector;
import analytics.GeniusModule;
import app.slideshow.music.SpotifySearchFragment;

/**
 * Unlike the other injectors here, this one is built for a single SpotifySearchFragment. It holds
 * its own graph of factories, wired once in the constructor and reused by every inject() call.
 */
final class SpotifySearchFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent context;
    private dagger.internal.InstanceFactory instance;
    private SpotifyStorageManagerFactory spotifyStorage;
    private SpotifySearchMusicModelFactory searchModel;
    private javax.inject.Provider<SpotifySearchMusicModel> searchModelProvider;
    private SpotifySearchPresenterFactory searchPresenter;
    private javax.inject.Provider<SpotifySearchMusicPresentable> searchPresenterProvider;
    private SpotifySearchModelFactory searchDataModel;
    private javax.inject.Provider<AudioPlayer> searchDataModelProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    SpotifySearchFragmentMembersInjector(ApplicationComponent applicationComponent, GeniusModule geniusmodule, SpotifySearchFragment spotifysearchfragment) {
        context = applicationComponent;
        // The fragment is the search callbacks of the model and the presenter alike.
        dagger.internal.Factory fragmentFactory = dagger.internal.InstanceFactory.create(spotifysearchfragment);
        instance = (dagger.internal.InstanceFactory)fragmentFactory;
        spotifyStorage = new SpotifyStorageManagerFactory(applicationComponent.sharedPreferencesProvider);
        searchModel = new SpotifySearchMusicModelFactory(applicationComponent.loggerBinding, applicationComponent.apiCredentialsBinding, fragmentFactory, applicationComponent.spotifyApiFactoryBinding, (javax.inject.Provider) spotifyStorage);
        searchModelProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(searchModel);
        searchPresenter = new SpotifySearchPresenterFactory(fragmentFactory, searchModelProvider, (javax.inject.Provider) CoroutineContextProviderFactory.getInstance());
        searchPresenterProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(searchPresenter);
        searchDataModel = new SpotifySearchModelFactory(applicationComponent.loggerBinding);
        searchDataModelProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(searchDataModel);
    }

    @Override
    public final void inject(Object obj)
    {
        SpotifySearchFragment spotifysearchfragment = (SpotifySearchFragment)obj;
        spotifysearchfragment.toastFactory = context.toastHelperBinding.get();
        spotifysearchfragment.spotifySearchMusicPresentable = searchPresenterProvider.get();
        spotifysearchfragment.log = context.loggerBinding.get();
        spotifysearchfragment.imageManager = context.createGlideHelper();
        spotifysearchfragment.spotifyPlayer = searchDataModelProvider.get();
    }
}
