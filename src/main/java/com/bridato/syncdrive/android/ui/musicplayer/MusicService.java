/*
 * A bound and started Android service that plays songs from a play-now queue, either on the device
 * through PlayNowMediaPlayer or on a cast device through CastController. Start intents in
 * handleStartCommand and calls made through LocalBinder start PlayNowTasks via TaskRunner. Their
 * callbacks pass the loaded item list to onPlayNowLoaded, which hands the first item to
 * playNextSong2; that resolves a playable path from the cache, a download, a MIDI download or a
 * stream URL, and ends in startPlayback, which prepares the player asynchronously. onPrepared then
 * starts sound and requests album art, which comes back through setAlbumArt. Every state change
 * goes through setState, which starts or stops the ProgressPoller thread and informs the
 * listeners. Audio focus, the Wi-Fi lock, the foreground notification and the RemoteControlClient
 * follow that state, and each new task cancels the one held in currentTask.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.common.callback.task.TaskCallback;
import com.bridato.syncdrive.android.model.common.preferences.endpoint.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.configuration.AppConfiguration;
import com.bridato.syncdrive.android.model.datalayer.api.config.feature.FeatureCodeProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.TaskRunner;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.retriever.DescriptionLoader;
import com.bridato.syncdrive.android.model.retriever.DescriptionSource;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.ConnectionUtil;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.bridato.syncdrive.android.model.util.sync.NotificationPolicy;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.gui.activities.FeatureChecker;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.actions.DownloadLauncher;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.musicplayer.MusicPlayerListener.State;
import com.minonia.android.analytics.api.Analytics;
import com.minonia.android.common.service.BaseService;
import com.minonia.android.connectivity.policy.ConnectionPolicy;
import com.minonia.android.features.appfeedback.AppFeedback;
import com.minonia.android.imaging.decoder.BitmapDecoder;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.notification.NotificationHelper;
import com.minonia.android.playnow.queue.paste.model.PasteQueueTask;
import com.minonia.android.playnow.queue.paste.model.QueueRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueRequest;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.event.ErrorEvent;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;

import core.android.ui.util.auth.HttpErrorHandler;
import core.android.ui.util.image.PlaceholderLoader;
import core.android.ui.util.navigation.IntentFactory;
import core.android.ui.util.toast.ToastFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Provider;

public class MusicService extends BaseService implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, PlayerCallback, TelephonyState.Listener, DescriptionSource.DescriptionCallback,
        CastControllerListener
{
    public static final int DEFAULT_ID = 0;

    /**
     * Focus states kept in audioFocusState: requestAudioFocus moves to Focused, onAudioFocusLost
     * moves to one of the two NoFocus values depending on whether ducking is allowed, and
     * applyAudioFocus maps them to pause, 0.1 volume or full volume.
     */
    enum AudioFocus
    {
        NoFocusNoDuck, NoFocusCanDuck, Focused
    }

    @Inject
    Analytics analytics;
    @Inject
    BundleHelper bundleHelper;
    @Inject
    WifiManager wifiManager;
    @Inject
    ToastFactory toastFactory;
    @Inject
    AppConfiguration configuration;
    @Inject
    FeatureCodeProvider featureCodeProvider;
    @Inject
    ConnectionUtil connectionUtil;
    @Inject
    Provider<BundleHelper> bundleHelperProvider;
    @Inject
    DownloadLauncher downloadLauncher;
    @Inject
    TaskRunner taskRunner;
    /**
     * Created in onCreate rather than injected; setState calls it unconditionally, so no state
     * change may happen before onCreate has run.
     */
    ProgressPoller progressPoller;
    @Inject
    AudioManager audioManager;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    AdHocDownloader adHocDownloader;
    @Inject
    FeatureChecker featureChecker;
    @Inject
    ThumbnailLocalFileDao thumbnailExecutor;
    @Inject
    PlaceholderLoader placeholderLoader;
    @Inject
    ThumbnailRetryHash thumbnailRetryHash;
    @Inject
    ThumbnailCacheManager thumbnailCacheManager;
    @Inject
    Logger logger;
    @Inject
    DescriptionLoader thumbnailLoader;
    @Inject
    HttpErrorHandler httpErrorHandler;
    @Inject
    BitmapDecoder bitmapDecoder;
    @Inject
    AppFeedback appFeedback;
    /**
     * stopPlayback writes 0 under the "MiniMusicPlayerFragment" key through this endpoint on every
     * call.
     */
    @Inject
    PreferencesEndPoint miniPlayerNotifier;
    @Inject
    IntentFactory navigator;
    @Inject
    NotificationPolicy notificationPolicy;
    /**
     * Consulted only in onError, to tell a connection loss apart from other playback errors.
     */
    @Inject
    ConnectionPolicy connectionPolicy;
    /**
     * This service registers as a listener in onCreate and unregisters in onDestroy.
     */
    @Inject
    TelephonyState telephonyState;
    /**
     * This service is added as a listener in onCreate and removed in onDestroy;
     * registerCastListener and releaseCast do the same on request.
     */
    @Inject
    protected CastController castController;

    /**
     * Guarded by synchronizing on the collection itself; every add, remove, clear and iteration in
     * this class, including the one on the ProgressPoller thread, holds that lock.
     */
    protected final Collection<MusicPlayerListener> listeners = new ArrayList<MusicPlayerListener>();
    /**
     * Bound to the looper of the thread that constructs the service, and used here only to post
     * the delayed notificationUpdater.
     */
    protected final Handler handler = new Handler(Looper.myLooper());

    /**
     * Handed to every bound client by onBind; its getService returns this instance.
     */
    private final IBinder binder = new LocalBinder();

    // The MediaPlayer
    protected PlayNowMediaPlayer mediaPlayer;

    // whether the next queue item is loaded once the current one completes
    protected boolean playingFromQueue = true;

    /**
     * Created in onCreate; while it is null requestAudioFocus and abandonAudioFocus do nothing.
     */
    AudioFocusHelper audioFocusHelper;
    /**
     * Starts without focus, so the first requestAudioFocus call always asks the AudioManager.
     */
    AudioFocus audioFocusState = AudioFocus.NoFocusNoDuck;
    /**
     * The single queue task started here; every caller runs cancelTask before storing a new one,
     * so a replaced task is cancelled rather than left running beside it.
     */
    protected PlayNowTask currentTask;
    /**
     * Read only by openPlayNowActivity, which adds the private_folder extra only when this is
     * true.
     */
    boolean privateFolder;

    /**
     * Read from the family_share extra of each non-null start intent and forwarded to
     * PlayNowActivity under the same key.
     */
    private boolean obtaZo;
    /**
     * Read from the share_uid extra of each non-null start intent and forwarded to
     * PlayNowActivity.
     */
    private String shareUid;

    /**
     * Volatile because the ProgressPoller thread reads it while task callbacks and cast events
     * replace it; null means nothing is selected, and buildNotification then returns null.
     */
    protected volatile PlayNowDescriptionItem currentItem;

    protected boolean shuffleEnabled;
    /**
     * Set by toggleShuffle when shuffle is switched on; the next resume, skip, rewind or
     * queue-advance task is then executed with only the shuffle flag instead of the flag plus the
     * current item, and the flag is cleared right after.
     */
    boolean shuffleInitPending;
    /**
     * When true, loadNextQueueItem replays the current item instead of fetching the next one;
     * onError and a cast app connection switch it off.
     */
    private boolean loopEnabled;

    /**
     * Built in startPlayback as the displayed title plus " - " and the author; for example title
     * "Intro" and author "Band" give "Intro - Band", and without an author it is just "Intro".
     * Used in the playing, paused and loading notification texts.
     */
    String currentTitle = "";

    /**
     * Volatile because the ProgressPoller thread reads it; it should change only through setState
     * so the poller and the listeners stay in step.
     */
    volatile State playerState = State.Stopped;
    /**
     * Decoded art plus the key it was loaded for; buildNotification uses the bitmap only while
     * that key matches the current song's art path, and setAlbumArt recycles the old bitmap before
     * replacing it.
     */
    protected AlbumArt albumArt;
    protected Notification notification;

    protected PermissionController permissionController;

    // placeholder album art
    Bitmap placeholderBitmap;
    /**
     * When false, updateNotification shows a short toast instead of a notification, and
     * notificationUpdater leaves the foreground and cancels the shown notification.
     */
    protected boolean notificationEnabled;

    /**
     * True from the end of onCreate until onDestroy; isServiceRunning returns it.
     */
    volatile boolean running2;
    /**
     * True when the path passed to startPlayback starts with "http:" or "https:"; it picks the
     * data-source call and decides whether the Wi-Fi lock is held.
     */
    boolean isStreaming;
    /**
     * Created in onCreate; startPlayback acquires it only for streams, and releasePlayer releases
     * it whenever it is held.
     */
    WifiManager.WifiLock wifiLock;
    /**
     * Registered as the media button receiver on every startPlayback, and used as the target of
     * the RemoteControlClient's broadcast intent.
     */
    ComponentName mediaButtonReceiver;
    /**
     * Created and registered once, on the first startPlayback, then reused; resume, pause and stop
     * mirror their state into it when it exists.
     */
    RemoteControlClient remoteControlClient;
    /**
     * Read and written only through the synchronized setCastLoading and getCastLoadState.
     */
    boolean castLoading;

    /**
     * Set in onPrepared when album art is requested and cleared when either DescriptionCallback
     * result arrives.
     */
    protected DescriptionSource thumbnailRequest;

    /**
     * Runs 500 ms after setNotificationEnabled. When enabled and a song is playing or paused it
     * re-enters the foreground and reposts the notification; when disabled it leaves the
     * foreground, removing the notification, and cancels the one posted by updateNotification.
     */
    protected final Runnable notificationUpdater = new Runnable()
    {
        public void run()
        {
            if (notificationEnabled)
            {
                if (isActive())
                {
                    startForegroundNotification(null);
                    updateNotification(null);
                }
            }
            else
            {
                stopForeground(true);
                notificationHelper.cancel(6564096);
            }
        }
    };

    /**
     * Receives album art that was downloaded because the local lookup in onLocalFileError failed;
     * the extras carry the art key under "path" and the saved file under "localPath". A failed
     * download is ignored by returning false.
     */
    private AdHocDownloader.DownloadCallback<Path> downloadListener = new AdHocDownloader.DownloadCallback<Path>()
    {
        public void onSuccess(Path screenfxType, Bundle extras)
        {
            final String localPath = extras.getString("localPath");
            final String path = extras.getString("path");

            setAlbumArt(path, localPath, screenfxType.getUri());

        }

        public boolean onFailure(Exception e, Bundle extras)
        {
            return false;
        }
    };

    /**
     * MIDI songs are downloaded in full before playback; on success the song item stored in the
     * extras is played from the local path. Without an item in the extras nothing is played, and
     * failures are ignored.
     */
    private AdHocDownloader.DownloadCallback<Path> midiDownloadListener = new AdHocDownloader.DownloadCallback<Path>()
    {
        public void onSuccess(Path screenfxType, Bundle extras)
        {
            final String localPath = extras.getString("localPath");
            final SongDescriptionItem midiItem = (SongDescriptionItem) extras.getSerializable("songDescriptionItem");

            if (midiItem != null)
            {
                startPlayback(localPath, midiItem);
            }
        }

        public boolean onFailure(Exception e, Bundle extras)
        {
            return false;
        }
    };

    /**
     * Receives the cache lookup for song files that playNextSong2 starts for songs that are not
     * NOT_TRANSCODED.
     */
    private ThumbnailCacheManager.LoadListener thumbnailListener = new ThumbnailLoadListener();

    /**
     * Returns true only when the item's extension is exactly "mid" or "midi", after starting the
     * download; for example "midi" starts a download and returns true, while "mp3" or a null item
     * returns false and the caller falls back to streaming.
     */
    boolean tryMidiDownload(SongDescriptionItem item)
    {
        boolean handled = false;
        if (item != null && ("mid".equals(item.getExtension()) || "midi".equals(item.getExtension())))
        {
            Bundle extras = bundleHelper.createDownloadBundle(item);
            extras.putSerializable("songDescriptionItem", item);
            adHocDownloader.download(extras, this.midiDownloadListener);
            handled = true;
        }
        return handled;
    }

    /**
     * Ignores results for a song that is no longer current: the key must equal the current item's
     * art path. On a match the old art is dropped even if the new decode fails, so the
     * notification goes without art rather than showing the previous song's cover.
     */
    private void setAlbumArt(String key, String localPath, Uri albumArtDataContentUri)
    {
        if (currentItem == null)
        {
            return;
        }
        final String currentArtKey = (String) currentItem.getSongDescriptionItem().getAlbumArtPath(configuration);
        if (key.equals(currentArtKey))
        {
            AlbumArt copy = albumArt;
            if (copy != null)
            {
                if (copy.bitmap != null)
                {
                    // Recycling frees the pixels at once; clearing key and the albumArt reference
                    // afterwards keeps buildNotification from handing the recycled bitmap to a
                    // notification.
                    copy.bitmap.recycle();
                }
                copy.bitmap = null;
                copy.key = null;
                albumArt = null;
            }
            if (!TextUtils.isEmpty(localPath))
            {
                // Decodes to a square of the big notification icon size, and the notification is
                // rebuilt only when decoding produced a bitmap.
                int size = getResources().getDimensionPixelSize(R.dimen.notifications_album_art_icon_size_big_content);
                final Bitmap bitmap = bitmapDecoder.decode(getContentResolver(), localPath, albumArtDataContentUri, size, size, true);
                if (bitmap != null)
                {
                    copy = new AlbumArt(key, bitmap);
                    albumArt = copy;
                    updateNotification(null);
                }
            }
        }
    }

    /**
     * Prefers the player's duration when it is positive; otherwise parses the item's length
     * string. For example, while preparing the player may report 0, and a length of "215000" then
     * gives 215000; a missing or unparsable length such as "abc" gives 0, because the parse
     * failure is swallowed.
     */
    private int getPlaybackDuration()
    {
        PlayNowMediaPlayer player = mediaPlayer;
        if (player != null)
        {
            int duration = player.getDuration();
            if (duration > 0)
            {
                return duration;
            }
        }
        int lenghtTime = 0;
        if (currentItem != null && currentItem.getSongDescriptionItem() != null)
        {
            String lenghtString = currentItem.getSongDescriptionItem().getLenghtTime();
            if (lenghtString != null)
            {
                try
                {
                    lenghtTime = Integer.parseInt(lenghtString);
                }
                catch (Exception e)
                {}
            }
        }
        return lenghtTime;
    }

    /**
     * Listeners are called on the caller's thread while the lock is held; a listener that adds or
     * removes listeners from inside this callback changes the list during iteration, which the
     * ArrayList iterator does not allow.
     */
    protected void notifyListeners(State state)
    {
        synchronized (listeners)
        {
            Iterator<MusicPlayerListener> iterator = listeners.iterator();
            while (iterator.hasNext())
            {
                MusicPlayerListener listener = iterator.next();
                listener.onPlayerStateChanged(state);
            }
        }
    }

    /**
     * True when paused or stopped, or when a player exists that is not playing; so Preparing with
     * a created but not yet started player counts as idle, while Preparing without a player does
     * not.
     */
    private boolean isIdle()
    {
        return State.Paused == playerState || State.Stopped == playerState || mediaPlayer != null && !mediaPlayer.isPlaying();
    }

    /**
     * True when playing or paused, or when the player is playing; Paused makes both this and
     * isIdle true.
     */
    private boolean isActive()
    {
        return State.Playing == playerState || State.Paused == playerState || mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * From Stopped, a queue task loads an item with the current item as reference, unless shuffle
     * was just switched on, and plays it; from Paused the existing player is restarted through
     * applyAudioFocus. In Playing or Preparing only the RemoteControlClient state is set. On
     * failure while casting, the current item is dropped.
     */
    void resumePlayback(final boolean openActivity)
    {
        // Requesting focus first lets applyAudioFocus in the Paused branch see Focused and start
        // the player instead of pausing it again.
        requestAudioFocus();
        if (State.Stopped == playerState)
        {
            TaskCallback resumeCallback = new TaskCallback<Object>()
            {
                public void onSuccess(Object result)
                {
                    onPlayNowLoaded(result, false);
                    if (openActivity)
                    {
                        openPlayNowActivity();
                    }
                }

                public boolean onFailure(Exception e)
                {
                    if (castController.isConnected())
                    {
                        currentItem = null;
                    }
                    return true;
                }
            };
            cancelTask();
            currentTask = taskRunner.createTask(resumeCallback, 3);

            // Right after shuffle is switched on the task gets only the shuffle flag, so it starts
            // from the shuffled order instead of from the current item; the flag is cleared so
            // later calls pass the current item again.
            if (shuffleInitPending)
            {
                currentTask.executeTask(Boolean.valueOf(shuffleEnabled));
                shuffleInitPending = false;
            }
            else
            {
                currentTask.executeTask(Boolean.valueOf(shuffleEnabled), currentItem);
            }
        }
        else if (State.Paused == playerState)
        {
            setState(State.Playing);
            // pausePlayback dropped the foreground state, so resuming must re-enter it before
            // applyAudioFocus starts the player.
            startForegroundNotification(getString(R.string.playnow_notification_playing, currentTitle));
            applyAudioFocus();
        }

        if (remoteControlClient != null)
        {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }
    }

    /**
     * Needs a non-null mediaPlayer. Without focus a playing player is paused; with duckable loss
     * the volume drops to 0.1 on both channels and playback continues; with focus the volume is
     * restored to 1.0, and in both of these cases a stopped player is started and the state set to
     * Playing.
     */
    void applyAudioFocus()
    {
        if (AudioFocus.NoFocusNoDuck == audioFocusState)
        {
            if (mediaPlayer.isPlaying())
            {
                logger.d("MusicService", "configAndStartMediaPlayer(), pause");
                mediaPlayer.pause();
                setState(State.Paused);
            }
        }
        else
        {
            if (AudioFocus.NoFocusCanDuck == audioFocusState)
            {
                mediaPlayer.setVolume(0.1f, 0.1f);
            }
            else
            {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }

            if (!mediaPlayer.isPlaying())
            {
                logger.d("MusicService", "configAndStartMediaPlayer(), start");
                mediaPlayer.start();
                setState(State.Playing);
            }
        }
    }

    /**
     * The player is created once and wired to this service's prepared, completion and error
     * callbacks, with a partial wake lock so the CPU keeps running during playback with the screen
     * off; later calls reset it to the idle state, which setDataSource requires.
     */
    void resetOrCreatePlayer()
    {
        if (mediaPlayer == null)
        {
            mediaPlayer = new PlayNowMediaPlayer(castController);
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        else
        {
            mediaPlayer.reset();
        }
    }

    protected void cancelTask()
    {
        if (currentTask != null)
        {
            currentTask.cancel();
            currentTask = null;
        }
    }

    /**
     * Acts only on a non-empty List whose first element is a PlayNowDescriptionItem; null, empty
     * or other results are ignored. With playOnlyIfIdle the item is played only if nothing is
     * playing when the task finishes, so adding a song does not interrupt the current one.
     */
    protected void onPlayNowLoaded(Object result, boolean playOnlyIfIdle)
    {
        if (result instanceof List)
        {
            List<?> items = (List<?>) result;
            if (!items.isEmpty())
            {
                if (items.get(0) instanceof PlayNowDescriptionItem)
                {
                    PlayNowDescriptionItem item = (PlayNowDescriptionItem) items.get(0);
                    if (playOnlyIfIdle)
                    {
                        if (isIdle())
                        {
                            playNextSong2(item);
                        }
                    }
                    else
                    {
                        playNextSong2(item);
                    }
                }
            }
        }
    }

    /**
     * Runs only when playing or idle, so Preparing without a player is skipped. The task receives
     * the queue item and the song, and its result is played only if the player is idle at that
     * time.
     */
    void playItemWithSong(final PlayNowDescriptionItem item, SongDescriptionItem songDescriptionItem)
    {
        if (State.Playing == playerState || isIdle())
        {
            requestAudioFocus();
            TaskCallback addCallback = new TaskCallback<Object>()
            {
                public void onSuccess(Object result)
                {
                    onPlayNowLoaded(result, true);
                }

                public boolean onFailure(Exception e)
                {
                    return true;
                }
            };
            cancelTask();
            currentTask = taskRunner.createTask(addCallback, 6);
            currentTask.executeTask(item, songDescriptionItem);
        }
    }

    /**
     * Same gate as playItemWithSong, but plays the given item at once without a task.
     */
    public void playItemNow(final PlayNowDescriptionItem item)
    {
        if (State.Playing == playerState || isIdle())
        {
            requestAudioFocus();
            playNextSong2(item);
        }
    }

    /**
     * Does nothing for a null item or one without a song. Otherwise it makes the item current,
     * marks Stopped and calls releasePlayer(false), which keeps the player and the notification
     * but leaves the foreground and drops the Wi-Fi lock, before resolving where the song comes
     * from.
     */
    void playNextSong2(PlayNowDescriptionItem item)
    {
        if (item != null && item.getSongDescriptionItem() != null)
        {
            currentItem = item;
            SongDescriptionItem songDescriptionItem = currentItem.getSongDescriptionItem();
            logger.d("MusicService", "playNextSong(%s, %s, %s, %s)", songDescriptionItem.getTitle(), songDescriptionItem.getAuthor(),
                    songDescriptionItem.getCollectionName(), songDescriptionItem.getLenghtTime());

            setState(State.Stopped);
            releasePlayer(false);

            // NOT_TRANSCODED songs go through the download launcher's play action with
            // PlayNowSongTask as its callback; every other type is looked up in the cache by uid
            // and size, and ThumbnailLoadListener then plays the local file, downloads a MIDI file
            // or streams the song.
            PermissionController.PermissionType permission = PermissionController.PermissionType.NOT_TRANSCODED;
            if (permissionController == null)
            {
                // Created lazily on the first song and released in onDestroy.
                permissionController = new PermissionController(this, logger);
            }
            if (permission == permissionController.getPermissionType(songDescriptionItem))
            {
                PlayNowDescriptionItem playItem = currentItem;
                PlayNowSongTask task = new PlayNowSongTask(this, playItem);
                SongDescriptionItem item1 = playItem.getSongDescriptionItem();

                downloadLauncher.createAction(getApplicationContext(), item1, R.id.context_play).execute(
                        bundleHelperProvider.get().createActionBundle(item1, false, item1.getFileType()), task);
            }
            else
            {
                ValueLoadRequest req = new ValueLoadRequest(songDescriptionItem.getItemUid(), ValueType.SONG, ValueRequestMode.GET, null,
                        songDescriptionItem.getSize(), thumbnailListener, thumbnailExecutor);
                req.setTag(songDescriptionItem);
                // onDestroy sets the cache manager to null, so a lookup after destruction is
                // skipped and nothing plays.
                if (thumbnailCacheManager != null)
                {
                    thumbnailCacheManager.load(req);
                }
            }
        }
    }

    /**
     * Records the kind of loss; applyAudioFocus runs only while the player is playing, so a
     * missing or stopped player is left alone. The paused notification is posted only when this
     * call moved the state into Paused: a Playing song that loses focus without ducking updates
     * it, an already paused one does not.
     */
    public void onAudioFocusLost(boolean canDuck)
    {
        logger.d("MusicService", "onLostAudioFocus(%b), state: %s, mCurrentPlayNowDescriptionItem: %s", canDuck, playerState,
                currentItem);

        final State lastState = playerState;

        audioFocusState = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;

        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            applyAudioFocus();
        }

        if (currentItem != null && State.Paused == playerState && State.Paused != lastState)
        {
            updateNotification(getString(R.string.playnow_notification_paused, currentTitle));
        }
    }

    /**
     * Asks only when not already Focused; a refused request leaves the state as it was, so the
     * next call asks again. The request is for long-term gain on the music stream.
     */
    void requestAudioFocus()
    {
        if (AudioFocus.Focused != audioFocusState && audioFocusHelper != null)
        {
            // Request audio focus for playback
            int result = audioFocusHelper.audioManager.requestAudioFocus(audioFocusHelper, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            boolean granted = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result ? true : false;
            if (granted)
            {
                audioFocusState = AudioFocus.Focused;
            }
        }
    }

    /**
     * Resets the state only when the AudioManager confirms the abandon; otherwise it stays
     * Focused.
     */
    void abandonAudioFocus()
    {
        if (AudioFocus.Focused == audioFocusState && audioFocusHelper != null
                && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioFocusHelper.audioManager.abandonAudioFocus(audioFocusHelper))
        {
            audioFocusState = AudioFocus.NoFocusNoDuck;
        }
    }

    /**
     * With loop on and a current item, that item is replayed through playItemNow; with loop on but
     * no item, the next item is fetched as usual. When fetching fails the current item is reported
     * finished, and focus is abandoned only if removeNotificationOnError is true.
     */
    protected void loadNextQueueItem(boolean removeNotificationOnError)
    {
        if (loopEnabled && currentItem != null)
        {
            playItemNow(currentItem);
        }
        else
        {
            final boolean abandonFocus = removeNotificationOnError;
            TaskCallback nextCallback = new TaskCallback<Object>()
            {
                public void onSuccess(Object result)
                {
                    onPlayNowLoaded(result, false);
                }

                public boolean onFailure(Exception e)
                {
                    finishCurrentItem(true);
                    if (abandonFocus)
                    {
                        abandonAudioFocus();
                    }
                    return true;
                }
            };
            cancelTask();
            currentTask = taskRunner.createTask(nextCallback, 3);
            if (shuffleInitPending)
            {
                currentTask.executeTask(Boolean.valueOf(shuffleEnabled));
                shuffleInitPending = false;
            }
            else
            {
                currentTask.executeTask(Boolean.valueOf(shuffleEnabled), currentItem);
            }
        }
    }

    /**
     * Reports the current item to listeners as complete, with position equal to duration, and then
     * clears it. With a player both values come from getPlaybackDuration; without one the length
     * string is parsed, for example "180000" gives (180000, 180000), and a missing or unparsable
     * length gives -1 and no report.
     */
    private void finishCurrentItem(boolean showFinishedText)
    {
        if (currentItem != null)
        {
            if (showFinishedText)
            {
                updateNotification(getString(R.string.play_now_finished));
            }
            if (mediaPlayer != null)
            {
                synchronized (listeners)
                {
                    Iterator<MusicPlayerListener> iterator = listeners.iterator();
                    while (iterator.hasNext())
                    {
                        MusicPlayerListener listener = iterator.next();
                        listener.onPlayNowItemProgress(currentItem, getPlaybackDuration(), getPlaybackDuration());
                    }
                }
            }
            else if (currentItem != null)
            {
                int lentghTimeInt = -1;
                if (currentItem.getSongDescriptionItem() != null)
                {
                    final String lenghtTime = currentItem.getSongDescriptionItem().getLenghtTime();
                    try
                    {
                        lentghTimeInt = Integer.parseInt(lenghtTime);
                    }
                    catch (Exception e)
                    {
                        lentghTimeInt = -1;
                    }
                }

                if (-1 != lentghTimeInt)
                {
                    synchronized (listeners)
                    {
                        Iterator<MusicPlayerListener> iterator = listeners.iterator();
                        while (iterator.hasNext())
                        {
                            MusicPlayerListener listener = iterator.next();
                            listener.onPlayNowItemProgress(currentItem, lentghTimeInt, lentghTimeInt);
                        }
                    }
                }
            }
            currentItem = null;
        }
    }

    /**
     * The single place where playerState changes: Playing starts a new poller thread and any other
     * state stops polling, then every listener is told on the caller's thread.
     */
    protected void setState(State state)
    {
        playerState = state;

        if (State.Playing == playerState)
        {
            progressPoller.start2();
        }
        else
        {
            progressPoller.stop();
        }

        notifyListeners(state);
    }

    /**
     * Used for cast events: the state is forwarded to the player and applied only when a player
     * exists; without one the event is ignored.
     */
    protected void setPlayerState(State state)
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.updateState(state);
            setState(state);
        }
    }

    // setups notification and start its service foreground
    void startForegroundNotification(String title)
    {

        logger.d("MusicService", "setUpAsForeground(%s), isNotificationEnable: %b", title, notificationEnabled);

        if (notificationEnabled || !notificationPolicy.isRestricted())
        {
            notification = buildNotification(title);
            if (notification != null)
            {
                startInForeground(41, notification);
                logger.d("MusicService", "setUpAsForeground(%s)", title);
            }
            else
            {
                logger.d("MusicService", "startForeground not called due to null notification");
            }
        }
    }

    /**
     * When disabled, a non-empty title is shown as a short toast instead, and a null or empty
     * title shows nothing.
     */
    void updateNotification(String title)
    {
        if (notificationEnabled)
        {
            notification = buildNotification(title);
            if (notification != null)
            {
                notificationHelper.show(6564096, notification);
            }
        }
        else if (!TextUtils.isEmpty(title))
        {
            toastFactory.makeText(title, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when no item is current. Art is included only when the stored key and the
     * current art path are both non-empty and equal, so stale art from an earlier song is left
     * out.
     */
    Notification buildNotification(String text)
    {
        Notification notification = null;

        if (currentItem == null)
        {
            return notification;
        }

        SongDescriptionItem songDescriptionItem = currentItem.getSongDescriptionItem();
        String key = null;
        Bitmap bitmap = null;
        if (albumArt != null)
        {
            key = songDescriptionItem.getAlbumArtPath(configuration);
            boolean isCurrentArt = albumArt != null && !TextUtils.isEmpty(albumArt.key) && !TextUtils.isEmpty(key)
                    && albumArt.key.equals(key);
            if (isCurrentArt)
            {
                bitmap = albumArt.bitmap;
            }
        }

        notification = notificationHelper.buildMusicNotification(6564096, text, playerState, songDescriptionItem, bitmap);
        return notification;
    }

    /**
     * With true the foreground notification is removed and the player is reset, released and set
     * to null; with false the player and the notification stay, so a paused song can resume. The
     * Wi-Fi lock is released in both cases, and wifiLock must already exist from onCreate.
     */
    void releasePlayer(boolean removeNotification)
    {
        stopForeground(removeNotification);
        if (removeNotification && mediaPlayer != null)
        {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (wifiLock.isHeld())
        {
            wifiLock.release();
        }
    }

    protected void openPlayNowActivity()
    {
        Intent intent = new Intent(getBaseContext(), PlayNowActivity.class);
        intent.putExtra("showPlayer", true);
        intent.putExtra("share_uid", shareUid);
        if (privateFolder)
        {
            intent.putExtra("private_folder", privateFolder);
        }
        intent.putExtra("family_share", obtaZo);
        // Starting an activity from a service context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Adds the listener once, but on every call brings it up to date: when an item is playing or
     * paused with a player, it gets the current progress and then the selected item.
     */
    public void addListener(MusicPlayerListener listener)
    {
        synchronized (listeners)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }

            if (currentItem != null && (State.Playing == playerState || State.Paused == playerState))
            {
                if (mediaPlayer != null)
                {
                    listener.onPlayNowItemProgress(currentItem, getPlaybackDuration(), mediaPlayer.getCurrentPosition());
                    listener.onPlayNowItemSelected(currentItem);
                }
            }
        }
    }

    /**
     * When the last listener leaves, the service keeps running with its notification if it is
     * playing or preparing, and stops itself otherwise.
     */
    public void removeListener(MusicPlayerListener listener)
    {
        synchronized (listeners)
        {
            if (listeners.contains(listener))
            {
                listeners.remove(listener);
            }
            if (listeners.isEmpty())
            {
                if (State.Playing == playerState || State.Preparing == playerState)
                {
                    setNotificationEnabled(true);
                }
                else
                {
                    stopSelf();
                }
            }
        }
    }

    public State getState()
    {
        return playerState;
    }

    public void setNotificationEnabled(boolean enabled)
    {
        logger.d("MusicService", "setNotificationEnable(%b)", enabled);

        // Removing the pending update before posting makes rapid toggles collapse into one run
        // that uses the last value.
        handler.removeCallbacks(notificationUpdater);

        notificationEnabled = enabled;

        // small delay before notifications are removed or created
        handler.postDelayed(notificationUpdater, 500);
    }

    public void playOrPause(boolean openNowPlayingActivity)
    {
        if (isIdle())
        {
            resumePlayback(openNowPlayingActivity);
        }
        else
        {
            pausePlayback();
        }
    }

    /**
     * Acts only from Playing; releasePlayer(false) keeps the paused player for resumePlayback but
     * drops the foreground state and the Wi-Fi lock. The RemoteControlClient is set to paused in
     * every case.
     */
    public void pausePlayback()
    {
        if (State.Playing == playerState)
        {
            setState(State.Paused);
            if (mediaPlayer != null)
            {
                mediaPlayer.pause();
            }
            releasePlayer(false);
            updateNotification(getString(R.string.playnow_notification_paused, currentTitle));
        }
        if (remoteControlClient != null)
        {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        }
    }

    public void stopPlaybackAndService()
    {
        stopPlayback(true);
    }

    /**
     * stopPlaybackAndService passes true, so that path always tears down: state, player, focus,
     * remote control and current item, then stopSelf. The notification cancel and the mini player
     * reset happen even when no teardown was needed.
     */
    void stopPlayback(boolean removeNotification)
    {
        if (State.Playing == playerState || State.Paused == playerState || removeNotification || mediaPlayer != null
                && mediaPlayer.isPlaying())
        {
            setState(State.Stopped);
            releasePlayer(true);
            abandonAudioFocus();
            if (remoteControlClient != null)
            {
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
            }
            currentItem = null;
            stopSelf();
        }
        notificationHelper.cancel(6564096);
        miniPlayerNotifier.putInt("MiniMusicPlayerFragment", 0);
    }

    /**
     * A null intent or action is ignored; otherwise share_uid and family_share are stored from
     * every intent before dispatch. START_NOT_STICKY is returned on every path, so the system does
     * not recreate the service after killing it.
     */
    @Override
    public int handleStartCommand(Intent intent, int flags, int startId)
    {
        if (intent == null)
        {
            return START_NOT_STICKY;
        }

        shareUid = intent.getStringExtra("share_uid");
        obtaZo = intent.getBooleanExtra("family_share", false);

        String action = intent.getAction();

        if (action == null)
        {
            return START_NOT_STICKY;
        }

        switch (action)
        {
        case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY":
            resumePlayback(true);
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE":
            pausePlayback();
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP_FROM_NOTIFICATION":
            castController.stop();
            //Now go with common action
        case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP":
            stopPlayback(true);
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.TOGGLE_PLAYBACK":
            togglePlayback();
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP_IF_PAUSED":
            if (State.Paused == playerState)
            {
                stopPlayback(true);
            }
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.REWIND":
            rewind(true);
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.CONNECTION_LOST":
            updateNotification(getString(R.string.warning_unable_to_connect));
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.SKIP":
            skipToNext(null, true);
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.REMOVE_SONG_ITEMS":
            // The extras carry hash codes of the songs to remove; the task is cancelled and
            // replaced like every other queue task.
            final ArrayList<Integer> songItems = intent.getIntegerArrayListExtra("song_items_hashcodes");
            RemoveSongsTask removeSongsTask = new RemoveSongsTask(this, songItems);
            cancelTask();
            currentTask = taskRunner.createTask(removeSongsTask, 7);
            currentTask.executeTask(songItems);
            break;
        // The same playing-or-idle gate as the binder methods applies to this and the next two
        // actions; otherwise the intent is dropped.
        case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_THIS_SONG_ONLY":
            if (State.Playing == playerState || isIdle())
            {
                requestAudioFocus();
                final SongDescriptionItem item = (SongDescriptionItem) intent.getExtras().getSerializable("songDescriptionItem");
                PlaySongTask playSongTask = new PlaySongTask(this, item);
                cancelTask();
                currentTask = taskRunner.createTask(playSongTask, 4);
                currentTask.executeTask(item);
            }
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.ADD_TO_PLAY_NOW_QUEUE":
            if (State.Playing == playerState || isIdle())
            {
                requestAudioFocus();
                final SongDescriptionItem songDescriptionItem = (SongDescriptionItem) intent.getExtras().getSerializable(
                        "songDescriptionItem");

                AddToQueueTask addToQueueTask = new AddToQueueTask(this, songDescriptionItem);
                cancelTask();
                currentTask = taskRunner.createTask(addToQueueTask, 2);
                currentTask.executeTask(songDescriptionItem);
            }
            break;
        case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_SONG_BY_HASHCODE":
            if (State.Playing == playerState || isIdle())
            {
                requestAudioFocus();
                final String songHashCode = intent.getExtras().getString("playNowHashCode");
                PlayByHashCodeTask playByHashCodeTask = new PlayByHashCodeTask(this);
                cancelTask();
                currentTask = taskRunner.createTask(playByHashCodeTask, 11);
                currentTask.executeTask(songHashCode);
            }
            break;
        // Clearing the current item and forcing Stopped makes resumePlayback take the loading path
        // with a null reference item, even when a song was paused.
        case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_QUEUE_FROM_START":
            currentItem = null;
            pausePlayback();
            setState(State.Stopped);
            resumePlayback(true);
            break;

        default:
            break;
        }
        return START_NOT_STICKY;
    }

    /**
     * The result is the art key, which setAlbumArt compares with the current song's art path
     * before decoding the cached file.
     */
    @Override
    public void onLocalFileReady(int requestId, DescriptionItem item, Object result)
    {
        setAlbumArt((String) result, item.getLocalFilePath(), item.getUri());
        thumbnailRequest = null;
    }

    /**
     * The result is the art URL; it is downloaded unless the retry hash reports it as already
     * failed, and the finished download goes to downloadListener.
     */
    @Override
    public void onLocalFileError(int requestId, DescriptionItem item, Object result)
    {
        String url = (String) result;
        if (!thumbnailRetryHash.hasFailed(url, 400))
        {
            Bundle extras = bundleHelper.createAlbumArtBundle(item, url);
            adHocDownloader.download(extras, downloadListener);
        }
        else
        {
            logger.d("MusicService", "bad url already, %s", result);
        }
        thumbnailRequest = null;
    }

    public void togglePlayback()
    {
        if (isIdle())
        {
            resumePlayback(true);
        }
        else
        {
            pausePlayback();
        }
    }

    /**
     * Seeks only while playing or paused; any exception from the player is logged and not passed
     * on.
     */
    public void seekTo(int progress)
    {
        if (mediaPlayer != null)
        {
            try
            {
                if (State.Playing == playerState || State.Paused == playerState)
                {
                    mediaPlayer.seekTo(progress);
                }
            }
            catch (Exception e)
            {
                logger.d("MusicService", "ERROR processSeekRequest(), e: %s", e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Flips the flag, tells listeners through the LoopStatusChanged state and shows a toast; the
     * next song end reads the new value.
     */
    public void toggleLoop()
    {
        loopEnabled = !loopEnabled;
        notifyListeners(State.LoopStatusChanged);
        int messageId = loopEnabled ? R.string.play_now_loop_on : R.string.play_now_loop_off;
        toastFactory.makeText(getString(messageId), Toast.LENGTH_SHORT).show();
    }

    public boolean isLooping()
    {
        return loopEnabled;
    }

    /**
     * Switching off only notifies and shows a toast. Switching on also runs a shuffle task with
     * the current item and marks shuffleInitPending, so the next navigation task starts from the
     * shuffled order.
     */
    public void toggleShuffle()
    {
        shuffleEnabled = !shuffleEnabled;
        notifyListeners(State.ShuffleStatusChanged);
        int messageId = shuffleEnabled ? R.string.play_now_shuffle_on : R.string.play_now_shuffle_off;
        toastFactory.makeText(getString(messageId), Toast.LENGTH_SHORT).show();

        if (!shuffleEnabled)
        {
            return;
        }

        shuffleInitPending = true;

        ShuffleTask shuffleTask = new ShuffleTask(this);
        cancelTask();
        currentTask = taskRunner.createTask(shuffleTask, 9);
        currentTask.executeTask(currentItem);
    }

    public boolean isShuffling()
    {
        return shuffleEnabled;
    }

    /**
     * When nothing is playing or paused it resumes instead, and removeNotificationOnError then
     * decides whether PlayNowActivity is opened. A failure with a null exception is treated as the
     * end of the queue and finishes playback; any failure reports false to the callback.
     */
    public void skipToNext(final PlayNowTask.Callback callback, final boolean removeNotificationOnError)
    {
        if (isActive())
        {
            requestAudioFocus();
            TaskCallback nextCallback = new TaskCallback<Object>()
            {
                public void onSuccess(Object result)
                {
                    onPlayNowLoaded(result, false);
                    if (callback != null)
                    {
                        callback.onFinished(true);
                    }
                }

                public boolean onFailure(Exception e)
                {
                    if (e == null)
                    {
                        onPlayNowFinished();
                    }
                    if (callback != null)
                    {
                        callback.onFinished(false);
                    }
                    return true;
                }
            };
            cancelTask();
            currentTask = taskRunner.createTask(nextCallback, 3);

            if (shuffleInitPending)
            {
                currentTask.executeTask(Boolean.valueOf(shuffleEnabled));
                shuffleInitPending = false;
            }
            else
            {
                currentTask.executeTask(Boolean.valueOf(shuffleEnabled), currentItem);
            }
        }
        else
        {
            resumePlayback(removeNotificationOnError);
        }
    }

    /**
     * While casting the receiver keeps its session, so only the finished notification is shown and
     * local playback is not stopped.
     */
    void onPlayNowFinished()
    {
        updateNotification(getString(R.string.play_now_finished));
        if (!castController.isConnected())
        {
            stopPlayback(true);
        }
    }

    /**
     * Mirrors skipToNext with its own task type; when not active it resumes. A failure with a null
     * exception ends a cast session if one is connected and shows the finished notification.
     */
    public void rewind(boolean openActivity)
    {
        if (isActive())
        {
            requestAudioFocus();
            TaskCallback rewindCallback = new TaskCallback<Object>()
            {
                public void onSuccess(Object result)
                {
                    onPlayNowLoaded(result, false);
                }

                public boolean onFailure(Exception e)
                {
                    if (e == null)
                    {
                        if (castController.isConnected())
                        {
                            onCastDisconnected();
                        }
                        updateNotification(getString(R.string.play_now_finished));
                    }
                    return true;
                }
            };
            cancelTask();
            currentTask = taskRunner.createTask(rewindCallback, 10);

            if (shuffleInitPending)
            {
                currentTask.executeTask(Boolean.valueOf(shuffleEnabled));
                shuffleInitPending = false;
            }
            else
            {
                currentTask.executeTask(Boolean.valueOf(shuffleEnabled), currentItem);
            }
        }
        else
        {
            resumePlayback(openActivity);
        }
    }

    /**
     * Returns false and starts nothing when no item is current or the list is empty; focus has
     * been requested either way. The task's QueueResult item is wrapped in a one-element list so
     * onPlayNowLoaded can play it.
     */
    public boolean replaceQueue(List<PlayNowDescriptionItem> items, final PlayNowTask.Callback callback)
    {
        requestAudioFocus();
        TaskCallback addCallback = new TaskCallback<Object>()
        {
            public void onSuccess(Object result)
            {
                ArrayList<Object> loaded = new ArrayList<Object>();
                loaded.add(((PasteQueueTask.QueueResult) result).getItem());
                onPlayNowLoaded(loaded, false);
                if (callback != null)
                {
                    callback.onFinished(true);
                }
            }

            public boolean onFailure(Exception e)
            {
                onPlayNowFinished();
                if (callback != null)
                {
                    callback.onFinished(false);
                }
                return true;
            }
        };

        if (currentItem != null && !items.isEmpty())
        {
            cancelTask();
            currentTask = taskRunner.createTask(addCallback, 16);
            currentTask.executeTask(new QueueRequest(currentItem, items, shuffleEnabled));
            return true;
        }
        return false;
    }

    /**
     * Clears the loading flag and sends CastLoadComplete so listeners stop waiting, then tears
     * playback down fully.
     */
    protected void onCastDisconnected()
    {
        notifyListeners(State.CastLoadComplete);
        setCastLoading(false);
        stopPlayback(true);
    }

    @Override
    public boolean isServiceRunning()
    {
        return running2;
    }

    @Override
    public IBinder onBind(Intent arg0)
    {
        return binder;
    }

    /**
     * A natural end keeps audio focus, because handlePlaybackEnd is called with false.
     */
    @Override
    public void onCompletion(MediaPlayer player)
    {
        handlePlaybackEnd(false);
    }

    /**
     * Marks Stopped, then either advances the queue or, when not playing from the queue, reports
     * the item finished; audio focus is abandoned only on the error path.
     */
    private void handlePlaybackEnd(boolean removeNotificationOnError)
    {
        setState(State.Stopped);
        if (playingFromQueue)
        {
            loadNextQueueItem(removeNotificationOnError);
        }
        else
        {
            finishCurrentItem(false);
            if (removeNotificationOnError)
            {
                abandonAudioFocus();
            }
        }
    }

    /**
     * Every resource that later methods rely on is created here: the Wi-Fi lock, the focus helper,
     * the media button component and the poller. A failed placeholder load is logged and leaves
     * the remote control artwork null.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "music_service_lock");
        audioFocusHelper = new AudioFocusHelper(audioManager, this);

        // placeholder album art for the remote control metadata
        try
        {
            placeholderBitmap = placeholderLoader.loadBitmap(this, R.drawable.asset_placeholder_song);
        }
        catch (OutOfMemoryError e)
        {
            logger.e("MusicService", "Error loading dummy album art: %s", e);
        }
        catch (NullPointerException npe)
        {
            logger.e("MusicService", "nullPointerException loading dummy album art: %s", npe, npe);
        }

        mediaButtonReceiver = new ComponentName(this, MusicIntentReceiver.class);

        progressPoller = new ProgressPoller();
        running2 = true;
        telephonyState.addListener(this);
        castController.addListener(this);
    }

    /**
     * Returned by onBind so local clients can call this service directly.
     */
    public class LocalBinder extends Binder
    {
        public MusicService getService()
        {
            return MusicService.this;
        }
    }

    /**
     * Stops and releases playback before unregistering, clears listeners so none are called after
     * destruction, and nulls the cache manager so late lookups in playNextSong2 and
     * fetchSongFromServer are skipped.
     */
    @Override
    public void onDestroy()
    {
        setState(State.Stopped);
        releasePlayer(true);
        abandonAudioFocus();
        castController.removeListener(this);

        synchronized (listeners)
        {
            listeners.clear();
        }
        running2 = false;
        telephonyState.removeListener(this);
        if (permissionController != null)
        {
            permissionController.release();
            permissionController = null;
        }
        thumbnailCacheManager = null;

        super.onDestroy();
    }

    /**
     * Returning true on every path keeps MediaPlayer from also calling onCompletion. Without a
     * connection everything is released and a warning may be shown; for MEDIA_ERROR_UNKNOWN, extra
     * 401 retries, extra 403 or 404 skips to the next item, and MEDIA_ERROR_IO retries only on
     * network type 2. Every other case releases the player, ends casting and advances with focus
     * abandoned.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra)
    {
        logger.e("MusicService", "onError: what=%d, extra=%d", what, extra);

        setState(State.Stopped);
        // Loop is switched off so that advancing after the error does not replay the failing song.
        if (loopEnabled)
        {
            toggleLoop();
        }

        if (!connectionPolicy.isConnected("Any"))
        {
            // no connection detected, release internal resources
            // and remove audio focus and notification
            releasePlayer(true);
            abandonAudioFocus();

            // inform user about the error
            if (featureChecker.isEnabled())
            {
                Bundle bundle = new Bundle();
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_list_fail_head);
                bundle.putInt("BODY", R.string.warning_list_fail_body);
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                Intent warningIntent = new Intent(getBaseContext(), WarningActivity.class);
                warningIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                warningIntent.putExtras(bundle);
                startActivity(warningIntent);
            }
            return true;
        }
        else
        {
            if (MediaPlayer.MEDIA_ERROR_UNKNOWN == what)
            {
                if (401 == extra)
                {
                    new RetryPlaybackTask(this, logger, httpErrorHandler).execute();
                    return true;
                }
                else
                {
                    if (403 == extra || 404 == extra)
                    {
                        loadNextQueueItem(false);
                        return true;
                    }
                    else
                    {
                        if (MediaPlayer.MEDIA_ERROR_IO == extra)
                        {
                            if (connectionUtil.isNetworkType(2))
                            {
                                new RetryPlaybackTask(this, logger, httpErrorHandler).execute();
                                return true;
                            }
                        }
                    }
                }
            }
        }
        releasePlayer(true);
        if (castController.isConnected())
        {
            onCastDisconnected();
        }
        handlePlaybackEnd(true);
        return true;
    }

    /**
     * Marks Playing and lets applyAudioFocus start the player at the volume the focus allows, then
     * requests album art for the current song.
     */
    @Override
    public void onPrepared(MediaPlayer player)
    {
        setState(State.Playing);
        updateNotification(getString(R.string.playnow_notification_playing, currentTitle));
        applyAudioFocus();
        if (currentItem != null)
        {
            SongDescriptionItem songDescriptionItem = currentItem.getSongDescriptionItem();
            thumbnailRequest = thumbnailLoader.createSource(this, -1, thumbnailExecutor);

            // The art request uses a placeholder item named after the art path's hash code in
            // decimal; a hash of -12345 gives "-12345", used as both file name and content token,
            // so the same path always maps to the same cache entry.
            SongDescriptionItem thumbItem = new SongDescriptionItem();
            final String artPath = songDescriptionItem.getAlbumArtPath(configuration);
            thumbItem.setFileName("" + artPath.hashCode());
            thumbItem.setContentToken(thumbItem.getFileName());
            thumbItem.setAlbumArtPath(artPath);

            thumbnailRequest.setUrl(artPath);
            thumbnailRequest.load(thumbItem, ValueType.IMAGE);
        }
    }

    /**
     * The media play event is logged even when the path is null, and then nothing else happens.
     * Otherwise the player is reset, given a stream URL or a local file, prepared asynchronously
     * and registered with the media button and remote control APIs; the result arrives in
     * onPrepared or onError.
     */
    void startPlayback(final String path, final SongDescriptionItem songDescriptionItem)
    {
        final c.f.a<String, String> attributes = new c.f.a<>();
        attributes.put("Media Type", "Songs");

        analytics.logEvent(R.string.event_media_play, attributes);

        if (path == null)
        {
            return;
        }

        try
        {
            resetOrCreatePlayer();
            isStreaming = path.startsWith("http:") || path.startsWith("https:");
            if (isStreaming)
            {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path, songDescriptionItem);
            }
            else
            {
                FileInputStream fileInputStream = new FileInputStream(path);
                try
                {
                    mediaPlayer.setDataSource(fileInputStream.getFD(), songDescriptionItem);
                }
                finally
                {
                    // MediaPlayer keeps its own copy of the descriptor, so closing the stream once
                    // setDataSource returns does not stop playback.
                    fileInputStream.close();
                }
            }

            currentTitle = songDescriptionItem.getDisplayedTitle();
            if (!TextUtils.isEmpty(songDescriptionItem.getAuthor()))
            {
                currentTitle += " - " + songDescriptionItem.getAuthor();
            }

            // Preparing is set before prepareAsync so listeners and the foreground notification
            // show loading until onPrepared.
            setState(State.Preparing);
            startForegroundNotification(getString(R.string.playnow_notification_loading, currentTitle));

            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            if (remoteControlClient == null)
            {
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(mediaButtonReceiver);

                remoteControlClient = new RemoteControlClient(PendingIntent.getBroadcast(this, 0, mediaButtonIntent,
                        PendingIntent.FLAG_IMMUTABLE));
                audioManager.registerRemoteControlClient(remoteControlClient);
            }
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
                    | RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
                    | RemoteControlClient.FLAG_KEY_MEDIA_STOP | RemoteControlClient.FLAG_KEY_MEDIA_NEXT);

            if (currentItem != null)
            {
                long lenghtTimeLong = 0l;
                try
                {
                    // A missing or unparsable length leaves the duration metadata at 0.
                    lenghtTimeLong = Long.parseLong(songDescriptionItem.getLenghtTime());
                }
                catch (Exception e)
                {}

                remoteControlClient.editMetadata(true).putString(MediaMetadataRetriever.METADATA_KEY_ARTIST,
                        songDescriptionItem.getAuthor()).putString(MediaMetadataRetriever.METADATA_KEY_ALBUM,
                        songDescriptionItem.getCollectionName()).putString(MediaMetadataRetriever.METADATA_KEY_TITLE,
                        songDescriptionItem.getDisplayedTitle()).putLong(MediaMetadataRetriever.METADATA_KEY_DURATION,
                        lenghtTimeLong).putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, placeholderBitmap).apply();
            }

            mediaPlayer.prepareAsync();
            // When casting, listeners get CastLoadStart and the loading flag stays set until the
            // receiver reports loadcomplete or the session ends.
            if (castController.isConnected())
            {
                setCastLoading(true);
                notifyListeners(State.CastLoadStart);
            }
            if (isStreaming)
            {
                // only lock high performance mode when streaming
                wifiLock.acquire();
            }
            else if (wifiLock.isHeld())
            {
                wifiLock.release();
            }
            appFeedback.trackFeature("MUSIC_PLAYBACK");
        }
        catch (IllegalStateException e)
        {
            logger.e("MusicService", "IllegalStateException playing next song", e);
        }
        catch (IOException ex)
        {
            logger.e("MusicService", "IOException playing next song", ex);
        }
    }

    /**
     * Treated as a focus loss without ducking, so a playing song is paused.
     */
    @Override
    public void onFocusLostNoDuck()
    {
        onAudioFocusLost(false);
    }

    public void registerCastListener()
    {
        castController.addListener(this);
    }

    public void releaseCast()
    {
        castController.removeListener(this);
    }

    public synchronized void setCastLoading(boolean loading)
    {
        castLoading = loading;
    }

    /**
     * Maps the flag to CastLoadStart while loading and CastLoadComplete otherwise.
     */
    public synchronized State getCastLoadState()
    {
        return castLoading ? State.CastLoadStart : State.CastLoadComplete;
    }

    /**
     * Polls progress for listeners on its own background thread, never the main thread. While
     * Playing it reports every 500 ms; otherwise it sleeps 1000 ms and checks again until stopped.
     * Each start2 replaces the previous polling thread, which then ends, and stop() ends the
     * current one.
     */
    class ProgressPoller implements Runnable
    {
        /**
         * Shared by every thread this poller starts, so start2 turning it back on would revive an
         * older thread; the thread identity check is what ends that one.
         */
        private final AtomicBoolean running = new AtomicBoolean(true);
        /**
         * Volatile so a running loop sees at once that start2 has recorded a newer thread.
         */
        private volatile Thread thread;

        public void start2()
        {
            running.set(true);
            thread = new Thread(this);
            thread.start();
        }

        public void stop()
        {
            running.set(false);
        }

        @Override
        public void run()
        {
            // The loop ends when stop clears the flag or when start2 has replaced the recorded
            // thread.
            while (running.get() && Thread.currentThread() == thread)
            {
                // Read once per pass so the player checked for null is the one queried, even if
                // another thread replaces the field meanwhile.
                PlayNowMediaPlayer player = mediaPlayer;
                if (State.Playing == playerState && player != null)
                {
                    boolean valid = true;
                    int duration = 0;
                    int position = 0;
                    try
                    {
                        duration = getPlaybackDuration();
                        position = player.getCurrentPosition();
                    }
                    catch (IllegalStateException e)
                    {
                        valid = false;
                    }
                    if (valid)
                    {
                        synchronized (listeners)
                        {
                            for (MusicPlayerListener l : listeners)
                            {
                                l.onPlayNowItemProgress(currentItem, duration, position);
                            }
                        }
                    }

                    try
                    {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e)
                    {}
                }
                else
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {}
                }
                Thread.yield();
            }
        }
    }

    @Override
    public void onCastConnected()
    {

    }

    @Override
    public void onError(ErrorEvent error)
    {

    }

    @Override
    public void onTVStatusChanged(TVStatus tvStatus)
    {

    }

    /**
     * When the cast app connects with a current item, local state is stopped, listeners see
     * CastLoadStart, loop and shuffle are switched off and announced, and the current item is
     * played again through the cast-aware player. A disconnect tears playback down through
     * onCastDisconnected.
     */
    @Override
    public void onAppConnectionStatusChanged(AppStatus appStatus)
    {
        if (AppStatus.APP_CONNECTED == appStatus)
        {
            if (currentItem != null)
            {
                setState(State.Stopped);
                notifyListeners(State.CastLoadStart);
                loopEnabled = false;
                shuffleEnabled = false;
                notifyListeners(State.LoopStatusChanged);
                notifyListeners(State.ShuffleStatusChanged);
                if (currentItem == null)
                {
                    resumePlayback(true);
                }
                else
                {
                    playItemNow(currentItem);
                }
            }
        }
        else
        {
            if (AppStatus.APP_DISCONNECTED == appStatus)
            {
                onCastDisconnected();
            }
        }
    }

    @Override
    public void onCastReady()
    {

    }

    /**
     * Ignored when no item is current. Events whose URL contains either marker stop playback; then
     * the event type is mapped to player states, and "ended" advances the queue through
     * onCompletion before marking Stopped.
     */
    @Override
    public void onMediaEvent(MediaEvent event, Device castDevice)
    {
        if (currentItem == null)
        {
            return;
        }
        if (event.getMediaUrl().contains("thumbnail") || event.getMediaUrl().contains("MPEG4w480f20h360AAC"))
        {
            stopPlayback(true);
        }
        switch (event.getEventType())
        {
        case "playing":
            // On Tizen devices the first "playing" event of an item triggers one explicit play
            // command, after which the item's initialPlayback flag is cleared.
            if (Device.Type.TIZEN == castDevice.getType() && currentItem != null && currentItem.initialPlayback)
            {
                currentItem.initialPlayback = false;
                castController.play();
            }
            break;
        case "play":
            setPlayerState(State.Playing);
            break;
        case "pause":
            setPlayerState(State.Paused);
            break;
        case "ended":
            onCompletion(null);
            setState(State.Stopped);
            break;
        case "loadcomplete":
            // Only a load of the current item counts, matched by its content token in the URL, so
            // late events for an earlier song do not clear the loading state.
            if (currentItem != null && event.getMediaUrl().contains(currentItem.getContentToken()))
            {
                notifyListeners(State.CastLoadComplete);
                setPlayerState(State.Playing);
                setCastLoading(false);
            }
            break;
        case "error":
            onCastDisconnected();
            break;
        }
    }

    @Override
    public void onStateChanged()
    {

    }

    /**
     * Handles the cache lookup for song files: a cached file is played directly, otherwise a MIDI
     * file is downloaded, and otherwise the song is streamed unless streaming is disabled in the
     * configuration.
     */
    public class ThumbnailLoadListener implements ThumbnailCacheManager.LoadListener
    {

        @Override
        public void onLoadResponse(ThumbnailCacheManager.Request request, String value)
        {
            // A null value or a request not tagged with a song is only logged, and nothing is
            // played.
            if (value == null || !(((ValueRequest) request).getTag() instanceof SongDescriptionItem))
            {
                logger.w("MusicService", "onLoadResponse, r.key: %s, value: %s", ((ValueRequest) request).key, value);
                return;
            }
            String path = value;
            SongDescriptionItem songItem = (SongDescriptionItem) ((ValueRequest) request).getTag();
            File file = new File(path);
            // The cached path may name a file that no longer exists, so it is checked before
            // playing and otherwise handled like a cache miss.
            if (file.exists())
            {
                logger.d("MusicService", "native, key: %s, playableURL: %s", ((ValueRequest) request).key, path);
                startPlayback(path, songItem);
            }
            else
            {
                if (!MusicService.this.tryMidiDownload(songItem))
                {
                    if (!configuration.isStreamingDisabled())
                    {
                        this.fetchSongFromServer(songItem);
                    }
                }
            }

        }

        @Override
        public void onLoadError(ThumbnailCacheManager.Request request, Throwable th)
        {
            // Requests of another type or without a song tag are only logged; the others take the
            // same MIDI-or-stream fallback as a miss.
            if (!(request instanceof ValueLoadRequest) || !(((ValueRequest) request).getTag() instanceof SongDescriptionItem))
            {
                logger.d("MusicService", "onLoadError, r.key: %s, r.tag: %s", ((ValueRequest) request).key,
                        ((ValueRequest) request).getTag());
                return;
            }

            SongDescriptionItem song = (SongDescriptionItem) ((ValueRequest) request).getTag();
            if (!MusicService.this.tryMidiDownload(song))
            {
                if (!MusicService.this.configuration.isStreamingDisabled())
                {
                    fetchSongFromServer(song);
                }
            }
        }

        /**
         * Streams the song from its original resource link at once, then issues a second cache
         * request for the same uid and size in IGNORE mode that reports back to this listener.
         */
        private void fetchSongFromServer(SongDescriptionItem song)
        {
            Provider<String> provider = null;
            MediaImageFactory mFactory = song.getMediaImageFactory();
            if (mFactory != null)
            {
                provider = mFactory.getTokenProvider();
            }
            // without a token provider the connection's token is used
            String token = provider != null ? provider.get() : connectionUtil.getAuthToken();

            String url = song.getLinkItem().getOriginalResourceLink(token, featureCodeProvider.getFeatureCode());

            startPlayback(url, song);

            ValueLoadRequest req = new ValueLoadRequest(song.getItemUid(), ValueType.SONG, ValueRequestMode.IGNORE, null, song.getSize(),
                    this, thumbnailExecutor);
            if (thumbnailCacheManager != null)
            {
                thumbnailCacheManager.load(req);
            }
        }

    }
}
