/*
 * Shows one ContactAccount2 as a row with its display name, account name and a selection checkbox.
 * Two ConstraintSets are cloned from the row layout at construction. The collapsed set keeps the
 * original chain, while the expanded set centres the display name alone. bind picks between them
 * depending on whether the account is the default one. Checkbox changes go to
 * SelectableAdapter.selectItem. A true result refreshes the accessibility description, and a false
 * result puts the box back.
 */
package ui.holders;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.SelectableAdapter;
import app.contacts.sync2.ContactAccount2;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * {@link RecyclerView.ViewHolder} that shows an intention to sync contacts from the
 * {@link ContactAccount2#getName()}
 * 
 */
public final class ContactViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Both sets start as copies of the inflated layout, so applying the collapsed set restores the
	 * original positions after the expanded set was used on a recycled row.
	 */
	ConstraintSet collapsedConstraints = new ConstraintSet();
	ConstraintSet expandedConstraints = new ConstraintSet();

	private final SelectableAdapter selectionListener;

	private final TextView displayNameView;
	private final TextView accountNameView;
	private final CheckBox checkBox;

	private final ConstraintLayout layout;

	public ContactViewHolder (final View itemView, final SelectableAdapter selectionListener) {
		super(itemView);
		this.selectionListener = selectionListener;
		this.layout = (ConstraintLayout) itemView;
		this.displayNameView = itemView.findViewById(R.id.display_name);
		this.accountNameView = itemView.findViewById(R.id.account_name);
		this.checkBox = itemView.findViewById(R.id.check);

		collapsedConstraints.clone(layout);
		expandedConstraints.clone(layout);

		// Sides 3 and 4 are ConstraintSet.TOP and BOTTOM. Pinning both to the parent centres the
		// display name vertically once the account name has left the chain.
		expandedConstraints.removeFromVerticalChain(R.id.account_name);
		expandedConstraints.connect(R.id.display_name, 3, ConstraintSet.PARENT_ID, 3);
		expandedConstraints.connect(R.id.display_name, 4, ConstraintSet.PARENT_ID, 4);
	}

	private void updateContentDescription (final CheckBox checkBox, final Resources resources, final ContactAccount2 item) {
		String itemDescription;
		// A default account is announced by its display name only, and other accounts add the
		// account name on a second line. The selected or unselected string then wraps this text.
		if (item.isDefault()) {
			itemDescription = item.getDisplayName();
		} else {
			itemDescription = item.getDisplayName() + "\n" + item.getName();
		}
		if (checkBox.isChecked()) {
			checkBox.setContentDescription(resources.getString(R.string.selected, itemDescription));
		} else {
			checkBox.setContentDescription(resources.getString(R.string.unselected, itemDescription));
		}
	}

	public final void bind(final ContactAccount2 account, final boolean allowEdit) {
		displayNameView.setText(account.getDisplayName());
		if (account.isDefault()) {
			expandedConstraints.applyTo(layout);
		} else {
			// The account name text is set only when the collapsed layout that shows it is used.
			accountNameView.setText(account.getName());
			collapsedConstraints.applyTo(layout);
		}
		// A recycled holder still carries the listener of the previously bound account
		checkBox.setOnCheckedChangeListener(null);
		// The box is checked while no listener is attached, so restoring the stored state does not
		// call selectItem.
		checkBox.setChecked(account.isSelected());
		updateContentDescription(checkBox, checkBox.getResources(), account);

		// A disabled box still shows the stored selection but cannot be toggled by the user.
		checkBox.setEnabled(allowEdit);
		/*
			Event handlers
		 */
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				if (selectionListener.selectItem(account, isChecked)) {
					// The description is refreshed only once the adapter has accepted the change,
					// so it always matches the state the adapter holds.
					updateContentDescription(checkBox, checkBox.getResources(), account);
				} else {
					/*
					If the listener fails to update the selection of the account,
					revert the check box to its previous state.
					 */
					checkBox.setChecked(!isChecked);
				}
			}
		});
	}
}
