package com.minonia.android.ui.application;

import belnolor.CastDialogFragment;
import belnolor.SlideShowDialogMembersInjector;
import dagger.android.AndroidInjector;

/**
 * Fills a CastDialogFragment through its static setters: the cast session, its analytics, the list of nearby TVs,
 * and the helpers the dialog shows its state with. No state is kept between calls.
 */
final class TbMembersInjector implements AndroidInjector<CastDialogFragment> {
    private final ApplicationComponent component;

    TbMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(CastDialogFragment castDialogFragment) {
        SlideShowDialogMembersInjector.injectSettings(castDialogFragment, component.analyticsTrackerBinding.get());
        SlideShowDialogMembersInjector.injectCastController(castDialogFragment, component.castSessionControllerBinding.get());
        SlideShowDialogMembersInjector.injectDialogHelper(castDialogFragment, new app.adapter.ItemAdapter());
        SlideShowDialogMembersInjector.injectSessionHelper(castDialogFragment, component.intentFactoryBinding.get());
        SlideShowDialogMembersInjector.injectLogger(castDialogFragment, component.loggerBinding.get());
        SlideShowDialogMembersInjector.injectEventHelper(castDialogFragment, component.toastHelperBinding.get());
        SlideShowDialogMembersInjector.injectFontHelper(castDialogFragment, component.appLabelReplacerBinding.get());
        SlideShowDialogMembersInjector.injectResources(castDialogFragment, component.resourcesProvider.get());
        SlideShowDialogMembersInjector.injectServiceHelper(castDialogFragment, component.serviceHelperBinding.get());
    }
}
