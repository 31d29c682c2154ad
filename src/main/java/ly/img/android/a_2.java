package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

public final class a_2 {
    /**
     * Both methods delegate straight to f_2 with no added logic.
     */
    public static Context a() {
        return f_2.f();
    }

    public static Resources b() {
        return f_2.g();
    }
}
