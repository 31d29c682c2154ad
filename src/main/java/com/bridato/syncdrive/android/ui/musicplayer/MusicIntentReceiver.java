/*
 * Forwards hardware media-button presses to the already running MusicService as playback action
 * intents. onReceive drops intents with no context, no intent or no action, broadcasts the base
 * receiver declines, and presses that arrive while the service is not running. It then maps the
 * key code to an action string, which startPlaybackService delivers as a start request. A
 * configuration flag decides whether that request is a plain start or a foreground start.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.model.configuration.AppConfiguration;
import com.bridato.syncdrive.android.ui.util.ServiceRunningChecker;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.receiver.base.BaseReceiver;
import com.minonia.android.util.Logger;

public class MusicIntentReceiver extends BaseReceiver {
    private static final String logTag = MusicIntentReceiver.class.getSimpleName();

    Logger logger;

    AppConfiguration apiConfigManager;

    ActivityManager activityManager;
    ServiceRunningChecker serviceRunningChecker;

    ServiceHelper serviceHelper;

    /**
     * Builds an intent that names MusicService explicitly and carries the command as its action;
     * isStartServiceEnabled picks context.startService, otherwise the start goes through
     * ServiceHelper's foreground-start path.
     */
    private void startPlaybackService(Context context, String action) {
        Intent serviceIntent = new Intent(action).setClass(context, MusicService.class);

        if (apiConfigManager.isStartServiceEnabled()) {
            logger.d(logTag, "startService");
            context.startService(serviceIntent);
        } else {
            logger.d(logTag, "startForegroundService");
            serviceHelper.startForegroundService(MusicService.class, serviceIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null ||
                intent.getAction() == null) {
            return;
        }
        if (!shouldProcess(context)) {
            return;
        }
        // Presses are dropped unless MusicService is already running, so a button press only
        // controls existing playback and never launches the player from nothing.
        if (!serviceRunningChecker.isServiceRunning(activityManager, MusicService.class)) {
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON) && intent.getExtras() != null) {
            KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(
                    Intent.EXTRA_KEY_EVENT);
            // A single press delivers a down event and an up event; returning on ACTION_DOWN makes
            // each press act once, on the non-down event.
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                return;
            }
            switch (keyEvent.getKeyCode()) {
                // The headset hook button and the play/pause key both toggle, so a one-button
                // headset can both start and pause playback.
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    startPlaybackService(context, "com.bridato.syncdrive.android.ui.musicplayer.action.TOGGLE_PLAYBACK");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    startPlaybackService(context, "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    startPlaybackService(context, "com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE");
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    startPlaybackService(context, "com.bridato.syncdrive.android.ui.musicplayer.action.STOP");
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    startPlaybackService(context, "com.bridato.syncdrive.android.ui.musicplayer.action.SKIP");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    startPlaybackService(context, "com.bridato.syncdrive.android.ui.musicplayer.action.REWIND");
                    break;
                default:
                    break;
            }
        }
    }

}
