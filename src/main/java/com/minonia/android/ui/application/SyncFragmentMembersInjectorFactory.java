/*
 * Creates the member injector for a SyncFragment, bound to the application component stored at
 * construction.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.SyncFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class SyncFragmentMembersInjectorFactory
    implements AndroidInjector.Factory
{

    private final ApplicationComponentImpl component;

    /**
     * The fragment is only checked for type and null and is not passed to the new
     * SyncFragmentMembersInjector. Each call returns a fresh injector.
     */
    @Override
    public final AndroidInjector create(Object obj)
    {
        Objects.requireNonNull((SyncFragment)obj);
        return new SyncFragmentMembersInjector(component);
    }

    SyncFragmentMembersInjectorFactory(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}
