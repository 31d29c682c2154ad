/*
 * Non-cancelable remote-control dialog for a running slideshow cast, wiring its on-screen buttons
 * and the volume keys to an injected CastSessionController. While attached to a window it is
 * registered as a controller listener. On detach it resets the session and the SlideshowManager
 * counts, then unregisters. Media events named resume and pause flip isPlaying and the play/pause
 * icon, and a connection error closes the dialog.
 */
package belnolor;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.event.ErrorCode;

import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.minonia.android.di.UiInjector;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;

import java.util.Objects;

public final class SlideShowControlDialog extends androidx.appcompat.app.AlertDialog implements View.OnClickListener, CastControllerListener {
    /**
     * Fields are filled through the application context, which must implement UiInjector, so both
     * controllers are set before onAttachedToWindow uses them.
     */
    public SlideShowControlDialog(Context context) {
        super(context);
        ((UiInjector)context.getApplicationContext()).injectSlideShowControlDialog(this);
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        slideShowController.addListener(this);
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The session and counts are reset before the listener is removed, on every detach.
        slideShowController.resetSession();
        sessionManager.resetCounts();
        slideShowController.removeListener(this);
    }

    @Override
    public final void dismiss()
    {
        // Marks the slideshow stopped before the base dismiss, so every close made through dismiss
        // records it, including the end button and connection errors.
        sessionManager.markStopped();
        super.dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.slide_show_control);
        // Back presses and outside touches cannot close the dialog, so closing goes through
        // explicit dismiss calls.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        TextView endSlideShow = findViewById(R.id.end_slide_show);
        ImageButton previousSlide = findViewById(R.id.previous_slide_button);
        ImageButton nextSlide = findViewById(R.id.next_slide_button);
        pausePlayButton = findViewById(R.id.pause_play_button);
        endSlideShow.setOnClickListener(this);
        previousSlide.setOnClickListener(this);
        nextSlide.setOnClickListener(this);
        pausePlayButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previous_slide_button) {
            slideShowController.resumePlayback();
        } else if (id == R.id.next_slide_button) {
            slideShowController.scanDevices();
        } else if (id == R.id.pause_play_button) {
            // isPlaying is changed only by media events, so the branch taken follows the last
            // state reported by the controller, not local taps.
            if (isPlaying) {
                slideShowController.pausePlayback();
            }
            else {
                slideShowController.stopSession();
            }
        } else if (id == R.id.end_slide_show) {
            dismiss();
        }
    }

    @Override
    public final void onMediaEvent(MediaEvent mediaEvent, Device device) {
        String event = mediaEvent.getEvent();
        Objects.requireNonNull(event);

        // A pause event, for example, sets isPlaying to false and shows the playing icon, so the
        // next tap takes the not-playing branch; any other event name changes nothing.
        switch (event) {
            case "resume":
                isPlaying = true;
                pausePlayButton.setImageResource(R.drawable.asset_action_pause);
                break;
            case "pause":
                isPlaying = false;
                pausePlayButton.setImageResource(R.drawable.asset_music_playing);
                break;
            default:
                // Do nothing
        }
    }

    @Override
    public final void onAppConnectionStatusChanged(AppStatus appStatus)
    {
    }

    @Override
    public final void onTVStatusChanged(TVStatus tvStatus)
    {
    }

    @Override
    public final void onError(ErrorCode errorCode)
    {
        // Only CONNECTION_ERROR closes the dialog; other error codes are ignored.
        if (ErrorCode.CONNECTION_ERROR.equals(errorCode)) {
            dismiss();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that the controller reports as handled are consumed here; any other key falls
        // through to the default dialog handling.
        if (slideShowController.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    SlideshowManager sessionManager;
    CastSessionController slideShowController;
    /**
     * Starts true, so before any media event arrives a tap on play/pause takes the isPlaying
     * branch.
     */
    boolean isPlaying = true;
    ImageButton pausePlayButton;
}
