package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

/**
 * Access to the editor's context and resources, as held by {@link AppContext}.
 */
public final class ImglyUtils {

    /**
     * The same resources as {@link AppContext#resources}, read when this class loads.
     */
    public static Resources resources = AppContext.resources;

    private ImglyUtils() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static Resources getResources() {
        Resources current = AppContext.getResources();
        if (current != null) {
            resources = current;
        }
        return resources;
    }
}
