/*
 * Sets the storage monitor and storage handler of an SdCardMountedReadOnlyReceiver. It does this
 * through static helpers of a same-named injector class in the model.util package.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;

import dagger.android.AndroidInjector;

final class SdCardReceiverMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SdCardReceiverMembersInjector(ApplicationComponent applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final void inject(Object obj)
    {
        SdCardMountedReadOnlyReceiver receiver = (SdCardMountedReadOnlyReceiver)obj;
        // The get result from access$51400 comes through a raw provider and is cast to
        // DataStorage; a value of another type throws ClassCastException.
        com.bridato.syncdrive.android.model.util.SdCardReceiverMembersInjector.injectStorageMonitor(receiver, (DataStorage)((javax.inject.Provider)ApplicationComponent.access$51400(component)).get());
        com.bridato.syncdrive.android.model.util.SdCardReceiverMembersInjector.injectStorageHandler(receiver, component.storageHandlerProvider.get());
    }
}
