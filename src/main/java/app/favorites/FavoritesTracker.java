/*
 * Reports favourite-item counts to analytics along two paths. After registerPrefListener, the
 * tracker waits for initial_sync_finished to turn true in GeneralPref, then starts a
 * FavoritesCountTask thread. That thread runs four favourite queries, and their callbacks set
 * absolute PhotosFavorited, VideosFavorited, MusicFavorited and DocumentFavorited profile
 * attributes. Later, updateFavorites adjusts those same attributes by the number of changed items
 * of each file type and tags an added or removed event. It uses isAdding, items and source, which
 * updateFavorites and setSource fill before reportFavoriteAttribute reads them.
 */
package app.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;
import app.analytics5.AnalyticsService;
import app.cloud.items.ItemCursor;
import com.google.common.collect.Collections2;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.matcher.NumericFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class FavoritesTracker implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final String TAG;
    private final AnalyticsService analytics;
    private final ClientSyncManager clientSyncManager;
    private final Context context;
    /**
     * Direction of the latest change, set by updateFavorites; it chooses increment or decrement
     * and the added or removed event.
     */
    private boolean isAdding;
    /**
     * Items from the latest non-empty updateFavorites call; starts as an empty list.
     */
    protected List<DescriptionItem> items;
    final Logger logger;
    /**
     * Optional origin of a change; when non-null, it is sent as Source with Target fixed to N/A.
     */
    private String source;

    static {
        TAG = FavoritesTracker.class.getSimpleName();
    }

    public FavoritesTracker(Logger logger, Context context, AnalyticsService analytics, ClientSyncManagerFactory clientSyncManagerFactory) {
        super();
        this.items = new ArrayList();
        this.logger = logger;
        this.context = context;
        this.analytics = analytics;
        this.clientSyncManager = clientSyncManagerFactory.createDefault();
    }

    /**
     * Static and package-visible so the completion callbacks can report through the tracker; the
     * count replaces the profile attribute instead of adjusting it.
     */
    static void reportFavoritesCount(FavoritesTracker favoritesTracker, String event, int count) {
        favoritesTracker.logger.d(FavoritesTracker.TAG, "tagFavouriteItemFromdb count :%d ", new Object[]{Integer.valueOf(count)});
        favoritesTracker.analytics.tagProfileAttribute(event, count);
    }

    /**
     * Example: if items holds three PICTURE entries and isAdding is true, the PICTURE call sends
     * PhotosFavorited 3 with increment and an added event with Media Type Photo and Count 3. A
     * type with no matching items sends nothing.
     */
    private void reportFavoriteAttribute(String fileType, String eventName, String mediaType) {
        long favouriteCount = Collections2.filter(this.items, new FileTypeMatcher(fileType)).size();
        if (favouriteCount > 0) {
            if (isAdding) {
                this.logger.d(TAG, "tagLocalyticsAttribute increment count :%d ", new Object[]{Long.valueOf(favouriteCount)});
                this.analytics.updateAttribute(eventName, favouriteCount, "increment");
            } else {
                this.logger.d(TAG, "tagLocalyticsAttribute decrement count :%d ", new Object[]{Long.valueOf(favouriteCount)});
                this.analytics.updateAttribute(eventName, favouriteCount, "decrement");
            }
            int eventHeader = this.isAdding ? R.string.event_favourite_item_added : R.string.event_favourite_item_removed;
            ArrayMap<String, String> attr = new ArrayMap<>();
            attr.put("Media Type", mediaType);
            attr.put("Count", String.valueOf(favouriteCount));
            if (this.source != null) {
                attr.put("Source", this.source);
                attr.put("Target", "N/A");
            }
            this.analytics.tagEvent(eventHeader, attr);
        }
    }

    /**
     * The argument becomes the only id in the folder set, and the matcher keeps items whose
     * FAVORITE field is 1; the returned cursor is read from its completion listener.
     */
    final ItemCursor fetchItemsByType(long type) {
        HashSet<Long> folderIds = new HashSet<>();
        folderIds.add(Long.valueOf(type));
        return this.clientSyncManager.queryFolderItems(folderIds, Collections.emptySet(), new NumericFieldMatcher(ItemField.FAVORITE, 1));
    }

    /**
     * Needed for the first-sync report: without it, onSharedPreferenceChanged never runs. Mode 0
     * is Context.MODE_PRIVATE.
     */
    public final void registerPrefListener() {
        this.context.getSharedPreferences("GeneralPref", 0).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The flag is only logged. Only exceptions raised while creating or starting the thread are
     * caught here; the work in run happens on the new thread.
     */
    public final void reportFavoritesCountOnFirstSync(boolean isFirst) {
        try {
            this.logger.d(TAG, "setMediaFavoritesCountLocalyticsDashBoard is first database sync :%b ", new Object[]{Boolean.valueOf(isFirst)});
            new FavoritesCountTask().start();
        } catch (Exception exception) {
            this.logger.e(TAG, "exception during setMediaFavoritesCountLocalyticsDashBoard : %s ", new Object[]{exception.getMessage()});
        }
    }

    /**
     * An empty list returns early and leaves the previous isAdding and items in place.
     */
    public final void updateFavorites(List<DescriptionItem> list, boolean isAdding) {
        if (!list.isEmpty()) {
            this.isAdding = isAdding;
            this.items = list;
            this.reportFavoriteAttribute("PICTURE", "PhotosFavorited", "Photo");
            this.reportFavoriteAttribute("MOVIE", "VideosFavorited", "Video");
            this.reportFavoriteAttribute("DOCUMENT", "DocumentFavorited", "Document");
            this.reportFavoriteAttribute("SONG", "MusicFavorited", "Music");
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Acts only when this key is written as true; other keys and a false value are ignored.
        if ("initial_sync_finished".equals(key) && prefs.getBoolean(key, false)) {
            this.reportFavoritesCountOnFirstSync(true);
            // Unregistering after the first report makes the full count run once per registration.
            this.context.getSharedPreferences("GeneralPref", 0).unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    public final void setSource(String source) {
        this.source = source;
    }

    /**
     * Thread that issues four favourite queries and attaches a reporting callback to each, casting
     * each cursor to ClientSyncFolderItemSource to do so. run returns once the listeners are set,
     * and each count is reported when its query completes.
     */
    final class FavoritesCountTask extends Thread {
        // Outer tracker, reached by the completion callbacks
        final FavoritesTracker tracker = FavoritesTracker.this;

        @Override
        public void run() {
            FavoritesTracker.this.logger.d(FavoritesTracker.TAG, "FetchMediaFavoritesTaskFromValutDb");
            ItemCursor imageItems = FavoritesTracker.this.fetchItemsByType(32);
            ((ClientSyncFolderItemSource) imageItems).setCompletionListener(new PhotosFavoritedAction(this, imageItems));
            ItemCursor fetchItemsByType = FavoritesTracker.this.fetchItemsByType(64);
            ((ClientSyncFolderItemSource) fetchItemsByType).setCompletionListener(new VideosFavoritedAction(this, fetchItemsByType));
            fetchItemsByType = FavoritesTracker.this.fetchItemsByType(16);
            ((ClientSyncFolderItemSource) fetchItemsByType).setCompletionListener(new MusicFavoritedAction(this, fetchItemsByType));
            fetchItemsByType = FavoritesTracker.this.fetchItemsByType(4);
            ((ClientSyncFolderItemSource) fetchItemsByType).setCompletionListener(new DocumentFavoritedAction(this, fetchItemsByType));
        }
    }
}
