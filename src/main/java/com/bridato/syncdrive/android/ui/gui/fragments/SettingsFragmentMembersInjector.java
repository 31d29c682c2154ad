/*
 * Static setters that each write one collaborator field of AboutFragment. A setter's name does not
 * always match the field it fills, so read the body before wiring a dependency. The fields are
 * written directly, so they must be visible from this package.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.help.urls.LegalUrlProvider;
import dagger.MembersInjector;
import app.producers.IntentFactory;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

public final class SettingsFragmentMembersInjector {

    public static void setActivityLauncher(AboutFragment settingsFragment, ActivityLauncher activityLauncher) {
        settingsFragment.activityLauncher = activityLauncher;
    }

    public static void setHelpSettingsModel(AboutFragment settingsFragment, HelpSettingsModel helpSettingsModel) {
        settingsFragment.helpSettings = helpSettingsModel;
    }

    public static void setLogoutSettingsModel(AboutFragment settingsFragment, LogoutSettingsModel logoutSettingsModel) {
        settingsFragment.logoutSettings = logoutSettingsModel;
    }

    public static void setMessageCenterSettingsModel(AboutFragment settingsFragment, MessageCenterSettingsModel messageCenterSettings) {
        settingsFragment.messageCenterSettings = messageCenterSettings;
    }

    /**
     * Named setUserSession, but it stores the IntentFactory in licenseInfoProvider.
     */
    public static void setUserSession(AboutFragment settingsFragment, IntentFactory intentFactory) {
        settingsFragment.licenseInfoProvider = intentFactory;
    }

    /**
     * Named setMessageCenter, but it stores the LegalUrlProvider in legalUrlProvider.
     */
    public static void setMessageCenter(AboutFragment settingsFragment, LegalUrlProvider helpUrlProvider) {
        settingsFragment.legalUrlProvider = helpUrlProvider;
    }
}
