/*
 * Persists feedback Params as string entries in the private prefParamsStore SharedPreferences
 * file. loadParams copies the stored string entries into a new Params, saveParams writes each map
 * entry back, and removeParam deletes one key. FeedbackParamsHelper builds its read-modify-write
 * updates on loadParams and saveParams.
 */
package app.feedback3;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.features.appfeedback.param.Params;
import com.minonia.android.util.Logger;

import java.util.Map;

public final class ParamsStore {
    private static final String PREF_PARAMS_STORE = "prefParamsStore";
    private final Context context;
    private final Logger logger;

    public ParamsStore(Context context, Logger logger) {
        this.context = context.getApplicationContext();
        this.logger = logger;
    }

    /**
     * Returns true when the key is absent; otherwise commit writes synchronously and returns
     * whether the write succeeded.
     */
    public boolean removeParam(String key) {
        SharedPreferences prefs = getPreferences();
        boolean result = true;
        if (prefs.contains(key)) {
            result = prefs.edit().remove(key).commit();
        }
        return result;
    }

    public Params loadParams() {
        Map<String, ?> stringVals = getPreferences().getAll();
        Params params = new Params();
        for (Map.Entry<String, ?> e : stringVals.entrySet()) {
            try {
                // Non-string values are logged and skipped, so the result holds only string
                // entries.
                params.put(e.getKey(), (String) e.getValue());
            } catch (ClassCastException e1) {
                this.logger.e("c", "Failed to load params", e1, new Object[0]);
            }
        }
        return params;
    }

    public void saveParams(Map<String, String> params) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (Map.Entry<String, String> e : params.entrySet()) {
            try {
                editor.putString(e.getKey(), e.getValue());
            } catch (ClassCastException e1) {
                this.logger.e("c", "Failed to store string", e1, new Object[0]);
            }
        }
        // apply writes in the background and reports no result; stored keys that are not in params
        // keep their values.
        editor.apply();
    }

    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(PREF_PARAMS_STORE, 0);
    }
}
