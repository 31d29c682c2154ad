/*
 * Runnable that chooses its action by kind: for 0 it treats target as a SncConfigRequest and calls
 * fetchSncConfigAndWait(false); for any other kind it treats target as a PrivateFolderActivity and
 * shows its completion toast.
 */
package app.session;

import com.minonia.android.privatefolder.view.PrivateFolderActivity;
import com.minonia.android.snc.SncConfigRequest;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override public final void run() {
        switch (this.kind) {
            // A target of the wrong type for its kind fails with a ClassCastException when the
            // task runs.
            case 0:
                ((SncConfigRequest) this.target).fetchSncConfigAndWait(false);
                return;
            default:
                ((PrivateFolderActivity) this.target).showActionCompletedToast();
                return;
        }
    }
}
