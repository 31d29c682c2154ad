/*
 * Gathers slide items for casting on worker threads and hands them to an activity. The items come
 * from one of three sources: repository paths resolved through batched parameterized queries,
 * whole containers fetched by list query type, or story scenes mapped by media id. castItems and
 * loadItemsAsync run AlbumItemsLoader, which calls back into collectFileItems, while castContainer
 * runs its own thread. The results go to deliverItems or to a callback.
 */
package app.cast.slide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.callback7.TaskCallback;
import app.query.QueryTranslator;
import app.query2.FileControllerImpl;
import app.ixdarix.IxdaRixListener;
import app.stories.StoriesComponent;
import app.stories.StoryItemMapper;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mockable.java.lang.ThreadUtils;

import remote.description.RemoteDescriptionFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers slide-cast items on worker threads and hands them to an activity that implements
 * IxdaRixListener. Other activities get nothing.
 */
public final class SlideCastHelper {
    public static final int DEFAULT_INDEX = 0;
    private QueryTranslator slideCastRepository;
    private RemoteDescriptionFactory thumbnailLoader;
    private Logger logger;
    private ThreadUtils threadUtils;
    private FileControllerImpl fileNodeRepository;
    private StoriesComponent storyItemProvider;
    private LocalThumbnailSource thumbnailCache;

    public SlideCastHelper(QueryTranslator slideCastRepository, RemoteDescriptionFactory thumbnailLoader,
                           Logger logger, ThreadUtils threadUtils, FileControllerImpl fileNodeRepository,
                           StoriesComponent storyItemProvider, LocalThumbnailSource thumbnailCache) {
        this.slideCastRepository = slideCastRepository;
        this.thumbnailLoader = thumbnailLoader;
        this.logger = logger;
        this.threadUtils = threadUtils;
        this.fileNodeRepository = fileNodeRepository;
        this.storyItemProvider = storyItemProvider;
        this.thumbnailCache = thumbnailCache;
    }

    /**
     * Appends one description item for each file node found for the given paths. It does not clear
     * localItems, so results from several calls, as when AlbumItemsLoader walks several albums,
     * build up in the caller's list. The order of the results follows the query results, not the
     * path list. A null path list adds nothing.
     */
    final void collectFileItems(final List<String> reposPaths, final List<DescriptionItem> localItems) {
        if (reposPaths == null)
            return;
        // A batch breaks only after a path has been handled and the counter already equals 100, so
        // each batch holds up to 101 paths. Example with 250 paths: indices 249..149 form the
        // first batch, 148..48 the second and 47..0 the third.
        int batchMaxNumber = 100;
        StringBuilder currentQuery = new StringBuilder();
        ArrayList<String> argList = new ArrayList<>();
        // Paths are looked up in batches, starting from the end of the list.
        for (int index = reposPaths.size()-1; index >= 0; ){
            // The builder and argument list are reused across batches, so they must be reset here.
            // Otherwise earlier clauses would be sent again with the next batch.
            currentQuery.setLength(0);
            argList.clear();
            int itemNumInBatch =0;
            while((index>=0)){
                Uri uri = Uri.parse(reposPaths.get(index));
                List<String> pathSegments = uri.getPathSegments();
                // Only the first two path segments are used. For "repo:/Pictures/a.jpg" this gives
                // parentPath "/Pictures", name "a.jpg" and repository "repo". Paths with fewer
                // than two segments are skipped, but they still count toward the batch size.
                if (pathSegments != null && 2 <= pathSegments.size()) {
                    String parentPath = "/".concat(pathSegments.get(0));
                    String name = pathSegments.get(1);
                    String repository = uri.getScheme();
                    argList.add(parentPath);
                    argList.add(name);
                    // The three arguments are added in the same order as the three placeholders in
                    // the clause appended below, so the list always holds three values per clause.
                    argList.add(repository);
                    if (currentQuery.length() > 0) {
                        currentQuery.append(" OR ");
                    }
                    currentQuery.append("(parentPath = ? AND name = ? AND repository = ?)");
                }
                // The index is decremented before breaking, so the outer loop resumes at the next
                // unhandled path. After index 0 it becomes -1, which ends the outer loop.
                if(index == 0 || batchMaxNumber == itemNumInBatch) {
                    index -= 1;
                    break;
                }
                index -= 1;
                itemNumInBatch += 1;
            }

            // A batch in which every path was skipped builds no clause, so no query is sent for
            // it.
            if(currentQuery.length() > 0 && argList.size() > 0){
                // Each batch becomes one query whose clauses are joined with OR, for example
                // "(parentPath = ? AND name = ? AND repository = ?) OR (...)", with 3 ×
                // clause-count arguments.
                List<FileNode> remoteNodes = slideCastRepository.queryWithParams(currentQuery.toString(), argList).getItems();
                List<DescriptionItem> remoteItems = new ArrayList<>();
                for(FileNode remoteNode : remoteNodes){
                    DescriptionItem remoteItem = thumbnailLoader.createDescriptionWithDefaultBuilder(remoteNode,
                            false, thumbnailCache);
                    remoteItems.add(remoteItem);
                }
                localItems.addAll(remoteItems);
            }
        }
    }

    /**
     * Does nothing unless the activity is an IxdaRixListener. In that case it shows the preparing
     * dialog on the calling thread first, then loads on a new thread. The items must be
     * GalleryAlbumsDescriptionItem instances, as AlbumItemsLoader casts each one.
     */
    public final void castItems(final List<DescriptionItem> items, final Activity activity) {
        if(activity instanceof IxdaRixListener) {
            ((IxdaRixListener) activity).createDialogWhileSlideDataIsPrepared();
            // AlbumItemsLoader calls this callback from inside its run method, so deliverItems
            // runs on the worker thread.
            AlbumItemsLoader allDataLoader = new AlbumItemsLoader(this, items, new androidx.compose.animation.core.e_2() {
                @Override
                public final void onSuccess(Object result) {
                    List<DescriptionItem> mergedItems = (List<DescriptionItem>) result;
                    deliverItems(mergedItems, activity);
                }
            });
            threadUtils.createNewThread(allDataLoader).start();
        }
    }

    /**
     * Items are dropped if the activity is null or is not a IxdaRixListener.
     */
    final void deliverItems(final List<DescriptionItem> items, Activity activity) {
        // Within this class, deliverItems is only reached from worker threads, so the listener
        // receives items off the calling thread.
        if(activity != null && activity instanceof IxdaRixListener) {
            logger.i("h", "sending items to activity");
            ((IxdaRixListener) activity).ixdaRixDataItemsLoaded(items, activity);
        }
    }

    /**
     * Like castItems, this acts only for IxdaRixListener activities. It chooses the item source
     * from the query's type string on a new thread, and every branch except the default delivers
     * its result through deliverItems.
     */
    public final void castContainer(final ListQueryDto listQuery, final Intent intent,
                                    final Activity activity, final AbstractDescriptionItemAdapter adapter) {
        if(activity instanceof IxdaRixListener) {
            ((IxdaRixListener) activity).createDialogWhileSlideDataIsPrepared();
            threadUtils.createNewThread(new Runnable() {
                public final void run() {
                    ArrayList<DescriptionItem> slideItems = new ArrayList<>();
                    try {
                        // Switching on a null type string throws NullPointerException, which the
                        // ModelException handler below does not catch.
                        switch (listQuery.getTypeOfItem()) {
                            case "GALLERY_FAVORITES":
                            case "PICTURE_SCREENSHOTS_ALBUM":
                            case "GALLERY_SCAN_PATH_ALBUMS":
                            case "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES":{
                                // These four container types are loaded whole from the file
                                // controller, using the list query as it is.
                                ArrayList<DescriptionItem> fileItems = fileNodeRepository.getAllItems(listQuery);
                                deliverItems(fileItems, activity);
                                break;
                            }
                            case "GALLERY_WITH_SPECIFIC_ALBUM":
                                // The album's paths come from the intent extra
                                // "playlist_resopath". If the extra is missing it is null, and
                                // collectFileItems adds nothing, so an empty list is delivered.
                                ArrayList<String> messages = intent.getStringArrayListExtra("playlist_resopath");
                                collectFileItems(messages, slideItems);
                                deliverItems(slideItems, activity);
                                break;
                            case "TYPE_STORY_WITH_SPECIFIC_SCENES":
                                // A null adapter delivers nothing at all, while an adapter with no
                                // items delivers an empty list.
                                if(adapter != null) {
                                    // The unchecked cast assumes every adapter item is a
                                    // StoryItemDescription. Items without a media id are left out
                                    // of the slides.
                                    ArrayList<StoryItemDescription> allItems = (ArrayList) adapter.getAllItems();
                                    if(!allItems.isEmpty()) {
                                        StoryItemMapper itemMapper = storyItemProvider.fetchItemMapper();
                                        for(StoryItemDescription storyItem : allItems){
                                            String assetItemId = storyItem.getMediaId();
                                            if(assetItemId != null)
                                                slideItems.add(itemMapper.mapToDescriptionItem(assetItemId));
                                        }
                                    }
                                    deliverItems(slideItems, activity);
                                }
                                break;
                            // Unknown types deliver nothing.
                            default:
                        }
                    } catch (ModelException e){
                        // If a branch throws ModelException before its deliverItems call, that
                        // call is skipped and the error is only logged.
                        logger.e("h", "Failed to handleSlideShowIconForContainer", e, new Object[0]);
                    }
                }
            }).start();
        }
    }

    /**
     * Runs the same album merge as castItems, but without the activity check or the dialog. The
     * callback receives the merged list on the worker thread.
     */
    public final void loadItemsAsync(final List<DescriptionItem> items, final TaskCallback<List<DescriptionItem>> callback) {
        AlbumItemsLoader allDataLoader = new AlbumItemsLoader(this, items, callback);
        threadUtils.createNewThread(allDataLoader).start();
    }
}
