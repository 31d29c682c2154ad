/*
 * Static pass-throughs: the application context, its resources, its input-method system service,
 * the LANNOVO flag from f_2.e(), and a Bitmap helper that lets f_2.b() act on src and returns that
 * same object.
 */
package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;

public final class c_2 {

    public static Bitmap a(Bitmap src, RectF rect) {
        f_2.b(src, rect);
        return src;
    }

    public static Context b() {
        return AppContext.getContext();
    }

    public static Resources c() {
        return AppContext.getResources();
    }

    public static Object d() {
        return AppContext.getContext().getSystemService("input_method");
    }

    /**
     * The LANNOVO flag that b_2.c() compares against its other sources.
     */
    public static boolean e() {
        return f_2.e(i_2.LANNOVO);
    }
}
