package printing;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Gives the print service's event channel: the application's local broadcast manager, on which the print
 * SDK sends its analytics events ("com.elsadex.libs.spa.Analytics.Event").
 */
public final class PrintServiceProvider {

    private final Context context;

    public PrintServiceProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public LocalBroadcastManager getPrintService() {
        return LocalBroadcastManager.getInstance(context);
    }
}
