/*
 * Adapts a Kotlin one-argument function to one of two targets chosen by classId. Id 0 logs a
 * ModelException against an AuthenticationHelper, and any other id passes a Boolean to
 * MusicPlayerFragment.resetPlayerViews. Both paths return null.
 */
package auth;

import kotlin.jvm.functions.Function1;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.features.music.MusicPlayerFragment;

public final class ActionConsumer implements Function1 {
    public final int classId;
    public final Object target;

    public ActionConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        Object obj2 = this.target;
        // The target and the argument are cast for each case, so a target or argument of the wrong
        // type for the id fails with ClassCastException.
        switch (i) {
            case 0:
                AuthenticationHelper.logRefreshUsageError((AuthenticationHelper) obj2, (ModelException) obj);
                return null;
            default:
                ((MusicPlayerFragment) obj2).resetPlayerViews((Boolean) obj);
                return null;
        }
    }
}
