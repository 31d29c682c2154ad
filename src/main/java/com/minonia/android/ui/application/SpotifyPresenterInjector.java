/*
 * Builds, for one SpotifyMusicFragment, a small object graph ending in a SpotifyMusicPresenter,
 * and injects that presenter into a fragment. The constructor wires fragment binding, storage
 * manager, music model, wireframe and presenter factories in dependency order, each step using the
 * ones before it. Model, wireframe and presenter are wrapped in DoubleCheck, so each is created at
 * most once per injector; inject only reads the final presenter provider.
 */
package com.minonia.android.ui.application;

import com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProviderFactory;
import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenter;
import com.minonia.android.music.provider.spotify.presenter.SpotifyPresenterFactory;
import com.minonia.android.music.provider.spotify.storage.SpotifyStorageManagerFactory;
import dagger.android.AndroidInjector;
import app.picker2.SpotifyModule;
import app.spotify.SpotifyMusicModel;
import app.spotify.SpotifyStorageFactory;
import app.spotify.factory.SpotifyFragmentFactory;
import app.spotify.factory.SpotifyMusicModelFactory;
import app.spotify.factory.SpotifyMusicPresenterFactory;
import app.spotify.factory.SpotifyWireframeFactory;
import hn.SpotifyMusicFragment;
import app.music3.LinksFactory;
import app.music3.EvneViaPresenter;

final class SpotifyPresenterInjector implements AndroidInjector {
    private LinksFactory playlistSource;
    private javax.inject.Provider<EvneViaPresenter> playlistSourceProvider;
    private SpotifyPresenterFactory presenterFactory;
    private javax.inject.Provider<SpotifyMusicPresenter> presenterProvider;
    private SpotifyStorageFactory repository;
    private javax.inject.Provider<SpotifyMusicModel> repositoryProvider;
    private dagger.internal.InstanceFactory sourceProvider;
    private SpotifyStorageManagerFactory storage;
    private SpotifyFragmentFactory providerFactory;

    SpotifyPresenterInjector(ApplicationComponent component, SpotifyModule module, SpotifyMusicFragment spotifyMusicFragment) {
        // InstanceFactory exposes the given fragment as a factory, so the module can derive its
        // fragment-based binding from it.
        dagger.internal.Factory fragmentInstance = dagger.internal.InstanceFactory.create(spotifyMusicFragment);
        this.sourceProvider = (dagger.internal.InstanceFactory) fragmentInstance;
        this.providerFactory = new SpotifyFragmentFactory(module, fragmentInstance);
        this.storage = new SpotifyStorageManagerFactory(component.sharedPreferencesProvider);
        // The lambdas defer the calls: the fragment factory and storage manager are asked for
        // values only when the repository invokes them, and storage.get runs afresh on each such
        // invocation.
        this.repository = new SpotifyStorageFactory(this.providerFactory::get, component.musicArtLoaderBinding, () -> (com.minonia.android.music.provider.spotify.storage.SpotifyStorageManager) this.storage.get());
        // DoubleCheck memoizes, so the first get builds the model and every later get returns that
        // same one.
        this.repositoryProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new SpotifyMusicModelFactory(module, this.repository));
        this.playlistSource = new LinksFactory(this.providerFactory::get, component.evneViaWireframeBinding);
        this.playlistSourceProvider = dagger.internal.DoubleCheck.provider(new SpotifyWireframeFactory(module, this.playlistSource));
        // The presenter factory takes the memoized model and wireframe, so the presenter shares
        // them with anything else drawn from this injector.
        this.presenterFactory = new SpotifyPresenterFactory(this.providerFactory::get, this.repositoryProvider, this.playlistSourceProvider::get, CoroutineContextProviderFactory.getInstance());
        // Because the presenter provider is memoized too, repeated inject calls on this injector
        // hand out one presenter instance.
        this.presenterProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new SpotifyMusicPresenterFactory(module, this.presenterFactory));
    }

    @Override
    public final void inject(Object object) {
        ((SpotifyMusicFragment) object).spotifyMusicPresenter = this.presenterProvider.get();
    }
}
