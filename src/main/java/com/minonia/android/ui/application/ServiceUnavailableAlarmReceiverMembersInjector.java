/*
 * Injects a ServiceUnavailableHandler.AlarmReceiver with a logger and a transport client through
 * AlarmReceiverMembersInjector. The logger comes from the component's utilProvider. The transport
 * comes from a static component accessor whose result is resolved with get(), so both are concrete
 * instances at injection time.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import com.minonia.mobilecomponents.android.dvtransfer.util.AlarmReceiverMembersInjector;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;


import dagger.android.AndroidInjector;

// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class ServiceUnavailableAlarmReceiverMembersInjector
    implements AndroidInjector
{

    private final ApplicationComponentImpl component;

    @Override
    public final void inject(Object obj)
    {
        // Only the nested AlarmReceiver type is accepted; any other object throws
        // ClassCastException.
        obj = (ServiceUnavailableHandler.AlarmReceiver)obj;
        AlarmReceiverMembersInjector.injectLogger(((ServiceUnavailableHandler.AlarmReceiver) (obj)), component.utilProvider.get());
        AlarmReceiverMembersInjector.injectTransport(((ServiceUnavailableHandler.AlarmReceiver) (obj)), ApplicationComponentImpl.access$50200(component).get());
    }

    ServiceUnavailableAlarmReceiverMembersInjector(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}
