/*
 * Receives last-sync account information for the contacts screen and tags a screen through its
 * owner. With showConnections set, it always tags connections-contacts. Otherwise it tags
 * connections-contacts when the count is above zero, and the empty-contacts screen for zero, a
 * negative count or a null account.
 */
package app.session;

import com.minonia.pcloud.android.syncdrive.R;

import app.contacts.sync2.SyncAccount;
import app.contacts.sync2.SyncInformationCallback;

final class ContactsCountCallback implements SyncInformationCallback{

    final ConnectionsScreenController owner;
    final boolean showConnections;

    ContactsCountCallback(ConnectionsScreenController owner, boolean showConnections)  {
        this.owner = owner;
        this.showConnections=showConnections;
    }

    @Override
    public final void onResult(SyncAccount syncAccount) {
        // A null account is mapped to -1, so it is logged and treated as having no contacts.
        int contacts = syncAccount != null ? syncAccount.getContactCount() : -1;
        owner.logger.d("d", "tagContactConnectionsScreen, contact count: %d", contacts);
        int title = contacts > 0 ? R.string.screen_connections_contacts : R.string.screen_contacts_empty;
        owner.setScreenTitle(!showConnections ? title : R.string.screen_connections_contacts);
    }

}
