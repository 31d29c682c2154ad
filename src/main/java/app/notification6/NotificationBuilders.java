package app.notification6;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.m_2;

/**
 * Each getter returns a new builder bound to the stored context. The compat builder gets a null
 * second argument.
 */
public final class NotificationBuilders {
    private final Context context;

    public NotificationBuilders(Context context) {
        this.context = context;
    }

    public m_2 getCompatBuilder() {
        return new m_2(this.context, null);
    }

    public Notification.Builder getBuilder() {
        return new Notification.Builder(this.context);
    }
}
