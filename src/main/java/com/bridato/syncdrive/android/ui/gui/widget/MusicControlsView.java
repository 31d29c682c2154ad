/*
 * Shows playback buttons for a music service and turns taps and long presses into calls on that
 * service. The view registers itself as a player listener in setMusicService and again on attach,
 * and drops that registration on detach. State callbacks are posted to its handler, which redraws
 * the play, shuffle or loop icon from the service's current state. Position and duration from the
 * position callback are kept so that holding prev or next, reported by RepeatingImageButton, can
 * seek relative to them. A cast session controller, when set before attach, disables shuffle and
 * loop while a cast app is connected.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import app.event.ErrorCode;
import com.bridato.syncdrive.android.ui.cast.CastAppStatusListener;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.minonia.android.features.music.MusicPlayerListener;
import com.minonia.android.features.music.MusicService;
import com.minonia.android.features.music.PlayNowDescriptionItem;
import com.minonia.pcloud.android.syncdrive.R;

public class MusicControlsView extends FrameLayout implements View.OnClickListener, MusicPlayerListener, RepeatingImageButton.RepeatKeyListener,
                                                              CastAppStatusListener {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view; onStateChanged relies on it to run icon updates there.
     */
    private final Handler handler = new Handler();

    /**
     * Null until setMusicService is called; every click, seek and icon update returns early while
     * it is null.
     */
    @Nullable
    protected MusicService musicService;

    protected ImageButton playButton;

    protected ImageButton shuffleButton;

    protected ImageButton loopButton;

    protected RepeatingImageButton prevButton;

    protected RepeatingImageButton nextButton;

    /**
     * Passed unchanged to rewind, playOrPause and skipToNext in onClick; changed only through
     * setPlayEnabled.
     */
    protected boolean playEnabled = true;

    private Context context;

    /**
     * Read only in updateControlsForCast and the attach and detach callbacks; if it is set after
     * the view is attached, no status listener is registered until the next attach.
     */
    private CastSessionController castController;

    /**
     * Currently playing song length.
     */
    private int duration;

    /**
     * Currently playing song position.
     */
    private int position;

    /**
     * Despite its name, holds the seek step (diff) used by the last seek of the current hold, not
     * a track position; reset to 0 on the first repeat so each hold starts fresh.
     */
    private long lastSeekPosition;

    @SuppressLint("InflateParams")
    public MusicControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added as the only child at the end of the
        // constructor.
        View view = inflater.inflate(R.layout.music_controls, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, androidx.compose.foundation.text.b_2.e);
        playButton = view.findViewById(R.id.play_button);
        playButton.setOnClickListener(this);
        shuffleButton = view.findViewById(R.id.shuffle_button);
        // Index 1 of the styled attributes controls shuffle and index 0 controls loop, both shown
        // by default; a hidden button gets no click listener. The icon calls here do nothing yet
        // because musicService is still null, so the icons are set once setMusicService supplies a
        // service.
        if (typedArray.getBoolean(1, true)) {
            shuffleButton.setOnClickListener(this);
            updateShuffleIcon();
        } else {
            shuffleButton.setVisibility(GONE);
        }
        loopButton = view.findViewById(R.id.loop_button);
        if (typedArray.getBoolean(0, true)) {
            loopButton.setOnClickListener(this);
            updateLoopIcon();
        } else {
            loopButton.setVisibility(GONE);
        }
        typedArray.recycle();

        prevButton = view.findViewById(R.id.prev_button);
        prevButton.setOnClickListener(this);
        // Registers this view as the repeat listener so that a long press seeks through
        // seekOnRepeat.
        prevButton.setListener(this);
        nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        nextButton.setListener(this);
        addView(view);
    }


    @Override
    public final void onError(ErrorCode errorCode) {
        //no op.
    }

    @Override
    public final void onPlayNowItemPositionChanged(PlayNowDescriptionItem item, int duration, int position) {
        // Cached for seekOnRepeat, which offsets from position and clamps forward seeks to
        // duration.
        this.duration = duration;
        this.position = position;
    }

    @Override
    public final void onPlayNowItemSelected(PlayNowDescriptionItem item) {
        //no op.
    }

    /**
     * Shuffle and loop changes refresh only their own icon; every other state, whatever it is,
     * refreshes the play icon.
     */
    @Override
    public final void onStateChanged(final MusicPlayerListener.State newState) {
        // Icon updates are posted to the handler's thread.
        handler.post(new Runnable() {

            @Override
            public final void run() {
                if (MusicPlayerListener.State.ShuffleStatusChanged.equals(newState)) {
                    updateShuffleIcon();
                } else if (MusicPlayerListener.State.LoopStatusChanged.equals(newState)) {
                    updateLoopIcon();
                } else {
                    updatePlayIcon();
                }
            }
        });
    }

    /**
     * Called by RepeatingImageButton with repeatCount 0, 1, 2... while held and -1 on release;
     * durationMillis is how long the button has been held. The step grows with hold time: 3000 ms
     * gives 30000 ms and 7000 ms gives 50000 + 2000*40 = 130000 ms. The target is position minus
     * (prev) or plus (next) that step, clamped to 0 or duration.
     */
    public final void seekOnRepeat(View repeatedButton, long durationMillis, int repeatCount) {
        if (musicService == null) {
            return;
        }
        // The first repeat only resets the last step and does not seek.
        if (repeatCount == 0) {
            lastSeekPosition = 0;
        } else if (repeatedButton.getId() == R.id.prev_button) {
            long diff;
            if (5000 <= durationMillis) {
                diff = 50000 + (durationMillis - 5000) * 40;
            } else {
                //10 ms of seek per ms held for the first 5000 ms, 40 ms per ms afterwards.
                diff = durationMillis * 10;
            }
            long pos = position - diff;
            if (pos < 0) {
                pos = 0;
            }
            //Seek only once the step has grown by more than 250 ms since the last seek,
            //(repeatCount < 0) - triggers the last seek step when the button is released.
            if (250 < diff - lastSeekPosition || repeatCount < 0) {
                // The cast to int fits because pos lies between 0 and position.
                musicService.processSeekRequest((int) pos);
                lastSeekPosition = diff;
            }
        } else if (repeatedButton.getId() == R.id.next_button) {
            long diff;
            if (5000 <= durationMillis) {
                diff = 50000 + (durationMillis - 5000) * 40;
            } else {
                //10 ms of seek per ms held for the first 5000 ms, 40 ms per ms afterwards.
                diff = durationMillis * 10;
            }

            long pos = position + diff;
            // Forward seeks never pass the cached duration, so the cast below also fits in an int.
            if (pos > duration) {
                pos = duration;
            }
            //Seek only once the step has grown by more than 250 ms since the last seek,
            //(repeatCount < 0) - triggers the last seek step when the button is released.
            if (250 < diff - lastSeekPosition || repeatCount < 0) {
                musicService.processSeekRequest((int) pos);
                lastSeekPosition = diff;
            }
        }
    }

    /**
     * Shuffle and loop are disabled while a cast session is connected and enabled otherwise,
     * including when no controller is set; play, prev and next are left alone.
     */
    public final void updateControlsForCast() {
        if (castController != null && castController.isConnected()) {
            if (shuffleButton != null) {
                shuffleButton.setEnabled(false);
            }
            if (loopButton != null) {
                loopButton.setEnabled(false);
            }
        } else {
            if (shuffleButton != null) {
                shuffleButton.setEnabled(true);
            }
            if (loopButton != null) {
                loopButton.setEnabled(true);
            }
        }

    }

    /**
     * Moves the listener registration from the old service to the new one, so calling it again
     * with the same service does not register twice; passing null just unregisters. A non-null
     * service also refreshes all three icons from its state.
     */
    public final void setMusicService(MusicService musicService) {
        if (this.musicService != null) {
            this.musicService.removeMusicPlayerListener(this);
        }
        this.musicService = musicService;
        if (this.musicService != null) {
            this.musicService.addMusicPlayerListener(this);
            updatePlayIcon();
            updateShuffleIcon();
            updateLoopIcon();
        }
    }

    /**
     * The play button is re-enabled whatever the flags are.
     */
    public final void setControlsEnabled(boolean enableShuffle, boolean enableLoop, boolean enableSkip, boolean enablePrev) {
        shuffleButton.setEnabled(enableShuffle);
        loopButton.setEnabled(enableLoop);
        nextButton.setEnabled(enableSkip);
        prevButton.setEnabled(enablePrev);
        playButton.setEnabled(true);
    }

    protected final void updateLoopIcon() {
        if (loopButton != null && musicService != null) {
            if (musicService.isLoopEnabled()) {
                loopButton.setImageResource(R.drawable.asset_action_music_repeat);
            } else {
                loopButton.setImageResource(R.drawable.asset_action_music_repeat_disabled);
            }
        }
    }

    protected final void updatePlayIcon() {
        if (playButton != null && musicService != null) {
            Resources resources = context.getResources();
            // Preparing counts as playing, so the button shows pause and a pause description as
            // soon as playback starts preparing; any other state shows the play icon and
            // description.
            if (State.Preparing == musicService.getPlayerState() || State.Playing == musicService.getPlayerState()) {
                playButton.setImageResource(R.drawable.asset_action_pause);
                if (null != resources) {
                    playButton.setContentDescription(resources.getString(R.string.music_player_pause_button_desc));
                }
            } else {
                playButton.setImageResource(R.drawable.asset_music_playing);
                if (null != resources) {
                    playButton.setContentDescription(resources.getString(R.string.music_player_play_button_desc));
                }
            }
        }
    }

    protected final void updateShuffleIcon() {
        if (shuffleButton != null && musicService != null) {
            if (musicService.isShuffleEnabled()) {
                shuffleButton.setImageResource(R.drawable.asset_action_music_shuffle);
            } else {
                shuffleButton.setImageResource(R.drawable.asset_action_music_shuffle_disabled);
            }
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers with the current service, undoing the removal in onDetachedFromWindow, and
        // refreshes icons that may have gone stale while detached.
        setMusicService(musicService);
        if (castController != null) {
            castController.addAppStatusListener(this);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (musicService != null) {
            musicService.removeMusicPlayerListener(this);
        }
        if (castController != null) {
            castController.removeAppStatusListener(this);
        }
    }

    @Override
    public final void onAppConnectionStatusChanged(CastControllerListener.AppStatus status) {
        // Other status values are ignored; only connect and disconnect change whether shuffle and
        // loop should be enabled.
        if (CastControllerListener.AppStatus.APP_DISCONNECTED == status || CastControllerListener.AppStatus.APP_CONNECTED == status) {
            updateControlsForCast();
        }
    }

    public final void setCastController(CastSessionController castController) {
        this.castController = castController;
    }

    /**
     * Dispatches by view id and ignores taps until a service is set. A handled long press on prev
     * or next suppresses the normal click on release, so a hold seeks instead of skipping.
     */
    @Override
    public final void onClick(View view) {
        if (musicService == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.prev_button) {
            musicService.rewind(playEnabled);
        } else if (id == R.id.play_button) {
            musicService.playOrPause(playEnabled);
        } else if (id == R.id.next_button) {
            musicService.skipToNext(playEnabled);
        } else if (id == R.id.shuffle_button) {
            musicService.toggleShuffle();
        } else if (id == R.id.loop_button) {
            musicService.togglePlaybackLoop();
        }

    }

    public final void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }
}
