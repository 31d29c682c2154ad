/*
 * Turns audio focus changes from AudioManager into music service actions: a gain marks the service
 * Focused and restarts the player if its state is Playing, a full or transient loss calls
 * onLostAudioFocus(false), and a duckable loss calls onLostAudioFocus(true).
 */
package com.minonia.android.features.music;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    AudioManager audioManager;
    MusicPlayerObserver musicService;

    public AudioFocusListener(AudioManager am, MusicPlayerObserver musicService) {
        audioManager = am;
        this.musicService = musicService;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // With no service attached, every focus change is ignored.
        if (musicService == null) {
            return;
        }
        // Codes not listed, such as a transient gain, fall through the switch and do nothing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                // The observer must actually be a MusicService, or this cast and the ones below
                // throw ClassCastException.
                MusicService service = (MusicService) musicService;
                service.logger.d("MusicService", "onGainedAudioFocus(), state: %s, mCurrentPlayNowDescriptionItem: %s",
                        service.playerState, service.currentItem);
                service.audioFocus = MusicService.AudioFocus.Focused;
                if (MusicPlayerListener.State.Playing == service.playerState) {
                    service.configAndStartMediaPlayer();
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                ((MusicService) musicService).onLostAudioFocus(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                ((MusicService) musicService).onLostAudioFocus(true);
                break;
        }
    }
}
