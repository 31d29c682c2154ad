/*
 * Loads a drawable by resource id through AppCompat's ResourceManagerInternal singleton, with the
 * RestrictedAPI lint warning suppressed for the whole class.
 */
package drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
@SuppressLint("RestrictedAPI")
public final class DrawableUtils {

    public static Drawable getDrawable(final Context context, final int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
