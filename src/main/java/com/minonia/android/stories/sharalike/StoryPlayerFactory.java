package com.minonia.android.stories.sharalike;

import app.features.FeatureAvailability;
import app.playlist2.DescriptionSelectionListener;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncher;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import remote.description.GroupDescriptionItemManager;

/**
 * Creates a separate StoryPlayer on each get(). Every provider is resolved at that moment, so
 * players share only what the providers themselves share.
 */
public final class StoryPlayerFactory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<DescriptionSelectionListener> repositoryProvider;
    private final q50.a_2<TextComparator> slideshowConfigProvider;
    private final q50.a_2<GroupDescriptionItemManager> itemRepositoryProvider;
    private final q50.a_2<AuthenticationStorage> accountInfoProvider;
    private final q50.a_2<FeatureAvailability> featureManagerProvider;
    private final q50.a_2<DialogFactory> dialogFactoryProvider;
    private final q50.a_2<SlideshowLauncher> slideshowNavigatorProvider;

    /**
     * Parameter order matches the StoryPlayer constructor, so get() passes each resolved value
     * straight through in the same position.
     */
    public StoryPlayerFactory(q50.a_2<Logger> loggerProvider,
                              q50.a_2<DescriptionSelectionListener> repositoryProvider,
                              q50.a_2<TextComparator> slideshowConfigProvider,
                              q50.a_2<GroupDescriptionItemManager> itemRepositoryProvider,
                              q50.a_2<AuthenticationStorage> accountInfoProvider,
                              q50.a_2<FeatureAvailability> featureManagerProvider,
                              q50.a_2<DialogFactory> dialogFactoryProvider,
                              q50.a_2<SlideshowLauncher> slideshowNavigatorProvider) {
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
