/*
 * Loads the information shown in a details dialog for one queried item and turns it into the
 * matching ItemDetails subtype. getDetailedInformation wraps buildDetailedItem in a
 * RetrieveDetailsTask: doInBackground runs the lookup and onPostExecute reports to the callback.
 * buildDetailedItem fetches either a folder summary or a single file node, depending on the
 * query's type string. It then copies node fields into picture, song, movie, document or
 * unsupported details. The node and folder services are obtained from providers on each build; the
 * other collaborators are fixed at construction.
 */
package app.content;

import app.callback7.TaskCallback;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import apiconfig.SncConfigManager;
import remote.description.RemoteDescriptionFactory;
import app.concurrency.DispatcherProvider;
import app.clientsync.nodes.FolderNode;
import media.query.MediaItemQuery;
import query2.DataSource2;
import app.features.FileNodeService;
import app.features.FolderDetailProvider;

public final class ItemDetailsRetriever {
    private final Logger logger;
    private final DataSource2 parametersFactory;
    private final MediaItemQuery dimensionsFormatter;
    private final SncConfigManager settings;
    private final DispatcherProvider taskExecutor;
    private final RemoteDescriptionFactory descriptionMapper;
    private final javax.inject.Provider<FileNodeService> nodeRepository;
    private final javax.inject.Provider<FolderDetailProvider> folderRepository;

    public ItemDetailsRetriever(final Logger logger,
                                final DataSource2 parametersFactory,
                                final MediaItemQuery dimensionsFormatter,
                                final SncConfigManager sncConfigManager,
                                final DispatcherProvider taskExecutor,
                                final RemoteDescriptionFactory descriptionMapper,
                                final javax.inject.Provider<FileNodeService> nodeRepository,
                                final javax.inject.Provider<FolderDetailProvider> folderRepository) {
        this.logger = logger;
        this.parametersFactory = parametersFactory;
        this.dimensionsFormatter = dimensionsFormatter;
        this.settings = sncConfigManager;
        this.taskExecutor = taskExecutor;
        this.descriptionMapper = descriptionMapper;
        this.nodeRepository = nodeRepository;
        this.folderRepository = folderRepository;
    }

    /**
     * Creates a fresh DescriptionItem, fills it from the node and stores it on the details. Each
     * branch calls this before touching item, since the field is otherwise null and setLinkFound
     * would fail.
     */
    private void attachItem(ItemDetails itemDetails, FileNode fileNode) {
        DescriptionItem descriptionItem = new DescriptionItem();
        this.descriptionMapper.populateItemFromNode(descriptionItem, fileNode);
        itemDetails.item = descriptionItem;
    }

    /**
     * Returns at once. The result or failure arrives later through taskCallback, from
     * RetrieveDetailsTask.onPostExecute.
     */
    public final void getDetailedInformation(ItemQueryDto itemQueryDto,
                                             TaskCallback<ItemDetails> taskCallback) {
        this.logger.d("b", "getDetailedInformation()");
        new RetrieveDetailsTask(this.taskExecutor, this, itemQueryDto,
                taskCallback).execute();
    }

    /**
     * Returns null rather than throwing when no node or folder was found, or when the type string
     * matches none of the handled values; the task then reports a generic error. Service failures
     * surface as ModelException.
     */
    public final ItemDetails buildDetailedItem(ItemQueryDto itemQueryDto) throws ModelException {
        FolderNode folder;
        QueryParameters queryParameters = this.parametersFactory.toFileDetailParameters(itemQueryDto);
        FileNodeService fileNodeService = this.nodeRepository.get();
        ItemRequest itemRequest = new ItemRequest();
        if (itemQueryDto instanceof ItemQueryDto) {
            itemRequest.setPath(itemQueryDto.getPath());
        }
        String typeOfItem = itemQueryDto.getTypeOfItem();
        ItemDetails itemDetails = null;
        FileNode fileNode = null;
        // Any type that does not contain "BROWSE FOLDER", including a null type, goes through the
        // single-node lookup. A type that contains it without being equal to it, such as "BROWSE
        // FOLDER X", takes the folder query but then matches no branch below, so the method
        // returns null.
        if (typeOfItem == null || !itemQueryDto.getTypeOfItem().contains("BROWSE FOLDER")) {
            fileNode = fileNodeService.findNode(itemRequest.getUid(), queryParameters.getHeaderXTrans(), queryParameters.getListOfBranches());
            folder = null;
        } else {
            // The folder query requests page 1 with count 50, excludes deleted entries and sets no
            // version uid. Its sort uses a comma-separated field list alongside a comma-separated
            // direction list.
            FolderDetailProvider folderDetailProvider = this.folderRepository.get();
            FolderDetailQueryParameters folderDetailQueryParameters = new FolderDetailQueryParameters();
            folderDetailQueryParameters.setListOfBranches(queryParameters.getListOfBranches());
            folderDetailQueryParameters.setVersionUid(null);
            folderDetailQueryParameters.setPage(1);
            folderDetailQueryParameters.setCount(50);
            folderDetailQueryParameters.setHeaderXTrans("hsSlimFolderMeta");
            SortInfoDto sortinfoDto = new SortInfoDto();
            sortinfoDto.setField("type,name");
            sortinfoDto.setSortType("desc,asc");
            folderDetailQueryParameters.setSort(sortinfoDto);
            folderDetailQueryParameters.setShowDeleted(false);
            folder = folderDetailProvider.createFolderObservable(itemRequest,
                    folderDetailQueryParameters);
        }
        // Only one of the two values is fetched, so each branch below uses the one its type
        // implies.
        if (fileNode != null || folder != null) {
            // Type strings are compared exactly and case-sensitively; for example, "picture"
            // matches nothing here.
            if ("BROWSE FOLDER".equals(itemQueryDto.getTypeOfItem())) {
                SlimFolderDetails slimFolderDetails = new SlimFolderDetails();
                itemDetails = slimFolderDetails;
                attachItem(slimFolderDetails, folder);
                slimFolderDetails.setTitle(folder.getName());
                slimFolderDetails.setDate(folder.getLastModified());
                slimFolderDetails.setCount(folder.getTotalCount());
            } else if ("PICTURE".equals(itemQueryDto.getTypeOfItem())) {
                PictureDetails pictureDetails1 = new PictureDetails();
                attachItem(pictureDetails1, fileNode);
                pictureDetails1.setTitle(fileNode.getName());
                pictureDetails1.setDate(fileNode.getLastModified());

                fileNode.getContentToken();
                pictureDetails1.setTimelineDate(fileNode.getTimelineDate());
                // Resolution is set only when both width and height are present. Otherwise it
                // stays null and the formatter shows " - ".
                String width = fileNode.getWidth();
                String height = fileNode.getHeight();
                if (width != null && height != null) {
                    pictureDetails1.setResolution(
                            this.dimensionsFormatter.joinDimensions(width, height));
                }
                // A picture always gets a link, built from the node's content token.
                pictureDetails1.item.setLinkFound(true);
                pictureDetails1.item.setLinkItem(
                        this.descriptionMapper.createImageLink(fileNode.getContentToken()));

                itemDetails = pictureDetails1;
            } else if ("SONG".equals(itemQueryDto.getTypeOfItem())) {
                // The field chosen for each song value must match what formatSong reads back into
                // the title, artist, album, genre, track and length rows, so changes here and
                // there must be made together.
                ContentPermissionItem contentPermissionItem = new ContentPermissionItem();
                attachItem(contentPermissionItem, fileNode);
                contentPermissionItem.setTitle(fileNode.getName());
                contentPermissionItem.setSharedWith(fileNode.getGenre());
                contentPermissionItem.setDownloadUrl(fileNode.getArtist());
                contentPermissionItem.setShareLink(fileNode.getAlbum());
                contentPermissionItem.setExpiration(fileNode.getTitle());
                contentPermissionItem.setDomain(fileNode.getTrack());
                contentPermissionItem.setAccessRole(fileNode.getDuration());
                this.descriptionMapper.buildContentPermission(fileNode);
                contentPermissionItem.item.setLinkFound(true);
                contentPermissionItem.item.setLinkItem(this.descriptionMapper.createAudioLink(fileNode.getContentToken()));
                itemDetails = contentPermissionItem;
            } else if ("MOVIE".equals(itemQueryDto.getTypeOfItem())) {
                MediaDetails mediaDetails = new MediaDetails();
                attachItem(mediaDetails, fileNode);
                mediaDetails.setTitle(fileNode.getName());
                mediaDetails.setDate(fileNode.getLastModified());
                mediaDetails.setDuration(fileNode.getDuration());
                if (mediaDetails.getTimelineDate() == null) {
                    mediaDetails.setTimelineDate(fileNode.getTimelineDate());
                }
                String width2 = fileNode.getWidth();
                String height2 = fileNode.getHeight();
                if (width2 != null && height2 != null) {
                    mediaDetails.setResolution(
                            this.dimensionsFormatter.joinDimensions(width2, height2));
                }
                // The link check after this call floors bytes to KB by integer division. For
                // example, 5,243,903 bytes gives 5120 KB, and with a limit of 5120 the check 5120
                // < 5120 is false, so no link is offered.
                this.descriptionMapper.buildContentPermission(fileNode);
                // a link is only offered for files below the configured size limit in KB
                mediaDetails.item.setLinkFound(
                        fileNode.getSize() / 1024L < this.settings.getMaxTranscodeSizeKb());
                mediaDetails.item.setLinkItem(
                        this.descriptionMapper.createVideoLink(fileNode.getContentToken()));
                itemDetails = mediaDetails;
            } else if ("DOCUMENT".equals(itemQueryDto.getTypeOfItem())) {
                // A null MIME type or a generic binary one marks the file as unsupported, which
                // yields details without a format row.
                String mimeType = this.descriptionMapper.getMimeType(fileNode);
                if (mimeType == null || "application/octet-stream".equals(mimeType)) {
                    Object[] logArgs = new Object[1];
                    // The log argument stays null when there is no node.
                    if (fileNode != null) {
                        logArgs[0] = fileNode.getName();
                    }
                    logger.w("b", "getDetailedItem(): NotSupportedDetailDescriptionItem %s",
                            logArgs);
                    UnsupportedDetails unsupportedDetails = new UnsupportedDetails();
                    attachItem(unsupportedDetails, fileNode);
                    unsupportedDetails.setTitle(fileNode.getName());
                    unsupportedDetails.setDate(fileNode.getLastModified());
                    itemDetails = unsupportedDetails;
                } else {
                    DocumentDetails documentDetails2 = new DocumentDetails();
                    attachItem(documentDetails2, fileNode);
                    documentDetails2.setTitle(fileNode.getName());
                    documentDetails2.setDate(fileNode.getLastModified());
                    itemDetails = documentDetails2;
                }
            }
        }
        return itemDetails;
    }


    /**
     * Carries one request through the background task. The lookup result is returned from
     * doInBackground, and any ModelException is kept in exception for onPostExecute.
     */
    protected static final class RetrieveDetailsTask extends BackgroundTask {
        protected final ItemDetailsRetriever thiz;
        protected final ItemQueryDto dto;
        protected final TaskCallback<ItemDetails> callback;
        protected ModelException exception;

        public RetrieveDetailsTask(final DispatcherProvider dispatcherProvider,
                                   final ItemDetailsRetriever thiz,
                                   final ItemQueryDto itemQueryDto,
                                   final TaskCallback<ItemDetails> taskCallback) {
            super(dispatcherProvider);
            this.thiz = thiz;
            this.dto = itemQueryDto;
            this.callback = taskCallback;
        }

        @Override
        public final Object doInBackground() {
            ItemDetails detailedItem;
            try {
                detailedItem = thiz.buildDetailedItem(this.dto);
            } catch (ModelException e) {
                this.exception = e;
                detailedItem = null;
            }
            return detailedItem;
        }

        @Override
        public final void onPostExecute(final Object obj) {
            ItemDetails itemDetails = (ItemDetails) obj;
            if (itemDetails != null) {
                this.callback.onSuccess(itemDetails);
            } else if (this.exception != null) {
                this.callback.handleError(this.exception);
            } else {
                this.callback.handleError(new ModelException("", ""));
            }
        }
    }
}
