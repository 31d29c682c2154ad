/*
 * Runnable that performs one of two deferred actions, chosen by kind. Any nonzero kind calls
 * BottomBarActivity.showDialogIfNeeded with target as the activity and argument as a String. Kind
 * 0 reflectively calls a private ViewTransition method on target, passing argument as the View
 * array.
 */
package motion;

import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;

import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameters come in the order target, argument, kind, which is not the order the fields
     * are declared in.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int obj = this.kind;
        if (obj != 0) {
            BottomBarActivity.showDialogIfNeeded((BottomBarActivity) this.target, (String) this.argument);
        } else {
            // The library's own deferred tag update of ViewTransition.applyTransition (a private lambda there).
            try {
                java.lang.reflect.Method tagViews =
                        ViewTransition.class.getDeclaredMethod("lambda$applyTransition$0", View[].class);
                tagViews.setAccessible(true);
                // A target or argument of the wrong type fails here, and a missing or failing
                // method is rethrown as an IllegalStateException that wraps the reflection error.
                tagViews.invoke((ViewTransition) this.target, (Object) this.argument);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
