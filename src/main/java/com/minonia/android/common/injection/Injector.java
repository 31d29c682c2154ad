package com.minonia.android.common.injection;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Fills the injected members of a fragment (or another object hosted by an activity) from the nearest
 * {@link HasAndroidInjector}: an enclosing fragment, then the host activity, then the application.
 * Called from onAttach, so the members are set before the view is created.
 */
public final class Injector {

    private Injector() {
    }

    /**
     * Injects the members of {@code target}.
     *
     * @param target   the object to fill, usually a fragment
     * @param activity the activity that hosts it; may be null when the target is an attached fragment
     * @throws IllegalArgumentException when no injector is found, or the injector has no binding for the
     *                                  target's class
     */
    public static void inject(final Object target, final Activity activity) {
        if (target == null) {
            throw new IllegalArgumentException("Nothing to inject");
        }
        final AndroidInjector<Object> injector = findInjector(target, activity);
        injector.inject(target);
    }

    /**
     * Same as {@link #inject(Object, Activity)}.
     */
    public static void injectMembers(final Object target, final Activity activity) {
        inject(target, activity);
    }

    private static AndroidInjector<Object> findInjector(final Object target, final Activity activity) {
        Context context = activity;
        if (target instanceof Fragment) {
            final Fragment fragment = (Fragment) target;
            Fragment parent = fragment.getParentFragment();
            while (parent != null) {
                if (parent instanceof HasAndroidInjector) {
                    return ((HasAndroidInjector) parent).androidInjector();
                }
                parent = parent.getParentFragment();
            }
            if (context == null) {
                context = fragment.getActivity();
            }
            if (context == null) {
                context = fragment.getContext();
            }
        }
        if (context instanceof HasAndroidInjector) {
            return ((HasAndroidInjector) context).androidInjector();
        }
        if (context != null && context.getApplicationContext() instanceof HasAndroidInjector) {
            return ((HasAndroidInjector) context.getApplicationContext()).androidInjector();
        }
        throw new IllegalArgumentException("No injector was found for " + target.getClass().getCanonicalName());
    }
}
