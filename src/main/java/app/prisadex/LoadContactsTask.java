/*
 * Background loader for ContactBackupFragment. doInBackground fetches the account list from the
 * first sync client and works out how many contacts were backed up. onPostExecute then runs on the
 * main thread and turns each account into a ContactItem with a cycled color, an icon from its
 * authenticator and an order index. It measures the widest row text, sorts the items and installs
 * a ContactsAdapter on the fragment's recyclerView. Both steps first check that the fragment is
 * still attached.
 */
package app.prisadex;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.ContactsAdapter;
import app.sync.history.SyncHistoryAccount;
import app.sync7.SyncClient2;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMappingStore;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.holders.AccountsCountViewHolder;

final class LoadContactsTask extends AsyncTask<SyncClient2,  Integer,  List<SyncHistoryAccount>>
{
    /**
     * Written in doInBackground and read in onPostExecute; it is passed to the adapter as the
     * backed-up count.
     */
    private int backupCount;
    final ContactBackupFragment fragment;

    @Override
    protected final List<SyncHistoryAccount> doInBackground(SyncClient2[] syncClients) {
        // Only the first client is used; ContactBackupFragment passes exactly one.
        List<SyncHistoryAccount> contactProviders = syncClients[0].getDuplicateContacts();
        if (contactProviders.isEmpty()) {
            // With no accounts there is nothing backed up, so the stored argument is not read.
            backupCount = 0;
        } else {
            // A missing argument counts as 0; a negative value is replaced by counting in
            // SyncMappingStore below.
            backupCount = fragment.getArguments().getInt("contacts_items_backedup_count", 0);
            if (backupCount < 0) {
                Activity ownerActivity = fragment.getActivity();
                // The count is computed only while the fragment is still attached; otherwise the
                // negative value is passed on unchanged.
                if (ownerActivity != null && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()
                        && fragment.isAdded() && !fragment.isDetached()) {
                    backupCount = SyncMappingStore.countPending(ownerActivity);
                }
            }
        }
        return contactProviders;
    }

    @Override
    protected final void onPostExecute(List<SyncHistoryAccount> syncHistoryContacts) {
        FragmentActivity ownerActivity = fragment.getActivity();
        // The UI is built only if the fragment is still attached to a live activity; a result
        // arriving after the screen closed is dropped.
        if (ownerActivity != null && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()
                && fragment.isAdded() && !fragment.isDetached()) {
            RecyclerView recyclerView = fragment.recyclerView;
            List<ContactBackupFragment.ContactItem> items = new ArrayList<>();
            AuthenticatorDescription[] authenticatorTypes = AccountManager.get(ownerActivity).getAuthenticatorTypes();
            int[] colors = fragment.getResources().getIntArray(R.array.nabsyncvoxui_contact_wheel_colors);
            String[] sourcesOrder = fragment.getResources().getStringArray(R.array.nabsyncvoxui_sources_order);
            double maxTextWidth = 0.0;
            for (int i = 0; i < syncHistoryContacts.size(); i++) {
                SyncHistoryAccount contact = syncHistoryContacts.get(i);
                // Colors cycle by loading index: with four colors, the fifth account (i = 4)
                // reuses the first color.
                int color = colors[i % colors.length];
                String packageName = ownerActivity.getPackageName();
                // The first authenticator of the account's type decides the icon
                Drawable icon = null;
                // The first authenticator of the account's type picks the icon. This app's own
                // package gets the app icon, and another package with an icon id gets that icon,
                // or the system default if loading fails. An authenticator with icon id 0, or none
                // at all, leaves the icon null.
                for (AuthenticatorDescription description : authenticatorTypes) {
                    if (!description.type.equals(contact.getAccountType())) {
                        continue;
                    }
                    if (description.packageName.equals(packageName)) {
                        icon = fragment.getResources().getDrawable(R.drawable.asset_app_icon);
                    } else if (description.iconId != 0) {
                        icon = ownerActivity.getPackageManager()
                                .getDrawable(description.packageName, description.iconId, null);
                        if (icon == null) {
                            icon = fragment.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
                        }
                    }
                    break;
                }
                // Accounts without an icon from their authenticator get the generic device account
                // icon.
                if (icon == null) {
                    icon = fragment.getResources().getDrawable(R.drawable.nabsyncvoxui_device_account_icon);
                }
                int order = ContactBackupFragment.findOrderIndex(sourcesOrder, contact.getAccountType());
                ContactBackupFragment.ContactItem item = new ContactBackupFragment.ContactItem(contact, color, icon, order);
                // Measures each row's formatted text at the item text size; the widest width is
                // handed to the adapter as an int, truncated.
                String text = AccountsCountViewHolder.formatAccounts(ownerActivity, item);
                Paint paint = new Paint();
                paint.setTextSize(ownerActivity.getResources().getDimensionPixelSize(R.dimen.nabsyncvoxui_item_text_size));
                double textWidth = paint.measureText(text);
                if (maxTextWidth < textWidth) {
                    maxTextWidth = textWidth;
                }
                items.add(item);
            }
            // Sorting happens after the colors are given out, so a row's color follows its loading
            // position, not its sorted position.
            Collections.sort(items, new ItemOrderComparator());
            OpenAddressBookAction openAddressBookAction = new OpenAddressBookAction(fragment);
            Logger logger = fragment.logger;
            recyclerView.setAdapter(
                    new ContactsAdapter(items, backupCount, (int) maxTextWidth, openAddressBookAction, logger));
        }
    }

    LoadContactsTask(ContactBackupFragment fragment) {
        this.fragment = fragment;
    }
}
