/*
 * Turns media button broadcasts into actions on MusicService. onReceive drops the intent unless
 * context, intent and action are present, injection succeeds and MusicService is already running;
 * injectApp runs before any field is read. Only key releases are mapped, each key code to one
 * action string, and the intent is sent through startService or ServiceHelper depending on a
 * config check.
 */
package com.minonia.android.features.music;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;
import apiconfig.SncConfigManager;

public class MusicIntentReceiver extends InjectableBroadcastReceiver {

    SncConfigManager versionChecker;
    FileFormatHelper serviceRunningChecker;
    Logger logger;
    ActivityManager activityManager;
    ServiceHelper serviceHelper;

    /**
     * The intent targets MusicService explicitly and carries only the action string; the start
     * path depends solely on versionChecker.isUploadsPaused(), plain startService when true and
     * ServiceHelper otherwise.
     */
    private void sendMusicAction(final Context context, final String action) {
        Intent i = new Intent(action).setClass(context, MusicService.class);
        if (versionChecker.isUploadsPaused()) {
            logger.d("MusicIntentReceiver", "startService");
            context.startService(i);
        } else {
            logger.d("MusicIntentReceiver", "startForegroundService");
            serviceHelper.startService(MusicService.class, i);
        }
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }

        // Stops if injection reports failure, before any injected field is read.
        if (!injectApp(context)) {
            return;
        }

        // Button presses never start the player; they only reach a MusicService that is already
        // running.
        if (!serviceRunningChecker.isServiceRunning2(activityManager, MusicService.class)) {
            return;
        }

        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            if (intent.getExtras() == null) {
                return;
            }

            final Object extra = intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // The extra is cast without a type check, so a value that is not a KeyEvent throws
            // ClassCastException here.
            KeyEvent keyEvent = (KeyEvent) extra;
            if (keyEvent == null) {
                return;
            }

            // Only key releases are handled
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                return;
            }

            // HEADSETHOOK and PLAY_PAUSE both toggle playback, and other key codes send nothing;
            // for example, a released KEYCODE_MEDIA_NEXT sends the SKIP action.
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    sendMusicAction(context, "com.bridato.syncdrive.android.ui.musicplayer.action.TOGGLE_PLAYBACK");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    sendMusicAction(context, "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    sendMusicAction(context, "com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE");
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    sendMusicAction(context, "com.bridato.syncdrive.android.ui.musicplayer.action.STOP");
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    sendMusicAction(context, "com.bridato.syncdrive.android.ui.musicplayer.action.SKIP");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    sendMusicAction(context, "com.bridato.syncdrive.android.ui.musicplayer.action.REWIND");
                    break;
            }
        }
    }
}
