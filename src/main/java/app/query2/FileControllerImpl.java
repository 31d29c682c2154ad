/*
 * Routes list queries to the query controller that handles their item type, reads folder contents
 * page by page, and deletes files both remotely and from the local client-sync repository store.
 * getPage fetches folder contents and trims them to one page. getAllItems and deleteAllItems call
 * getPage repeatedly until it returns an empty page; getAllItems also stops on a short page.
 * deleteFiles2 groups items by repository, sends one remote delete per group, then starts a local
 * store delete whose completion reaches onDeleteCompleted through DeleteCompletionCallback, which
 * reports success or failure to the VaultSyncManager.
 */
package app.query2;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.minonia.mobilecomponents.android.clientsync.RepositoryStore;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.android.util.Logger;

import app.callback7.ListCallback;
import app.download.DownloadTransport;
import app.features.FileNodeService;
import app.query.VaultSyncManager;
import query2.DataSource2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FileControllerImpl implements FileController {
    /**
     * Created once in the constructor through createDefault. Every store lookup in deleteFiles2
     * goes through it.
     */
    private ClientSyncManager clientSyncManager;
    protected final FileNodeService userRequestManager;
    protected final DownloadTransport localFileChecker;
    private final Logger logger;
    /**
     * Receives the success or failure of each local store delete.
     */
    private VaultSyncManager deletionNotifier;
    private final SummaryQueryController summaryQueryController;
    private final FilesQuery pictureQueryController;
    private final PlaylistQuery playlistQueryController;
    private final RepositoryQueryController repositoryQueryController;
    /**
     * Supplies the raw folder contents that getPage trims to a single page.
     */
    private final DescriptionListBuilder folderQueryController;
    private final DataSource2 paramsBuilder;

    public FileControllerImpl(final Logger logger,
                              final VaultSyncManager deletionNotifier,
                              final SummaryQueryController summaryQueryController,
                              final FilesQuery pictureQueryController,
                              final PlaylistQuery playlistQueryController,
                              final RepositoryQueryController repositoryQueryController,
                              final DescriptionListBuilder folderQueryController,
                              final FileNodeService userRequestManager,
                              final DownloadTransport localFileChecker,
                              final DataSource2 paramsBuilder,
                              final ClientSyncManagerFactory clientSyncManagerFactory) {
        this.logger = logger;
        this.userRequestManager = userRequestManager;
        this.summaryQueryController = summaryQueryController;
        this.pictureQueryController = pictureQueryController;
        this.playlistQueryController = playlistQueryController;
        this.repositoryQueryController = repositoryQueryController;
        this.folderQueryController = folderQueryController;
        this.localFileChecker = localFileChecker;
        this.paramsBuilder = paramsBuilder;
        this.clientSyncManager = clientSyncManagerFactory.createDefault();
        this.deletionNotifier = deletionNotifier;
    }

    /**
     * Collects every page before any deletion starts, so deletions made by this method cannot
     * shift the pages it reads. Then it deletes one batch per page.
     */
    public boolean deleteAllItems(final QueryDto itemQueryDto,
                                  final ArrayList<Integer> ids,
                                  final boolean toTrash) throws ModelException {
        // Stays true when the query yields no items, because no batch is then deleted.
        boolean result = true;
        if (itemQueryDto instanceof ListQueryDto) {
            ArrayList<DescriptionContainer> descriptionContainers = new ArrayList<>();
            int page = 1;
            DescriptionContainer container;
            do {
                container = getPage(((ListQueryDto) itemQueryDto), 20000, page);
                if (!container.getResultList().isEmpty()) {
                    descriptionContainers.add(container);
                    page++;
                    continue;
                }
                break;
            } while (true);

            for (Object obj : descriptionContainers) {
                container = (DescriptionContainer)obj;
                List<DescriptionItem> resultList = container.getResultList();
                ArrayList<ItemQueryDto> dtos = new ArrayList<>();
                for (DescriptionItem item : resultList) {
                    if (item instanceof SongDescriptionItem) {
                        // ids belongs to the caller and is appended to in place, with the hashCode
                        // of each song item.
                        ids.add(item.hashCode());
                    }
                    ItemQueryDto queryDto = new ItemQueryDto();
                    queryDto.setPath(new Path(item.getIdPathFile()));
                    dtos.add(queryDto);
                }
                // toTrash goes in as deleteFiles2's permanently argument. An empty returned path
                // list stops the loop, leaves later pages undeleted and makes the result false.
                if (this.deleteFiles2(dtos, toTrash).isEmpty()) {
                    result = false;
                    break;
                }
            }
            return result;
        }
        // Queries that are not list queries delete nothing and return false.
        return false;
    }

    /**
     * Reads pages of 20 starting at page 1. It returns once a page is empty or holds fewer than 20
     * items, so a full last page costs one extra empty read. Non-list queries get an empty list.
     */
    public ArrayList<DescriptionItem> getAllItems(QueryDto queryDto) throws ModelException {
        ArrayList<DescriptionItem> readList = new ArrayList<>();
        if (queryDto instanceof ListQueryDto) {
            for(int i = 1;; ++i) {
                DescriptionContainer container = getPage(((ListQueryDto) queryDto), 20, i);
                if (container.getResultList().isEmpty()) {
                    return readList;
                }

                readList.addAll(container.getResultList());
                if (20 > container.getResultList().size()) {
                    return readList;
                }
            }
        } else {
            return readList;
        }
    }

    /**
     * Writes the page size and the start and end items into the query in place, so the caller's
     * ListQueryDto keeps the last page's paging values afterwards.
     */
    final DescriptionContainer<DescriptionItem> getPage(ListQueryDto query,
                                                        int pageSize,
                                                        int nbPage) throws ModelException {
        query.setPageSize(pageSize);
        // With pageSize 20 and nbPage 2, the start item is 21 and the end item is 41. Page 1 gives
        // 1 and 21.
        query.setStartItem((pageSize * (nbPage - 1) + 1));
        query.setEndItem((pageSize * nbPage + 1));
        DescriptionContainer<DescriptionItem> result = new DescriptionContainer<>();
        List<DescriptionItem> complete = Collections.synchronizedList(new ArrayList<>());
        result.setResultList(complete);
        FolderDetailQueryParameters params = paramsBuilder.toFolderDetailParameters(query);
        result.setFinalContainer(true);
        result.setFirstContainer(true);
        // The result wraps a synchronized copy of the fetched items and is marked as both the
        // first and the final container.
        DescriptionContainer<DescriptionItem> container = folderQueryController.queryFolderContents(params, query, true);
        result.setTotalCount(container.getTotalCount());
        complete.addAll(container.getResultList());

        // bounds of the requested range relative to the start of its page
        int mBeginIndex = query.getStartItem()
                - (query.getStartItem() % pageSize != 0 ? query.getStartItem() / pageSize : query.getStartItem() / pageSize - 1) * pageSize - 1;
        int mEndIndex = query.getEndItem()
                - (query.getStartItem() % pageSize != 0 ? query.getStartItem() / pageSize : query.getStartItem() / pageSize - 1) * pageSize;
        // Clamps the end to the fetched count, so 20 fetched items give subList(0, 20) and 7 give
        // subList(0, 7).
        if (mEndIndex >= complete.size()) {
            mEndIndex = complete.size();
        }

        // An empty fetch leaves end at 0, which is not above begin 0. The total count then becomes
        // 0 and the empty list stays, which callers treat as the end of paging.
        if (mEndIndex <= mBeginIndex) {
            result.setTotalCount(0);
        } else {
            // subList is a view backed by complete, not a separate copy.
            result.setResultList(complete.subList(mBeginIndex, mEndIndex));
        }

        return result;
    }

    /**
     * Any exception from the transport is logged and turned into null, so callers receive true,
     * false or null.
     */
    @Override
    public Boolean checkLocalFileSize(long fileSize) {
        try {
            return localFileChecker.checkLocalFileSize(fileSize);
        } catch (Exception e) {
            logger.e("controler.workers.FileControllerImpl", "checkLocalFileSize exception: %s", e.getMessage());
            return null;
        }

    }

    /**
     * Dispatches on typeOfItem. Only the playlist-like types answer through listener, and they
     * return null at once. The summary and repository branches return null when their builder
     * throws ModelException. Any type not listed falls back to the file query, the same as
     * PICTURE_ITEM.
     */
    @Override
    public DescriptionContainer<DescriptionItem> getDescriptionItems(ListQueryDto listQueryDto,
                                                                     ListCallback<DescriptionContainer<DescriptionItem>> listener) {
        DescriptionContainer<DescriptionItem> descriptionItems = null;

        boolean summaryItemsOnly = "ALBUMS".equals(listQueryDto.getTypeOfItem())
                || "ARTISTS".equals(listQueryDto.getTypeOfItem())
                || "GENRES".equals(listQueryDto.getTypeOfItem());
        if (summaryItemsOnly) {
            SummaryQueryController controller = summaryQueryController;
            try {
                // SummaryItemBuilder is an inner class, so it is created on the controller
                // instance, and its errors are logged through that controller's logger.
                descriptionItems = controller.new SummaryItemBuilder().buildContainer(listQueryDto);
            } catch (ModelException e) {
                controller.mLog.e("SummaryQueryController", "getSummaryDescriptionItems, sync enabled, exc: %s", e, new Object[0]);
            }
            return descriptionItems;

        }

        boolean playListItems = "PLAYLISTS".equals(listQueryDto.getTypeOfItem())
                || "COLLECTIONS".equals(listQueryDto.getTypeOfItem())
                || "PICTURE_ALBUMS".equals(listQueryDto.getTypeOfItem())
                || "GALLERY_ALBUMS".equals(listQueryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(listQueryDto.getTypeOfItem())
                || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(listQueryDto.getTypeOfItem())
                || "PICTURES_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem())
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem())
                || "PICTURE_ITEM_FROM_PLAYLIST".equals(listQueryDto.getTypeOfItem())
                || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem());

        if (playListItems) {
            // The page arrives later through listener. descriptionItems is still null here.
            playlistQueryController.requestPage(listQueryDto, listener);
            return descriptionItems;
        }

        if ("PICTURE_ITEM".equals(listQueryDto.getTypeOfItem())) {
            return pictureQueryController.getFileDescriptionItems(listQueryDto);
        }

        boolean isRepositoryRoot = "REPOSITORY".equals(listQueryDto.getTypeOfItem());
        if (isRepositoryRoot) {
            RepositoryQueryController controller = repositoryQueryController;
            try {
                // Failures in this branch are logged only at debug level, unlike the summary
                // branch, which logs them as errors.
                descriptionItems = controller.new RepositoryListBuilder().buildContainer(listQueryDto);
            } catch (ModelException e) {
                controller.mLog.d("RepositoryQueryController", "getRepositoryDescriptionsItems, sync enabled, %s", e);
            }
            return descriptionItems;
        }

        return pictureQueryController.getFileDescriptionItems(listQueryDto);
    }

    /**
     * Returns every grouped path once the remote calls have been made, without waiting for the
     * local store deletes. Empty input sends nothing and returns the list created at the start.
     */
    @Override
    public List<Path> deleteFiles2(List<ItemQueryDto> itemQueryDtos,
                                   boolean permanently) throws ModelException {
        final List<Path> result = com.google.android.gms.cast.a_2.b(logger, "controler.workers.FileControllerImpl", "deleteFiles(%d)", new Object[]{itemQueryDtos.size()});
        final Map<String, List<ItemQueryDto>> repositoryMap = new HashMap<>();

        // One request object is reused for every item: setting the item's path and then reading
        // getRepository gives that item's grouping key.
        RepositoryRequest encoder = new RepositoryRequest();
        for (ItemQueryDto itemQueryDto : itemQueryDtos) {
            encoder.setPath(itemQueryDto.getPath());
            String key = encoder.getRepository();
            // The match is case-insensitive. The item type is appended to the key, so these items
            // form a group of their own and are sent to deleteRemote under that type.
            if ("BROWSE FOLDER".equalsIgnoreCase(itemQueryDto.getTypeOfItem())) {
                StringBuilder builder = android.support.v4.media.session.d_2.b(key, " ");
                builder.append(itemQueryDto.getTypeOfItem());
                key = builder.toString();
            }

            if (!repositoryMap.containsKey(key)) {
                repositoryMap.put(key, new ArrayList());
            }

            ((List)repositoryMap.get(key)).add(itemQueryDto);
        }

        // HashMap iteration order is unspecified, so groups are processed in no fixed order.
        for (Map.Entry entry : repositoryMap.entrySet()) {
            logger.d("controler.workers.FileControllerImpl", "deleteFiles for repo %s", entry.getKey());
            List theseItems = (List)entry.getValue();
            RepositoryRequest encoder2 = new RepositoryRequest();
            // Every group has at least one item, so get(0) always exists. The group's repository
            // and the type sent to deleteRemote both come from its first item.
            encoder2.setPath(((ItemQueryDto)theseItems.get(0)).getPath());
            List<Path> deletedBranches = new ArrayList();
            logger.d("controler.workers.FileControllerImpl", "deleteFiles(%d)", theseItems.size());
            final String fileTypeToDelete = ((ItemQueryDto)theseItems.get(0)).getTypeOfItem();
            DeleteQueryParameters deleteQueryParameters = new DeleteQueryParameters();
            ArrayList<Path> listOfBranches = new ArrayList();

            int i;
            for(i = 0; i < theseItems.size(); ++i) {
                Path path = ((ItemQueryDto)theseItems.get(i)).getPath();
                listOfBranches.add(path);
                deletedBranches.add(path);
            }

            logger.d("controler.workers.FileControllerImpl", "deleteFiles(), branches.size(): %d", listOfBranches.size());
            // permanently maps directly to the purge flag.
            deleteQueryParameters.setPurge(permanently);
            deleteQueryParameters.setListOfBranches(listOfBranches);
            userRequestManager.deleteRemote(encoder2, deleteQueryParameters, fileTypeToDelete);
            String repoName = encoder2.getRepository();
            final RepositoryStore store = this.clientSyncManager.getClientSyncRepository(repoName);
            ArrayList itemList = new ArrayList(theseItems.size());
            for (ItemQueryDto theseItem : (List<ItemQueryDto>) theseItems) {
                // Items without a file name are left out of the local delete, even though their
                // paths were sent remotely and are still returned. Any '+' in a name becomes a
                // space before the local item is built.
                if (theseItem.getFileName() != null) {
                    if (theseItem.getFileName().contains("+")) {
                        itemList.add(new ClientSyncFolderItem(theseItem.getFileName().replace("+", " ")));
                    } else {
                        itemList.add(new ClientSyncFolderItem(theseItem.getFileName()));
                    }
                }
            }
            // Each group's store delete gets its own callback, so a single deleteFiles2 call can
            // produce several success or failure notifications.
            store.delete(itemList, new DeleteCompletionCallback(this));

            // Paths are added whether or not the local delete has finished or succeeded.
            result.addAll(deletedBranches);
        }
        return result;
    }

    /**
     * Static, and given the controller explicitly because DeleteCompletionCallback calls it. A
     * true result reports success with (true, null); false logs the throwable and reports failure.
     */
    public static void onDeleteCompleted(final FileControllerImpl fileControllerImpl,
                                         final Boolean success,
                                         final Throwable throwable) {
        if (success) {
            fileControllerImpl.logger.d("controler.workers.FileControllerImpl", "Delete completed successfully");
            fileControllerImpl.deletionNotifier.notifySyncSucceeded(true, null);
        }else {
            fileControllerImpl.logger.e("controler.workers.FileControllerImpl", "Delete failed with Exception: ", throwable, new Object[0]);
            fileControllerImpl.deletionNotifier.notifySyncFailed();
        }
    }
}
