/*
 * Keeps a fragment and its checked items until onAction, then hands the items to the fragment's
 * handleSelectedItems as an AbstractDataFragment, with null as the first argument.
 */
package sharing;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.util.ActionCallback;

import java.util.List;

/**
 * Shares the checked items once the copyright warning lets the action go ahead.
 */
public final class ShareCallback implements ActionCallback {

    public final FlashbacksFragment fragment;
    /**
     * A raw list, stored as given and not copied here; onAction passes this same list on.
     */
    public final List checkedItems;

    public ShareCallback(FlashbacksFragment fragment, List checkedItems) {
        this.fragment = fragment;
        this.checkedItems = checkedItems;
    }

    @Override
    public final void onAction() {
        AbstractDataFragment fragment = this.fragment;
        fragment.handleSelectedItems(null, checkedItems);
    }
}
