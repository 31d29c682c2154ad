/*
 * Listens for the system broadcast sent when audio output is about to become noisy and forwards it
 * to registered listeners through the base class's notifyListeners. Nothing arrives until
 * register() has attached the receiver to the stored context. Each broadcast passes through
 * onReceive, which checks the action, and then through callListener once per listener, which casts
 * the listener to AudioBecomingNoisyListener and calls it.
 */
package com.minonia.android.features.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;

import app.events2.AbstractStateReceiver;
import platform.Registrar;
import com.minonia.android.util.Logger;

import java.util.Objects;

public final class AudioBecomingNoisyReceiver extends AbstractStateReceiver {

    private final Registrar registrar;
    private Context context;

    public interface AudioBecomingNoisyListener extends Listener {
        public void onAudioBecomingNoisy();
    }

    public AudioBecomingNoisyReceiver(Context applicationContext, Logger logger,
            Looper mainLooper, Registrar registrar) {
        super(logger, mainLooper);
        this.context = applicationContext;
        this.registrar = registrar;
    }

    @SuppressLint("NewApi")
    public final void register() {
        // System broadcasts reach only receivers registered with a Context, not with
        // LocalBroadcastManager.
        Objects.requireNonNull(registrar);
        // Until this line runs, onReceive is never invoked, however many listeners have been
        // added.
        context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    /**
     * Empty, so adding a listener causes no call from this class; listeners only react to
     * broadcasts that arrive later.
     */
    @Override
    protected final void onListenerAdded(Listener listener) {
    }

    /**
     * Every listener must implement AudioBecomingNoisyListener, or the cast throws
     * ClassCastException; both state arguments are ignored.
     */
    @Override
    protected final void callListener(Listener listener, Object oldState, Object newState) {
        parent.d("AudioBecomingNoisyReceiver", "calling onAudioBecomingNoisy");
        ((AudioBecomingNoisyListener)listener).onAudioBecomingNoisy();
    }

    @Override
    public final void onReceive(Context ctxt, Intent intent) {
        parent.d("AudioBecomingNoisyReceiver", "AudioBecomingNoisyReceiver - onReceive");
        // The action is compared before notifying, so an intent with any other action never
        // reaches listeners.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            parent.d("AudioBecomingNoisyReceiver", "AudioBecomingNoisyReceiver - onReceive - calling listeners");
            // Null is passed as the old state and the intent as the new one; callListener uses
            // neither.
            notifyListeners(null, intent);
        }
    }
}
