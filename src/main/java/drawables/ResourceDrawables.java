/*
 * Loads drawables by resource id. It prefers AppCompat's loader, which also inflates vector
 * drawables, and otherwise falls back to the framework ResourcesCompat lookup with a theme.
 */
package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawables {
    /**
     * Once the AppCompat classes are found to be missing, this is cleared for the rest of the
     * process, so later calls go straight to the framework path.
     */
    private static volatile boolean useVectorCompat = true;

    private static Drawable loadDrawable(Context context, Context targetContext, int i, Resources.Theme theme) {
        try {
            if (useVectorCompat) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(targetContext, theme) : targetContext, i);
            }
        } catch (Resources.NotFoundException e) {
            // Fall back to the framework lookup below.
        } catch (IllegalStateException e) {
            // If both contexts belong to the same package, the IllegalStateException is rethrown.
            // For another package's context, the lookup falls back to ContextCompat, which uses no
            // theme.
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(targetContext, i);
        } catch (NoClassDefFoundError e) {
            useVectorCompat = false;
        }
        if (theme == null) {
            theme = targetContext.getTheme();
        }
        return ResourcesCompat.getDrawable(targetContext.getResources(), i, theme);
    }

    public static Drawable getDrawable(Context context, int i, Resources.Theme theme) {
        return loadDrawable(context, context, i, theme);
    }

    public static Drawable getDrawableFor(Context context, Context targetContext, int i) {
        return loadDrawable(context, targetContext, i, null);
    }
}
