/*
 * Dagger factory that builds a new MusicItemLoader on every get(). Each of its five dependencies
 * is pulled from its provider at call time and is not cached by the factory.
 */
package app.highlights2;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import app.features.FeatureAvailability;
import app.image.ImageLoader;
import app.playlist2.DescriptionSelectionListener;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MusicItemLoaderFactory implements Factory
{
    private final Provider<DescriptionSelectionListener> musicApi;
    private final Provider<ImageLoader> imageLoader;
    private final Provider<AuthenticationStorage> userInfo;
    private final Provider<Logger> logger;
    private final Provider<FeatureAvailability> featureConfig;

    /**
     * The constructor stores the five providers; nothing is resolved until get() is called.
     */
    public MusicItemLoaderFactory(Provider<DescriptionSelectionListener> musicApi, Provider<ImageLoader> imageLoader, Provider<AuthenticationStorage> userInfo, Provider<Logger> logger, Provider<FeatureAvailability> featureConfig)
    {
        super();
        this.musicApi = musicApi;
        this.imageLoader = imageLoader;
        this.userInfo = userInfo;
        this.logger = logger;
        this.featureConfig = featureConfig;
    }

    @Override
    public final Object get()
    {
        DescriptionSelectionListener musicApi = this.musicApi.get();
        ImageLoader imageLoader = this.imageLoader.get();
        AuthenticationStorage userInfo = this.userInfo.get();
        Logger logger = this.logger.get();
        FeatureAvailability featureConfig = this.featureConfig.get();
        // The argument order matches the MusicItemLoader constructor: listener, image loader,
        // authentication storage, logger, feature availability.
        return new MusicItemLoader(musicApi, imageLoader, userInfo, logger, featureConfig);
    }
}
