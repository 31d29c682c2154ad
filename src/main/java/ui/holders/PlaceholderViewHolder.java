/*
 * A view holder that adds nothing to the item view it wraps.
 */
package ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

	public PlaceholderViewHolder (final View itemView) {
		super(itemView);
	}
}
