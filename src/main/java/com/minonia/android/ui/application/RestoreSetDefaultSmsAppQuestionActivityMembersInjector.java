package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.permissions.ActivityHost;
import app.permissions.DefaultSmsAppChecker;
import app.toast.ToastHelper;

/**
 * Sets four fields of RestoreSetDefaultSmsAppQuestionActivity in the order shown. Each comes from
 * a single provider read per inject call.
 */
final class RestoreSetDefaultSmsAppQuestionActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    RestoreSetDefaultSmsAppQuestionActivityMembersInjector(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        // Any object that is not this activity fails here with ClassCastException before any field
        // is set.
        RestoreSetDefaultSmsAppQuestionActivity restoreSetDefaultSmsAppQuestionActivity = (RestoreSetDefaultSmsAppQuestionActivity) obj;
        ApplicationComponentImpl applicationComponent = this.component;
        com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivityMembersInjector.injectUtilHelper(restoreSetDefaultSmsAppQuestionActivity, (Logger) applicationComponent.utilProvider.get());
        com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivityMembersInjector.injectQuestionHelper(restoreSetDefaultSmsAppQuestionActivity, (ActivityHost) applicationComponent.eventBusProvider2.get());
        com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivityMembersInjector.injectDefaultSmsHelper(restoreSetDefaultSmsAppQuestionActivity, (DefaultSmsAppChecker) applicationComponent.contentProvider.get());
        com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivityMembersInjector.injectNavigator(restoreSetDefaultSmsAppQuestionActivity, (ToastHelper) applicationComponent.toastHelperProvider.get());
    }
}
