package ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

import java.text.NumberFormat;

/**
 * 
 * {@link RecyclerView.ViewHolder} for showing the number of items that have been synced
 * 
 */
public final class ItemsSyncedViewHolder extends RecyclerView.ViewHolder {

	private final TextView itemsSyncedView;

	public ItemsSyncedViewHolder (final View itemView) {
		super(itemView);
		this.itemsSyncedView = itemView.findViewById(R.id.items_synced);
	}

	/**
	 * Assigns the number of items that has successfully synced to the UI
	 * @param itemCount the number of items to display
	 */
	public final void bindItemCount (int itemCount) {
		final Context context = itemsSyncedView.getContext();
		// The count is grouped for the default locale before insertion, so 12345 shows as "12,345"
		// in an English locale.
		itemsSyncedView.setText(context.getString(R.string.nabsyncvoxui_items_screen_contacts_backed,
				NumberFormat.getNumberInstance().format(itemCount)));
	}
}
