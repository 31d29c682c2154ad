package androidx.biometric;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Custom-tabs callback that hands navigation events to {@link #f}, merged with the fragment
 * injection call; also used as a dependency module instance.
 */
public class j_2 extends CustomTabsCallback {

    public j_2() {
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        f(navigationEvent, extras);
    }

    /** Receives each navigation event of the custom tab; the base callback does nothing with it. */
    public void f(int navigationEvent, Bundle extras) {
        super.onNavigationEvent(navigationEvent, extras);
    }

    /** Injects the fragment's members from the application's injector. */
    public static void e(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }
}
