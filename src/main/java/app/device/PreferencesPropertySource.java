package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.factory3.PropertyProvider;
import bundle.BundleActivator;
import bundle.BundleContext;
import container.ServiceLocator;

/**
 * The sync framework's property source of highest ranking: the values kept in the sync session's
 * preferences ("system_session", the file of the session store), such as the phone number the
 * operations stored. A value stored as a number or flag is given as its text; a name the session
 * does not hold gives null, so the framework asks its other property sources.
 */
public final class PreferencesPropertySource implements PropertyProvider, BundleActivator {

    private SharedPreferences preferences;

    public PreferencesPropertySource() {
    }

    @Override
    public void start(BundleContext context) {
        Context androidContext = (Context) ((ServiceLocator) context).getService(Context.class.getName());
        if (androidContext != null) {
            preferences = androidContext.getSharedPreferences("system_session", Context.MODE_PRIVATE);
        }
    }

    @Override
    public String getProperty(String name) {
        if (preferences == null || name == null) {
            return null;
        }
        Object value = preferences.getAll().get(name);
        return value != null ? String.valueOf(value) : null;
    }
}
