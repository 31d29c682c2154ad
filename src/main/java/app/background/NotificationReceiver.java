/*
 * Routes notification action codes to NotificationActions. Storage-limit codes, cast codes, a
 * block of codes for the background action handler, and sources codes each go to their own handler
 * method. Any code outside these lists is ignored.
 */
package app.background;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.notification.DefaultActionService;

public final class NotificationReceiver extends DefaultActionService {

    private final NotificationActions actions;

    public NotificationReceiver(
            @NonNull Context context,
            @NonNull NotificationActions actions
    ) {
        super(context);
        this.actions = actions;
    }

    @Override
    public final void onAction(int action, @Nullable Intent intent) {
        // The context passed to the sources and other handlers is the field inherited from
        // DefaultActionService. handleAction gets only the code, not the intent.
        switch (action) {
            case 6563586:
            case 6563587:
                actions.handleStorageNotification(action, intent);
                break;

            case 6566401:
            case 6566402:
                actions.handleAction(action);
                break;

            case 6566657:
            case 6566658:
            case 6566659:
            case 6566660:
            case 6566661:
            case 6566662:
            case 6566663:
            case 6566664:
            case 6566665:
            case 6566672:
            case 6566673:
            case 6566674:
                actions.handleOtherNotification(context, intent);
                break;

            case 6567168:
            case 6567169:
            case 6567170:
                actions.handleSourcesNotification(context, action, intent);
                break;
        }
    }
}
