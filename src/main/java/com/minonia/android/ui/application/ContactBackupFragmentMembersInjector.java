/*
 * Fills a ContactBackupFragment from providers of the ApplicationComponentImpl given at
 * construction: the presenter comes from contactSyncServiceProvider and the logger from
 * utilProvider, with get called on both during every inject call.
 */
package com.minonia.android.ui.application;

import app.prisadex.ContactBackupFragment;
import app.prisadex.ContactBackupFragmentInjector;
import app.contacts.sync2.ContactSyncService;


import dagger.android.AndroidInjector;

/**
 * Injects a ContactBackupFragment. Any other object fails the cast.
 */
final class ContactBackupFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    ContactBackupFragmentMembersInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        ContactBackupFragment contactBackupFragment = (ContactBackupFragment) obj;
        // The presenter goes in before the logger, and both go through
        // ContactBackupFragmentInjector's static helpers rather than direct field writes.
        ContactBackupFragmentInjector.injectPresenter(contactBackupFragment,
                this.component.contactSyncServiceProvider.get());
        ContactBackupFragmentInjector.injectLogger(contactBackupFragment,
                this.component.utilProvider.get());
    }
}
