package app.addcollection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanism;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.music.MusicService;
import com.minonia.android.features.music.PlayNowDescriptionItem;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.pcloud.android.syncdrive.R;

import app.flashback2.PagingMechanismFactory;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import app.producers.IntentFactory;
import host.ActivityHost;
import listing.DataSetListener;
import javax.inject.Provider;

/**
 * Loads the songs of a collection page by page and adds them to the play now queue.
 */
@AutoFactory(allowSubclasses = true)
public final class AddCollectionToPlayNowTask implements DataSetListener<DescriptionItem> {

    /** Current paging mechanism loading the songs */
    protected DynamicListsPagingMechanism pagingMechanism;
    /** This field indicate the user case for the task, i.e if it is a task to add all filtered songs by a criteria (genre, artist, album)  */
    protected ListQueryDto query;
    /** Used to compute where the songs of a data set are added */
    protected int itemIndex = -1;
    /**
     * Provides the Context in dataSetChanged; getActivity() may return null.
     */
    protected ActivityHost listHost;
    /** Whether a data set was already handled by this task */
    protected boolean dataLoaded;
    /** Whether the play now was started. We only want to visually start the play now once when adding all or a mass collection. */
    protected boolean playNowStarted;
    /** Whether the toast was shown. We only want to visually toast once when adding all or a mass collection. */
    protected boolean toastShown;
    /** Id assigned by the {@link AddCollectionToPlayNowState}; -1 until assigned. */
    private volatile int taskId = -1;
    /** Logger to print information */
    private final Logger logger;
    /** Provides the play now store the songs are added to */
    private final Provider<PlayNowStore> queueManagerProvider;
    /** Creates the paging mechanism that loads the songs */
    private final PagingMechanismFactory listHelper;
    private final IntentFactory musicHelper;
    /** The state for the task, this will provide mutually exclusive access to the task */
    private final AddCollectionToPlayNowState state;
    /** Helper to display the toast to the user */
    private final ToastHelper toaster;
    /** Contains the configuration of the application, used to decide how the {@link MusicService} is started */
    private final SncConfigManager config;
    /** Used to start the {@link MusicService} as a foreground service */
    private final ServiceHelper serviceHelper;

    /** Creates a task playing all songs of a song group */
    public AddCollectionToPlayNowTask(@Provided final Logger logger,
                                      @Provided final Provider<PlayNowStore> queueManagerProvider,
                                      @Provided final PagingMechanismFactory listHelper,
                                      @Provided final ToastHelper toaster,
                                      @Provided final AddCollectionToPlayNowState state,
                                      @Provided final SncConfigManager config,
                                      @Provided final ServiceHelper serviceHelper,
                                      @Provided final IntentFactory musicHelper,
                                      final ActivityHost listHost,
                                      final SongGroupsDescriptionItem songGroupsItem) {
        this.logger = logger;
        this.queueManagerProvider = queueManagerProvider;
        this.listHelper = listHelper;
        this.toaster = toaster;
        this.listHost = listHost;
        this.dataLoaded = false;
        this.state = state;
        this.config = config;
        this.serviceHelper = serviceHelper;
        this.musicHelper = musicHelper;

        // Prepare the query
        this.query = new ListQueryDto();
        SortInfoDto sort = new SortInfoDto();
        sort.setField("name");
        sort.setSortType("asc");
        query.setSorting(sort);
        // Paging is 1-based, so the first page starts at item 1.
        query.setStartItem(1);
        query.setCollectionName(songGroupsItem.getCollectionName());

        // The default sort, name ascending, is kept for every type except SONG.
        if("SONG".equals(songGroupsItem.getTypeOfItem())) {
            // In song we want to sort using the title
            sort.setField("title,name");
            sort.setSortType("asc,asc");
        } else if ("ALBUMS".equals(songGroupsItem.getTypeOfItem())) {
            // Filter by album
            query.setTypeOfItem("SONG_WITH_SPECIFIC_ALBUM");

        } else if ("ARTISTS".equals(songGroupsItem.getTypeOfItem())) {
            // Filter by artist
            query.setTypeOfItem("SONG_WITH_SPECIFIC_ARTIST");

        } else if ("GENRES".equals(songGroupsItem.getTypeOfItem())) {
            // Filter by genre
            query.setTypeOfItem("SONG_WITH_SPECIFIC_GENRE");
            query.setGenreName(songGroupsItem.getCollectionName());

        } else if ("PLAYLISTS".equals(songGroupsItem.getTypeOfItem())) {
            // Filter by playlist
            query.setTypeOfItem("SONG_WITH_SPECIFIC_PLAYLIST");
            // For playlists, the collection name field carries the group UID for the query. The
            // display name moves to albumName, which the toast reads.
            query.setCollectionName(songGroupsItem.getGroupUID());
            query.setAlbumName(songGroupsItem.getCollectionName());
        }
    }

    /** Creates a task for a list query, without distinction between the different type of collections. */
    public AddCollectionToPlayNowTask(@Provided final Logger logger,
                                      @Provided final Provider<PlayNowStore> queueManagerProvider,
                                      @Provided final PagingMechanismFactory listHelper,
                                      @Provided final ToastHelper toaster,
                                      @Provided final AddCollectionToPlayNowState state,
                                      @Provided final ServiceHelper serviceHelper,
                                      @Provided final SncConfigManager config,
                                      @Provided final IntentFactory musicHelper,
                                      final ActivityHost listHost,
                                      final ListQueryDto query,
                                      final boolean added,
                                      final boolean shouldSortByName) {
        this.logger = logger;
        this.queueManagerProvider = queueManagerProvider;
        this.listHelper = listHelper;
        this.toaster = toaster;
        this.state = state;
        this.query = query;
        this.dataLoaded = false;
        this.listHost = listHost;
        this.config = config;
        this.serviceHelper = serviceHelper;
        this.musicHelper = musicHelper;
        // The query is stored without a copy, so this sorting and the genre name below also change
        // the caller's object.
        if (shouldSortByName && !"SONG".equals(query.getTypeOfItem())) {
            SortInfoDto sort = new SortInfoDto();
            sort.setField("name");
            sort.setSortType("asc");
            this.query.setSorting(sort);
        }
        if ("SONG_WITH_SPECIFIC_GENRE".equals(this.query.getTypeOfItem()) && !TextUtils.isEmpty(this.query.getCollectionName())) {
            // The caller can use the collectionName field for the genre name.
            this.query.setGenreName(this.query.getCollectionName());
        }
    }

    /**
     * Handles one page. The page is ignored if a newer task took over, or if it is null, has no
     * result list, is not final, or comes from the RAM cache.
     */
    @Override
    public void onDataSetChanged(final DescriptionContainer dataSet, final boolean isLocaleAware) {
        logger.d("AddCollectionToPlayNowTask", "dataSetChanged(%b, %d, %s, %b)", false, 0, String.valueOf(dataSet), isLocaleAware);

        if(!state.isActive(AddCollectionToPlayNowTask.this)) {
            // A newer task was started, this one must not change anything.
            logger.d("AddCollectionToPlayNowTask", "Outdated task; Ignoring dataSetChanged");
            return;
        }
        if ((dataSet != null) && (dataSet.getResultList() != null) && (dataSet.isFinalContainer()) && !dataSet.isFromRamCache()) {

            Context context = listHost.getActivity();
            // Without an activity the page is dropped and dataLoaded stays false, so the next page
            // is handled as the first.
            if (context == null) {
                return;
            }

            PlayNowStore queueManager = queueManagerProvider.get();
            // closeDatabase runs only once, before the first page of this task is added.
            if(!dataLoaded) {
                // Only before the first data set of this task is added
                queueManager.closeDatabase();
            }
            // The position passed is itemIndex - startItem + 1. For example, itemIndex 5 with a
            // page from item 1 gives 5, and the next page from item 21 gives -15. With itemIndex
            // -1, the first page gives -1.
            final PlayNowDescriptionItem playNowSong = queueManager.addSongs(dataSet.getResultList(), itemIndex - dataSet.getStartItem() + 1);
            // Load the next page if there are more items
            if (dataSet.getEndItem() < dataSet.getTotalCount() && dataSet.getStartItem() != dataSet.getEndItem() && pagingMechanism != null) {
                pagingMechanism.refreshFromItem(dataSet.getEndItem());
            }
            // The play now is started only once
            if (playNowSong != null && !playNowStarted) {
                // Playing from the start is tried only on the first handled page. If that page
                // yields no song, it is not tried again.
                if (-1 == itemIndex) {
                    // Without an index the playback starts from the first song, only on the first data set
                    if (!dataLoaded) {
                        final Intent serviceIntent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_QUEUE_FROM_START")
                                .setClass(context, MusicService.class);
                        startMusicService(context, serviceIntent);
                        playNowStarted = true;
                    }
                } else {
                    // if we have a itemIndex we want to start the playback from a selected element
                    final Intent serviceIntent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_SONG_BY_HASHCODE")
                            .setClass(context, MusicService.class);
                    // The song is identified by the hash code of the returned item, passed as a
                    // decimal string.
                    serviceIntent.putExtra("playNowHashCode", Integer.toString(playNowSong.hashCode()));
                    startMusicService(context, serviceIntent);
                    playNowStarted = true;
                }
            }

            if (!this.toastShown) {
                if (!dataLoaded) {  // The toast is only shown for the first handled data set
                    String collectionName = query.getCollectionName();
                    // Genres and playlists keep their displayed name in another field of the query
                    if ("SONG_WITH_SPECIFIC_GENRE".equals(query.getTypeOfItem())) {
                        collectionName = query.getGenreName();
                    } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(query.getTypeOfItem())) {
                        collectionName = query.getAlbumName();
                    }
                    toaster.makeToastFromText(context.getString(R.string.added_to_play_now, collectionName), Toast.LENGTH_SHORT)
                            .show();
                }
                this.toastShown = true;
            }

            if(!dataLoaded) {
                dataLoaded = true;
            }
        }
    }

    /**
     * While uploads are paused, the service is started with Context.startService; otherwise
     * ServiceHelper starts it.
     */
    private void startMusicService(Context context, Intent serviceIntent) {
        if (config.isUploadsPaused()) {
            logger.d("AddCollectionToPlayNowTask", "startService");
            context.startService(serviceIntent);
        } else {
            logger.d("AddCollectionToPlayNowTask", "startForegroundService");
            serviceHelper.startService(MusicService.class, serviceIntent);
        }
    }

    @Override
    public String[] getRepoPaths(int position) {
        return null;
    }

    @Override
    public void dataSetCleared() {
    }

    @Override
    public void onError(Exception exception) {
        logger.d("AddCollectionToPlayNowTask", "dataSetNotProvided(%s)", exception);
    }

    /** Cancel a running task. Starting one cancels the older one. */
    public void cancelPaging() {
        // reset() and onLoadingFinished() run before the reference is dropped. Once it is null,
        // dataSetChanged requests no further pages.
        if (pagingMechanism != null) {
            pagingMechanism.reset();
            pagingMechanism.onLoadingFinished();
            pagingMechanism = null;
        }
    }

    /** Start the task */
    public void start(final int itemIndex) {
        // This must come first: it cancels the previous task's paging and gives this task the id
        // that isActive checks before any page arrives.
        state.assignTaskId(this);
        this.itemIndex = itemIndex;
        pagingMechanism = listHelper.createPagingMechanism(listHost, this, query, true, true);
        // A startItem of 0 is treated as 1; for example, 0 becomes 1 and 21 stays 21.
        final int refreshPagingFrom = query.getStartItem() == 0 ? 1 : query.getStartItem();
        pagingMechanism.refreshFromItem(refreshPagingFrom);
    }

    /**
     * Compared by the state's isActive; it stays -1 until start() has run.
     */
    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
