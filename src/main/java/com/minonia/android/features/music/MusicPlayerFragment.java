/*
 * Runs the music player screen: it binds to MusicService, shows the current play-now item's title,
 * artist, album, time and seek position, and loads its album art. onResume starts and binds the
 * service. The ServiceConnection then registers this fragment as a player listener and a cast
 * status listener and fills the views through updateSongInfo. Later position callbacks reach the
 * views through a shared SeekProgressUpdater run on the UI thread. Album art is first checked in
 * the local cache by a LocalCacheValidator, and only on failure downloaded through AdHocDownloader
 * before being decoded. Song text is written to preferences in onDestroyView and read back in
 * onCreate, and menu actions run as BundleTask objects whose results return through canExecute.
 */
package com.minonia.android.features.music;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.ui.cast.CastAppStatusListener;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.Reloadable;
import com.bridato.syncdrive.android.ui.gui.widget.MusicControlsView;
import com.bridato.syncdrive.android.ui.util.ActionCallback;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.pcloud.android.syncdrive.R;

import app.actions2.DeleteFileDialog;
import app.actions2.DeleteFileDialogFactory;
import app.actions2.DescriptionItemLoaderFactory;
import app.actions2.FavoriteFileAction;
import app.actions2.FavoriteFileActionFactory;
import app.actions2.RefreshAction;
import app.analytics5.AnalyticsService;
import auth2.AuthSession;
import app.bundle.DescriptionBundleBuilder;
import thumbnails.validation.LocalCacheValidator;
import thumbnails.validation.LocalCacheValidatorFactory;
import app.query.VaultSyncManager;
import app.callback7.AbstractTaskCallback;
import app.content.DetailsDialogFactory;
import app.content.TagInfoDialog;
import sync.download.batch.DownloadController;
import app.event.ErrorCode;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.producers.IntentFactory;
import app.bitmap.PictureHelper;
import app.selection.PermissionActionMapper;
import request.RequestBuilder;
import preferences.PreferenceStore;
import app.share.ShareProvider;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;

import java.util.ArrayList;

/**
 * Acts as the listener for the music service, the seek bar, clicks, thumbnail validation and cast
 * app status at once. Several branches test for MiniMusicPlayerFragment with instanceof, so that
 * subclass gets a reduced version of the same behaviour.
 */
public class MusicPlayerFragment extends BaseFragment implements MusicPlayerListener, TaskHandler,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener, LocalCacheValidator.ValidationListener,
        CastAppStatusListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Last item reported by onPlayNowItemPositionChanged, compared by reference to spot a song
     * change; this is separate from currentPlayNowItem, which tracks what the views show.
     */
    protected PlayNowDescriptionItem nowPlayingItem;
    /**
     * Last decoded album art; set to null on a download error and in onDestroy.
     */
    protected Bitmap albumArtBitmap;
    /**
     * Gives the PlayNowStore whose isEmpty is read on an IO coroutine; updateSongInfo does nothing
     * while this is null.
     */
    javax.inject.Provider<PlayNowStore> playerProvider;
    /**
     * Holds the most recent task started from the options menu (details, favorite or delete).
     */
    protected BundleTask activeAction;
    /**
     * Null until the service connects and again after it disconnects, so nearly every use is
     * guarded by a null check.
     */
    protected MusicService musicService;
    protected TextView currentTimeView;
    protected TextView durationView;
    protected TextView titleView;
    protected TextView artistView;
    protected TextView albumView;
    protected ProgressBar progressBar;
    protected SeekBar seekBar;
    /**
     * True while the user drags the seek thumb; SeekProgressUpdater then leaves the progress alone
     * so the thumb does not jump back.
     */
    protected boolean isSeeking;
    protected MusicControlsView controlsView;
    /**
     * Created only in onServiceConnected, so position callbacks that arrive before the first
     * connection are dropped.
     */
    protected SeekProgressUpdater progressUpdater;
    /**
     * Set in onCreate when the "share_uid" argument is non-empty; in that mode every playback
     * control is disabled.
     */
    protected boolean isShareMode;
    /**
     * Built when the fragment is constructed and used to post progress visibility and menu
     * invalidation runnables.
     */
    protected final Handler handler = new Handler();
    /**
     * The saved* strings hold the last shown song text; onDestroyView writes them to preferences
     * and onCreate reads them back, so a new view can show the previous song before the service
     * reports one.
     */
    protected String savedPosition = "";
    protected String savedDuration = "";
    protected String savedTitle = "";
    protected String savedArtist = "";
    protected String savedAlbum = "";
    DetailsDialogFactory infoDialogFactory;
    protected PermissionController permissionController;
    /**
     * Item whose details the views currently show; updateSongInfo skips work when the service
     * reports this same instance.
     */
    protected PlayNowDescriptionItem currentPlayNowItem;
    protected ImageView albumArtView;
    /**
     * Validator for the current album art; both validation callbacks set it back to null once a
     * result arrives.
     */
    protected LocalCacheValidator thumbnailLoader;
    AnalyticsService analyticsReporter;
    DataConverter timeFormatter;
    CastSessionController castController;
    CopyrightWarningDialog authHelper;
    PlayNowTaskFactory backgroundTasks;
    FileUtils2 messageHandler;
    AdHocDownloader downloader;
    AuthSession favoriteSource;
    DataConverter sessionHelper;
    javax.inject.Provider<DescriptionBundleBuilder> bundleBuilderProvider;
    AlbumIntentFactoryProvider popupFactory;
    IntentFactory pickerHelper;
    ShareProvider playlistHelper;
    DescriptionBundleBuilder bundleFactory;
    DeleteFileDialogFactory deleteTaskFactory;
    FavoriteFileActionFactory favoriteTaskFactory;
    LocalCacheValidatorFactory thumbnailManager;
    DescriptionItemLoaderFactory transcodeHelper;
    PreferenceStore preferences;
    PictureHelper bitmapLoader;
    DownloadController downloadHandler;
    VaultSyncManager cacheManager;
    DialogFactory progressDialogFactory;
    /**
     * Holds album art URLs that have already failed, so onValidationFailed does not download them
     * again.
     */
    ThumbnailRetryHash thumbnailRetryHash;
    FontUtil typefaceProvider;
    FontNames appConfig;
    RequestBuilder playlistSource;
    PrivateFolderActions privateFolderManager;
    CoroutinesUtils coroutinesUtils;
    /**
     * Restored from the "dialog_title" saved-state key; when it is non-empty, onStart reopens the
     * playlist picker with it as title.
     */
    private String dialogTitle;
    /**
     * Copied from each finished task's bundle in canExecute; when true, the delayed progress
     * dialog is cleared after a favorite or delete.
     */
    private boolean delayedDismiss;
    /**
     * Song that the current menu action targets, captured in onOptionsItemSelected and reused by
     * the playlist picker and onActivityResult.
     */
    private SongDescriptionItem selectedSong;
    /**
     * Receives the downloaded album art.
     */
    private final AdHocDownloader.DownloadCallback<Path> downloadCallback = new AdHocDownloader.DownloadCallback<Path>() {
        // The downloader puts the downloaded file under the "localPath" key; the path's Uri goes
        // along as the source for decoding.
        @Override
        public void onResult(Path path, Bundle bundle) {
            setAlbumArtImage(albumArtView, bundle.getString("localPath"), path.getUri());
        }

        @Override
        public boolean onError4(Exception e) {
            // Dropping the bitmap leaves the placeholder set by resetAlbumArt on screen.
            albumArtBitmap = null;
            return false;
        }
    };
    /**
     * Bound through the application context in onResume and unbound in onDestroy.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mLog.v("MusicPlayerFragment", "MusicService Connected");
            // A fresh updater per connection; from here on, position callbacks reach the views.
            progressUpdater = new SeekProgressUpdater();
            musicService = ((MusicService.MusicBinder) iBinder).getService();
            // Turns the service notification off while this full player is attached.
            stopServicePlayback();
            // The listeners are registered before updateSongInfo so that the first fill and all
            // later changes come from the same connected service.
            musicService.addMusicPlayerListener(MusicPlayerFragment.this);
            castController.addAppStatusListener(MusicPlayerFragment.this);
            updateSongInfo();
            // Picks up a cast load already in progress so the spinner matches the service's state
            // on connect.
            updateCastLoadingState(musicService.getCastLoadState());
            if (controlsView != null) {
                controlsView.setMusicService(musicService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mLog.v("MusicPlayerFragment", "MusicService Disconnected");
            // Removes the listener while the old reference is still set, then drops the reference
            // so later guarded calls become no-ops.
            if (musicService != null) {
                musicService.removeMusicPlayerListener(MusicPlayerFragment.this);
            }
            castController.removeAppStatusListener(MusicPlayerFragment.this);
            musicService = null;
            if (controlsView != null) {
                controlsView.setMusicService(null);
            }
        }
    };

    /**
     * Restores the saved song details unless the flag is set; the album art is reset in both cases.
     */
    public final void resetPlayerViews(Boolean isSong) {
        // A false flag means the queue has songs but no current item, so the last saved text is
        // shown; true means it is empty, and updateSongInfo has already cleared the text.
        if (!isSong) {
            if (titleView != null) {
                titleView.setText(savedTitle);
            }
            if (artistView != null) {
                artistView.setText(savedArtist);
            }
            if (albumView != null) {
                albumView.setText(savedAlbum);
            }
            if (currentTimeView != null) {
                currentTimeView.setText(savedPosition);
            }
            if (durationView != null) {
                durationView.setText(savedDuration);
            }
            // The saved text has no live position behind it, so the seek bar goes to zero with a
            // zero max.
            resetAlbumArt();
            if (seekBar != null) {
                seekBar.setProgress(0);
                seekBar.setMax(0);
            }
        } else {
            resetAlbumArt();
        }
    }

    /**
     * Shares the single selected song against the "PLAYLISTS" query; copyLink is passed through
     * and is true only for the copy-share-link menu item.
     */
    private void showPlaylistPicker(boolean copyLink) {
        ArrayList<DescriptionItem> selections = new ArrayList<>();
        selections.add(selectedSong);
        playlistHelper.launchShare(getActivity(), selections,
                new ListQueryDto("PLAYLISTS"), copyLink,
                true, null);
    }

    private void updateSeekBarEnabled() {
        // Some layouts have no seek bar.
        if (seekBar != null) {
            // While a cast device is connected the seek bar is disabled; otherwise it is enabled.
            if (castController.isConnected()) {
                seekBar.setEnabled(false);
            } else {
                seekBar.setEnabled(true);
            }
        }
    }

    /**
     * Only CastLoadStart and CastLoadComplete change the spinner; every other state leaves it as
     * it is.
     */
    private void updateCastLoadingState(MusicPlayerListener.State state) {
        if (State.CastLoadStart == state) {
            setProgressVisibility(View.VISIBLE);
        } else if (State.CastLoadComplete == state) {
            setProgressVisibility(View.GONE);
        }

    }

    @Override
    public final void onPlayNowItemPositionChanged(PlayNowDescriptionItem playNowItem, int duration, int position) {
        // Ignores positions until the service has connected and created the updater.
        if (progressUpdater == null) {
            return;
        }
        // A new item instance means a new song, so the options menu is rebuilt for it.
        if (nowPlayingItem != playNowItem) {
            nowPlayingItem = playNowItem;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.supportInvalidateOptionsMenu();
            }
        }
        // The single updater keeps only the newest duration and position; runOnUiThread runs it at
        // once on the UI thread or queues it from any other thread.
        progressUpdater.setProgressAndTime(duration, position);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(progressUpdater);
        }
    }

    @Override
    public final void onValidationFailed(int index, DescriptionItem item, Object data) {
        // The validation data is cast to String and used as the album art URL for both the retry
        // check and the download bundle.
        String url = (String) data;
        if (!thumbnailRetryHash.containsUrl(url)) {
            // Thumbnail load has failed - start a download of the album art
            Bundle bundle = bundleFactory.createAlbumArtBundle(item, url);
            downloader.enqueueDownload(bundle, downloadCallback);
        } else {
            mLog.d("MusicPlayerFragment", "bad url already, %s", data);
        }
        // Drops the finished validator whether or not a download was started.
        thumbnailLoader = null;
    }

    /**
     * Has the same effect as stopPlaybackNow: with a bound service it only disables the
     * notification.
     */
    protected void stopServicePlayback() {
        if (musicService != null) {
            musicService.setNotificationEnable(false);
        }
    }

    public void stopPlaybackNow() {
        if (musicService != null) {
            musicService.setNotificationEnable(false);
        }
    }

    protected void stopMiniPlayerPlayback() {
        if (musicService == null) {
            return;
        }
        // Any state other than Playing, Preparing or Paused (for example Stopped) stores 0 and
        // turns the notification off; those three active states store 2 and keep it.
        if (State.Playing != musicService.playerState && State.Preparing != musicService.playerState &&
                State.Paused != musicService.playerState) {
            preferences.putInt("MiniMusicPlayerFragment", 0);
            musicService.setNotificationEnable(false);
        } else {
            preferences.putInt("MiniMusicPlayerFragment", 2);
        }
    }

    @Override
    public final void onPlayNowItemSelected(PlayNowDescriptionItem playNowItem) {
        // do nothing
    }

    /**
     * Reads the service's current item and also stores it in currentPlayNowItem; it returns null
     * while unbound.
     */
    public final PlayNowDescriptionItem getCurrentPlayNowItem() {
        PlayNowDescriptionItem playNowItem = (musicService != null) ?
                musicService.currentItem : null;
        this.currentPlayNowItem = playNowItem;
        return playNowItem;
    }

    /**
     * Shows the details of the current song and loads its album art.
     */
    protected final void updateSongInfo() {
        if (musicService == null) {
            return;
        }
        if (playerProvider == null) {
            return;
        }
        // A null current item clears every text and the seek bar, then asks the store whether the
        // queue is empty to decide what resetPlayerViews should show.
        PlayNowDescriptionItem playNowItem = musicService.currentItem;
        if (playNowItem == null) {
            if (titleView != null) {
                titleView.setText(null);
            }
            if (artistView != null) {
                artistView.setText(null);
            }
            if (albumView != null) {
                albumView.setText(null);
            }
            if (currentTimeView != null) {
                currentTimeView.setText(null);
            }
            if (durationView != null) {
                durationView.setText(null);
            }
            if (seekBar != null) {
                seekBar.setProgress(0);
                seekBar.setMax(0);
            }

            PlayNowStore playNowStore = playerProvider.get();
            // isEmpty runs on an IO coroutine, and its result is handed to resetPlayerViews.
            coroutinesUtils.launchWithIO(this, playNowStore::isEmpty, isEmpty -> {
                resetPlayerViews(isEmpty);
                return kotlin.Unit.INSTANCE;
            });

            return;
        }
        // Reference equality stops the same item from reloading its art on every onStart or
        // reconnect.
        if (playNowItem == currentPlayNowItem) {
            return;
        }
        // The placeholder stays up until the new art has been validated or downloaded.
        resetAlbumArt();
        currentPlayNowItem = playNowItem;

        SongDescriptionItem songItem = playNowItem.getSongDescriptionItem();
        if (songItem == null) {
            return;
        }
        // With no author, the artist view and savedArtist are cleared.
        if (songItem.getAuthor() != null) {
            // Both branches set the title in the same way; they differ only in whether the artist
            // is the author or an empty string.
            if (titleView != null) {
                savedTitle = songItem.getDisplayedTitle();
                titleView.setText(savedTitle);
            }
            if (artistView != null) {
                savedArtist = songItem.getAuthor();
                artistView.setText(savedArtist);
            }
        } else {
            if (titleView != null) {
                savedTitle = songItem.getDisplayedTitle();
                titleView.setText(savedTitle);
            }
            if (artistView != null) {
                savedArtist = "";
                artistView.setText(savedArtist);
            }
        }
        if (albumView != null) {
            savedAlbum = songItem.getCollectionName();
            albumView.setText(savedAlbum);
        }

        // An empty art path skips loading, so the placeholder shown above remains.
        String path = songItem.getAlbumArtPath(mApiConfigManager);
        if (!TextUtils.isEmpty(path)) {
            // A separate item named by the path's hashCode is validated, so the cache entry
            // follows the art path; two songs with the same art path produce the same file name
            // and content token.
            SongDescriptionItem sdi = new SongDescriptionItem();
            sdi.setFileName(String.valueOf(path.hashCode()));
            sdi.setContentToken(sdi.getFileName());
            sdi.setAlbumArtPath(path);

            sdi.setMediaImageFactory(songItem.getMediaImageFactory());
            // Cancels a download of this song's art that a previous validation failure may have
            // queued for the same callback.
            Bundle bundle = bundleFactory.createAlbumArtBundle(songItem, path);
            if (downloader != null) {
                downloader.cancelDownload(bundle, downloadCallback);
            }

            // This fragment is the validation listener, so the result comes back through
            // onValidationPassed or onValidationFailed.
            thumbnailLoader = thumbnailManager.create(this, -1, localFileDao);
            thumbnailLoader.setTag(path);
            thumbnailLoader.validateItem(sdi, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
        }
    }

    /**
     * Shows the placeholder album art image.
     */
    protected final void resetAlbumArt() {
        if (albumArtView != null) {
            albumArtView.setImageResource(R.drawable.asset_placeholder_song);
        }
    }

    /**
     * Decodes the album art at the given local path and shows it in the given view.
     */
    protected final void setAlbumArtImage(
            final ImageView albumArtView, String localPath, Uri sourceUri) {
        try {
            // A missing view or an empty local path leaves the current image unchanged.
            if (albumArtView != null && !TextUtils.isEmpty(localPath)) {
                // The bitmap is decoded on the calling thread at a square size of getAlbumArtSize,
                // and only the view update is sent to the UI thread.
                int size = getAlbumArtSize();
                albumArtBitmap = bitmapLoader.createPicture(
                        getContext().getContentResolver(),
                        localPath,
                        sourceUri,
                        size, size);

                // A failed decode returns null and keeps the placeholder.
                if (albumArtBitmap == null) {
                    return;
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            albumArtView.setImageBitmap(albumArtBitmap);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any decode or context failure is only logged; getContext returns null once the
            // fragment is detached, which lands here.
            mLog.d("MusicPlayerFragment", "Error setImageToIcon: %s, e: %s", localPath, e);
        }
    }

    /**
     * Twice the album_art_icon_size dimension: a 96 px dimension gives 192 px.
     */
    protected int getAlbumArtSize() {
        return getResources()
                .getDimensionPixelSize(R.dimen.album_art_icon_size) << 1;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            String key = "dialog_title";
            // The key is removed after reading, so the same bundle is not used to reopen the
            // picker twice.
            if (savedInstanceState.containsKey(key)) {
                dialogTitle = (String) savedInstanceState.get(key);
                savedInstanceState.remove(key);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4 is handled whatever its result, while request 5 is handled only on RESULT_OK;
        // a null intent ends both.
        if (4 == requestCode || (5 == requestCode
                && Activity.RESULT_OK == resultCode)) {
            if (data == null) {
                return;
            }
            SongGroupsDescriptionItem playlistItem = new SongGroupsDescriptionItem("PLAYLISTS");
            // The playlist name is set first, and a "collection_name" extra, when present,
            // replaces it.
            playlistItem.setCollectionName(data.getStringExtra("playlist_name"));
            if (data.hasExtra("repos_path")) {
                playlistItem.setReposPath(data.getStringArrayListExtra("repos_path"));
            }
            if (data.hasExtra("collection_name")) {
                playlistItem.setCollectionName(data.getStringExtra("collection_name"));
            }
            if (data.hasExtra("group_number")) {
                playlistItem.setGroupUID(data.getStringExtra("group_number"));
            }
            if (selectedSong != null && selectedSong != null) {
                // Opens the built playlist group for the selected song, passing 50 and this
                // fragment as task handler.
                popupFactory.create(getActivity())
                        .openGroupItem(null, selectedSong, playlistItem,
                                50, this);
            }
        }
    }

    @Override
    public final void onAppConnectionStatusChanged(CastControllerListener.AppStatus appConnected) {
        // A disconnect also hides the spinner, since no cast load can finish after it; both
        // statuses re-check the seek bar.
        if (CastControllerListener.AppStatus.APP_DISCONNECTED == appConnected) {
            setProgressVisibility(View.GONE);
            updateSeekBarEnabled();
        } else if (CastControllerListener.AppStatus.APP_CONNECTED == appConnected) {
            updateSeekBarEnabled();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to build this fragment's options menu.
        setHasOptionsMenu(true);
        // Determine if we've been asked to complete a share action
        if (getArguments() != null) {
            isShareMode = !TextUtils.isEmpty(
                    getArguments().getString("share_uid"));
        }
        // Reads back the strings stored by onDestroyView so onCreateView can show the previous
        // song at once.
        savedPosition = preferences.getString("music_player_saved_current_position");
        savedDuration = preferences.getString("music_player_saved_duration");
        savedTitle = preferences.getString("music_player_song_title");
        savedArtist = preferences.getString("music_player_artist_title");
        savedAlbum = preferences.getString("music_player_album_title");
    }

    // Inflates the player and shows the last saved song details
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is made, and the view fields keep their earlier values.
        if (container == null) {
            return null;
        }
        // Cleared so that the next updateSongInfo fills these new views even when the service
        // still reports the same item.
        currentPlayNowItem = null;
        View rootView = inflater.inflate(getLayoutResId(), null);
        albumArtView = rootView.findViewById(R.id.album_art_image);
        // Show the placeholder image
        resetAlbumArt();
        // appConfig.init() is called before the Roboto-Medium typeface is fetched from the
        // provider.
        FontUtil san = typefaceProvider;
        appConfig.init();
        Typeface light = san.getTypeface("Roboto-Medium.ttf");
        currentTimeView = rootView.findViewById(R.id.current_time_position);
        durationView = rootView.findViewById(R.id.duration);
        titleView = rootView.findViewById(R.id.song_title);
        artistView = rootView.findViewById(R.id.artist_title);
        albumView = rootView.findViewById(R.id.album_name);
        progressBar = rootView.findViewById(R.id.progress_bar_music);
        // The time and album views are optional in the layout, while the title, artist and
        // controls views are used without null checks.
        if (currentTimeView != null) {
            currentTimeView.setTypeface(light);
        }
        if (durationView != null) {
            durationView.setTypeface(light);
        }
        titleView.setTypeface(light);
        titleView.setText(savedTitle);
        artistView.setText(savedArtist);
        if (albumView != null) {
            albumView.setTypeface(light);
            albumView.setText(savedAlbum);
        }
        seekBar = rootView.findViewById(R.id.seek_bar);
        if (seekBar != null) {
            // Split track off draws the track as one piece behind the thumb.
            seekBar.setSplitTrack(false);
            seekBar.setOnSeekBarChangeListener(this);
        }
        controlsView = rootView.findViewById(R.id.music_controls);
        controlsView.setCastController(castController);
        // The play control is enabled only in this full player, not in MiniMusicPlayerFragment.
        controlsView.setPlayEnabled(!(this instanceof MiniMusicPlayerFragment));
        // Share mode turns off all four controls; otherwise all four are on.
        controlsView.setControlsEnabled(
                !isShareMode,
                !isShareMode,
                !isShareMode,
                !isShareMode);

        // The seek bar and controls match the cast state when the view is created; later changes
        // come through onAppConnectionStatusChanged.
        updateSeekBarEnabled();

        controlsView.updateControlsForCast();

        // Clicks on the view switcher and song text go to onClick, which does nothing here and can
        // be overridden.
        View switcherView = rootView.findViewById(R.id.view_switcher);
        if (switcherView != null) {
            switcherView.setOnClickListener(this);
        }
        View songTextView = rootView.findViewById(R.id.song_text_block);
        if (songTextView != null) {
            songTextView.setOnClickListener(this);
        }
        return rootView;
    }

    /**
     * Subclasses may return a different layout; it must contain the views used without null checks
     * in onCreateView.
     */
    protected int getLayoutResId() {
        return R.layout.music_player;
    }

    @Override
    public void onDestroy() {
        // Cancels any album art download still pending for the current song, using the same bundle
        // form that started it.
        PlayNowDescriptionItem currentPlayNowItem = this.currentPlayNowItem;
        if (currentPlayNowItem != null) {
            SongDescriptionItem songItem = currentPlayNowItem.getSongDescriptionItem();
            if (songItem != null) {
                Bundle bundle = bundleFactory.createAlbumArtBundle(songItem, songItem
                        .getAlbumArtPath(mApiConfigManager));
                if (downloader != null) {
                    downloader.cancelDownload(bundle, downloadCallback);
                }
            }
        }
        if (permissionController != null) {
            permissionController.clearContext();
            permissionController = null;
        }
        // Clears a pending delayed dialog with false, whereas the task handlers pass true.
        progressDialogFactory.clearDelayedDialog(false);
        if (musicService != null) {
            musicService.removeMusicPlayerListener(this);
        }
        if (albumArtView != null) {
            albumArtView.setImageBitmap(null);
        }
        albumArtBitmap = null;
        // Records the player state in preferences and may turn off the notification before the
        // connection is unbound.
        stopMiniPlayerPlayback();
        Activity activity = getActivity();
        if (activity != null) {
            // unbindService throws IllegalArgumentException for a connection that is not bound,
            // for example when the service never connected; that exception is swallowed here.
            try {
                activity.getApplicationContext().unbindService(serviceConnection);
            } catch (Exception e) {
                // ignored
            }
        }
        // Removes the cast listener even if onServiceDisconnected never ran.
        if (castController != null) {
            castController.removeAppStatusListener(this);
        }
        super.onDestroy();
    }


    @Override
    public final void onDestroyView() {
        // Records what the views show now, not the service state, so the next onCreate shows the
        // same text.
        if (currentTimeView != null) {
            savedPosition = currentTimeView.getText().toString();
        }
        if (durationView != null) {
            savedDuration = durationView.getText().toString();
        }
        if (titleView != null) {
            savedTitle = titleView.getText().toString();
        }
        if (artistView != null) {
            savedArtist = artistView.getText().toString();
        }
        if (albumView != null) {
            savedAlbum = albumView.getText().toString();
        }
        preferences.applyString("music_player_saved_current_position", savedPosition);
        preferences.applyString("music_player_saved_duration", savedDuration);
        preferences.applyString("music_player_song_title", savedTitle);
        preferences.applyString("music_player_artist_title", savedArtist);
        preferences.applyString("music_player_album_title", savedAlbum);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // no action by default
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // A missing current item or the mini player leaves the item unhandled by returning false.
        if (currentPlayNowItem == null || this instanceof MiniMusicPlayerFragment) {
            return false;
        }
        selectedSong = currentPlayNowItem.getSongDescriptionItem();
        // With no song behind the current item, the event is taken but nothing happens.
        if (selectedSong == null) {
            return true;
        }
        if (permissionController == null) {
            permissionController = new PermissionController(getActivity(), mLog);
        }
        boolean ok = true;
        // The menu id is mapped to a permission action. NOT_PERMITTED stops here, and
        // NOT_TRANSCODED first starts a loader for the song and then stops; both still return
        // true.
        PermissionController.PermissionType pType =
                permissionController.getItemPermissions2(PermissionActionMapper.toPermissionAction(itemId),
                        selectedSong);
        if (PermissionController.PermissionType.NOT_PERMITTED == pType) {
            ok = false;
        } else if (PermissionController.PermissionType.NOT_TRANSCODED == pType) {
            transcodeHelper.create(getActivity(), selectedSong, itemId)
                    .accept(bundleBuilderProvider.get().createDetailsBundle(selectedSong,
                            (Object) selectedSong instanceof FolderDescriptionItem, selectedSong.getFileType()), this);
            ok = false;
        }
        if (!ok) {
            return true;
        }
        // This local builder hides the field of the same name and comes fresh from the provider.
        DescriptionBundleBuilder bundleFactory = bundleBuilderProvider.get();
        Bundle bundle;
        if (itemId == R.id.context_share || itemId == R.id.context_copy_share_link) {
            final boolean copy = itemId == R.id.context_copy_share_link;
            authHelper.showCopyrightWarning(getActivity(), new ActionCallback() {
                @Override
                public void onAction() {
                    showPlaylistPicker(copy);
                }
            });
        } else if (itemId == R.id.context_remove_from_play_now) {
            // Removes the current item from the queue and refreshes the song info once the service
            // reports back.
            ArrayList<PlayNowDescriptionItem> pndis = new ArrayList<>();
            pndis.add(getCurrentPlayNowItem());
            musicService.updateQueue(pndis, success -> updateSongInfo());
        } else if (itemId == R.id.context_download) {
            // Logs the download as one song before handing it to the download controller.
            androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
            params.put("Media Type", "Song");
            params.put("Count", "1");
            analyticsReporter.logEvent(R.string.event_media_download, params);
            downloadHandler.downloadItem(selectedSong);
        } else if (itemId == R.id.context_info) {
            bundle = bundleFactory.createDetailsBundle(selectedSong, false, selectedSong.getFileType());
            TagInfoDialog tagInfoFragment = infoDialogFactory.createDetailsDialog(
                    getActivity());
            // Each task gets this fragment as handler, so its completion comes back through
            // canExecute.
            activeAction = tagInfoFragment;
            tagInfoFragment.accept(bundle, this);
        } else if (itemId == R.id.context_add_to) {
            PickerSongsActivity.startPlaylistPicker(pickerHelper,
                    getActivity(), item.getTitle().toString());
        } else if (itemId == R.id.context_favorite || itemId == R.id.context_unfavorite) {
            ArrayList<DescriptionItem> slist = new ArrayList<>();
            slist.add(selectedSong);
            FavoriteFileAction favoriteAction = favoriteTaskFactory.create(getActivity(), slist,
                    itemId == R.id.context_favorite, favoriteSource, sessionHelper, playlistSource,
                    mApiConfigManager);
            activeAction = favoriteAction;
            favoriteAction.accept(bundleBuilderProvider.get().createDismissBundle(false), this);
        } else if (itemId == R.id.context_delete) {
            bundle = bundleFactory.createItemBundle(selectedSong, "SONG", 1, true);
            DeleteFileDialog deleteAction = deleteTaskFactory.create(getActivity());
            activeAction = deleteAction;
            deleteAction.accept(bundle, this);
        } else if (itemId == R.id.context_make_private) {
            if (selectedSong == null) {
                mLog.d("MusicPlayerFragment", "performMakePrivate, mSongDescriptionItem is null!");
            } else {
                ArrayList<DescriptionItem> selections = new ArrayList<>();
                selections.add(selectedSong);
                privateFolderManager.showCopyDialog(selections, getActivity());
            }
        } else {
            // Ids not handled here go to the superclass, and only its result is returned for them.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The listeners are removed only while bound; onResume adds them back without waiting for
        // a new connection.
        if (musicService != null) {
            musicService.removeMusicPlayerListener(this);
            castController.removeAppStatusListener(this);
            if (controlsView != null) {
                controlsView.setMusicService(null);
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The time label follows the thumb for both user drags and programmatic progress updates.
        if (currentTimeView != null) {
            currentTimeView
                    .setText(String.format("%s", timeFormatter.formatDuration(progress)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLog.d("MusicPlayerFragment", "onResume");
        Activity activity = getActivity();
        // startService comes before bindService so the service keeps running after this fragment
        // unbinds.
        if (musicService == null && activity != null) {
            Context context = activity.getApplicationContext();
            context.startService(new Intent(context, MusicService.class));
            context.bindService(
                    new Intent(context, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
        stopPlaybackNow();
        // On a return from pause the service is still bound and onServiceConnected will not fire
        // again, so the listeners and controls are attached here.
        if (musicService != null) {
            musicService.addMusicPlayerListener(this);
            castController.addAppStatusListener(this);
            if (controlsView != null) {
                controlsView.setMusicService(musicService);
            }
            updateCastLoadingState(musicService.getCastLoadState());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty title is saved, which matches the non-empty check in onStart.
        if (!TextUtils.isEmpty(dialogTitle)) {
            outState.putString("dialog_title", dialogTitle);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshes the views each time the fragment becomes visible, for the case where the song
        // changed while it was stopped.
        updateSongInfo();

        if (!TextUtils.isEmpty(dialogTitle)) {
            PickerSongsActivity.startPlaylistPicker(pickerHelper, getActivity(), dialogTitle);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking is sent to the service only on release, with the final progress; positions
        // during the drag are not sent.
        isSeeking = false;
        if (musicService != null) {
            musicService.processSeekRequest(seekBar.getProgress());
        }
    }

    @Override
    public final boolean containsTask(BundleTask item) {
        // This handler never reports a task as already known.
        return false;
    }

    @Override
    public final boolean canExecute(BundleTask item) {
        mLog.d("MusicPlayerFragment", "actionPerformed(%s)", item);
        if (item.getBundle() != null) {
            // A task without a bundle leaves delayedDismiss as it was from the previous task.
            delayedDismiss = item.getBundle().getBoolean("delayed_dismiss_dialog");
        }
        if (item instanceof RefreshAction) {
            // A refresh only stamps the album change time and counts as handled.
            preferences.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
            return true;
        }
        if (item instanceof FavoriteFileAction) {
            FavoriteFileAction action = (FavoriteFileAction) item;
            // The favorite flag is applied to the song behind the current play-now item, if there
            // is one.
            DescriptionItem selected = currentPlayNowItem != null ? currentPlayNowItem
                    .getSongDescriptionItem() : null;
            if (selected != null) {
                selected.setFavorite(action.isFavorite());
            }
            if (getActivity() != null) {
                getActivity().supportInvalidateOptionsMenu();
            }
            if (delayedDismiss) {
                progressDialogFactory.clearDelayedDialog(true);
            }
            // Marks the local database dirty, stamps the favorite change time, then requests a
            // sync.
            cacheManager.markLocalDbDirty();
            preferences.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
            cacheManager.requestSync(null);
            if (currentPlayNowItem != null && selected != null && getActivity() != null) {
                // On success the host activity reloads if it is Reloadable; handleError returns
                // true for every error.
                AbstractTaskCallback<Object> refreshCallback = new AbstractTaskCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        FragmentActivity act = getActivity();
                        if (act instanceof Reloadable) {
                            ((Reloadable) act).onRefresh();
                        }
                    }

                    @Override
                    public boolean handleError(Exception e) {
                        return true;
                    }
                };
                // Runs background task type 6 with the play-now item and its song.
                backgroundTasks.create(refreshCallback, 6).executeWith(currentPlayNowItem, selected);
            }
            return true;
        }
        if (item instanceof DeleteFileDialog) {
            if (delayedDismiss) {
                progressDialogFactory.clearDelayedDialog(true);
            }
            cacheManager.markLocalDbDirty();
            preferences.putLong("data_change_type_delete_timestamp", System.currentTimeMillis());
            // dispatchMessage handles the message at once on this thread, with what 240 and obj
            // "music", and does not queue it.
            Message msg = Message.obtain();
            msg.what = 240;
            msg.obj = "music";
            messageHandler.getHandler().dispatchMessage(msg);
            // The item is captured before skipToNext changes the service's current item, so the
            // removal targets the deleted song.
            PlayNowDescriptionItem deletedItem = musicService.currentItem;
            // The full player passes true to skipToNext and the mini player passes false.
            musicService.skipToNext(!(this instanceof MiniMusicPlayerFragment));
            if (getActivity() != null) {
                DeleteFileDialog action = (DeleteFileDialog) item;
                ArrayList<Integer> deleted = action.getSongHashcodes();
                // The removal task (type 5) runs only when the dialog reports at least one deleted
                // song hashcode.
                if (deleted != null && !deleted.isEmpty()) {
                    PlayNowBackgroundTask removeTask =
                            backgroundTasks.create(new RemoveSongsCallback(getActivity(), action, this), 5);
                    ArrayList<PlayNowDescriptionItem> items = new ArrayList<>();
                    items.add(deletedItem);
                    removeTask.executeWith(items);
                }
            }

            return true;
        }
        // Task types not listed above are reported as not handled.
        return false;
    }

    @Override
    public final void onTaskEnded(BundleTask item) {
        /* Stub Method */
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        /* Stub Method */
    }

    @Override
    public void onStateChanged(State state) {
        updateCastLoadingState(state);
        // Only Playing and Stopped rebuild the menu, posted through the handler rather than run
        // inline.
        if (State.Playing == state || State.Stopped == state) {
            handler.post(new InvalidateOptionsMenuRunnable(this));
        }
    }

    @Override
    public final void onValidationPassed(int index, DescriptionItem item, Object data) {
        // A cache hit decodes the item's local file directly, with no download.
        setAlbumArtImage(albumArtView, item.getLocalFilePath(), item.getUri());
        thumbnailLoader = null;
    }

    protected final void setProgressVisibility(final int visibility) {
        // Posted through the handler so callers on any thread can change the spinner.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setVisibility(visibility);
                }
            }
        });
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * One reusable runnable: every position update overwrites its fields, so a run that is still
     * queued shows the newest values.
     */
    protected final class SeekProgressUpdater implements Runnable {

        private String durationText;
        private int position;
        private int duration;

        public void setProgressAndTime(int duration, int position) {
            this.duration = duration;
            // The duration text is formatted once per update from the same duration that becomes
            // the seek bar's max.
            this.durationText = String.format("%s", timeFormatter.formatDuration(duration));
            this.position = position;
        }

        @Override
        public void run() {
            if (seekBar != null) {
                seekBar.setMax(duration);
            }
            // The max is always updated, but the progress is left as it is while the user drags.
            if (seekBar != null && !isSeeking) {
                seekBar.setProgress(position);
            }
            // The duration text is set only when it differs from what is shown.
            if (durationView != null && !durationView.getText().equals(durationText)) {
                durationView.setText(durationText);
            }
        }
    }

    /**
     * Static, so it keeps the context, the delete dialog and the fragment only through its own
     * fields.
     */
    final static class RemoveSongsCallback extends AbstractTaskCallback {

        Context context;
        DeleteFileDialog deleteDialog;
        MusicPlayerFragment fragment;

        RemoveSongsCallback(Context context, DeleteFileDialog action, MusicPlayerFragment fragment) {
            this.context = context;
            this.deleteDialog = action;
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object resultData) {
            // Hashcodes are read from the dialog when the task succeeds and sent with a
            // REMOVE_SONG_ITEMS intent explicitly aimed at MusicService.
            ArrayList<Integer> hashcodes = deleteDialog.getSongHashcodes();
            // Ask the music service to drop the deleted songs
            Intent intent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.REMOVE_SONG_ITEMS");
            intent.setClass(context, MusicService.class);
            intent.putIntegerArrayListExtra("song_items_hashcodes", hashcodes);
            context.startService(intent);
        }
    }
}
