/*
 * Builds an AlbumLauncher on each get() call from seven injected providers. Five of them feed the
 * launcher's constructor.
 */
package app.playlist2;

import dagger.internal.Factory;
import app.gallery.StoryDescriptionHelper;
import app.producers.IntentFactory;
import javax.inject.Provider;
import app.service2.PreferenceStore;
import app.service2.StoriesFeatureFlag;

import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.minonia.android.util.Logger;

public final class AlbumLauncherFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DescriptionSelectionListener> selectionListenerProvider;
    private final Provider<AlbumIntentFactoryProvider> albumIntentFactoryProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<StoryDescriptionHelper> storyDescriptionHelperProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<StoriesFeatureFlag> storiesFeatureFlagProvider;

    public AlbumLauncherFactory(Provider<Logger> provider, Provider<DescriptionSelectionListener> provider2, Provider<AlbumIntentFactoryProvider> provider3, Provider<IntentFactory> provider4, Provider<StoryDescriptionHelper> provider5, Provider<PreferenceStore> provider6, Provider<StoriesFeatureFlag> provider7) {
        this.loggerProvider = provider;
        this.selectionListenerProvider = provider2;
        this.albumIntentFactoryProvider = provider3;
        this.intentFactoryProvider = provider4;
        this.storyDescriptionHelperProvider = provider5;
        this.preferenceStoreProvider = provider6;
        this.storiesFeatureFlagProvider = provider7;
    }

    @Override
    public final Object get() {
        // All seven providers are resolved in field order on every call, so any work done by the
        // two unused providers still happens each time.
        Logger logger = loggerProvider.get();
        // Obtained but not passed to the launcher.
        selectionListenerProvider.get();
        AlbumIntentFactoryProvider albumIntentFactory = albumIntentFactoryProvider.get();
        IntentFactory intentFactory = intentFactoryProvider.get();
        // Obtained but not passed to the launcher.
        storyDescriptionHelperProvider.get();
        PreferenceStore preferenceStore = preferenceStoreProvider.get();
        StoriesFeatureFlag storiesFeatureFlag = storiesFeatureFlagProvider.get();
        // The constructor's argument order differs from the provider order, skipping the second
        // and fifth providers, and must match AlbumLauncher's parameters.
        return new AlbumLauncher(logger, albumIntentFactory, intentFactory, preferenceStore, storiesFeatureFlag);
    }
}
