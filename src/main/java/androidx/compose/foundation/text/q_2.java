package androidx.compose.foundation.text;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Dependency module instance (contact settings screen) that also reports the screen size.
 */
public class q_2 {

    public q_2() {
    }

    /** Fills the point with the screen width (x) and height (y) in pixels. */
    public static void g(Context context, Point size) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        size.set(metrics.widthPixels, metrics.heightPixels);
    }
}
