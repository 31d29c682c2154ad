/*
 * Notification action service that ignores every action: onAction does nothing for any id or
 * intent, and the constructor only forwards the context.
 */
package mi;

import android.content.Context;
import android.content.Intent;

import app.notification.DefaultActionService;

public final class PrintResultNotification extends DefaultActionService {
    public PrintResultNotification(Context context) {
        super(context);
    }

    @Override
    public final void onAction(int id, Intent intent) {
        // No action needed for this implementation
    }
}
