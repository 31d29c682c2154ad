package motion;

import android.view.View;

import androidx.constraintlayout.motion.widget.p_2;

import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;

/**
 * Defers one of two calls to run later. kind picks the call, and target and argument must have the
 * types that call casts to.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int obj = this.kind;
        // Any nonzero kind takes this branch. Only 0 reaches the other call.
        if (obj != 0) {
            BottomBarActivity.showDialogIfNeeded((BottomBarActivity) this.target, (String) this.argument);
        } else {
            p_2.a((p_2) this.target, (View[]) this.argument);
        }
    }
}
