package intents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.minonia.android.util.Logger;

/**
 * Launches an intent from any context: as an activity when one handles it (in a new task when the context is
 * not an activity), else through the app's own service that handles it. An intent nothing in the app handles
 * is logged and dropped; it is never re-broadcast, since the intents passed here are often system broadcasts
 * (a package replaced) that only the system may send.
 */
public final class ContextIntentLauncher implements IntentLauncher {
    private static final String TAG = "ContextIntentLauncher";

    private final Logger logger;

    public ContextIntentLauncher(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void launch(Context context, Intent intent) {
        Intent launch = new Intent(intent);
        PackageManager packageManager = context.getPackageManager();
        if (launch.resolveActivity(packageManager) != null) {
            if (!(context instanceof android.app.Activity)) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            logger.d(TAG, "launch activity for %s", launch.getAction());
            context.startActivity(launch);
            return;
        }
        launch.setPackage(context.getPackageName());
        if (!packageManager.queryIntentServices(launch, 0).isEmpty()) {
            logger.d(TAG, "start service for %s", launch.getAction());
            context.startService(launch);
        } else {
            logger.d(TAG, "nothing in the app handles %s", launch.getAction());
        }
    }
}
