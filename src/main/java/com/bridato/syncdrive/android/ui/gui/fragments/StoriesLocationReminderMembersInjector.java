/*
 * Static setters for StoriesLocationReminderFragment's dependencies; activityLauncher and
 * preferences are the fields that LocationReminderClickableSpan reads when its link is clicked.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import app.ui.LinkTextHelper;
import app.service2.PreferenceStore;

public final class StoriesLocationReminderMembersInjector {
    public static void injectLauncher(final StoriesLocationReminderFragment instance,
            final ActivityLauncher activityLauncher) {
        instance.activityLauncher = activityLauncher;
    }

    /**
     * The factory is stored as given, and no ViewModel is created here.
     */
    public static void injectViewModelFactory(final StoriesLocationReminderFragment instance, final ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectLinkTextHelper(final StoriesLocationReminderFragment instance, final LinkTextHelper linkTextHelper) {
        instance.linkTextHelper = linkTextHelper;
    }

    /**
     * Writes the preferences field. This PreferenceStore comes from app.service2, not from the
     * preferences package that ViewPagerFragmentMembersInjector uses.
     */
    public static void injectPreferenceStore(final StoriesLocationReminderFragment instance, final PreferenceStore preferenceStore) {
        instance.preferences = preferenceStore;
    }
}
