/*
 * Builds PlayNowAdapter instances for a given ActivityHost and ActivityListener. The constructor
 * stores eight providers after rejecting any null one. Each create call takes one object from
 * every provider, rejects a null result and passes all eight, together with the two call
 * arguments, to the PlayNowAdapter constructor. Nothing is cached between calls, so every adapter
 * gets whatever each provider returns at that moment.
 */
package app.flashback2;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.adapters.PlayNowAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityListener;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.features.music.PlayNowTaskFactory;
import com.minonia.android.util.Logger;
import apiconfig.SncConfigManager;
import host.ActivityHost;
import javax.inject.Provider;
import thumbnails.validation.ThumbnailItemBinder;
import ui.visibility.TextVisibilityUpdater;

public final class AdapterFactory2 {
    private final Provider<Logger> loggerProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<DataConverter> userProvider;
    private final Provider<PagingMechanismFactory> mediaProvider;
    private final Provider<PlayNowTaskFactory> musicProvider;
    private final Provider<TextVisibilityUpdater> resourceProvider;
    private final Provider<ThumbnailItemBinder> layoutProvider;
    private final Provider<PlayNowStore> musicFeatureProvider;

    public AdapterFactory2(Provider<Logger> loggerProvider, Provider<SncConfigManager> settingsProvider, Provider<DataConverter> userProvider, Provider<PagingMechanismFactory> mediaProvider, Provider<PlayNowTaskFactory> musicProvider, Provider<TextVisibilityUpdater> resourceProvider, Provider<ThumbnailItemBinder> layoutProvider, Provider<PlayNowStore> musicFeatureProvider) {
        // The number is the argument's 1-based position and appears in the exception message, so a
        // null settingsProvider reports index 2.
        checkNotNull(loggerProvider, 1);
        this.loggerProvider = loggerProvider;
        checkNotNull(settingsProvider, 2);
        this.settingsProvider = settingsProvider;
        checkNotNull(userProvider, 3);
        this.userProvider = userProvider;
        checkNotNull(mediaProvider, 4);
        this.mediaProvider = mediaProvider;
        checkNotNull(musicProvider, 5);
        this.musicProvider = musicProvider;
        checkNotNull(resourceProvider, 6);
        this.resourceProvider = resourceProvider;
        checkNotNull(layoutProvider, 7);
        this.layoutProvider = layoutProvider;
        checkNotNull(musicFeatureProvider, 8);
        this.musicFeatureProvider = musicFeatureProvider;
    }

    /**
     * Returns the reference unchanged so it can be used inline; on null it throws
     * NullPointerException naming the argument index, instead of failing later inside a provider
     * call.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }

    public PlayNowAdapter create(ActivityHost activityHostArgument, ActivityListener activityListenerArgument) {
        // Providers are resolved here on each call rather than in the constructor, so objects are
        // obtained only when an adapter is built. A provider that returns null fails with the same
        // index that the constructor uses for it.
        Logger logger = loggerProvider.get();
        checkNotNull(logger, 1);
        SncConfigManager configProvider = settingsProvider.get();
        checkNotNull(configProvider, 2);
        DataConverter converter = userProvider.get();
        checkNotNull(converter, 3);
        PagingMechanismFactory factory = mediaProvider.get();
        checkNotNull(factory, 4);
        PlayNowTaskFactory taskFactory = musicProvider.get();
        checkNotNull(taskFactory, 5);
        TextVisibilityUpdater updater = resourceProvider.get();
        checkNotNull(updater, 6);
        ThumbnailItemBinder binder = layoutProvider.get();
        checkNotNull(binder, 7);
        PlayNowStore musicFeatureConfigurationProvider = musicFeatureProvider.get();
        checkNotNull(musicFeatureConfigurationProvider, 8);
        // The two call arguments are passed through without a null check, so a null host or
        // listener reaches PlayNowAdapter as is.
        return new PlayNowAdapter(logger, configProvider, converter, factory, taskFactory, updater, binder, musicFeatureConfigurationProvider, activityHostArgument, activityListenerArgument);
    }
}
