/*
 * Writes the given Dagger injector straight into BaseInjectingActivity's package-private field,
 * replacing any earlier value.
 */
package app.injector;

import dagger.android.DispatchingAndroidInjector;

public final class UiMembersInjector {

    public static void injectAndroidInjector(BaseInjectingActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
