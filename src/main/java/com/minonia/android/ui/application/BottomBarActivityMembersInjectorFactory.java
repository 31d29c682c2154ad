/*
 * Creates the member injector used for a BottomBarActivity, binding it to the application
 * component held since construction.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class BottomBarActivityMembersInjectorFactory
    implements AndroidInjector.Factory
{

    private final ApplicationComponentImpl component;

    /**
     * The activity is only checked, not passed to the injector. A non-null object of the wrong
     * type throws ClassCastException at the cast, and null passes the cast but fails
     * requireNonNull.
     */
    @Override
    public final AndroidInjector create(Object obj)
    {
        Objects.requireNonNull((BottomBarActivity)obj);
        return new ActivityMembersInjector(component);
    }

    BottomBarActivityMembersInjectorFactory(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}
