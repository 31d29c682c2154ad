/*
 * Static setters that place a view-model factory and a preference store directly into an
 * InitialSyncAlertFragment's fields; they need no particular order.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import dagger.MembersInjector;
import preferences.PreferenceStore;

public final class InitialSyncAlertFragmentInjector {
    public static void injectViewModelFactory(InitialSyncAlertFragment instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPreferences(InitialSyncAlertFragment instance, PreferenceStore preferences) {
        instance.preferences = preferences;
    }
}
