package com.minonia.android.ui.application;

import android.app.ActivityManager;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.music.MusicIntentReceiver;
import com.minonia.android.features.music.MusicIntentReceiver_MembersInjector;

import apiconfig.SncConfigManager;
import provider.DaggerProvider;
import app.toast.ToastHelper;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.util.Logger;

import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector for MusicIntentReceiver. It holds only the component and can serve every
 * receiver instance.
 */
final class MusicIntentReceiverInjector implements AndroidInjector<MusicIntentReceiver> {
    private final ApplicationComponentImpl component;

    MusicIntentReceiverInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(MusicIntentReceiver musicIntentReceiver) {
        // This is only a local alias for the receiver passed in.
        MusicIntentReceiver receiver = musicIntentReceiver;
        MusicIntentReceiver_MembersInjector.injectLogger(receiver, (Logger) this.component.utilProvider.get());
        // Obtained but not injected.
        ToastHelper toastHelper = (ToastHelper) this.component.toastHelperProvider.get();
        MusicIntentReceiver_MembersInjector.injectActivityManager(receiver, (ActivityManager) this.component.activityManagerProvider.get());
        MusicIntentReceiver_MembersInjector.injectFileFormatHelper(receiver, (FileFormatHelper) this.component.dialogProvider.get());
        MusicIntentReceiver_MembersInjector.injectServiceHelper(receiver, (ServiceHelper) this.component.serviceHelper.get());
        MusicIntentReceiver_MembersInjector.injectSncConfigManager(receiver, (SncConfigManager) ((DaggerProvider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get());
    }
}
