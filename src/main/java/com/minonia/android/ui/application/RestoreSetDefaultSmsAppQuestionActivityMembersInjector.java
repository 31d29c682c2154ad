package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity;
import com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity_MembersInjector;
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
    private final ApplicationComponent component;

    RestoreSetDefaultSmsAppQuestionActivityMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        // Any object that is not this activity fails here with ClassCastException before any field
        // is set.
        RestoreSetDefaultSmsAppQuestionActivity restoreSetDefaultSmsAppQuestionActivity = (RestoreSetDefaultSmsAppQuestionActivity) obj;
        ApplicationComponent applicationComponent = this.component;
        RestoreSetDefaultSmsAppQuestionActivity_MembersInjector.injectUtilHelper(restoreSetDefaultSmsAppQuestionActivity, (Logger) applicationComponent.utilProvider.get());
        RestoreSetDefaultSmsAppQuestionActivity_MembersInjector.injectQuestionHelper(restoreSetDefaultSmsAppQuestionActivity, (ActivityHost) applicationComponent.eventBusProvider2.get());
        RestoreSetDefaultSmsAppQuestionActivity_MembersInjector.injectDefaultSmsHelper(restoreSetDefaultSmsAppQuestionActivity, (DefaultSmsAppChecker) applicationComponent.contentProvider.get());
        RestoreSetDefaultSmsAppQuestionActivity_MembersInjector.injectNavigator(restoreSetDefaultSmsAppQuestionActivity, (ToastHelper) applicationComponent.toastHelperProvider.get());
    }
}
