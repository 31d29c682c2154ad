/*
 * Builds StoryPlayer for Dagger: get() resolves each of the eight providers once and passes the
 * values in the same order as StoryPlayer's constructor, so the navigator provider, last here,
 * becomes the player's slideshow launcher. No instance is kept, so every get() returns a new
 * player with its dependencies as the providers supply them.
 */
package com.minonia.android.stories.sharalike;

import app.features.FeatureAvailability;
import app.playlist2.DescriptionSelectionListener;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncher;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import remote.description.GroupDescriptionItemManager;

public final class StoryPlayerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Supplies the DescriptionSelectionListener the player uses for captions and cloud music.
     */
    private final javax.inject.Provider<DescriptionSelectionListener> repositoryProvider;
    /**
     * Its value becomes StoryPlayer's config argument.
     */
    private final javax.inject.Provider<TextComparator> slideshowConfigProvider;
    private final javax.inject.Provider<GroupDescriptionItemManager> itemRepositoryProvider;
    private final javax.inject.Provider<AuthenticationStorage> accountInfoProvider;
    private final javax.inject.Provider<FeatureAvailability> featureManagerProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<SlideshowLauncher> slideshowNavigatorProvider;

    /**
     * Order mirrors StoryPlayer's constructor; since every parameter type differs, a mismatch
     * would fail to compile rather than swap values.
     */
    public StoryPlayerFactory(javax.inject.Provider<Logger> loggerProvider,
                              javax.inject.Provider<DescriptionSelectionListener> repositoryProvider,
                              javax.inject.Provider<TextComparator> slideshowConfigProvider,
                              javax.inject.Provider<GroupDescriptionItemManager> itemRepositoryProvider,
                              javax.inject.Provider<AuthenticationStorage> accountInfoProvider,
                              javax.inject.Provider<FeatureAvailability> featureManagerProvider,
                              javax.inject.Provider<DialogFactory> dialogFactoryProvider,
                              javax.inject.Provider<SlideshowLauncher> slideshowNavigatorProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.slideshowConfigProvider = slideshowConfigProvider;
        this.itemRepositoryProvider = itemRepositoryProvider;
        this.accountInfoProvider = accountInfoProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.slideshowNavigatorProvider = slideshowNavigatorProvider;
    }

    @Override
    public Object get() {
        // Provider calls run left to right, so the logger is resolved first and the launcher last;
        // a provider that throws stops construction before the player exists.
        return new StoryPlayer(loggerProvider.get(),
                repositoryProvider.get(),
                slideshowConfigProvider.get(),
                itemRepositoryProvider.get(),
                accountInfoProvider.get(),
                featureManagerProvider.get(),
                dialogFactoryProvider.get(),
                slideshowNavigatorProvider.get());
    }
}
