package com.minonia.android.ui.application;

import app.factories2.MyMusicTrackController;
import app.pairfactory.EvneViaPresenter;
import com.minonia.android.music.provider.cloud.presenter.CloudPresenterFactory;
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter;
import dagger.android.AndroidInjector;
import evnevia.EvneViaCloudFragment;

import java.util.Objects;

/**
 * Gives an EvneViaCloudFragment its presenter over the cloud's music tracks. The presenter, its track
 * controller and its wireframe presenter all report to the fragment this injector was created for.
 */
final class CloudMusicMembersInjector implements AndroidInjector<EvneViaCloudFragment> {
    private final ApplicationComponent component;
    private final androidx.activity.m_2 module;
    private final EvneViaCloudFragment fragment;

    CloudMusicMembersInjector(ApplicationComponent applicationComponent, androidx.activity.m_2 module,
                              EvneViaCloudFragment fragment) {
        this.component = applicationComponent;
        this.module = module;
        this.fragment = fragment;
    }

    @Override
    public final void inject(EvneViaCloudFragment instance) {
        // The module is only checked for presence and is not read.
        Objects.requireNonNull(module);
        instance.myMusicPresenter = (MyMusicPresenter) new CloudPresenterFactory(
                () -> fragment,
                () -> new MyMusicTrackController(fragment, component.musicArtLoaderBinding.get(),
                        component.slideshowMediaIdsStoreBinding.get()),
                () -> new EvneViaPresenter(fragment, component.evneViaWireframeBinding.get()),
                component.dispatcherProviderBinding).get();
    }
}
