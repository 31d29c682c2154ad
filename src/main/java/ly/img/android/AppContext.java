package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

/**
 * The application context of the editor. It is taken from the running application when this
 * class loads, and set again by {@link #init(Context)} when an editor activity starts.
 */
public final class AppContext {

    public static Context context;
    public static Resources resources;
    public static Resources appResource;

    static {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application instanceof Context) {
                init((Context) application);
            }
        } catch (ReflectiveOperationException e) {
            // No running application yet: init(Context) sets it later.
        }
    }

    private AppContext() {
    }

    /**
     * Keeps the application context of the given context.
     */
    public static synchronized void init(Context newContext) {
        Context applicationContext = newContext.getApplicationContext();
        context = applicationContext != null ? applicationContext : newContext;
        resources = context.getResources();
        appResource = resources;
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return resources;
    }

    public static Resources getAppResource() {
        return appResource;
    }
}
