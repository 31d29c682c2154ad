/*
 * ActionService whose onAction has an empty body, so every action id and intent delivered to it is
 * ignored.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.notification.actionservice.ActionService;

public class DefaultActionService extends ActionService {
    public DefaultActionService(Context context) {
        super(context);
    }

    @Override
    public void onAction(int action, Intent data) {

    }

}
