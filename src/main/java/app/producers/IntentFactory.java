package app.producers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that start the application's own screens, services and receivers, and
 * intents that hand a link to whichever application handles it.
 */
public class IntentFactory {

    /** An explicit intent for one of the application's components. */
    public Intent newIntent(Context context, Class<?> component) {
        return new Intent(context, component);
    }

    /** An explicit intent that starts one of the application's services. */
    public Intent createServiceIntent(Context context, Class<?> service) {
        return newIntent(context, service);
    }

    /** An implicit intent that performs {@code action} on {@code uri}, such as viewing a link. */
    public Intent createIntent(String action, Uri uri) {
        return new Intent(action, uri);
    }
}
