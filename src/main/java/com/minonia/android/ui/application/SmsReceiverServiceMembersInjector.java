/*
 * Injects a SmsReceiverService with a logger and an MMS notifier. Both are fetched from the
 * ApplicationComponent's providers and handed to SmsReceiverServiceInjector instead of being
 * written to fields here.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.services.SmsReceiverService;
import com.minonia.android.messaging.services.SmsReceiverServiceInjector;
import dagger.android.AndroidInjector;

final class SmsReceiverServiceMembersInjector implements AndroidInjector {

    private final ApplicationComponent component;

    SmsReceiverServiceMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException before either dependency is fetched.
        SmsReceiverService service = (SmsReceiverService)instance;
        SmsReceiverServiceInjector.injectLogger(service, this.component.utilProvider.get());
        SmsReceiverServiceInjector.injectMmsNotifier(service, this.component.mmsNotifierProvider.get());
    }
}
