/*
 * Injects an UploadQueue.UploadQueueService: inject casts its argument, then passes the logger,
 * upload transfer helper and queue from the component's providers to the library's own members
 * injector.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import dagger.android.AndroidInjector;

final class UploadQueueServiceMembersInjector implements AndroidInjector
{
    private final ApplicationComponent component;

    UploadQueueServiceMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object)
    {
        final UploadQueue.UploadQueueService instance = (UploadQueue.UploadQueueService) object;
        // The library injector shares this class's simple name, so it must be fully qualified to
        // avoid resolving to this class.
        com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueServiceMembersInjector.injectLogger(instance, component.utilProvider.get());
        com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueServiceMembersInjector.injectHelper(instance, component.uploadTransferProvider.get());
        com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueServiceMembersInjector.injectQueue(instance, component.uploadQueueProvider.get());
    }
}
