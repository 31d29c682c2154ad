/*
 * Static setters, each storing one dependency into a package-private field of the given
 * ComposeSmsActivity, which is why they sit in the activity's package.
 */
package com.minonia.android.messaging.ui;

import app.permissions.ActivityHost;
import app.permissions.DefaultSmsAppChecker;

public final class ComposeSmsActivityMembersInjector {

    public static void injectSmsRoleManager(ComposeSmsActivity instance, DefaultSmsAppChecker smsRoleManager) {
        instance.smsRoleManager = smsRoleManager;
    }

    public static void injectSettingsHelper(ComposeSmsActivity instance, ActivityHost settingsHelper) {
        instance.settingsHelper = settingsHelper;
    }
}
