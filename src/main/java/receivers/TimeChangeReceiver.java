package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Told when the clock or the time zone changes. Sync times are computed from the wall clock, so it records
 * when the change happened and which one it was ("sync_conditions" preferences), for the next sync decision
 * to see that stored times may be off.
 */
public final class TimeChangeReceiver extends BroadcastReceiver {

    public static final String PREFERENCES = "sync_conditions";
    public static final String KEY_LAST_TIME_CHANGE = "last_time_change";
    public static final String KEY_LAST_TIME_CHANGE_ACTION = "last_time_change_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit()
                .putLong(KEY_LAST_TIME_CHANGE, System.currentTimeMillis())
                .putString(KEY_LAST_TIME_CHANGE_ACTION, intent.getAction())
                .apply();
    }
}
