package ui.holders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prisadex.ContactBackupFragment.ContactItem;

import com.minonia.pcloud.android.syncdrive.R;

import java.text.NumberFormat;

/**
 * A {@link RecyclerView.ViewHolder} that holds statistics about accounts of a specific type
 *
 */
public final class AccountsCountViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Used as default view visibility when binding data
	 */
	public static final int VISIBILITY_DEFAULT = View.VISIBLE;

	/**
	 * Account count of the item bound last, shared by every holder; 0 until a bind.
	 */
	public static int count;

	/**
	 * View showing the coloured indicator for the data type on the display
	 */
	private final View captionView;

	/**
	 * Icon indicator showing visual representation of the data type
	 */
	private final ImageView iconView;

	/**
	 * Caption showing the count of accounts for each network
	 */
	private final TextView labelView;

	public AccountsCountViewHolder (final View itemView) {
		super(itemView);

		captionView = itemView.findViewById(R.id.caption);
		iconView = itemView.findViewById(com.evdavio.smartshow.R.id.icon);
		labelView = itemView.findViewById(R.id.display);
	}

	/**
	 * Formats the set of accounts, i.e. how many accounts the contact is found on
	 * @param context a valid {@link Context} instance
	 * @param item the data set to format
	 * @return a string representation of the data
	 */
	public static String formatAccounts (final Context context, final ContactItem item) {
		final Resources resources = context.getResources();
		final int category = item.getCategory();
		// The category is both the plural quantity that picks the string form and the first format
		// argument. That argument is grouped for the default locale, so 1234 shows as "1,234" in
		// an English locale. The display name is the second argument.
		return resources.getQuantityString(R.plurals.nabsyncvoxui_contact_view_accounts,
												 category, NumberFormat.getNumberInstance().format(item.getCategory()), item.getDisplayName());
	}

	/**
	 * With showDescription false the caption is removed from layout. minWidth is applied to the
	 * label on every bind.
	 */
	public final void bind(final ContactItem item, final boolean showDescription, final int minWidth) {
		if (showDescription) {
			captionView.setVisibility(VISIBILITY_DEFAULT);
			final Drawable background = captionView.getBackground() != null ? captionView.getBackground().mutate() : null;
			// Only shape, gradient and plain colour backgrounds take the item colour; any other
			// background keeps its own.
			if (background instanceof ShapeDrawable) {
				((ShapeDrawable) background).getPaint().setColor(item.getColor());
			} else if (background instanceof GradientDrawable) {
				((GradientDrawable) background).setColor(item.getColor());
			} else if (background instanceof ColorDrawable) {
				((ColorDrawable) background).setColor(item.getColor());
			}
		} else {
			captionView.setVisibility(View.GONE);
		}

		// A null icon leaves whatever drawable the view already holds.
		if (item.getIcon() != null) {
			iconView.setImageDrawable(item.getIcon());
		}

		count = item.getCategory();
		labelView.setText(formatAccounts(labelView.getContext(), item));
		labelView.setMinWidth(minWidth);
	}
}
