/*
 * Lists contact accounts whose selection flag lives on each account, and caches the index of the
 * selected account when exactly one is selected. selectItem refuses to clear the selection while
 * exactly one account is selected, and refreshes the affected rows after each change.
 */
package app.contacts2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

import app.contacts.sync2.ContactAccount2;
import ui.holders.ContactViewHolder;

import java.util.List;

public final class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ContactAccount2> items;
    private int selectedIndex;

    @Override
    public final int getItemCount() {
        List<ContactAccount2> list = items;
        return list == null ? 0 : list.size();
    }

    /**
     * Returns an index only when exactly one account is selected. Flags [false, true, false] give
     * 1, while [true, true, false], no selection or a null list give -1.
     */
    final int findSelectedIndex() {
        List<ContactAccount2> list = items;
        if (list == null) {
            return -1;
        }
        int count = 0;
        int index = 0;
        int selected = -1;
        for (ContactAccount2 account : list) {
            if (account.isSelected()) {
                count++;
                selected = index;
            }
            index++;
        }
        return count == 1 && selected >= 0 ? selected : -1;
    }

    public final boolean selectItem(@NonNull ContactAccount2 item, boolean select) {
        // While exactly one account is selected, any deselect request returns false and changes
        // nothing.
        if (!select && findSelectedIndex() != -1) {
            return false;
        }
        item.select(select);
        // Both the old and the new cached index are refreshed, so the previous row and the newly
        // selected row redraw; a value of -1 on either side is skipped.
        int oldSelected = selectedIndex;
        selectedIndex = findSelectedIndex();
        if (oldSelected >= 0) {
            notifyItemChanged(oldSelected);
        }
        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex);
        }
        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<ContactAccount2> items) {
        this.items = items;
        selectedIndex = findSelectedIndex();
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nabsyncvoxui_contacts_list_selectable_item, parent, false),
                this
        );
    }

    @Nullable
    public final List<ContactAccount2> getItems() {
        List<ContactAccount2> list = items;
        return list == null ? null : list;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The second argument is true for every row except the cached selected one.
        ContactAccount2 item = items.get(position);
        ((ContactViewHolder) holder).bind(item, position != selectedIndex);
    }
}
