/*
 * Deferred share action: when run, its stored item list goes either to FlashbackAdapter.shareItems
 * or to a DataViewFragment's handleSelectedItems, depending on kind.
 */
package app.flashback2;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.util.ActionCallback;

import java.util.List;

public final class FlashbackShareRunnable implements ActionCallback {

    public final int kind;
    public final Object target;
    public final List items;
    /**
     * Nothing is checked here. The target is cast in onAction, so a mismatched target and kind
     * fails only when the action runs.
     */
    public FlashbackShareRunnable(Object dataFragment, List description, int kind) {
        this.kind = kind;
        this.target = dataFragment;
        this.items = description;
    }

    @Override
    public final void onAction() {
        // kind 0 targets a FlashbackAdapter, any other kind a DataViewFragment
        switch (this.kind) {
            case 0:
                FlashbackAdapter.shareItems((FlashbackAdapter) this.target, this.items);
                break;
            default:
            {
                AbstractDataFragment abstractDataFragment = (DataViewFragment) this.target;
                abstractDataFragment.handleSelectedItems(null, items);
            }
        }
    }
}
