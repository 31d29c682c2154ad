/*
 * Shows a contacts backup summary as one header row, one row per contact item and one footer row.
 * With headerState 0 the list holds only an empty-state header. Otherwise the header is a pie
 * chart for several items or a single-count view for one item, and item rows bind items shifted by
 * one position.
 */
package app.contacts2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.prisadex.ContactBackupFragment;
import ui.holders.AccountsCountViewHolder;
import ui.holders.FooterViewHolder;
import ui.holders.ItemsSyncedViewHolder;
import ui.holders.PieChartViewHolder;
import ui.holders.PlaceholderViewHolder;

import java.util.List;

public final class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ContactBackupFragment.ContactItem> items;
    private final int headerState;
    private final int footerCount;
    private final FooterViewHolder.LinkClickListener footerListener;
    private final Logger utils;

    public ContactsAdapter(
            @NonNull List<ContactBackupFragment.ContactItem> items,
            int headerState,
            int footerCount,
            @NonNull FooterViewHolder.LinkClickListener footerListener,
            @NonNull Logger utils
    ) {
        this.items = items;
        this.headerState = headerState;
        this.footerCount = footerCount;
        this.footerListener = footerListener;
        this.utils = utils;
    }

    /**
     * With 3 items and a nonzero headerState the count is 5: the header at 0, items at 1 to 3, and
     * the footer at 4. With headerState 0 only position 0 exists, whatever the list holds.
     */
    @Override
    public final int getItemCount() {
        if (headerState == 0) {
            return 1;
        }
        return items.size() + 2;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        boolean isFirst = position == 0;
        if (isFirst) {
            // Header binding depends on which holder onCreateViewHolder picked; the placeholder
            // holder matches neither type and is left unbound.
            if (holder instanceof ItemsSyncedViewHolder) {
                ((ItemsSyncedViewHolder) holder).bindItemCount(headerState);
            } else if (holder instanceof PieChartViewHolder) {
                ((PieChartViewHolder) holder).bindChart(items, headerState);
            }
        } else if (!isFooterPosition(position)) {
            ((AccountsCountViewHolder) holder).bind(items.get(position - 1), items.size() > 1, footerCount);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 0 is the header, 1 the footer and 2 a contact row.
        // The header holder also depends on headerState and on the item count when the holder is
        // created.
        switch (viewType) {
            case 0:
                if (headerState == 0) {
                    return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.nabsyncvoxui_contacts_list_header_empty, parent, false));
                }
                return items.size() > 1
                        ? new PieChartViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nabsyncvoxui_contacts_list_header_multi, parent, false))
                        : new ItemsSyncedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nabsyncvoxui_contacts_list_header_single, parent, false));
            case 1:
                return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nabsyncvoxui_contacts_list_footer, parent, false), footerListener, utils);
            case 2:
                return new AccountsCountViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nabsyncvoxui_contacts_list_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (isFooterPosition(position)) {
            return 1;
        }
        return 2;
    }

    /**
     * The footer sits right after the last item, at items.size() + 1. It is reached only when
     * headerState is nonzero, since otherwise the count is 1.
     */
    public final boolean isFooterPosition(int position) {
        return position == items.size() + 1;
    }
}
