/*
 * Runs music playback as a foreground service: commands arrive as intent actions in handleCommand
 * or as direct calls from clients that bind through MusicBinder. Queue work runs in background
 * tasks from taskExecutor, and their callbacks feed onPlayNowResult, then playNextSong, then a
 * permission check or a thumbnail-cache lookup that resolves a local file or server URL. That
 * result reaches playSong or onLoadResponse, which set the data source and call playMusic, which
 * prepares asynchronously so that onPrepared starts output. Every state change goes through
 * setState, which tells the registered listeners and starts or stops the position ticker thread.
 * Audio focus, the wifi lock, the media session and the play-now notification are updated along
 * the same path, so the player must be created and given a data source before playMusic runs.
 */
package com.minonia.android.features.music;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;

import app.analytics5.AnalyticsService;
import app.feature.Placeholder;
import app.drawable.DrawableBitmapConverter;
import app.bundle.DescriptionBundleBuilder;
import app.callback7.AbstractTaskCallback;
import apiconfig.SncConfigManager;
import app.search.session.SearchSession;
import app.download.DownloadTransport;
import app.event.ErrorCode;
import app.features.FeatureAvailability;
import app.producers.IntentFactory;
import app.actions2.DescriptionItemLoaderFactory;
import app.notification.NotificationFacade;
import app.bitmap.PictureHelper;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.music2.RemoveAndContinueHandler;
import auth2.AuthSession;
import app.toast.ToastHelper;
import thumbnails.validation.LocalCacheValidator;
import thumbnails.validation.LocalCacheValidatorFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The service is its own callback target for player completion, preparation and errors, telephony,
 * cache validation, noisy-audio and cast events, so each of these lands directly on the shared
 * playback fields below.
 */
public class MusicService extends ForegroundService implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MusicPlayerObserver, TelephonyState.TelephonyListener, LocalCacheValidator.ValidationListener,
        AudioBecomingNoisyReceiver.AudioBecomingNoisyListener, CastControllerListener {

    public static final int NO_FLAGS = 0;

    private static final String TAG = "MusicService";

    /**
     * The same id is used when the foreground notification is built, when it is updated and when
     * it is cancelled, so each call replaces or removes the one play-now notification instead of
     * adding another.
     */
    private static final int PLAY_NOW_NOTIFICATION_ID = 6564096;

    Logger logger;

    ToastHelper toaster;

    TelephonyState telephonyState;

    AuthSession connectionMonitor;

    SncConfigManager userSettings;

    AuthenticationStorage networkInfo;

    FeatureAvailability featureCodeProvider;

    Placeholder retryPolicy;

    LocalCacheValidatorFactory imageLoader;

    ActivityRuntimeState warningRouter;

    Provider<DescriptionBundleBuilder> songUrlProvider;

    PictureHelper artworkLoader;

    SyncBackupManager networkState;

    ThumbnailCacheManager thumbnailCacheManager;

    LocalThumbnailSource thumbnailOptions;

    PlayNowTaskFactory taskExecutor;

    PreferenceStore miniPlayerController;

    AudioFocusListener audioFocusListener;

    DrawableBitmapConverter bitmapLoader;

    AppLabelReplacer resourceProvider;

    NotificationFacade notificationManager;

    AppFeedbackHandler analyticsTracker;

    AudioManager audioManager;

    IntentFactory playNowIntentFactory;

    DescriptionItemLoaderFactory playNowLauncher;

    DownloadTransport pathResolver;

    ThumbnailRetryHash thumbnailRetryHash;

    AdHocDownloader adHocDownloader;

    Context appContext;

    WifiManager wifiManager;

    AudioBecomingNoisyReceiver deviceStateMonitor;

    CastSessionController castController;

    SearchSession networkStatus;

    DescriptionBundleBuilder bundleBuilder;

    AnalyticsService eventLogger;

    /**
     * Set at the end of onCreate and cleared in onDestroy; reported by isListening.
     */
    volatile boolean serviceAlive;

    /**
     * Overwritten from the extras of each incoming command and later forwarded unchanged to the
     * play-now activity together with obtaZo.
     */
    private String shareUid;

    private boolean obtaZo;

    /**
     * Null until createMediaPlayer runs and set back to null by relaxResources(true);
     * configAndStartMediaPlayer and playMusic use it without a null check, so they expect it to
     * exist.
     */
    protected CastMediaPlayer mediaPlayer;

    /**
     * Only one queue task is tracked at a time: each caller runs cancelTask before storing a new
     * task here, so an earlier task's callback is not left to compete with the new one.
     */
    protected PlayNowBackgroundTask playNowTask;

    protected boolean shuffleOn;

    protected boolean loopOn;

    protected boolean notificationEnabled;

    protected AlbumArt albumArt;
    /**
     * With queue handling on, stopPlayback loads the next queue item; with it off, playback just
     * ends and the listeners are told the song finished.
     */
    protected boolean queueEnabled = true;

    /**
     * Set when shuffle is turned on; the next queue request then passes only the shuffle flag
     * without the current item, and clears this flag.
     */
    boolean shuffleNeedsReset;

    /**
     * Read and written only through the synchronized getCastLoadState and setCastActive, so the UI
     * thread and event callbacks see a consistent value.
     */
    boolean castConnected;

    /**
     * Starts without focus, so configAndStartMediaPlayer keeps the player paused until
     * requestAudioFocus is granted.
     */
    AudioFocus audioFocus = AudioFocus.NoFocusNoDuck;

    /**
     * Built in playMusic as "title - author" and reused in the playing and paused notification
     * texts.
     */
    String displayedTitle = "";

    /**
     * Volatile because the position ticker thread reads it while the main thread changes it
     * through setState.
     */
    volatile MusicPlayerListener.State playerState = MusicPlayerListener.State.Stopped;

    /**
     * Set by playSong from the URL scheme and read by playMusic to decide whether the wifi lock is
     * acquired or released.
     */
    boolean isStreaming;

    WifiManager.WifiLock wifiLock;

    ComponentName mediaButtonReceiver;

    /**
     * Guarded by synchronizing on the list itself in add, remove, notify and the ticker thread, so
     * iteration never overlaps a change.
     */
    protected final ArrayList<MusicPlayerListener> listeners = new ArrayList<>();

    /**
     * Bound to the looper of the thread that builds the service; setNotificationEnable posts its
     * delayed notification update here.
     */
    protected Handler handler = new Handler(Looper.myLooper());

    /** The item currently being played. */
    protected volatile PlayNowDescriptionItem currentItem;

    /**
     * Created in onCreate and returned from onBind; onDestroy detaches it and sets it to null, so
     * later binds get null.
     */
    protected MusicBinder binder = null;

    /**
     * Receives album art downloaded after cache validation failed; the bundle keys "path" and
     * "localPath" carry the art path and the downloaded file, which applyAlbumArt matches against
     * the current song.
     */
    private final AdHocDownloader.DownloadCallback<Path> artworkDownloadListener = new AdHocDownloader.DownloadCallback<Path>() {

        @Override
        public boolean onError4(Exception error) {
            return false;
        }

        @Override
        public void onResult(Path path, Bundle metadata) {
            String localPath = metadata.getString("localPath");
            String albumArtPath = metadata.getString("path");
            applyAlbumArt(albumArtPath, localPath, path.getUri());
        }
    };

    /**
     * Receives MIDI files fetched by downloadMidiSong and plays the local file, but only when the
     * download bundle still carries the song item.
     */
    private final AdHocDownloader.DownloadCallback<Path> midiDownloadListener = new AdHocDownloader.DownloadCallback<Path>() {

        @Override
        public boolean onError4(Exception error) {
            return false;
        }

        @Override
        public void onResult(Path path, Bundle metadata) {
            String fileName = metadata.getString("localPath");
            SongDescriptionItem songDescriptionItem = (SongDescriptionItem) metadata.getSerializable("songDescriptionItem");
            if(songDescriptionItem != null) {
                playSong(fileName, songDescriptionItem);
            }
        }
    };

    /**
     * Created lazily on the first playMusic and released in onDestroy; updatePlaybackState needs
     * it, so its callers check it for null first.
     */
    MediaSessionCompat mediaSession;
    /**
     * Replaced on each onPrepared and set to null once either validation callback has run.
     */
    protected LocalCacheValidator cacheValidator;

    private final ThumbnailLoadListener thumbnailListener = new ThumbnailLoadListener();

    /**
     * Taken from the current item when startPlayback opens the player screen and reported through
     * isPrivateItem.
     */
    boolean privateItem;

    PlaybackProgressTicker playbackTicker;

    /**
     * Stays null when decoding the placeholder drawable fails in onCreate; buildMetadata then puts
     * a null bitmap into the metadata.
     */
    Bitmap placeholderArt;

    /**
     * Created lazily by playNextSong and released with its context in onDestroy.
     */
    protected PermissionController permissionController;

    protected boolean homeScreenRecentFavorite;

    /** Reports the playback position to the listeners while a song is playing. */
    final class PlaybackProgressTicker implements Runnable {

        /**
         * Starts true; stop clears it and start sets it again before a worker thread may be
         * created.
         */
        private final AtomicBoolean running = new AtomicBoolean(true);

        /**
         * Each loop checks that the running thread is still this worker, so after stop clears it
         * and start creates a new thread, the old thread leaves its loop and only one thread
         * reports positions.
         */
        private volatile Thread worker;

        /**
         * Synchronized with stop so the flag and the worker reference change together; calling it
         * while a worker exists only sets the flag.
         */
        public final synchronized void start() {
            running.set(true);
            if (worker == null) {
                worker = new Thread(this);
                worker.start();
            }
        }

        @Override
        public final void run() {
            // The player reference is copied once per pass, so a concurrent relaxResources that
            // sets the field to null does not change the player used in the same pass.
            while(running.get() && Thread.currentThread() == worker) {
                CastMediaPlayer player = mediaPlayer;
                if(MusicPlayerListener.State.Playing == playerState && player != null) {
                    synchronized (listeners) {
                        // The player can be released on another thread between the state check and
                        // getCurrentPosition; the resulting IllegalStateException is logged and
                        // the next pass tries again.
                        try {
                            for(MusicPlayerListener l : listeners) {
                                l.onPlayNowItemPositionChanged(currentItem, getSongDuration(), player.getCurrentPosition());
                            }
                        } catch (IllegalStateException e) {
                            logger.d(TAG, "player released while reading position: %s", e);
                        }
                    }
                    // While playing, positions are reported about twice a second; an interrupt
                    // only ends the sleep early.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                } else {
                    //idle until playing again.
                    try {
                        // When not playing, the thread polls once a second instead of exiting, so
                        // setState(Playing) resumes reporting without a new thread.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
                Thread.yield();
            }
        }

        /**
         * The thread is not interrupted; it notices the cleared flag and reference after its
         * current sleep, so up to one more pass can run.
         */
        public final synchronized void stop() {
            running.set(false);
            worker = null;
        }

    }

	@Override
	public final IBinder onBind(Intent intent) {
		return binder;
	}

    @Override
    public final void onCreate() {
        super.onCreate();
        // The binder must exist before any client binds, since onBind returns this field as it
        // stands.
        binder = new MusicBinder(this);
        // Create the Wifi lock (this does not acquire the lock, this just creates it)
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
                "music_service_lock");

        // Needs audioManager to be set before onCreate runs; requestAudioFocus and
        // abandonAudioFocus reach the audio manager through this listener.
        audioFocusListener = new AudioFocusListener(audioManager, this);

        // Out-of-memory and null-pointer failures while decoding are logged and leave
        // placeholderArt null rather than stopping service creation.
        try {
            placeholderArt = bitmapLoader.toBitmap(this, R.drawable.asset_placeholder_song);
        } catch (OutOfMemoryError e) {
            logger.e(TAG, "Error loading dummy album art: %s", e);
        } catch (NullPointerException e) {
            logger.e(TAG, "nullPointerException loading dummy album art: %s", e, e);
        }

        mediaButtonReceiver = new ComponentName(this, MusicIntentReceiver.class);
        playbackTicker = new PlaybackProgressTicker();
        serviceAlive = true;
        // Listeners for calls, noisy audio and cast are registered last, after the ticker and
        // serviceAlive are set up, so an early callback finds them ready.
        telephonyState.addListener(this);
        deviceStateMonitor.addListener(this);
        castController.addListener(this);
    }

    @Override
    public final void onDestroy() {
        logger.d(TAG, "onDestroy");
        // Setting Stopped first stops the ticker and tells the listeners before the player is
        // released, so no position is read from a released player.
        setState(MusicPlayerListener.State.Stopped);
        relaxResources(true);
        abandonAudioFocus();
        castController.removeListener(this);
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        // Cleared before the binder is detached, so no listener is called after the service is
        // gone.
        listeners.clear();
        serviceAlive = false;
        telephonyState.removeListener(this);
        deviceStateMonitor.removeListener(this);
        // Clients that still hold the binder get null from getService after this.
        binder.detach();
        if (permissionController != null) {
            permissionController.clearContext();
            permissionController = null;
        }
        thumbnailCacheManager = null;
        binder = null;
        super.onDestroy();
    }

    @Override
    public final int handleCommand(Intent intent) {
        // A null intent and a null action are both ignored and answered with START_NOT_STICKY.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        // These extras are stored for every command, even ones whose action is unknown or missing,
        // and are later passed to the play-now activity.
        shareUid = intent.getStringExtra("share_uid");
        obtaZo = intent.getBooleanExtra("family_share", false);
        homeScreenRecentFavorite = intent.getBooleanExtra(
                "home_screen_recent_favorite", false);
        String action = intent.getAction();
        if (action == null) {
            return START_NOT_STICKY;
        }

        // Each action maps to one of the public playback methods or starts a queue task; unknown
        // actions fall through to default and do nothing.
        switch (action) {
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY": {
                startPlayback(true);
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.TOGGLE_PLAYBACK": {
                togglePlayback();
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE": {
                pausePlayback();
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP": {
                stopPlaybackService(true);
        		break;
        	}
            case "com.bridato.syncdrive.android.ui.musicplayer.action.REWIND": {
                rewind(true);
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.SKIP": {
                skipToNext(true);
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.ADD_TO_PLAY_NOW_QUEUE": {
                // Queue changes run only when playing or when canPlayNow holds; focus is requested
                // first so the song that follows can play at full volume.
                if(MusicPlayerListener.State.Playing == playerState || canPlayNow()) {
                    requestAudioFocus();
                    SongDescriptionItem track = (SongDescriptionItem) intent.getExtras()
                            .getSerializable("songDescriptionItem");

                    AddToPlayNowCallback callback = new AddToPlayNowCallback(this, track);
                    // Any running queue task is cancelled before this one is stored; the number
                    // passed to create selects the kind of queue request.
                    cancelTask();
                    playNowTask = taskExecutor.create(callback, 2);
                    playNowTask.executeWith(track);
                }
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_THIS_SONG_ONLY": {
                if(MusicPlayerListener.State.Playing == playerState || canPlayNow()) {
                    requestAudioFocus();
                    SongDescriptionItem track = (SongDescriptionItem) intent.getExtras()
                            .getSerializable("songDescriptionItem");

                    PlaySongCallback callback = new PlaySongCallback(this, track);
                    cancelTask();
                    playNowTask = taskExecutor.create(callback, 4);
                    playNowTask.executeWith(track);
                }
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.REMOVE_SONG_ITEMS": {
                // Removing items is not gated on the player state, so it also runs while paused or
                // preparing.
                ArrayList<Integer> songItemHashCodeList = intent.getIntegerArrayListExtra(
                        "song_items_hashcodes");
                RemoveItemsCallback callback = new RemoveItemsCallback(this, songItemHashCodeList);
                cancelTask();
                playNowTask = taskExecutor.create(callback, 7);
                playNowTask.executeWith(songItemHashCodeList);
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_SONG_BY_HASHCODE": {
                if(MusicPlayerListener.State.Playing == playerState || canPlayNow()) {
                    requestAudioFocus();
                    String playNowHashCode = intent.getExtras()
                            .getString("playNowHashCode");
                    PlayNowListCallback callback = new PlayNowListCallback(this);
                    cancelTask();
                    playNowTask = taskExecutor.create(callback, 11);
                    playNowTask.executeWith(playNowHashCode);
                }
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_QUEUE_FROM_START": {
                // The current item is cleared and the state forced to Stopped, so startPlayback
                // takes its Stopped branch and asks for the queue with no current item.
                currentItem = null;
                pausePlayback();
                setState(MusicPlayerListener.State.Stopped);
                startPlayback(true);
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP_IF_PAUSED": {
                if(MusicPlayerListener.State.Paused == playerState) {
                    stopPlaybackService(true);
                }
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.CONNECTION_LOST": {
                // Shows the connection warning through the notification and, when the app is in
                // front, also as a toast.
                showNotification(resourceProvider.getStringWithLabel(
                        R.string.warning_unable_to_connect), true);
                break;
            }
            case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP_FROM_NOTIFICATION": {
                // The cast session is reset before the local stop, so the service is not left
                // bound to a remote device.
                castController.resetSession();
                stopPlaybackService(true);
                break;
            }
            default:
                break;
        }
        // START_NOT_STICKY tells the system not to recreate the service by itself after it is
        // killed.
        return START_NOT_STICKY;
    }

	/**
	 * Initiates "Replace Queue and Play" action.
	 */
	public final void replaceAndPlay(PlayNowDescriptionItem item) {
        // Same gate as the queue actions in handleCommand; the loop replay in loadPlayNowQueue and
        // cast reconnects also come through here.
        if(MusicPlayerListener.State.Playing == playerState || canPlayNow()) {
            requestAudioFocus();
            playNextSong(item);
        }
	}

    /**
     * Callback for the thumbnail-cache lookups started by playNextSong; the request's result
     * carries the song, which tells the callback what to play.
     */
    public final class ThumbnailLoadListener implements ThumbnailCacheManager.ThumbnailCallback {

        @Override
        public final void onLoadError(ThumbnailCacheManager.LoadRequest loadRequest) {
            // On a load error for a song, a MIDI download is tried first; only when that does not
            // apply is loadSongFromServer considered.
            if (loadRequest instanceof ThumbnailCacheManagerImpl.ValueLoadRequest) {
                ThumbnailCacheManagerImpl.ThumbnailRequest vlr = (ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest;
                if (vlr.getResult() instanceof SongDescriptionItem) {
                    SongDescriptionItem song = (SongDescriptionItem) vlr.getResult();
                    if (!downloadMidiSong(song)) {
                        if (!userSettings.isNetworkReady()) {
                            loadSongFromServer(song);
                        }
                    }
                    return;
                }
            }
            // Requests that are not song lookups are only logged.
            logger.d(TAG, "onLoadError, r.key: %s, r.tag: %s",
                    ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).key,
                    ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).getResult());
        }

        @Override
        public final void onLoadResponse(ThumbnailCacheManager.LoadRequest loadRequest, String value) {
            // A null value skips all playback and is only logged.
            if (value != null) {
                ThumbnailCacheManagerImpl.ThumbnailRequest vlr = (ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest;
                if (vlr.getResult() instanceof SongDescriptionItem) {
                    SongDescriptionItem song = (SongDescriptionItem) vlr.getResult();

                    // The cached value is resolved to a local Path; when found, the file is opened
                    // through the content resolver and played as a local source.
                    Path p = pathResolver.findFile(value);
                    if(p != null) {
                        Uri localFileUri = p.getUri();
                        if (localFileUri != null) {
                            ParcelFileDescriptor parcelFileDescriptor = null;
                            try {
                                // createMediaPlayer builds or resets the player, so it is idle and
                                // can accept a new data source.
                                createMediaPlayer();
                                parcelFileDescriptor = openFileDescriptor(localFileUri);
                                if (parcelFileDescriptor != null) {
                                    mediaPlayer.setFileDataSource(parcelFileDescriptor.getFileDescriptor(),
                                            song);
                                    playMusic(song, false);
                                }
                            } catch (IOException error) {
                                logger.e(TAG, "error, IOException:", error);
                            } finally {
                                // The descriptor is closed in finally whether playback started or
                                // an IOException was thrown.
                                if (parcelFileDescriptor != null) {
                                    try {
                                        parcelFileDescriptor.close();
                                    } catch (IOException error) {
                                        logger.e(TAG, "error, IOException:", error);
                                    }
                                }
                            }
                        }
                        // Once findFile resolves a Path, the method returns here even if its URI is
                        // null. The MIDI and server fallbacks below run only when findFile returns
                        // null.
                        return;
                    }
                    if (!downloadMidiSong(song)) {
                        if (!userSettings.isNetworkReady()) {
                            loadSongFromServer(song);
                        }
                    }
                    return;
                }
            }
            logger.w(TAG, "onLoadResponse, r.key: %s, value: %s",
                    ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).key, value);
        }

        /**
         * Builds the original resource link from the song's token and the feature code, plays it
         * as a stream, then sends a cache request in IGNORE mode with this listener as its
         * callback.
         */
        final void loadSongFromServer(SongDescriptionItem song) {
            String url = song.getLinkItem().getOriginalResourceLink(
                    getImageToken(song), featureCodeProvider.getFeatureCode());
            playSong(url, song);
            ThumbnailCacheManagerImpl.ValueLoadRequest loadRequest = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                    song.getItemUid(), ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG,
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.IGNORE, null, song.getSize(),
                    this, thumbnailOptions);
            // The cache manager is set to null in onDestroy, so a late call skips the request.
            if(thumbnailCacheManager != null) {
                thumbnailCacheManager.load(loadRequest);
            }
        }
    }

    /** Downloads MIDI songs before playing them; returns true if a download was started. */
    private boolean downloadMidiSong(SongDescriptionItem songDescriptionItem) {
        boolean result = false;
        if (songDescriptionItem != null) {
            // The extension check is exact and case-sensitive: "mid" and "midi" start a download,
            // while "MID" or "Midi" do not and return false.
            if ("mid".equals(songDescriptionItem.getExtension()) || "midi".equals(songDescriptionItem.getExtension())) {
                Bundle downloadBundle = bundleBuilder.createDownloadBundle(songDescriptionItem);
                downloadBundle.putSerializable("songDescriptionItem", songDescriptionItem);
                adHocDownloader.enqueueDownload(downloadBundle, midiDownloadListener);
                result = true;
            }
        }
        return result;
    }

    /**
     * After the queue ends, the service stops unless a cast device is connected.
     */
    final void onPlayNowFinished() {
        showNotification(getString(R.string.play_now_finished), true);
        if (!castController.isConnected()) {
            stopPlaybackService(true);
        }
    }

    /**
     * Makes the item current and stops the old song, but keeps the MediaPlayer object for reuse;
     * null items and items without a song are ignored.
     */
    final void playNextSong(PlayNowDescriptionItem item) {
        if(null != item) {
            SongDescriptionItem song = item.getSongDescriptionItem();
            if (song != null) {
                currentItem = item;
                song = currentItem.getSongDescriptionItem();
                logger.d(TAG, "playNextSong(%s, %s, %s, %s)", song.getTitle(),
                        song.getAuthor(), song.getCollectionName(), song.getLenghtTime());
                // Setting Stopped halts the ticker and tells listeners before resources are
                // released for the new song.
                setState(MusicPlayerListener.State.Stopped);
                relaxResources(false);  // release everything except MediaPlayer
                PermissionController.PermissionType type = PermissionController.PermissionType.NOT_TRANSCODED;
                if (permissionController == null) {
                    permissionController = new PermissionController(this, logger);
                }
                // When the permission controller reports NOT_TRANSCODED for the song, playback
                // goes through the play-now launcher with PermissionCheckListener as its callback.
                if (type == permissionController.getOpenItemPermissions(song)) {
                    PlayNowDescriptionItem ndi = currentItem;
                    PermissionCheckListener callback = new PermissionCheckListener(this, ndi);
                    song = ndi.getSongDescriptionItem();
                    playNowLauncher.create(getApplicationContext(), song,
                            R.id.context_play)
                            .accept(songUrlProvider.get().createDetailsBundle(song, false,
                                    song.getFileType()), callback);
                } else {
                    // In the other case, the song's value is looked up in the thumbnail cache in
                    // GET mode, and thumbnailListener receives the answer.
                    ThumbnailCacheManagerImpl.ThumbnailRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                            song.getItemUid(), ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG,
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET, null, song.getSize(),
                            thumbnailListener, thumbnailOptions);
                    // The song is stored as the request result so that onLoadResponse and
                    // onLoadError can tell which song to play.
                    request.setResult(song);
                    if(null != thumbnailCacheManager) {
                        thumbnailCacheManager.load(request);
                    }
                }
            }
        }
    }

    /**
     * A null URL does nothing; an IOException while opening or setting the source is logged, and
     * playMusic is then skipped.
     */
    protected final void playSong(final String playUrl, SongDescriptionItem songDescriptionItem) {
        if (null != playUrl) {
            try {
                createMediaPlayer();
                isStreaming = playUrl.startsWith("http:") || playUrl.startsWith("https:");
                if(isStreaming) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSourceWithAuth(getApplicationContext(),
                            playUrl, songDescriptionItem, getImageToken(songDescriptionItem));
                } else {
                    FileInputStream stream;
                    try {
                        stream = new FileInputStream(playUrl);
                    } catch (IOException error) {
                        logger.e(TAG, "error, IOException:", error);
                        stream = null;
                    }
                    // A file that cannot be opened ends the method without preparing the player or
                    // changing the state.
                    if (stream == null) {
                        return;
                    }
                    try {
                        mediaPlayer.setFileDataSource(stream.getFD(), songDescriptionItem);
                    } finally {
                        // The input stream is closed in finally right after its descriptor is
                        // handed to the player, including when setting the source throws.
                        stream.close();
                    }
                }
                // isStreaming becomes the isRemote flag, which decides the analytics source and
                // the wifi lock in playMusic.
                playMusic(songDescriptionItem, isStreaming);
            } catch (IOException exception) {
                logger.e(TAG, "IOException playing next song", exception);
            }
        }
    }

    /** Tells whether a notification with a given id is on screen. */
    public final NotificationTracker notificationTracker = new NotificationTracker();

    /** The play-now notification this service posts. */
    public final PlayerNotification playerNotification = new PlayerNotification();

    public final class NotificationTracker {

        /**
         * Looks the id up among the app's active notifications. Before API 23 these cannot be
         * listed, and the answer is false.
         */
        public boolean isShowing(final int id) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                return false;
            }
            final android.app.NotificationManager manager =
                    (android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager == null) {
                return false;
            }
            for (android.service.notification.StatusBarNotification active : manager.getActiveNotifications()) {
                if (active.getId() == id) {
                    return true;
                }
            }
            return false;
        }
    }

    public final class PlayerNotification {

        /** Removes the play-now notification from the status bar. */
        public void cancel() {
            notificationManager.cancelNotification(PLAY_NOW_NOTIFICATION_ID);
        }
    }

    /**
     * Takes the service out of the foreground; with removeNotification set, the foreground
     * notification is removed as well.
     */
    public final void removeNotification(final boolean removeNotification) {
        logger.d(TAG, "removeNotification(%b)", removeNotification);
        stopForeground(removeNotification);
    }

    /**
     * Posting again after removeCallbacks means rapid calls collapse into one update 500 ms after
     * the last call, and that update reads the latest flag.
     */
    public final void setNotificationEnable(boolean enabled) {
        logger.d(TAG, "setNotificationEnable(%b)", enabled);
        handler.removeCallbacks(updateNotificationRunnable);
        notificationEnabled = enabled;
        handler.postDelayed(updateNotificationRunnable, 500);
    }

    /**
     * Nothing is shown when there is no current item.
     */
    final void updateForegroundNotification(String message, boolean foreground) {
        Bitmap albumArt = null;
        if (currentItem == null) {
            return;
        }

        SongDescriptionItem song = currentItem.getSongDescriptionItem();
        // Cached art is used only when its title equals the current song's album art path, so art
        // from an earlier song is never shown; on a mismatch the notification shows no art.
        if (this.albumArt != null) {
            String albumArtPath = song.getAlbumArtPath(userSettings);
            if (!TextUtils.isEmpty(this.albumArt.title)
                    && !TextUtils.isEmpty(albumArtPath)
                    && this.albumArt.title.equals(albumArtPath)) {
                albumArt = this.albumArt.albumArt;
            }
        }

        // With foreground set, the notification is posted through startForegroundCompatible, which
        // makes the service foreground; otherwise the notification is only updated.
        if (foreground) {
            startForegroundCompatible(notificationManager.buildForegroundNotification(
                    PLAY_NOW_NOTIFICATION_ID, message, playerState, song, albumArt));
        } else {
            notificationManager.showNotification(PLAY_NOW_NOTIFICATION_ID, message,
                    playerState, song, albumArt);
        }
    }

    /**
     * Static, so it keeps no hidden reference to the service; the one reference it holds is
     * cleared by detach.
     */
    public static final class MusicBinder extends Binder {

        private MusicService service;

        public MusicBinder(MusicService service) {
            this.service = service;
        }

        public final MusicService getService() {
            return service;
        }

        /**
         * Called from onDestroy; getService returns null afterwards.
         */
        public final void detach() {
            this.service = null;
        }
    }

    /** Called when media player is done preparing. */
    public final void onPrepared(MediaPlayer player) {
        // Playing is announced before configAndStartMediaPlayer runs; without audio focus that
        // method pauses at once and moves the state to Paused.
        setState(MusicPlayerListener.State.Playing);
        showNotification(getString(R.string.playnow_notification_playing, displayedTitle), true);
        configAndStartMediaPlayer();
        if(currentItem != null) {
            SongDescriptionItem songItem = currentItem.getSongDescriptionItem();
            // A new validator is created for each prepared song, with -1 as its request code; its
            // callbacks come back to onValidationPassed or onValidationFailed.
            cacheValidator = imageLoader.create(this, -1, thumbnailOptions);
            String albumArtPath = songItem.getAlbumArtPath(userSettings);
            if (!TextUtils.isEmpty(albumArtPath)) {
                // A placeholder item stands for the art: its file name and content token are the
                // decimal hash of the art path, and the path itself is the tag that the validation
                // callbacks compare against the current song.
                SongDescriptionItem songDescriptionItem = new SongDescriptionItem();
                songDescriptionItem.setFileName(String.valueOf(albumArtPath.hashCode()));
                songDescriptionItem.setContentToken(songDescriptionItem.getFileName());
                songDescriptionItem.setAlbumArtPath(albumArtPath);
                cacheValidator.setTag(albumArtPath);
                cacheValidator.validateItem(songDescriptionItem,
                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
            }
        }
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        logger.e(TAG, "onError: what=%d, extra=%d", what, extra);
        setState(MusicPlayerListener.State.Stopped);
        // Looping is turned off, so an error does not keep replaying the same failing song;
        // togglePlaybackLoop also shows a toast.
        if(loopOn) {
            togglePlaybackLoop();
        }

        // When networkStatus.accepts("Any") is false, everything is released at once and a warning
        // screen may be shown, depending on warningRouter.
        if(!networkStatus.accepts("Any")) {
            relaxResources(true);
            abandonAudioFocus();
            if(warningRouter.isConnectivityWarningAllowed()) {
                Bundle data = new Bundle();
                data.putInt("TITLE", R.string.warning);
                data.putInt("HEAD", R.string.warning_list_fail_head);
                data.putInt("BODY", R.string.warning_list_fail_body);
                data.putBoolean("SEND_TO_LOCALYTICS", true);
                Intent intent = new Intent(getBaseContext(), WarningActivity.class);
                // The warning activity is started from a service context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(data);
                startActivity(intent);
            }
            return true;
        }

        // For MEDIA_ERROR_UNKNOWN, the extra is compared with HTTP status codes: 401 starts a
        // token task, 403 and 404 move on in the queue without releasing the player, and
        // MEDIA_ERROR_IO with an expired token starts a token task and returns.
        if(MediaPlayer.MEDIA_ERROR_UNKNOWN == what) {
            if(HttpURLConnection.HTTP_UNAUTHORIZED == extra) {
                AuthTokenTask authTokenTask = new AuthTokenTask(this, logger, retryPolicy);
                authTokenTask.execute();
            } else if(HttpURLConnection.HTTP_FORBIDDEN == extra
                    || HttpURLConnection.HTTP_NOT_FOUND == extra) {
                loadPlayNowQueue(false);
                return true;
            } else if(MediaPlayer.MEDIA_ERROR_IO == extra) {
                if(networkInfo.isAccessTokenExpired()) {
                    AuthTokenTask authTokenTask = new AuthTokenTask(this, logger, retryPolicy);
                    authTokenTask.execute();
                    return true;
                }
            }
        }

        // The other cases release the player, end any cast playback and go through stopPlayback,
        // which may still load the next queue item.
        relaxResources(true);
        if (castController.isConnected()) {
            stopCastPlayback();
        }

        stopPlayback(true);
        return true;
    }

    /**
     * The full stop runs when playing, paused, asked to stop the queue, or when the player still
     * reports playing; otherwise only the notification is cancelled.
     */
    final void stopPlaybackService(boolean stopQueue) {
        if ((playerState == MusicPlayerListener.State.Playing
                || playerState == MusicPlayerListener.State.Paused
                || stopQueue)
                    || (mediaPlayer != null && mediaPlayer.isPlaying())) {
            setState(MusicPlayerListener.State.Stopped);
            relaxResources(true);
            abandonAudioFocus();
            if (this.mediaSession != null) {
                updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
            }
            // The current item is cleared after resources are released and before stopSelf, so
            // later callbacks see no song.
            currentItem = null;
            this.stopSelf();
            notificationManager.cancelNotification(PLAY_NOW_NOTIFICATION_ID);
        } else {
            notificationManager.cancelNotification(PLAY_NOW_NOTIFICATION_ID);
        }
        // Both branches reset this mini-player preference to 0.
        miniPlayerController.putInt("MiniMusicPlayerFragment", 0);
    }

    /** Called when media player is done playing current song. */
    @Override
    public final void onCompletion(MediaPlayer player) {
        // A finished song goes through stopPlayback(false), so the next queue item loads without
        // giving up audio focus.
        stopPlayback(false);
    }

    /**
     * onStop is true for error stops; it decides whether audio focus is given up when the queue is
     * off, and it is passed to loadPlayNowQueue when the queue is on.
     */
    private void stopPlayback(boolean onStop) {
        setState(MusicPlayerListener.State.Stopped);
        if(queueEnabled) {
            loadPlayNowQueue(onStop);
        } else {
            notifyPlaybackEnded(false);
            if(onStop) {
                abandonAudioFocus();
            }
        }
	}

    /**
     * With canDuck the player is lowered to 10% volume; without it the player pauses. The player
     * is reconfigured only if it is playing right now.
     */
    public final void onLostAudioFocus(boolean canDuck) {
        logger.d(TAG, "onLostAudioFocus(%b), state: %s, mCurrentPlayNowDescriptionItem: %s",
                canDuck, playerState, currentItem);
        MusicPlayerListener.State oldState = playerState;
        audioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;
        // start/restart/pause media player with new focus settings
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            configAndStartMediaPlayer();
        }

        // The paused notification is shown only when this call changed the state to Paused, not
        // when it was already paused.
        if (currentItem != null && MusicPlayerListener.State.Paused == playerState
                && MusicPlayerListener.State.Paused != oldState) {
            showNotification(getString(R.string.playnow_notification_paused, displayedTitle), true);
        }
    }

	/**
	 * Configures the media player as required by the current focus settings and starts it.
	 * The mediaplayer should have been instantiated and prepared.
	 */
	final void configAndStartMediaPlayer() {
        // Precondition: mediaPlayer is not null; this method only checks the focus field and the
        // player's own playing flag.
        if(AudioFocus.NoFocusNoDuck == audioFocus) {
            // Without audio focus and without ducking, playback is paused.
            if(mediaPlayer.isPlaying()) {
                logger.d(TAG, "configAndStartMediaPlayer(), pause");
                mediaPlayer.pause();
                setState(MusicPlayerListener.State.Paused);
            }
            return;
        } else if(AudioFocus.NoFocusCanDuck == audioFocus) {
            // we'll be relatively quiet
            mediaPlayer.setVolume(0.1f, 0.1f);
        } else {
            mediaPlayer.setVolume(1.0f, 1.0f);
        }

        if(!mediaPlayer.isPlaying()) {
            logger.d(TAG, "configAndStartMediaPlayer(), start");
            mediaPlayer.start();
            setState(MusicPlayerListener.State.Playing);
        }
	}

    /**
     * The first call creates the player and registers this service for prepared, completion and
     * error; later calls only reset it, returning it to idle for a new data source.
     */
    final void createMediaPlayer() {
        if(null == mediaPlayer) {
            mediaPlayer = new CastMediaPlayer(castController);
            // make sure the CPU stays awake when we're playing music
            mediaPlayer.setWakeMode(getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        } else {
            mediaPlayer.reset();
        }
    }

	/**
	 * Releases resources used by the service for playback. This includes the
	 * "foreground service" status, the wifi lock and possibly the MediaPlayer.
	 *
	 * @param releaseMediaPlayer
	 *            Indicates whether the Media Player should also be released.
	 */
    final void relaxResources(boolean releaseMediaPlayer) {
        // Foreground status is dropped only with a full release; the wifi lock is released in both
        // modes whenever it is held.
        logger.d(TAG, "relaxResources : releaseMediaPlayer= " + releaseMediaPlayer);

        if (releaseMediaPlayer) {
            stopForeground(releaseMediaPlayer);
        }

        if (releaseMediaPlayer && null != mediaPlayer) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * Use this to remove listeners from the short lived activities that use
     * them.
     * @param listener the listener to remove
     */
    public final void removeMusicPlayerListener(MusicPlayerListener listener) {
        // When the last listener leaves, the service keeps running with its notification if
        // playing or preparing, and otherwise stops itself.
        synchronized (listeners) {
            listeners.remove(listener);
            if(listeners.isEmpty()) {
                if(MusicPlayerListener.State.Playing == playerState
                        || MusicPlayerListener.State.Preparing == playerState) {
                    setNotificationEnable(true);
                } else {
                    this.stopSelf();
                }
            }
        }
    }

    /**
     * Use this to add listeners to the MusicService object.
     *
     * @param listener
     *            the MusicPlayerListener you wish to add to the list of
     *            listeners
     */
    public final void addMusicPlayerListener(MusicPlayerListener listener) {
        // Adding the same listener twice has no effect; a new listener that joins while playing or
        // paused at once receives the current position and item.
        synchronized (listeners) {
            logger.d(TAG, "addMusicPlayerListener");
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            if (null != currentItem
                    && (MusicPlayerListener.State.Playing == playerState
                            || MusicPlayerListener.State.Paused == playerState)
                    && null != mediaPlayer) {
                listener.onPlayNowItemPositionChanged(currentItem, getSongDuration(),
                        mediaPlayer.getCurrentPosition());
                listener.onPlayNowItemSelected(currentItem);
            }
        }
    }

    /**
     * This should be called whenever a long running task is going to start.
     */
    protected final void cancelTask() {
        // The field is copied to a local first, so cancel is called on the task that was there
        // when the method began.
        BackgroundTask task = playNowTask;
        if (task != null) {
            task.cancel();
            playNowTask = null;
        }
    }

    protected final void onPlayNowResult(Object result, boolean update) {
        // Only the first list element is used, and it must be a PlayNowDescriptionItem; an empty
        // list or another type is ignored.
        if (result instanceof List<?>) {
            List<?> items = (List<?>) result;
            if (!items.isEmpty() && items.get(0) instanceof PlayNowDescriptionItem) {
                PlayNowDescriptionItem playNowDescriptionItem = (PlayNowDescriptionItem) items.get(0);
                // With update set, the new item replaces playback only when canPlayNow holds, so
                // an item that is playing is not cut off.
                if (update) {
                    if (canPlayNow()) {
                        playNextSong(playNowDescriptionItem);
                    }
                } else {
                    playNextSong(playNowDescriptionItem);
                }
            }
        }
    }

    /**
     * Every state change goes through here, which ties the ticker thread to the Playing state: any
     * other state stops it.
     */
    protected final void setState(MusicPlayerListener.State state) {
        playerState = state;
        if(MusicPlayerListener.State.Playing == playerState) {
            playbackTicker.start();
        } else {
            playbackTicker.stop();
        }
        notifyListeners(state);
    }

    protected final void notifyListeners(MusicPlayerListener.State state) {
        synchronized (listeners) {
            for (MusicPlayerListener listener : listeners) {
                listener.onStateChanged(state);
            }
        }
	}

	/**
	 * Sets the state for both the CastMediaPlayer and the MusicService.
	 */
	protected final void setPlayerState(MusicPlayerListener.State state) {
        // With no player, neither the player state nor the service state changes.
        if(null != mediaPlayer) {
            mediaPlayer.setState(state);
            setState(state);
        }
	}

    /**
     * Precondition: the player already has a data source; this method records the play event,
     * updates the notification and media session, and starts asynchronous preparation.
     */
    protected final void playMusic(SongDescriptionItem songDescriptionItem, boolean isRemote) {
        try {
            androidx.collection.ArrayMap<String, String> apigeeEvent =
                    new androidx.collection.ArrayMap<>();
            apigeeEvent.put("Media Type", "Songs");
            if (isRemote) {
                apigeeEvent.put("Source", "Server");
            } else {
                apigeeEvent.put("Source", "Local");
            }

            eventLogger.logEvent(R.string.event_media_play, apigeeEvent);

            // For title "Song" and author "Band" the text becomes "Song - Band"; an empty author
            // leaves just "Song".
            displayedTitle = songDescriptionItem.getDisplayedTitle();
            String author = songDescriptionItem.getAuthor();
            if (!TextUtils.isEmpty(author)) {
                displayedTitle += " - " + author;
            }
            setState(MusicPlayerListener.State.Preparing);
            // In the background only the notification is updated; in the foreground the service is
            // promoted with a foreground notification.
            if (!networkState.isAppInForeground()) {
                logger.d(TAG, "playMusic : updateNotification");
                showNotification(getString(R.string.playnow_notification_loading, displayedTitle), false);
            } else {
                logger.d(TAG, "playMusic : startForegroundCompatible");
                String message = getString(R.string.playnow_notification_loading, displayedTitle);
                logger.d(TAG, "startForegroundMusicService");
                updateForegroundNotification(message, true);
            }
            // The media session is made once and reused for later songs; media-button broadcasts
            // are routed to MusicIntentReceiver.
            if (mediaSession == null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                intent.setComponent(mediaButtonReceiver);

                PendingIntent mediaButtonIntent = PendingIntent.getBroadcast(this, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE);
                mediaSession = new MediaSessionCompat(this, TAG,
                        mediaButtonReceiver, mediaButtonIntent);
                mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
                mediaSession.setMediaButtonReceiver(mediaButtonIntent);
            }
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
            long duration = 0L;
            // The session starts each song as paused at position 0 with only play/pause enabled;
            // startPlayback and pausePlayback move it on.
            stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, 0L, 1.0f);
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE);
            mediaSession.setPlaybackState(stateBuilder.build());
            mediaSession.setActive(true);
            // A length string that cannot be parsed leaves the duration at 0 in the metadata.
            if (currentItem != null) {
                try {
                    duration = Long.parseLong(songDescriptionItem.getLenghtTime());
                } catch (Exception e) {
                }
                mediaSession.setMetadata(buildMetadata(songDescriptionItem, duration));
            }
            // Preparation finishes later in onPrepared or onError.
            mediaPlayer.prepareAsync();
            // While casting, the cast load is marked active, so getCastLoadState reports
            // CastLoadStart until the loadcomplete event clears it.
            if (castController.isConnected()) {
                setCastActive(true);
                notifyListeners(MusicPlayerListener.State.CastLoadStart);
            }
            // The wifi lock is held only for streamed songs, and a lock left from an earlier
            // stream is released for a local file.
            if (isStreaming) {
                wifiLock.acquire();
            } else if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            analyticsTracker.setMessage("MUSIC_PLAYBACK");
        } catch(IllegalStateException exception) {
            logger.e(TAG, "IllegalStateException playing next song", exception);
        }
    }

    /**
     * Sends a final position equal to the duration so listeners can show the song as finished,
     * then clears the current item; with no current item nothing happens.
     */
    protected final void notifyPlaybackEnded(boolean showNotification) {
        if (currentItem != null) {
            if (showNotification) {
                showNotification(getString(R.string.play_now_finished), true);
            }
            if (mediaPlayer != null) {
                synchronized (listeners) {
                    for (MusicPlayerListener l : listeners) {
                        l.onPlayNowItemPositionChanged(currentItem, getSongDuration(),
                                getSongDuration());
                    }
                }
            } else if (currentItem != null) {
                // Without a player, the stored length string is parsed; when it is missing or
                // cannot be parsed, -1 marks it unknown and no position is sent.
                int songDuration;
                if (currentItem.getSongDescriptionItem() != null) {
                    String lenghtTime = currentItem.getSongDescriptionItem().getLenghtTime();
                    try {
                        songDuration = Integer.parseInt(lenghtTime);
                    } catch (Exception e) {
                        songDuration = -1;
                    }
                } else {
                    songDuration = -1;
                }

                if (-1 != songDuration) {
                    synchronized (listeners) {
                        for (MusicPlayerListener l : listeners) {
                            l.onPlayNowItemPositionChanged(currentItem, songDuration, songDuration);
                        }
                    }
                }
            }
            currentItem = null;
        }
    }

    /** Returns the duration reported by the player, or else the stored length of the current song. */
    private int getSongDuration() {
        // The player's duration is used when positive; otherwise the stored length is parsed, so a
        // player reporting -1 and a length "215000" gives 215000, and a length that cannot be
        // parsed gives 0.
        CastMediaPlayer player = mediaPlayer;
        if (player != null) {
            int duration = player.getDuration();
            if (duration > 0) {
                return duration;
            }
        }
        int songDuration = 0;
        if (currentItem != null && currentItem.getSongDescriptionItem() != null) {
            String lenghtTime = currentItem.getSongDescriptionItem().getLenghtTime();
            if (lenghtTime != null) {
                try {
                    songDuration = Integer.parseInt(lenghtTime);
                } catch (Exception e) {
                }
            }
        }
        return songDuration;
    }

    /**
     * Updates the notification when it is enabled or the app is in the background, and shows a
     * toast when the app is in the foreground.
     */
    final void showNotification(String message, boolean showToast) {
        // For example, with notifications off and the app in front only a toast is shown; in the
        // background the notification is updated and no toast appears.
        boolean onForeground = networkState.isAppInForeground();
        if (notificationEnabled || !onForeground) {
            updateForegroundNotification(message, false);
        }
        if (onForeground && showToast && !TextUtils.isEmpty(message)) {
            toaster.makeToastFromText(message, Toast.LENGTH_SHORT).show();
        }
    }

    final void requestAudioFocus() {
        // A request is made only when focus is not already held; when it is not granted the focus
        // field stays as it was.
        if(AudioFocus.Focused != audioFocus && null != audioFocusListener
                && (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioFocusListener.audioManager.requestAudioFocus(
                        audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN))) {
            audioFocus = AudioFocus.Focused;
        }
    }

    final void abandonAudioFocus() {
        // The field returns to NoFocusNoDuck only when focus was held and the release was granted.
        if(AudioFocus.Focused == audioFocus && null != audioFocusListener
                && (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioFocusListener.audioManager.abandonAudioFocus(
                        audioFocusListener))) {
            audioFocus = AudioFocus.NoFocusNoDuck;
        }
    }

    /**
     * @see CastControllerListener#onTVStatusChanged(CastControllerListener.TVStatus)
     */
    @Override
    public final void onTVStatusChanged(CastControllerListener.TVStatus tvStatus) {

    }

    /**
     * @see CastControllerListener#onAppConnectionStatusChanged(CastControllerListener.AppStatus)
     */
    @Override
    public final void onAppConnectionStatusChanged(CastControllerListener.AppStatus appStatus) {
        // On connect with a current song, loop and shuffle are turned off, listeners are told, and
        // the current item is replayed through replaceAndPlay so it goes to the cast device.
        if (CastControllerListener.AppStatus.APP_CONNECTED == appStatus) {
            if (currentItem != null) {
                setState(MusicPlayerListener.State.Stopped);
                notifyListeners(MusicPlayerListener.State.CastLoadStart);
                loopOn = false;
                shuffleOn = false;
                notifyListeners(MusicPlayerListener.State.LoopStatusChanged);
                notifyListeners(MusicPlayerListener.State.ShuffleStatusChanged);
                if(currentItem == null) {
                    startPlayback(true);
                } else {
                    replaceAndPlay(currentItem);
                }
            }
        } else if(CastControllerListener.AppStatus.APP_DISCONNECTED == appStatus) {
            // A disconnect ends cast loading and stops the whole service.
            stopCastPlayback();
        }
    }

    @Override
    public final void onMediaEvent(MediaEvent event, Device device) {
        // Cast events are ignored when nothing is playing here.
        if (currentItem == null) {
            return;
        }
        // Event data containing either marker string stops the whole service, and the event type
        // is not examined.
        if (event.getUri().contains("thumbnail") || event.getUri().contains("MPEG4w480f20h360AAC")) {
            stopPlaybackService(true);
            return;
        }
        switch (event.getEvent()) {
            case "playing":
                // Only for the TIZEN device type and only once per item, the first "playing" event
                // is reported to the cast controller.
                if (Device.Type.TIZEN == device.getType() && currentItem.initialPlayback) {
                    currentItem.initialPlayback = false;
                    castController.onInitialPlayback();
                }
                break;
            case "play":
                setPlayerState(MusicPlayerListener.State.Playing);
                break;
            case "ended":
                // "ended" is handled like a local completion, which may load the next queue item,
                // and the state is then set to Stopped.
                onCompletion(null);
                setState(MusicPlayerListener.State.Stopped);
                break;
            case "error":
                stopCastPlayback();
                break;
            case "pause":
                setPlayerState(MusicPlayerListener.State.Paused);
                break;
            case "loadcomplete": {
                String contentToken = currentItem.getContentToken();
                // A load-complete event counts only when its URI contains the current item's
                // content token, so events for an earlier item do not mark this one as loaded.
                if (contentToken != null && event.getUri().contains(contentToken)) {
                    notifyListeners(MusicPlayerListener.State.CastLoadComplete);
                    setPlayerState(MusicPlayerListener.State.Playing);
                    setCastActive(false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onError(ErrorCode error) {
        if(null != error) {
            logger.e(TAG, "onError, %s", error.getDescription());
        }
    }

    /**
     * Precondition: mediaSession is not null; the allowed actions follow the state, with the
     * position reported as unknown.
     */
    private void updatePlaybackState(int state) {
        PlaybackStateCompat.Builder
                stateBuilder = new PlaybackStateCompat.Builder();

        if (state == PlaybackStateCompat.STATE_PLAYING) {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
        } else if (state == PlaybackStateCompat.STATE_PAUSED) {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        } else if (state == PlaybackStateCompat.STATE_STOPPED) {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_STOP);
        }

        stateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f);
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    /** Returns the current playing status */
    final boolean isPlaying() {
        // Paused counts as playing here, so skip and rewind still move through the queue while
        // paused.
        if (MusicPlayerListener.State.Playing == playerState || MusicPlayerListener.State.Paused == playerState) {
            return true;
        }
        boolean castPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
        return castPlaying;
    }

    /** Returns the current loop enabled/disabled status */
    public final boolean isLoopEnabled() {
        return loopOn;
    }

    /** Returns the current shuffle enabled/disabled status */
    public final boolean isShuffleEnabled() {
        return shuffleOn;
    }

    /** Returns the current private/public status */
    public final boolean isPrivateItem() {
        return this.privateItem;
    }

    /** Returns the current MusicPlayerListener.State */
    public final MusicPlayerListener.State getPlayerState() {
        return playerState;
    }

    /** Returns the cast load state. */
    public final synchronized MusicPlayerListener.State getCastLoadState() {
        // True means a cast load is in progress and gives CastLoadStart; false gives
        // CastLoadComplete.
        MusicPlayerListener.State ret = castConnected ? MusicPlayerListener.State.CastLoadStart
                : MusicPlayerListener.State.CastLoadComplete;

        return ret;
    }

    /**
     * Sets whether a cast load is in progress.
     */
    public final synchronized void setCastActive(boolean tvMode) {
        castConnected = tvMode;
    }

    /**
	 * Loads the next song of the Play Now queue, or restarts the current one when looping.
	 */
	protected final void loadPlayNowQueue(boolean updateOnly) {
        // With looping on, the current item is simply replayed and no queue task is started.
        if(loopOn && currentItem != null) {
            replaceAndPlay(currentItem);
            return;
        }
        AbstractTaskCallback<Object> callback = new AbstractTaskCallback<Object>() {

            @Override
            public boolean handleError(Exception error) {
                // On failure, the end of playback is announced with a notification, and focus is
                // given up only when updateOnly is set.
                notifyPlaybackEnded(true);
                if(updateOnly) {
                    abandonAudioFocus();
                }
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                onPlayNowResult(result, false);
            }
        };
        cancelTask();
        playNowTask = taskExecutor.create(callback, 3);
        // After a shuffle, the first request sends only the shuffle flag and then clears the reset
        // flag; later requests also send the current item.
        if(shuffleNeedsReset) {
            playNowTask.executeWith(shuffleOn);
            shuffleNeedsReset = false;
        } else {
            playNowTask.executeWith(shuffleOn, currentItem);
        }
	}

    /**
     * Same as togglePlayback except that the caller chooses whether the player screen opens.
     */
    public final void playOrPause(boolean showPlayer) {
        if (canPlayNow()) {
            startPlayback(showPlayer);
        } else {
            pausePlayback();
        }
    }

    public final void togglePlayback() {
        if (canPlayNow()) {
            startPlayback(true);
        } else {
            pausePlayback();
        }
    }

    /**
     * Event listener for the "Forward/Skip" button.
     */
    public final void skipToNext(boolean showPlayer) {
        // While playing or paused, the next item is requested from the queue; otherwise this
        // behaves like play.
        if (isPlaying()) {
            requestAudioFocus();
            SkipRequestCallback callback = new SkipRequestCallback(this);
            cancelTask();
            playNowTask = taskExecutor.create(callback, 3);
            if (shuffleNeedsReset) {
                playNowTask.executeWith(shuffleOn);
                shuffleNeedsReset = false;
            } else {
                playNowTask.executeWith(shuffleOn, currentItem);
            }
        } else {
            startPlayback(showPlayer);
        }
    }

    /** Moves back in the queue, or starts playback when nothing is playing. */
    public final void rewind(boolean showPlayer) {
        // While playing or paused, the earlier item is requested through a queue task; otherwise
        // playback starts.
        if (isPlaying()) {
            requestAudioFocus();
            AbstractTaskCallback<Object> callback = new AbstractTaskCallback<Object>() {

                @Override
                public boolean handleError(Exception error) {
                    // A null error means the queue had nothing to go back to: cast playback is
                    // stopped and "finished" is shown. A non-null error is handled without any
                    // action.
                    if (null == error) {
                        if(castController.isConnected()) {
                            stopCastPlayback();
                        }
                        showNotification(getString(R.string.play_now_finished), true);
                    }
                    return true;
                }

                @Override
                public void onSuccess(Object result) {
                    onPlayNowResult(result, false);
                }
            };
            cancelTask();
            playNowTask = taskExecutor.create(callback, 10);
            if (shuffleNeedsReset) {
                playNowTask.executeWith(shuffleOn);
                shuffleNeedsReset = false;
            } else {
                playNowTask.executeWith(shuffleOn, currentItem);
            }
        } else {
            startPlayback(showPlayer);
        }
    }

    /**
     * From Stopped, the queue is asked for an item to play; from Paused, the same player resumes;
     * in other states only focus and the media session are touched.
     */
    final void startPlayback(boolean isExpandPlayer) {
        requestAudioFocus();
        if (MusicPlayerListener.State.Stopped == playerState) {
            AbstractTaskCallback<Object> callback = new AbstractTaskCallback<Object>() {

                @Override
                public boolean handleError(Exception error) {
                    // On a queue error while casting, the current item is cleared.
                    MusicService musicService = MusicService.this;
                    if (musicService.castController.isConnected()) {
                        musicService.currentItem = null;
                    }
                    return true;
                }

                @Override
                public void onSuccess(Object result) {
                    onPlayNowResult(result, false);
                    // The player screen opens only after a result made an item current and only
                    // when the caller asked for it.
                    if (isExpandPlayer && currentItem != null) {
                        privateItem = currentItem.isPrivateItem();
                        startPlayNowActivity(privateItem);
                    }
                }
            };
            cancelTask();
            playNowTask = taskExecutor.create(callback, 3);
            if (shuffleNeedsReset) {
                playNowTask.executeWith(shuffleOn);
                shuffleNeedsReset = false;
            } else {
                playNowTask.executeWith(shuffleOn, currentItem);
            }
        } else if (MusicPlayerListener.State.Paused == playerState) {
            setState(MusicPlayerListener.State.Playing);
            // Resuming shows the playing notification without a toast, and then
            // configAndStartMediaPlayer starts output if focus allows.
            showNotification(getString(R.string.playnow_notification_playing, displayedTitle), false);
            configAndStartMediaPlayer();
        }
        // When a session exists it is set to PLAYING after either branch.
        if (this.mediaSession != null) {
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    public final void pausePlayback() {
        // Pausing takes effect only from Playing; the player object is kept so that resume can
        // continue from the same position.
        if (MusicPlayerListener.State.Playing == playerState) {
            setState(MusicPlayerListener.State.Paused);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            // relaxResources(false) only releases the wifi lock here; foreground status and the
            // player stay.
            relaxResources(false); // while paused, we always retain the MediaPlayer
            showNotification(getString(R.string.playnow_notification_paused, displayedTitle), true);
        }
        if (this.mediaSession != null) {
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    public final void stopService() {
        stopPlaybackService(true);
    }

    protected final void startPlayNowActivity(boolean privateItem) {
        // The activity is started from the service, so FLAG_ACTIVITY_NEW_TASK is required; the
        // share and favorite extras come from the last command.
        Intent intent = new Intent(getBaseContext(), PlayNowActivity.class);
        intent.putExtra("showPlayer", true);
        intent.putExtra("share_uid", shareUid);
        if (privateItem) {
            intent.putExtra("private_folder", true);
        }
        intent.putExtra("family_share", obtaZo);
        intent.putExtra("home_screen_recent_favorite", homeScreenRecentFavorite);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

	/**
     * Returns true if playback is paused or stopped, or the player is not playing.
     */
    private boolean canPlayNow() {
        // True when paused or stopped, or when a player exists but is not producing sound, such as
        // Preparing with a player not yet started; Playing or Preparing with no player gives
        // false.
        if(MusicPlayerListener.State.Paused == playerState || MusicPlayerListener.State.Stopped == playerState) {
            return true;
        }
        if(null != mediaPlayer && !mediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    /** Stops listening to cast events. */
    public final void disconnectCast() {
        castController.removeListener(this);
    }

    /**
     * Starts listening to cast events.
     */
    public final void connectCast() {
        castController.addListener(this);
    }

    /**
     * The listeners are told that cast loading has ended before the whole service is stopped.
     */
    protected final void stopCastPlayback() {
        notifyListeners(MusicPlayerListener.State.CastLoadComplete);
        setCastActive(false);
        stopPlaybackService(true);
    }

    /**
     * The song's own token provider wins when its image factory has one; otherwise the short-lived
     * token from networkInfo is used.
     */
    protected final String getImageToken(SongDescriptionItem songDescriptionItem) {
        javax.inject.Provider<String> tokenProvider = null;
        MediaImageFactory mif = songDescriptionItem.getMediaImageFactory();
        if (mif != null) {
            tokenProvider = mif.getTokenProvider();
        }
        return tokenProvider != null ? tokenProvider.get() : networkInfo.getShortLivedToken();
    }

    final void replaceQueueItem(PlayNowDescriptionItem playNowDescriptionItem,
                                SongDescriptionItem songDescriptionItem) {
		// Same gate as replaceAndPlay; the result is handled with update set, so it interrupts
		// only when canPlayNow holds, and errors are ignored.
		if(MusicPlayerListener.State.Playing == playerState || canPlayNow()) {
            requestAudioFocus();
			AbstractTaskCallback<Object> callback = new AbstractTaskCallback<Object>() {

				@Override
				public boolean handleError(Exception error) {
					return true;
				}

				@Override
				public void onSuccess(Object result) {
					onPlayNowResult(result, true);
				}
			};
			cancelTask();
            playNowTask = taskExecutor.create(callback, 6);
            playNowTask.executeWith(playNowDescriptionItem, songDescriptionItem);
        }
    }

    /** Removes the given items from the queue and plays the item that then follows the current one. */
    public final boolean updateQueue(List<PlayNowDescriptionItem> items,
                                     PlayNowBackgroundTask.CompletionListener listener) {
        // Focus is requested even when no task is started.
        requestAudioFocus();
        AbstractTaskCallback<Object> callback = new AbstractTaskCallback<Object>() {

            @Override
            public boolean handleError(Exception error) {
                onPlayNowFinished();
                if (listener != null) {
                    listener.onComplete(false);
                }
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                // onSuccess expects a Success result and plays the next item it names; an error
                // ends the queue through onPlayNowFinished. Either way the listener hears the
                // outcome.
                RemoveAndContinueHandler.RemoveAndContinueResult.Success success = (RemoveAndContinueHandler.RemoveAndContinueResult.Success) result;
                ArrayList<Object> list = new ArrayList<>();
                list.add(success.getNextItem());
                onPlayNowResult(list, false);
                if (listener != null) {
                    listener.onComplete(true);
                }
            }
        };
        // With no current item or an empty list, no task starts and false is returned, so the
        // caller knows the listener will not be called.
        if (currentItem != null && !items.isEmpty()) {
            cancelTask();
            playNowTask = taskExecutor.create(callback, 16);
            playNowTask.executeWith(new RemoveAndContinueHandler.Args(currentItem, items, shuffleOn));
            return true;
        }
        return false;
    }

    public final void processSeekRequest(int position) {
        if (mediaPlayer != null) {
            try {
                // Seeking applies only while playing or paused; exceptions from the player are
                // logged and ignored.
                if (MusicPlayerListener.State.Playing == playerState
                        || MusicPlayerListener.State.Paused == playerState) {
                    mediaPlayer.seekTo(position);
                }
            } catch (Exception e) {
                logger.d(TAG, "ERROR processSeekRequest(), e: %s", e);
            }
        }
    }

    /**
     * Each toggle tells listeners and shows a toast, including the toggle made by onError.
     */
    public final void togglePlaybackLoop() {
        loopOn = !loopOn;
        notifyListeners(MusicPlayerListener.State.LoopStatusChanged);

        int messageRsrc = loopOn ? R.string.play_now_loop_on : R.string.play_now_loop_off;
        toaster.makeToastFromText(getString(messageRsrc), Toast.LENGTH_SHORT).show();
    }

    /**
     * Turning shuffle off only notifies and shows a toast; turning it on marks the next queue
     * request and reshuffles around the current item.
     */
    public final void toggleShuffle() {
        shuffleOn = !shuffleOn;
        notifyListeners(MusicPlayerListener.State.ShuffleStatusChanged);

        int messageRsrc = shuffleOn ? R.string.play_now_shuffle_on : R.string.play_now_shuffle_off;
        toaster.makeToastFromText(getString(messageRsrc), Toast.LENGTH_SHORT).show();
        if (!shuffleOn) {
            return;
        }
        shuffleNeedsReset = true;
        ShuffleCallback callback = new ShuffleCallback();
        cancelTask();
        playNowTask = taskExecutor.create(callback, 9);
        playNowTask.executeWith(currentItem);
    }

    /**
     * Result of reshuffling the queue order. The shuffle request reports no result, so it ends in
     * handleError with a null exception; the next queue request starts from the new order.
     */
    final class ShuffleCallback extends AbstractTaskCallback<Object> {

        @Override
        public boolean handleError(Exception error) {
            if (error != null) {
                logger.e(TAG, "shuffle failed", error);
            }
            return true;
        }

        @Override
        public void onSuccess(Object result) {
            logger.d(TAG, "shuffle done");
        }
    }

    /**
     * Opens the file read-only and returns null when it is not found, which callers must check.
     */
    protected final ParcelFileDescriptor openFileDescriptor(Uri localFileUri) {
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            parcelFileDescriptor = appContext.getContentResolver().openFileDescriptor(localFileUri,
                    "r");
        } catch (FileNotFoundException error) {
            logger.e(TAG, "error, FileNotFoundException:", error);
            parcelFileDescriptor = null;
        }
        return parcelFileDescriptor;
    }

    /**
     * Posted by setNotificationEnable; when enabled and playing, the foreground notification is
     * refreshed, and when disabled, foreground status and the notification are removed.
     */
    protected final Runnable updateNotificationRunnable = new Runnable() {

        @Override
        public void run() {
            if (notificationEnabled) {
                if (isPlaying()) {
                    logger.d(TAG, "startForegroundMusicService");
                    updateForegroundNotification(null, true);

                    logger.d(TAG, "run : updateNotificationRunnable");
                    showNotification(null, false);
                }
            } else {
                stopForeground(true);
                notificationManager.cancelNotification(PLAY_NOW_NOTIFICATION_ID);
            }
        }
    };

    @Override
    public final void onValidationFailed(int requestCode, DescriptionItem item, Object tag) {
        // The tag is the album art path set in onPrepared; a URL already in thumbnailRetryHash is
        // not downloaded again, and otherwise a download is queued whose result goes to
        // applyAlbumArt.
        String url = (String) tag;
        if (!thumbnailRetryHash.containsUrl(url)) {
            Bundle downloadBundle = bundleBuilder.createAlbumArtBundle(item, url);
            adHocDownloader.enqueueDownload(downloadBundle, artworkDownloadListener);
        } else {
            logger.d(TAG, "bad url already, %s", tag);
        }
        cacheValidator = null;
    }

    @Override
    public final void onValidationPassed(int requestCode, DescriptionItem item, Object tag) {
        // Cached art that passed validation is applied directly from its local file.
        applyAlbumArt((String) tag, item.getLocalFilePath(), item.getUri());
        cacheValidator = null;
    }

    @Override
    public final void onAudioBecomingNoisy() {
        String disconnectedLabel = getString(R.string.headphones_disconnected);
        toaster.makeToastFromText(disconnectedLabel, Toast.LENGTH_SHORT).show();
        pausePlayback();
    }

    @Override
    public final void onCallEnded() {
    }

    public final void onCallAnswered() {
    }

    /**
     * A ringing or starting call takes the audio focus without ducking.
     */
    @Override
    public final void onCallStarted() {
        onLostAudioFocus(false);
    }

    public final void onOutgoingCall() {
    }

    /**
     * Roaming does not change playback.
     */
    @Override
    public final void onRoamingStarted() {
    }

    @Override
    public final void onRoamingEnded() {
    }

    @Override
    public final boolean isListening() {
        return serviceAlive;
    }

    /**
     * Duration comes from the caller, and the art field is always the placeholder bitmap, not the
     * downloaded album art.
     */
    final MediaMetadataCompat buildMetadata(SongDescriptionItem song, long duration) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getAuthor());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getCollectionName());
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getDisplayedTitle());
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        builder.putBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                placeholderArt);
        return builder.build();
    }

    /**
     * Art that arrives after the song has changed is ignored because its path no longer matches
     * the current song.
     */
    private void applyAlbumArt(String albumArtPath, final String localPath, Uri uri) {
        if (currentItem == null) {
            return;
        }

        if (albumArtPath.equals(currentItem.getSongDescriptionItem().getAlbumArtPath(userSettings))) {
            Bitmap art = null;
            if (albumArt != null) {
                if (albumArt.albumArt != null) {
                    // The old bitmap is recycled and the cache cleared before loading, so if the
                    // new load fails the notification shows no art instead of a recycled bitmap.
                    albumArt.albumArt.recycle();
                }
                albumArt.albumArt = null;
                albumArt.title = null;
                albumArt = null;
            }

            // The art is scaled to the large-notification icon size, and the notification is
            // refreshed only when a bitmap was produced.
            if (!TextUtils.isEmpty(localPath) ) {
                // Load the album art for the notification.
                int bigNotificationAlbumArtSize = getResources().
                        getDimensionPixelSize(R.dimen.notifications_album_art_icon_size_big_content);
                art = artworkLoader.createPicture(getContentResolver(), localPath, uri,
                        bigNotificationAlbumArtSize, bigNotificationAlbumArtSize);
                if (art != null) {
                    albumArt = new AlbumArt(albumArtPath, art);
                    showNotification(null, true);
                }
            }
        }
    }

    /**
     * Records the audio focus states.
     */
    enum AudioFocus {
        /** No audio focus */
        NoFocusNoDuck,
        /** Do not have audio focus but can play softly */
        NoFocusCanDuck,
        /** We have full audio focus */
        Focused
    }

}
