/*
 * Screen fragment that lists the accounts whose contacts are backed up, one row per account with
 * color, icon and count. onCreateView builds the list and starts LoadContactsTask with the
 * injected presenter's sync session. That task later fills the shared recyclerView with a
 * ContactsAdapter of ContactItem rows sorted by findOrderIndex. HeaderSpacingDecoration pushes the
 * adapter's footer to the bottom of the screen, and OpenAddressBookAction handles the footer link.
 * The presenter and logger must be set through ContactBackupFragmentInjector before the view is
 * created.
 */
package app.prisadex;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.sync2.ContactSyncService;
import app.contacts2.ContactsAdapter;
import app.sync.history.SyncHistoryAccount;
import app.sync7.SyncClient;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

public class ContactBackupFragment extends Fragment
{
    public static final int DEFAULT_POSITION = 0;
    /**
     * Package-visible so LoadContactsTask can set its adapter once loading ends; it has no adapter
     * until then.
     */
    RecyclerView recyclerView;
    /**
     * Set by ContactBackupFragmentInjector; read by LoadContactsTask and OpenAddressBookAction.
     */
    Logger logger;
    /**
     * Set by ContactBackupFragmentInjector; onCreateView casts it to SyncClient, so the injected
     * object must be one.
     */
    ContactSyncService contactsPresenter;

    /**
     * One row of the list: an account with the color and icon chosen for it and its position in
     * the sources order, which ItemOrderComparator sorts on.
     */
    public static final class ContactItem
    {
        private final int color;
        private final Drawable icon;
        private final SyncHistoryAccount contact;
        private final int order;

        public ContactItem(SyncHistoryAccount contact, int color, Drawable icon, int order) {
            this.contact = contact;
            this.color = color;
            this.icon = icon;
            this.order = order;
        }

        /**
         * Falls back to the account type when the account has no display name, null or empty
         * alike.
         */
        public final String getDisplayName() {
            String displayName = this.contact.getDisplayName();
            if (TextUtils.isEmpty(displayName)) {
                displayName = this.contact.getAccountType();
            }
            return displayName;
        }

        public final int getColor() {
            return this.color;
        }

        /**
         * Returns the account's contact count, not a category id.
         */
        public final int getCategory() {
            return this.contact.getContactsCount();
        }

        public final Drawable getIcon() {
            return this.icon;
        }

        public final int getOrder() {
            return this.order;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        androidx.biometric.j_2.e(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Without this call onPrepareOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
        View view = layoutInflater.inflate(R.layout.nabsyncvoxui_contact_backup_layout,viewGroup, false);
        recyclerView = view.findViewById(R.id.nabaccountlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Index -1 appends the decoration after any existing ones.
        recyclerView.addItemDecoration(new HeaderSpacingDecoration(), -1);
        // Loading runs off the main thread; the list stays empty until LoadContactsTask sets its
        // adapter.
        new LoadContactsTask(this).execute(((SyncClient) contactsPresenter).getSyncSession());
        return view;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides every visible item, so no other screen's options show while this one is up.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null && item.isVisible()) {
                item.setVisible(false);
            }
        }
    }

    // 1-based position of the source in the order list, 0 when it is not listed
    public static int findOrderIndex(String[] array, String str) {
        // Matching ignores case. With order {"google","exchange"}, type "Exchange" gives 2 and an
        // unlisted type gives 0, so unlisted sources sort ahead of all listed ones.
        for (int i = 0; i < array.length; i++) {
            if (array[i].equalsIgnoreCase(str)) {
                return i + 1;
            }
        }
        return 0;
    }

    // Pushes the footer item down to the bottom of the visible screen
    public final class HeaderSpacingDecoration extends RecyclerView.ItemDecoration
    {
        /**
         * Adds space above the footer row only; all other rows get no offset.
         */
        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            FragmentActivity activity = ContactBackupFragment.this.getActivity();
            // Without an activity there is no window to measure, so no offset is set.
            if (activity == null) {
                return;
            }
            int position = recyclerView.getChildAdapterPosition(view);
            ContactsAdapter contactsAdapter = (ContactsAdapter) recyclerView.getAdapter();
            // -1 means the view has no adapter position, for instance while it is being removed.
            if (position != -1 && contactsAdapter.isFooterPosition(position)) {
                Rect visibleFrame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                int[] location = new int[2];
                recyclerView.getLocationInWindow(location);
                // Bottom of the usable screen, taken as the visible frame's top plus the full
                // display height.
                int screenBottom = visibleFrame.top + displayMetrics.heightPixels;
                int listTop = location[1];
                // Height the list already uses: a helper result from the row position, item height
                // and list top, plus the header and footer heights.
                int usedHeight = androidx.activity.result.d_2.a(position, 1,
                                ContactBackupFragment.this.getResources().getDimensionPixelSize(R.dimen.nabsyncvoxui_item_height),
                                listTop)
                        + ContactBackupFragment.this.getResources().getDimensionPixelSize(R.dimen.nabsyncvoxui_header_height)
                        + ContactBackupFragment.this.getResources().getDimensionPixelSize(R.dimen.nabsyncvoxui_footer_height);
                int topOffset = screenBottom - usedHeight;
                // When the rows already fill the screen, the footer simply follows them. Example:
                // screenBottom 2000 and usedHeight 1600 put 400 px above the footer.
                if (topOffset <= 0) {
                    return;
                }
                rect.top = topOffset;
            }
        }
    }
}
