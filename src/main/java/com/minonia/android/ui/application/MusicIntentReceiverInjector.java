/*
 * Injects a MusicIntentReceiver by reading five providers from the application component and
 * passing each value to a static helper. The helpers live in a class that shares this one's simple
 * name, so every call is written fully qualified.
 */
package com.minonia.android.ui.application;


import com.minonia.android.features.music.MusicIntentReceiver;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import app.toast.ToastHelper;

import dagger.android.AndroidInjector;

final class MusicIntentReceiverInjector implements AndroidInjector<MusicIntentReceiver> {
    private final ApplicationComponentImpl component;

    MusicIntentReceiverInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(MusicIntentReceiver musicIntentReceiver) {
        MusicIntentReceiver receiver = musicIntentReceiver;
        // The helper class's simple name equals this class's own name, so it can only be reached
        // here by its full package path.
        com.minonia.android.features.music.MusicIntentReceiverInjector.injectLogger(receiver, this.component.utilProvider.get());
        // Obtained but not injected.
        ToastHelper toastHelper = this.component.toastHelperProvider.get();
        com.minonia.android.features.music.MusicIntentReceiverInjector.injectActivityManager(receiver, this.component.activityManagerProvider.get());
        com.minonia.android.features.music.MusicIntentReceiverInjector.injectServiceRunningChecker(receiver, this.component.dialogProvider.get());
        com.minonia.android.features.music.MusicIntentReceiverInjector.injectServiceHelper(receiver, this.component.serviceHelper.get());
        // The SncConfigManager provider's value is cast to apiconfig.ApiConfigManager through a
        // raw Provider, so the type is checked only at runtime.
        com.minonia.android.features.music.MusicIntentReceiverInjector.injectVersionChecker(receiver, (apiconfig.ApiConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get());
    }
}
