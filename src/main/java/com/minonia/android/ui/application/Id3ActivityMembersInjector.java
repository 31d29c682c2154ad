/*
 * Sets the id3Authenticator and log fields of an Id3Activity directly from the component's
 * searchModuleProvider and utilProvider. These fields are assigned from a different package, so
 * they must remain public for this to compile.
 */
package com.minonia.android.ui.application;

import com.minonia.android.Id3Activity;

import dagger.android.AndroidInjector;


// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class Id3ActivityMembersInjector
    implements AndroidInjector
{

    private final ApplicationComponentImpl component;

    @Override
    public final void inject(Object obj)
    {
        obj = (Id3Activity)obj;
        ((Id3Activity) (obj)).id3Authenticator = component.searchModuleProvider.get();
        ((Id3Activity) (obj)).log = component.utilProvider.get();
    }

    Id3ActivityMembersInjector(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}
