/*
 * Builds a small provider graph for Spotify search for one fragment, then injects a
 * SpotifySearchFragment from it and the application component. The constructor wires factories in
 * dependency order. The fragment instance feeds the module factory. That factory, together with
 * the service and storage factories, feeds the model, and the model plus coroutine contexts feeds
 * the presenter. A preview player is built separately. The model, presenter and player providers
 * are wrapped in DoubleCheck, so each is created at most once per injector, and inject only reads
 * from them.
 */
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
import app.di.factory.ServiceFactory;
import spotify.search.factory.SpotifyPreviewPlayerFactory;
import spotify.search.factory.SpotifySearchMusicFragmentFactory;
import spotify.search.factory.SpotifySearchMusicPresenterFactory;
import analytics.GeniusModule;
import app.slideshow.music.SpotifySearchFragment;

final class SpotifySearchFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent context;
    /**
     * Holds the wrapped fragment that the module factory was built from.
     */
    private dagger.internal.InstanceFactory instance;
    private SpotifySearchMusicFragmentFactory authModule;
    private ServiceFactory spotifyApi;
    private SpotifyStorageManagerFactory spotifyStorage;
    private SpotifySearchMusicModelFactory searchModel;
    /**
     * Memoized, so every get through this injector returns one model; the presenter factory reads
     * it too.
     */
    private javax.inject.Provider<SpotifySearchMusicModel> searchModelProvider;
    private SpotifySearchPresenterFactory searchPresenter;
    /**
     * Memoized presenter provider that inject reads.
     */
    private javax.inject.Provider<SpotifySearchMusicPresentable> searchPresenterProvider;
    private SpotifySearchModelFactory searchDataModel;
    /**
     * Memoized preview-player provider; the first get creates the player and later gets return it.
     */
    private javax.inject.Provider<AudioPlayer> searchDataModelProvider;

    /**
     * Order matters: each factory takes fields assigned on earlier lines, and a field not yet
     * assigned is still null, so moving a line above its inputs would pass null into a factory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    SpotifySearchFragmentMembersInjector(ApplicationComponent applicationComponent, GeniusModule geniusmodule, SpotifySearchFragment spotifysearchfragment) {
        context = applicationComponent;
        // Wraps the fragment itself so the module can provide it: the fragment is the search
        // callbacks of the model and the presenter alike.
        dagger.internal.Factory fragmentFactory = dagger.internal.InstanceFactory.create(spotifysearchfragment);
        instance = (dagger.internal.InstanceFactory)fragmentFactory;
        authModule = new SpotifySearchMusicFragmentFactory(geniusmodule, fragmentFactory);
        // The Spotify service factory draws on the component's logger and API credential bindings.
        spotifyApi = new ServiceFactory(applicationComponent.loggerBinding, applicationComponent.apiCredentialsBinding);
        spotifyStorage = new SpotifyStorageManagerFactory(applicationComponent.sharedPreferencesProvider);
        searchModel = new SpotifySearchMusicModelFactory(applicationComponent.loggerBinding, applicationComponent.apiCredentialsBinding, (javax.inject.Provider) authModule, (javax.inject.Provider) spotifyApi, (javax.inject.Provider) spotifyStorage);
        // DoubleCheck wraps the module-level factory, so the model is created on the first get and
        // reused after that.
        searchModelProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new spotify.search.factory.SpotifySearchMusicModelFactory(geniusmodule, (javax.inject.Provider) searchModel));
        CoroutineContextProviderFactory coroutinesFactory = CoroutineContextProviderFactory.getInstance();
        // The presenter is given the same memoized model provider and the fragment-backed module
        // factory, so it shares the single model.
        searchPresenter = new SpotifySearchPresenterFactory((javax.inject.Provider) authModule, searchModelProvider, (javax.inject.Provider) coroutinesFactory);
        searchPresenterProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new SpotifySearchMusicPresenterFactory(geniusmodule, (javax.inject.Provider) searchPresenter));
        searchDataModel = new SpotifySearchModelFactory(applicationComponent.loggerBinding);
        // The preview player depends only on the logger, through SpotifySearchModelFactory, and is
        // memoized like the model.
        searchDataModelProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new SpotifyPreviewPlayerFactory(geniusmodule, (javax.inject.Provider) searchDataModel));
    }

    /**
     * The first call creates the presenter and the player; later calls on this injector return the
     * same objects.
     */
    @Override
    public final void inject(Object obj)
    {
        SpotifySearchFragment spotifysearchfragment = (SpotifySearchFragment)obj;
        spotifysearchfragment.toastFactory = context.toastHelperBinding.get();
        // The presentable and spotifyPlayer come from providers held by this injector, not from
        // the application component. The other fields are resolved from the component.
        spotifysearchfragment.spotifySearchMusicPresentable = searchPresenterProvider.get();
        spotifysearchfragment.log = context.loggerBinding.get();
        // The image manager comes from a component method rather than a provider.
        spotifysearchfragment.imageManager = context.createGlideHelper();
        spotifysearchfragment.spotifyPlayer = searchDataModelProvider.get();
    }
}
