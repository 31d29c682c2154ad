/*
 * Footer link handler for ContactBackupFragment that opens the device's contacts list in its own
 * task through a VIEW intent on the contacts content URI. LoadContactsTask hands it to the
 * ContactsAdapter.
 */
package app.prisadex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;

import ui.holders.FooterViewHolder;

final class OpenAddressBookAction implements FooterViewHolder.LinkClickListener
{
    final ContactBackupFragment fragment;

    @Override
    public final void onClick() {
        int defaultPosition = ContactBackupFragment.DEFAULT_POSITION;
        Intent intent = new Intent();
        // VIEW on the contacts content URI asks whichever app handles contacts to show its list.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // Starts the contacts app in a separate task instead of on top of this screen's back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fragment.logger.e("ContactBackupScreenFragment", "launching native contact address book failed", e, new Object[0]);
        }
    }

    OpenAddressBookAction(ContactBackupFragment fragment) {
        this.fragment = fragment;
    }
}
