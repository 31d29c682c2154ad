/*
 * Injects a RestoreSetDefaultSmsAppQuestionActivity from an ApplicationComponentImpl, whereas the
 * injectors beside it hold ApplicationComponent. inject casts its argument and passes four
 * provider values to the static setters of the messaging package's class with the same simple
 * name. The fully qualified calls keep that class apart from this one.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity;
import dagger.android.AndroidInjector;

final class RestoreSetDefaultSmsAppQuestionActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    RestoreSetDefaultSmsAppQuestionActivityMembersInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        // A wrong type throws ClassCastException before any setter runs. Each inject call then
        // calls get() on four providers, one per member.
        RestoreSetDefaultSmsAppQuestionActivity restoreSetDefaultSmsAppQuestionActivity = (RestoreSetDefaultSmsAppQuestionActivity) obj;
        ApplicationComponentImpl applicationComponent = this.component;
        com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivityMembersInjector.injectUtilHelper(restoreSetDefaultSmsAppQuestionActivity, applicationComponent.utilProvider.get());
        com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivityMembersInjector.injectQuestionHelper(restoreSetDefaultSmsAppQuestionActivity, applicationComponent.eventBusProvider2.get());
        com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivityMembersInjector.injectDefaultSmsHelper(restoreSetDefaultSmsAppQuestionActivity, applicationComponent.contentProvider.get());
        com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivityMembersInjector.injectNavigator(restoreSetDefaultSmsAppQuestionActivity, applicationComponent.toastHelperProvider.get());
    }
}
