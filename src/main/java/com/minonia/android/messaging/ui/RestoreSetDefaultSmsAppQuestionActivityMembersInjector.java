/*
 * Each static method takes a RestoreSetDefaultSmsAppQuestionActivity and one dependency, and
 * writes that dependency into one of the activity's fields by plain assignment. The method names
 * do not follow the field types, so check the body to see which field each one sets. Nothing is
 * validated, so a null argument leaves the field null.
 */
package com.minonia.android.messaging.ui;

import app.permissions.ActivityHost;
import app.permissions.DefaultSmsAppChecker;
import app.toast.ToastHelper;

import com.minonia.android.util.Logger;

public final class RestoreSetDefaultSmsAppQuestionActivityMembersInjector {
    public static void injectQuestionHelper(com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity instance,
            ActivityHost restoreHelper) {
        instance.restoreHelper = restoreHelper;
    }

    public static void injectDefaultSmsHelper(com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity instance,
            DefaultSmsAppChecker smsRoleHelper) {
        instance.smsRoleHelper = smsRoleHelper;
    }

    /**
     * The Logger argument ends up in the activity's logger field.
     */
    public static void injectUtilHelper(com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity instance,
            Logger logger) {
        instance.logger = logger;
    }

    /**
     * The ToastHelper argument ends up in the toastMaker field.
     */
    public static void injectNavigator(com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity instance,
            ToastHelper toastMaker) {
        instance.toastMaker = toastMaker;
    }
}
