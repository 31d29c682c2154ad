package ly.img.android;

import android.content.res.Resources;

/**
 * The editor's resources, as held by {@link AppContext}.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static Resources getResources() {
        return AppContext.getResources();
    }
}
