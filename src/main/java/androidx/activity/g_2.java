package androidx.activity;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;

import app.trash.presenter.TrashCanPresenter;

/**
 * One Runnable type serves two targets. p selects the action, and q must be of the matching type
 * or run() throws ClassCastException.
 */
public final class g_2 implements Runnable {
    public final int p;
    public final Object q;
    public g_2(Object target,
               int type) {
        this.p = type;
        this.q = target;
    }

    @Override
    public final void run() {
        // Any p other than 1 falls to default, so q is then cast to TrashCanPresenter. (Branch 0 of
        // the merged group ran a private lambda of androidx.activity that no caller here uses.)
        switch (this.p) {
            case 1:
                final AbstractDataFragment fragment = (FlashbacksFragment) this.q;
                // touches the fragment class so that it is initialized
                final int defaultFlags = FlashbacksFragment.DEFAULT_FLAGS;
                fragment.dialogFactory.clearDelayedDialog(true);
                fragment.refreshAfterChange();
                return;
            default:
                ((TrashCanPresenter) this.q).fetchTrashCan();
        }
    }
}
