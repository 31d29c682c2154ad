/*
 * Supplies a new StoryViewHelper on each get, built from a dialog factory, a
 * StoriesManagerProvider and an AppLabelReplacer resolved from their providers at call time.
 */
package com.minonia.android.features.stories.views;

import app.stories.StoriesManagerProvider;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

public final class StoryViewHelperProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

    /**
     * Supplies the StoriesManagerProvider, which get passes as the helper's second argument.
     */
    private final javax.inject.Provider<StoriesManagerProvider> settingsProvider;

    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> utilProvider;

    public StoryViewHelperProvider(javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<StoriesManagerProvider> settingsProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> utilProvider){
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public final Object get() {
        DialogFactory dialogFactory = dialogFactoryProvider.get();
        StoriesManagerProvider settings = settingsProvider.get();
        AppLabelReplacer util = utilProvider.get();

        return new StoryViewHelper(dialogFactory,settings,util);
    }
}
