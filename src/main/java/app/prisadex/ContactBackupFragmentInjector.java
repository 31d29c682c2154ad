/*
 * Setters that write the presenter and logger into ContactBackupFragment's package-visible fields;
 * the presenter must be set before onCreateView, which reads it.
 */
package app.prisadex;

import app.contacts.sync2.ContactSyncService;

import com.minonia.android.util.Logger;

public final class ContactBackupFragmentInjector {

    public static void injectPresenter(ContactBackupFragment instance, ContactSyncService presenter) {
        instance.contactsPresenter = presenter;
    }

    public static void injectLogger(ContactBackupFragment instance, Logger logger) {
        instance.logger = logger;
    }
}
