package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

public final class a_2 {
    /**
     * Both methods delegate straight to AppContext with no added logic.
     */
    public static Context a() {
        return AppContext.getContext();
    }

    public static Resources b() {
        return AppContext.getResources();
    }
}
