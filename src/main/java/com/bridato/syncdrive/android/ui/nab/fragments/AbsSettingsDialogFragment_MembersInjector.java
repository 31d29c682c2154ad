/*
 * Fills the mKeyboardHelper field of an AbsSettingsDialogFragment for any activity type A.
 * injectMembers takes a value from the stored provider on each call and writes it through the
 * static injectMKeyboardHelper, which sets the package-private field directly and can also be used
 * alone. create wraps the constructor.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;

import app.ui.KeyboardHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsSettingsDialogFragment_MembersInjector<A extends BaseActivity> implements MembersInjector<AbsSettingsDialogFragment<A>> {
    private final Provider<KeyboardHelper> mKeyboardHelperProvider;

    public AbsSettingsDialogFragment_MembersInjector(Provider<KeyboardHelper> provider) {
        this.mKeyboardHelperProvider = provider;
    }

    public static <A extends BaseActivity> MembersInjector<AbsSettingsDialogFragment<A>> create(Provider<KeyboardHelper> provider) {
        return new AbsSettingsDialogFragment_MembersInjector<>(provider);
    }

    public void injectMembers(AbsSettingsDialogFragment<A> absSettingsDialogFragment) {
        injectMKeyboardHelper(absSettingsDialogFragment, this.mKeyboardHelperProvider.get());
    }

    /**
     * Same package as the fragment, so the field needs no setter.
     */
    public static <A extends BaseActivity> void injectMKeyboardHelper(AbsSettingsDialogFragment<A> absSettingsDialogFragment, KeyboardHelper keyboardHelper) {
        absSettingsDialogFragment.mKeyboardHelper = keyboardHelper;
    }
}
