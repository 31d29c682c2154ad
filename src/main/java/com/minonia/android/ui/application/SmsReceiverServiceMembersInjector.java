package com.minonia.android.ui.application;

import com.minonia.android.messaging.services.SmsReceiverService;
import com.minonia.android.messaging.services.SmsReceiverServiceInjector;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import notification.MmsNotifier;

/**
 * Injects the logger and MMS notifier into an SmsReceiverService.
 */
final class SmsReceiverServiceMembersInjector implements AndroidInjector {

    private final ApplicationComponent component;

    SmsReceiverServiceMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException. Both dependencies are set through the
        // service's static injector methods rather than by direct field writes.
        SmsReceiverService service = (SmsReceiverService)instance;
        SmsReceiverServiceInjector.injectLogger(service, (Logger)this.component.utilProvider.get());
        SmsReceiverServiceInjector.injectMmsNotifier(service, (MmsNotifier)this.component.mmsNotifierProvider.get());
    }
}
