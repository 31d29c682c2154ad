package com.minonia.android.ui.application;

import com.minonia.android.Id3Activity;
import com.minonia.android.util.Logger;

import dagger.android.AndroidInjector;

import app.id3auth.Id3Authenticator;

// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class Id3ActivityMembersInjector
    implements AndroidInjector
{

    private final ApplicationComponentImpl component;

    @Override
    public final void inject(Object obj)
    {
        // Throws ClassCastException unless obj is an Id3Activity. Both fields then get values
        // resolved at injection time; id3Authenticator comes from searchModuleProvider.
        obj = (Id3Activity)obj;
        ((Id3Activity) (obj)).id3Authenticator = (Id3Authenticator)component.searchModuleProvider.get();
        ((Id3Activity) (obj)).log = (Logger)component.utilProvider.get();
    }

    Id3ActivityMembersInjector(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}
