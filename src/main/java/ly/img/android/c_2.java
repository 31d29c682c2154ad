package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;

public final class c_2 {

    /**
     * Returns the same bitmap it was given after passing it and rect to f_2.b.
     */
    public static Bitmap a(Bitmap src, RectF rect) {
        f_2.b(src, rect);
        return src;
    }

    public static Context b() {
        return f_2.f();
    }

    public static Resources c() {
        return f_2.g();
    }

    public static Object d() {
        return f_2.f().getSystemService("input_method");
    }

    /**
     * The LANNOVO flag that b_2.c() compares against its other sources.
     */
    public static boolean e() {
        return f_2.e(i_2.LANNOVO);
    }
}
