/*
 * Turns a folder or search request into a DescriptionContainer of DescriptionItem objects for
 * display. queryFolderContents picks a data source from the query's flags and typeOfItem: the
 * private-repository search, the ObtaZo source, a folder browse for "ALL", or a type-specific
 * search. Each FileNode result then goes through toDescriptionItems, which picks a factory method
 * by item type. fillFromSearchResult finishes the private and ObtaZo paths. The other paths fill
 * the container themselves, setting totalCount from the source and resultList last. Every
 * collaborator behind a Provider is fetched with get() at call time, not when the builder is
 * built.
 */
package app.query2

import apiconfig.ApiConfigManager
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryRequest
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.util.AlbumHeroHelper
import com.bridato.syncdrive.android.model.util.DataConverter
import com.minonia.android.features.obtazo.ObtaZoDataSource
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import playlistapi.FolderDetailProvider as FolderDetailProviderEx
import app.features.FolderDetailProvider
import app.features.RepositoryProvider
import app.features.SearchQueryFactory
import javax.inject.Provider
import remote.description.RemoteDescriptionFactory
import app.clientsync.nodes.FileNodeList
import app.clientsync.nodes.FolderNode

/**
 * The Provider-wrapped dependencies are only resolved inside the methods that need them, so
 * building this class does not touch the search, repository, ObtaZo, private-folder or feature
 * services.
 */
class DescriptionListBuilder(
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    private val mLog: Logger,
    private val heroImagePicker: AlbumHeroHelper,
    private val converter: DataConverter,
    private val apiConfigManager: ApiConfigManager,
    private val remoteFolderManagerExProvider: Provider<FolderDetailProviderEx>,
    private val remoteFolderManagerProvider: Provider<FolderDetailProvider>,
    private val localFileDao: LocalThumbnailSource,
    private val searchManagerProvider: Provider<SearchQueryFactory>,
    private val repositoryManagerProvider: Provider<RepositoryProvider>,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderThumbnailLoader>,
    private val obtaZoSyncManagerProvider: Provider<ObtaZoDataSource>,
    private val featureManagerProvider: Provider<FeatureChecker>
) {

    /**
     * Returns true only when the character's Unicode block is Katakana, Hiragana, Halfwidth and
     * Fullwidth Forms, CJK Unified Ideographs or CJK Symbols and Punctuation. Characters in any
     * other block, Hangul included, give false. Only the DOCUMENT section grouping in
     * toDescriptionItems uses it.
     */
    private fun isCjkCharacter(char: Char): Boolean {
        return (Character.UnicodeBlock.of(char) == Character.UnicodeBlock.KATAKANA
                || Character.UnicodeBlock.of(char) == Character.UnicodeBlock.HIRAGANA
                || Character.UnicodeBlock.of(char) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || Character.UnicodeBlock.of(char) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(char) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
    }

    /**
     * Builds a video item. The localFileDao parameter shadows the field of the same name, so the
     * caller chooses which thumbnail source is used; fillFromSearchResult passes the
     * private-folder loader here for private repositories.
     */
    fun toDescriptionItem(queryFromUser: ListQueryDto, fileNode: FileNode, localFileDao: LocalThumbnailSource): DescriptionItem {
        if (queryFromUser.isForObtaZo) {
            // ObtaZo items get the link builder and folder path from the ObtaZo data source; all
            // other items use the factory's default builder.
            return remoteDescriptionFactory.createVideoItemWithBuilder(
                fileNode, localFileDao,
                obtaZoSyncManagerProvider.get().getLinkBuilder(),
                obtaZoSyncManagerProvider.get().getFolderPath()
            )
        } else {
            return remoteDescriptionFactory.createVideoItemDefault(fileNode, localFileDao)
        }
    }

    /**
     * Picture counterpart of toDescriptionItem, with the same ObtaZo or default split and the same
     * caller-chosen thumbnail source.
     */
    fun toMediaDescriptionItem(queryFromUser: ListQueryDto, fileNode: FileNode, localFileDao: LocalThumbnailSource): DescriptionItem {
        if (queryFromUser.isForObtaZo) {
            return remoteDescriptionFactory.createPictureItemWithBuilder(
                fileNode, localFileDao,
                obtaZoSyncManagerProvider.get().getLinkBuilder(),
                obtaZoSyncManagerProvider.get().getFolderPath()
            )
        } else {
            return remoteDescriptionFactory.createPictureItemDefault(fileNode, localFileDao)
        }
    }

    /**
     * The order of the checks matters: a query that is both for the private repository and for
     * ObtaZo takes the private branch. Both of those early returns skip the local resultList and
     * let fillFromSearchResult fill the container.
     */
    @Throws(ModelException::class)
    fun queryFolderContents(
        folder: FolderDetailQueryParameters, queryFromUser: ListQueryDto,
        slimBrowse: Boolean
    ): DescriptionContainer<DescriptionItem> {
        val container: DescriptionContainer<DescriptionItem> = DescriptionContainer()
        val resultList = mutableListOf<DescriptionItem>()

        if (queryFromUser.isForPrivateRepo()) {
            val searchResult = searchManagerProvider.get().createFolderListQuery(folder)
            return fillFromSearchResult(queryFromUser, container, searchResult)
        }

        if (queryFromUser.isForObtaZo) {
            return fillFromSearchResult(
                queryFromUser, container,
                obtaZoSyncManagerProvider.get().getFolderDetails(folder)
            )
        }

        // A SearchQueryDto whose type is "ALL" is not browsed as a folder; it falls through to the
        // generic search in the else branch.
        if (queryFromUser.typeOfItem == "ALL" && queryFromUser !is SearchQueryDto) {
            if (slimBrowse) {
                // The header value is set on the shared parameters object before either provider
                // receives it, so it travels with the request.
                folder.headerXTrans = "slimBrowseAllFiles"
            }

            val targets = folder.listOfBranches
            // Only the first branch's path is used. With no branches the path is the empty string,
            // which is passed to converter.translate like any other path.
            val path = if (targets.isNotEmpty()) targets[0].path else ""
            // The home check is done on the translated path. If translate turns the path into "/",
            // the request goes to the FolderDetailProviderEx provider; otherwise it goes to the
            // FolderDetailProvider provider.
            val isHome = "/".equals(
                converter.translate(path),
                ignoreCase = true
            )

            val folderContainer: FolderNode?
            val request = RepositoryRequest()
            val repoName = queryFromUser.repoName
            // A null or empty repoName on the query falls back to the configured repository name,
            // and the request keeps whichever was chosen for the attribute lookup below.
            request.setRepositoryName(
                if (repoName.isNullOrEmpty()) apiConfigManager.repositoryName else repoName
            )

            if (isHome) {
                folderContainer = remoteFolderManagerExProvider.get()
                    .queryFolderDetails(request, folder)
            } else {
                if (targets.isNotEmpty()) {
                    // The non-home path writes the translated path back into the caller's first
                    // branch before the request, so the folder parameters are changed in place.
                    // The home path sends the path untranslated.
                    targets[0].path = converter.translate(path)
                }
                folderContainer = remoteFolderManagerProvider.get()
                    .createFolderObservable(request, folder)
            }

            // A null result leaves totalCount at the container's default and returns an empty
            // resultList.
            if (folderContainer != null) {
                container.totalCount = folderContainer.totalCount
                val folders = folderContainer.folders
                if (folders != null) {
                    // Folder items are built first. Then the device display name and device type
                    // from the repository whose name matches the request are copied onto every
                    // folder item. Only the first matching repository is read, because of the
                    // break. Other attribute names are ignored, and if an attribute name repeats,
                    // the last value wins.
                    val foundItems = folders.map { remoteDescriptionFactory.createFolderItem(it) }
                    val repositoryName = request.repositoryName
                    val repositories = repositoryManagerProvider.get().repositories.repositoryList
                    if (repositories != null) {
                        for (repository in repositories) {
                            if (repositoryName == repository.name) {
                                repository.attributes?.let { attributeList ->
                                    attributeList.forEach { attribute ->
                                        if ("deviceDisplayName" == attribute.name) {
                                            for (description in foundItems) {
                                                description.deviceDisplayName = attribute.content
                                            }
                                        } else if ("deviceType" == attribute.name) {
                                            for (description in foundItems) {
                                                description.deviceType = attribute.content
                                            }
                                        }
                                    }
                                }
                                break
                            }
                        }
                    }
                    resultList.addAll(foundItems)
                }
                // Size sorting is applied only to the folder items already in resultList, and only
                // when there is at least one folder. Files are appended afterwards and keep the
                // order the provider returned.
                if (folders != null && folders.isNotEmpty()) {
                    if (folder.sort.field.equals("size", ignoreCase = true)) {
                        val itemSizeComparator = ItemSizeComparator(folder.sort.sortType)
                        resultList.sortWith(itemSizeComparator)
                    }
                }
                // Files use the field's thumbnail source and are converted by item type in
                // toDescriptionItems.
                folderContainer.files?.let {
                    resultList.addAll(toDescriptionItems(queryFromUser, it, localFileDao))
                }
            }
        } else {
            val folderContainer: FileNodeList?

            if (queryFromUser.typeOfItem == "PICTURE" || queryFromUser.typeOfItem == "MOVIE" || queryFromUser.getTypeOfItem() == "GALLERY") {
                folder.isLocalMediaIncluded = queryFromUser.isLocalMediaIncluded

                if (queryFromUser.repoNameList.isNotEmpty()) {
                    val repositoryRequest = RepositoryRequest()
                    repositoryRequest.repositoryNames = queryFromUser.repoNameList
                    folderContainer = searchManagerProvider.get().createFolderQueryFor(repositoryRequest, folder)
                } else {
                    folderContainer = searchManagerProvider.get().createFolderDetailQuery(folder)
                }
            } else {
                // Every non-media search is tagged "slimSearch" before the type-specific query is
                // chosen.
                folder.setHeaderXTrans("slimSearch")
                if (queryFromUser.getTypeOfItem() == "DOCUMENT" || queryFromUser.getTypeOfItem() == "DOCUMENT_FAVORITES") {
                    folderContainer = searchManagerProvider.get().createFolderQuery(folder)
                } else if (queryFromUser.getTypeOfItem() == "GALLERY_PRINT_FOLDER") {
                    val queryFactory = searchManagerProvider.get()
                    // The matcher branches filter on a flag field equal to "true".
                    // GALLERY_SCAN_PATH_ALBUMS and SCAN_PATH_ALBUMS_LIST match the same field but
                    // call different query methods: a matched folder query and a matched folder
                    // list query.
                    val matcher = StringFieldMatcher(
                        ItemField.IS_PRINT_FOLDER_ITEM, "true"
                    )
                    folderContainer = queryFactory.createMatchedFolderQuery(folder, matcher)
                } else if (queryFromUser.getTypeOfItem() == "PICTURE_SCREENSHOTS_ALBUM") {
                    val queryFactory = searchManagerProvider.get()
                    val matcher = StringFieldMatcher(
                        ItemField.IS_SCREEN_SHOT, "true"
                    )
                    folderContainer = queryFactory.createMatchedFolderQuery(folder, matcher)
                } else if (queryFromUser.getTypeOfItem() == "GALLERY_SCAN_PATH_ALBUMS") {
                    val queryFactory = searchManagerProvider.get()
                    val matcher = StringFieldMatcher(
                        ItemField.IS_SCAN_PATH_ALBUMS, "true"
                    )
                    folderContainer = queryFactory.createMatchedFolderQuery(folder, matcher)
                } else if (queryFromUser.getTypeOfItem() == "SCAN_PATH_ALBUMS_LIST") {
                    val queryFactory = searchManagerProvider.get()
                    val matcher = StringFieldMatcher(
                        ItemField.IS_SCAN_PATH_ALBUMS, "true"
                    )
                    folderContainer = queryFactory.createMatchedFolderListQuery(folder, matcher)
                } else {
                    // Any other type searches with a null repository request.
                    folderContainer = searchManagerProvider.get().createFolderQueryFor(null, folder)
                }
            }
            if (folderContainer != null) {
                container.totalCount = folderContainer.totalCount
                // Item conversion here starts numbering from the query's startItem, the same as on
                // the folder path.
                val fileNodes = folderContainer.items
                if (fileNodes != null) {
                    resultList.addAll(toDescriptionItems(queryFromUser, fileNodes, localFileDao))
                }
            }
        }

        // The container is filled in place and also returned.
        container.resultList = resultList
        return container
    }

    /**
     * totalCount is copied from the search result even when its items are null, so the count can
     * be non-zero while the list is empty.
     */
    fun fillFromSearchResult(
        queryFromUser: ListQueryDto,
        container: DescriptionContainer<DescriptionItem>,
        searchResult: FileNodeList
    ): DescriptionContainer<DescriptionItem> {
        val resultList = mutableListOf<DescriptionItem>()
        val fileNodes = searchResult.items
        if (fileNodes != null) {
            // Private-repository items get their thumbnails from the private-folder loader; all
            // others use the field's thumbnail source.
            if (queryFromUser.isForPrivateRepo()) {
                resultList.addAll(
                    toDescriptionItems(
                        queryFromUser,
                        fileNodes,
                        privateFolderLocalCacheDatabaseProvider.get()
                    )
                )
            } else {
                resultList.addAll(toDescriptionItems(queryFromUser, fileNodes, localFileDao))
            }
        }
        container.totalCount = searchResult.totalCount
        container.resultList = resultList
        return container
    }

    /**
     * Does nothing unless the query targets ObtaZo. Otherwise it passes each built item to the
     * ObtaZo source right after creation.
     */
    fun registerObtaZoItem(queryFromUser: ListQueryDto, descriptionItem: DescriptionItem) {
        if (queryFromUser.isForObtaZo) {
            obtaZoSyncManagerProvider.get().openItem(descriptionItem)
        }
    }

    /**
     * The result keeps the input order. index starts at startItem - 1, so startItem 1 numbers
     * items 0, 1, 2 and startItem 21 numbers them 20, 21, and so on. Only the song, movie, picture
     * and gallery branches store the number, through decorateItem.
     */
    fun toDescriptionItems(
        queryFromUser: ListQueryDto, fileNodes: List<FileNode>,
        localFileDao: LocalThumbnailSource
    ): List<DescriptionItem> {
        val list = mutableListOf<DescriptionItem>()

        var index = queryFromUser.startItem - 1
        // "SONG" must match exactly, while the four other song types are compared ignoring case.
        if (queryFromUser.typeOfItem == "SONG" || queryFromUser.getTypeOfItem()
                .equals("SONG_FAVORITES", ignoreCase = true) || queryFromUser.getTypeOfItem()
                .equals("SONG_WITH_SPECIFIC_ALBUM", ignoreCase = true) || queryFromUser.getTypeOfItem()
                .equals("SONG_WITH_SPECIFIC_ARTIST", ignoreCase = true) || queryFromUser.getTypeOfItem()
                .equals("SONG_WITH_SPECIFIC_GENRE", ignoreCase = true)
        ) {
            for (fileNode in fileNodes) {
                val songDescriptionItem =
                    if (queryFromUser.isForObtaZo) remoteDescriptionFactory.createSongItemWithBuilder(
                        fileNode, obtaZoSyncManagerProvider.get().getLinkBuilder(),
                        obtaZoSyncManagerProvider.get().getFolderPath()
                    ) else remoteDescriptionFactory.createSongItemDefault(
                        fileNode
                    )
                decorateItem(songDescriptionItem, index, queryFromUser)
                registerObtaZoItem(queryFromUser, songDescriptionItem)
                list.add(songDescriptionItem)
                ++index
            }
        } else if (queryFromUser.typeOfItem == "MOVIE" || queryFromUser.typeOfItem == "VIDEO_FAVORITES") {
            for (fileNode in fileNodes) {
                val descriptionItem = toDescriptionItem(queryFromUser, fileNode, localFileDao)
                decorateItem(descriptionItem, index, queryFromUser)
                registerObtaZoItem(queryFromUser, descriptionItem)
                list.add(descriptionItem)
                ++index
            }
        } else if (queryFromUser.typeOfItem == "PICTURE" || queryFromUser.typeOfItem == "PICTURE_FAVORITES") {
            for (fileNode in fileNodes) {
                val descriptionItem = toMediaDescriptionItem(queryFromUser, fileNode, localFileDao)
                decorateItem(descriptionItem, index, queryFromUser)
                registerObtaZoItem(queryFromUser, descriptionItem)
                list.add(descriptionItem)
                ++index
            }
        } else if (queryFromUser.typeOfItem == "GALLERY" || queryFromUser.typeOfItem == "GALLERY_FAVORITES"
            || queryFromUser.getTypeOfItem() == "GALLERY_PRINT_FOLDER" || queryFromUser.getTypeOfItem() == "PICTURE_SCREENSHOTS_ALBUM"
            || queryFromUser.getTypeOfItem() == "GALLERY_SCAN_PATH_ALBUMS"
        ) {
            mLog.d(
                DescriptionListBuilder::class.java.simpleName,
                "isQueryOfTypeGallery: %s",
                queryFromUser.typeOfItem
            )
            // Gallery types mix pictures and videos by MIME type. A null or empty MIME type, or
            // one starting with "image/", gives a picture item. Anything else, for example
            // "video/mp4", gives a video item.
            for (fileNode in fileNodes) {
                val descriptionItem: DescriptionItem
                val mimeType = fileNode.getMimeType()
                descriptionItem = if (mimeType.isNullOrEmpty() || mimeType.startsWith("image/")) {
                    toMediaDescriptionItem(queryFromUser, fileNode, localFileDao)
                } else {
                    toDescriptionItem(queryFromUser, fileNode, localFileDao)
                }
                decorateItem(descriptionItem, index, queryFromUser)
                registerObtaZoItem(queryFromUser, descriptionItem)
                list.add(descriptionItem)
                ++index
            }
            // The album hero is picked only for GALLERY_FAVORITES and GALLERY_SCAN_PATH_ALBUMS,
            // and only after the whole list is built.
            if (queryFromUser.getTypeOfItem() == "GALLERY_FAVORITES" || queryFromUser.getTypeOfItem() == "GALLERY_SCAN_PATH_ALBUMS") {
                heroImagePicker.setAlbumHero(list)
            }
        } else if (queryFromUser.typeOfItem == "DOCUMENT") {
            // Document items are not decorated, so contentNumber and sortInfo are left as the
            // factory set them. Section headers are cut back so that only the first of a run of
            // equal titles keeps its index. previousTitle changes only for items that are
            // DocumentDescriptionItem.
            var previousTitle = ""
            // When the flag named "disableIndexingForJapanese" is enabled, titles starting with a
            // CJK character are grouped together. Otherwise every title is compared as a whole.
            val jpnEnabled = featureManagerProvider.get().isFeatureEnabled(
                "disableIndexingForJapanese"
            )
            for (fileNode in fileNodes) {
                val documentDescriptionItem =
                    if (queryFromUser.isForObtaZo) remoteDescriptionFactory.createDocumentItem(
                        fileNode, obtaZoSyncManagerProvider.get().getFolderPath()
                    ) else remoteDescriptionFactory.createDocumentItem(fileNode, null)
                if (documentDescriptionItem is DocumentDescriptionItem) {
                    if(jpnEnabled){
                        val currentTitle = documentDescriptionItem.sectionTile
                        // titles starting with a CJK character share a single "#" section
                        if (currentTitle.isNotEmpty() && isCjkCharacter(currentTitle[0])) {
                            if (previousTitle.isNotEmpty() && isCjkCharacter(previousTitle[0])) {
                                documentDescriptionItem.setSectionIndex("")
                            } else {
                                documentDescriptionItem.setSectionIndex("#")
                            }
                            previousTitle = currentTitle
                        } else if (!currentTitle.equals(previousTitle, ignoreCase = true)) {
                            previousTitle = currentTitle
                        } else {
                            documentDescriptionItem.setSectionIndex("")
                        }
                    }else{
                        // Without the flag, two neighbouring titles that are equal ignoring case
                        // leave only the first with its section index.
                        if (!documentDescriptionItem.sectionTile
                                .equals(previousTitle, ignoreCase = true)
                        ) {
                            previousTitle = documentDescriptionItem.sectionTile
                        } else {
                            documentDescriptionItem.setSectionIndex("")
                        }
                    }
                }
                registerObtaZoItem(queryFromUser, documentDescriptionItem)
                list.add(documentDescriptionItem)
            }
        } else {
            for (fileNode in fileNodes) {
                // Remaining types go through the generic factory methods. There is no decoration
                // and no type-specific split, but ObtaZo items are still registered.
                val descriptionItem = if (queryFromUser.isForObtaZo) remoteDescriptionFactory.createDescriptionItem(
                    fileNode, false, localFileDao,
                    obtaZoSyncManagerProvider.get().getLinkBuilder(),
                    obtaZoSyncManagerProvider.get().getFolderPath()
                ) else remoteDescriptionFactory.createDescriptionWithDefaultBuilder(
                    fileNode, false, localFileDao
                )
                registerObtaZoItem(queryFromUser, descriptionItem)
                list.add(descriptionItem)
            }
        }
        return list
    }

    /**
     * Mutates the item in place and returns the same instance. Callers ignore the return value.
     */
    fun decorateItem(item: DescriptionItem, index: Int, queryFromUser: ListQueryDto): DescriptionItem {
        item.contentNumber = index
        item.sortInfo = queryFromUser.sorting
        return item
    }
}
