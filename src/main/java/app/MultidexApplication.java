/*
 * Installs MultiDex as soon as the base context is attached, before other application code runs,
 * so classes in secondary dex files can load.
 */
package app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MultidexApplication extends Application {
    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
