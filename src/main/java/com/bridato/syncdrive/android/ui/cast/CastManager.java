/*
 * Keeps one current media item in step with a cast session and with an optional play button and
 * progress bar. After register() adds it as a session listener and binds the music service,
 * callers pick items through playItem or toggleItem, which cast, pause, open locally or show
 * progress; media events from the session then set the Playing, Paused or Stopped state and the
 * button icon. The views may be attached and detached at any time, since each view access is
 * null-checked. unregister() undoes register(): it removes the listener and releases one binding.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.features.music.MusicService;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;

import apiconfig.SncConfigManager;
import app.event.ErrorCode;
import app.producers.IntentFactory;

/**
 * This class is responsible to manage the Cast and the UI related to cast status
 *
 */
public final class CastManager implements CastControllerListener,
        ServiceConnection {
    private final CastSessionController castSession;

    private final Logger logger;

    public final SncConfigManager settings;

    private final ActivityHelper playbackLauncher;

    protected final IntentFactory dispatcher;

    MusicService musicService;

    protected final Context context;

    protected ProgressBar progressBar;

    ImageView playButton;

    MediaDescriptionItem currentItem;

    private State state = State.Stopped;

    /**
     * Counts bindService calls that returned true; each unbind path unbinds only while it is above
     * zero and lowers it by one, so unbinding with no binding left is skipped.
     */
    private int bindCount = 0;

    /**
     * When set, the next toggleItem on the current item is consumed: it only clears the flag and
     * restores the pause icon if playing.
     */
    private boolean suppressToggle;

    public CastManager(final Logger pLogger,
                final CastSessionController castSession,
                final SncConfigManager pSettingsInterface,
                final IntentFactory dispatcher,
                final ActivityHelper playbackLauncher,
                final Context context) {
        logger = pLogger;
        this.castSession = castSession;
        settings = pSettingsInterface;
        this.playbackLauncher = playbackLauncher;
        this.dispatcher = dispatcher;
        // Stores the application context, so bindMusicService and the unbinding paths go through
        // the same context whatever Context was passed in.
        this.context = context.getApplicationContext();
    }

    private void setCurrentItem(final MediaDescriptionItem item) {
        currentItem = item;
        // The music service is stopped only while the session is connected; castItem loads nothing
        // while disconnected, and onAppConnectionStatusChanged casts currentItem again once
        // connected.
        if (musicService != null && castSession.isConnected()) {
            musicService.stopService();
        }
        castSession.castItem(item);
    }

    // Overridden methods of CastControllerListener

    @Override
    public final void onMediaEvent(final MediaEvent event, final Device device) {
        logger.d("CastGalleryManager", event.getEvent());

        switch (event.getEvent()) {
        case "play":
            setPlayState(R.drawable.asset_button_fab_pause, State.Playing);
            break;
        case "pause":
            setPlayState(R.drawable.asset_thumbnail_play_video, State.Paused);
            break;
        case "ended":
            setPlayState(R.drawable.asset_thumbnail_play_video, State.Stopped);
            break;
        case "playing":
            // TIZEN only: the first playing event of an item clears initialPlayback and calls
            // stopSession, which forwards to the backend's resume; later playing events of that
            // item do nothing here.
            if (Device.Type.TIZEN == device.getType()
                    && currentItem.initialPlayback) {
                currentItem.initialPlayback = false;
                castSession.stopSession();
            }
            break;
        // Both error and canplaythrough undo what toggleItem did when starting from Stopped: the
        // button becomes clickable again and the progress bar is hidden.
        case "error":
            if (playButton != null) {
                playButton.setClickable(true);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            break;
        case "canplaythrough":
            if (playButton != null) {
                playButton.setClickable(true);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }

    }

    public final void register() {
        castSession.addListener(this);
        bindMusicService();
    }

    public final void bindMusicService() {
        if (context.bindService(new Intent(context, MusicService.class),
                this, Context.BIND_AUTO_CREATE)) {
            bindCount++;
        }
    }

    @Override
    public final void onError(final ErrorCode errorCode) {
    }

    public final void playItem(final MediaDescriptionItem newItem) {
        // Null is ignored, and picking the current item again (by equals) does not cast it again;
        // unlike toggleItem, the play state is left as it is.
        if (newItem != null) {
            if (!newItem.equals(currentItem)) {
                setCurrentItem(newItem);
            }
        }
    }

    @Override
    public final void onTVStatusChanged(final TVStatus status) {
    }

    public final void toggleItem(final MediaDescriptionItem newItem) {
        if (newItem != null) {
            if (newItem.equals(currentItem)) {
                if (suppressToggle) {
                    suppressToggle = !suppressToggle;
                    if (State.Playing == state && playButton != null) {
                        playButton.setImageResource(R.drawable.asset_button_fab_pause);
                    }
                } else {
                    // With the same item, playing pauses; otherwise the size check runs first,
                    // e.g. a getSize() of 3,145,728 gives 3072, which against a limit of 3072
                    // opens the file locally because the test is >=.
                    if (State.Playing == state) {
                        castSession.pausePlayback();
                    } else {
                        // Items at or above the configured size in KB are opened locally instead of being cast
                        if (currentItem.getSize() / 1024 >= settings.getMaxTranscodeSizeKb()) {
                            playbackLauncher.openFileItem(currentItem);
                        } else {
                            if (State.Stopped == state) {
                                if (playButton != null) {
                                    playButton.setClickable(false);
                                }

                                if (progressBar != null) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            }
                            // Reached from Paused and Stopped alike; only a start from Stopped
                            // disables the button and shows progress until canplaythrough or error
                            // arrives in onMediaEvent.
                            castSession.stopSession();
                        }
                    }
                }
            } else {
                // A new item always starts from Stopped, so the next toggle on it does not pause.
                state = State.Stopped;
                setCurrentItem(newItem);
            }
        }
    }

    public final void unregister() {
        castSession.removeListener(this);
        if (bindCount > 0) {
            context.unbindService(this);
            bindCount--;
        }
        // musicService keeps the reference from onServiceConnected, as unbinding does not call
        // onServiceDisconnected; connectCast pairs with the disconnectCast made there.
        if (musicService != null) {
            musicService.connectCast();
        }
    }

    public final void attachViews(final ImageView playButton,
                           final ProgressBar progressBar) {
        this.playButton = playButton;
        this.progressBar = progressBar;
    }

    public final void detachViews() {
        this.playButton = null;
        this.progressBar = null;
    }

    /**
     * Sets any of the three states despite the parameter name; the state always changes, the icon
     * only while a button is attached.
     */
    final void setPlayState(int resId, State stoppedState) {
        state = stoppedState;
        if (playButton != null) {
            playButton.setImageResource(resId);
        }
    }

    @Override
    public final void onAppConnectionStatusChanged(final AppStatus status) {
        // APP_CONNECTED casts the current item again, which covers an item picked while
        // disconnected; APP_ERROR changes nothing here.
        if (AppStatus.APP_CONNECTED == status) {
            if (currentItem != null) {
                setCurrentItem(currentItem);
            }
        } else if (AppStatus.APP_DISCONNECTED == status) {
            // The state returns to Stopped with the play icon only when a button is attached; the
            // button is then dropped, so later events leave it alone until attachViews runs again.
            if (playButton != null) {
                setPlayState(R.drawable.asset_button_fab_play, State.Stopped);
                playButton = null;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public final boolean isCastConnected() {
        return castSession.isConnected();
    }

    public final boolean isMovieItem() {
        return currentItem instanceof MovieDescriptionItem;
    }

    public final boolean handleKeyCode(final int keyCode) {
        return castSession.handleVolumeKey(keyCode);
    }

    @Override
    public final void onServiceConnected(final ComponentName name,
                                         final IBinder service) {
        // Takes the service from the binder and calls disconnectCast on it while this manager is
        // bound; unregister later calls connectCast.
        musicService = ((MusicService.MusicBinder) service).getService();
        if (musicService != null) {
            musicService.disconnectCast();
        }
    }

    /**
     * Flips rather than sets, so two calls before a toggle cancel each other.
     */
    public final void toggleSuppression() {
        suppressToggle = !suppressToggle;
    }

    public final void unbindMusicService() {
        if (bindCount > 0) {
            context.unbindService(this);
            bindCount--;
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        if (musicService != null) {
            musicService = null;
        }
        // The binding stays registered after the system drops the connection, so bindCount is kept.
    }

    public final void resumeMusicService() {
        if (musicService != null && castSession.isConnected()) {
            musicService.stopService();
        }
    }

    enum State {
        Stopped, Playing, Paused
    }
}
