/*
 * Contract for building an Intent, launching it from an Activity, and reporting support and
 * availability.
 */
package app.activity2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ActivityIntentHandler {
    Intent createIntent(Context context);
    void launch(Activity activity);
    boolean isSupported();
    boolean isAvailable();
}
