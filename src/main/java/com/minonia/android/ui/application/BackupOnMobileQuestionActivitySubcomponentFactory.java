/*
 * Creates the injector for a BackupOnMobileQuestionActivity from the ApplicationComponentImpl held
 * since construction; the activity passed in is only checked and is never handed on.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class BackupOnMobileQuestionActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    BackupOnMobileQuestionActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // A wrong type fails the cast with ClassCastException, and null passes the cast but then
        // fails requireNonNull with NullPointerException.
        Objects.requireNonNull((BackupOnMobileQuestionActivity) obj);
        return new BackupOnMobileQuestionActivityInjector((ApplicationComponent) this.component);
    }
}
