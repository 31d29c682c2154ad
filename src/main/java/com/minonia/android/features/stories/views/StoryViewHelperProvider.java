package com.minonia.android.features.stories.views;

import app.stories.StoriesManagerProvider;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

public final class StoryViewHelperProvider implements n50.d_2 {
    private final q50.a_2<DialogFactory> dialogFactoryProvider;

    private final q50.a_2<StoriesManagerProvider> settingsProvider;

    private final q50.a_2<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> utilProvider;

    public StoryViewHelperProvider(q50.a_2<DialogFactory> dialogFactoryProvider, q50.a_2<StoriesManagerProvider> settingsProvider, q50.a_2<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> utilProvider){
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.utilProvider = utilProvider;
    }

    /**
     * Every call resolves all three dependencies and builds a new StoryViewHelper, so no helper is
     * shared between calls.
     */
    @Override
    public final Object get() {
        DialogFactory dialogFactory = dialogFactoryProvider.get();
        StoriesManagerProvider settings = settingsProvider.get();
        AppLabelReplacer util = utilProvider.get();

        return new StoryViewHelper(dialogFactory,settings,util);
    }
}
