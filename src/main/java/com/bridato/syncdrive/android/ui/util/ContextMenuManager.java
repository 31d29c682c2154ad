/*
 * Decides which context and options menu items a list or grid screen inflates, shows or hides,
 * from the query type string, the current selection and feature flags. getMenuResId picks the menu
 * resource to inflate for a query type. populateContextMenu then either rebuilds the menu (for
 * "ALL") or toggles visibility on an already inflated one, handing per-type rules to
 * updateMenuForType and the smaller update helpers. Every toggle goes through setItemVisible, so
 * ids absent from the current menu are skipped without error. The class keeps no mutable state
 * beyond collaborators set in the constructor, and later steps in populateContextMenu override
 * earlier ones.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.query3.QueryLogicHelper;
import app.service2.StoriesFeatureFlag;
import app.stories.StoriesComponent;
import app.di3.PuzzleEnabledCheck;
import app.share.ui.ItemOpener;
import apiconfig.SncConfigManager;
import apiconfig.FeatureChecker;
import apiconfig.ObtaZoFeatureChecker;
import remote.description.FileCache;
import javax.inject.Provider;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Arrays;
import java.util.List;

/**
 * Decides which options menu need to be displayed in every case
 * Counts on QueryLogicHelper to determine which one to set
 */
public final class ContextMenuManager {
    /**
     * Used only as the tag for the debug log line in updateSharedFolder.
     */
    private static final String logTag = ContextMenuManager.class.getSimpleName();
    /**
     * Classifies query type strings (known, favorites, document-only, song filter,
     * album/artist/genre, movie, all); these answers choose the branches below.
     */
    private final QueryLogicHelper typeChecker;
    private final FileCache fileResolver;
    private final Context appContext;
    private final SncConfigManager userSettings;
    /**
     * Resolved with get() at every flag check rather than once, so each decision reads the flags
     * current at call time.
     */
    private final Provider<ObtaZoFeatureChecker> settingsProvider;
    /**
     * Receives onStoriesOptionShown/onStoriesDeleteShown each time a story option is made visible,
     * so repeated menu updates notify repeatedly.
     */
    private final StoriesFeatureFlag storyManager;
    /**
     * Maps StoryItemDescription entries to DescriptionItem so their favorite state can be read in
     * populateContextMenu.
     */
    private final StoriesComponent storyItemConverter;
    private final PuzzleEnabledCheck puzzleHelper;
    /**
     * Supplies the sign-up object for the shared-folder eligibility check and the own Lcid
     * compared against a file owner.
     */
    private final VzNabUtil nabUtil;
    private final Logger logger;

    /**
     * The last parameter, sncFeatureChecker, is stored as settingsProvider; parameter order
     * differs from field order.
     */
    public ContextMenuManager(QueryLogicHelper typeChecker, FileCache fileResolver, Context appContext, SncConfigManager userSettings,
                              StoriesFeatureFlag storyManager, StoriesComponent storyItemDescriptionConverter,
                              PuzzleEnabledCheck puzzleHelper, VzNabUtil nabUtil, Logger logger,
                              Provider<ObtaZoFeatureChecker> sncFeatureChecker) {
        this.typeChecker = typeChecker;
        this.fileResolver = fileResolver;
        this.appContext = appContext;
        this.userSettings = userSettings;
        this.settingsProvider = sncFeatureChecker;
        this.storyManager = storyManager;
        this.storyItemConverter = storyItemDescriptionConverter;
        this.puzzleHelper = puzzleHelper;
        this.nabUtil = nabUtil;
        this.logger = logger;
    }

    /**
     * The item is visible exactly when the screenshot album flag is on; menus without this id are
     * left unchanged.
     */
    private void updateMarkNotScreenshot(Menu menu) {
        if(settingsProvider.get().isScreenshotAlbumEnabled()) {
            setItemVisible(menu, R.id.context_mark_not_screenshot, true, false);
        } else {
            setItemVisible(menu, R.id.context_mark_not_screenshot, false, false);
        }
    }

    /**
     * Used after inflating the all-files gallery menu for a single picture or movie. It calls
     * findItem directly, so that menu must contain context_collage and context_edit_photo or a
     * NullPointerException follows. Collage is always hidden; edit photo shows only when the
     * network is not ready and the edit flag is on, the same rule as canEditPhoto.
     */
    private void updatePictureMenu(Menu menu) {
        menu.findItem(R.id.context_collage).setVisible(false);

        MenuItem item = menu.findItem(R.id.context_edit_photo);
        if(userSettings.isNetworkReady()) {
            item.setVisible(false);
        } else {
            item.setVisible(settingsProvider.get().isAllFilesEditPhotoEnabled());
        }

        updatePlayPuzzle(menu);
    }

    /**
     * True only when the realtime collage flag is on and isNetworkReady() is false.
     * updateMenuForType uses this; the single-selection path of populateContextMenu checks the
     * flag alone.
     */
    private boolean isCollageAvailable() {
        return (settingsProvider.get().isRealtimeCollageEnabled() &&
                !userSettings.isNetworkReady());
    }

    /**
     * Returns on the first MovieDescriptionItem; an empty list gives false and the list must not
     * be null.
     */
    private <T extends AbstractDescriptionItem> boolean containsMovie(List<T> items) {
        for (T movie : items) {
            if (movie instanceof MovieDescriptionItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * All conditions must hold: type "ALL", a non-null menu, a non-empty path, the move flag, and
     * a query that is not a SearchQueryDto. For example a ListQueryDto of type "ALL" with path
     * "/Docs" and the flag on gives true, while a SearchQueryDto with the same values gives false.
     * populateContextMenu passes its realQueryType as the path.
     */
    private boolean canMoveItems(Menu menu, QueryDto queryDto, String path) {
        return (queryDto != null && "ALL".equals(queryDto.getTypeOfItem())) &&
                menu != null && !TextUtils.isEmpty(path) && settingsProvider.get().isFeatureEnabled("moveFilesFoldersEnabled") &&
                !(queryDto instanceof SearchQueryDto);
    }

    /**
     * These three types also feed isBottomBarType, so with the bottom bar flag on they get the
     * bottom-bar menu in getMenuResId instead of pictures_context_menu.
     */
    private boolean isPictureType(String queryType){
        return "PICTURE".equals(queryType)
                || "GALLERY".equals(queryType)
                || "MOVIE".equals(queryType);
    }

    /**
     * A null menu is tolerated here: nothing is changed.
     */
    public final void updateMoveItem(Menu menu, QueryDto queryDto, String path) {
        if (canMoveItems(menu, queryDto, path)) {
            setItemVisible(menu, R.id.context_move, true, false);
        } else if (menu != null) {
            setItemVisible(menu, R.id.context_move, false, false);
        }
    }

    /**
     * Showing the item also notifies storyManager, so each call while stories are enabled sends
     * one notification.
     */
    final void updatePlayStory(Menu menu) {
        if (settingsProvider.get().isStoriesEnabled()) {
            storyManager.onStoriesOptionShown();
            setItemVisible(menu, R.id.context_play_story, true, false);
        } else {
            setItemVisible(menu, R.id.context_play_story, false, false);
        }
    }

    /**
     * Shown only when public share options are on and the share sheet is off; populateContextMenu
     * later hides it again whenever the share sheet is on.
     */
    public final void updateCopyShareLink(Menu menu) {
        if (userSettings.isPublicShareOptionsEnabled() && !settingsProvider.get().isShareSheetEnabled()){
            setItemVisible(menu, R.id.context_copy_share_link, true, false);
        }
        else {
            setItemVisible(menu, R.id.context_copy_share_link, false, false);
        }
    }

    /**
     * Visibility follows puzzleHelper alone; callers hide the item themselves for non-picture
     * selections.
     */
    public final void updatePlayPuzzle(Menu menu) {
        if (puzzleHelper.isEnabled()) {
            setItemVisible(menu, R.id.context_play_puzzle, true, false);
        } else {
            setItemVisible(menu, R.id.context_play_puzzle, false, false);
        }
    }

    /**
     * Three outcomes. If eligible and in shared mode, the shared-folder entry is hidden and
     * copy-to-cloud shown. If eligible and not in that mode, the reverse. If not eligible, both
     * are hidden. context_delete_from_shared_folder is only ever shown here, never hidden, so
     * callers rely on hideAllItems or the menu default to hide it.
     */
    public final void updateSharedFolder(Menu menu, boolean isInObtaZoMode, String sFileOwner) {
        if (settingsProvider.get().isObtaZoEligible(nabUtil.getSignUpObject())) {
            if (isInObtaZoMode) {
                setItemVisible(menu, R.id.context_shared_folder, false, false);
                setItemVisible(menu, R.id.context_copy_to_cloud, true, false);
                logger.d(logTag, "myLCID="+nabUtil.getLcid()+" FileOwner="+sFileOwner);
                // Owner match by string equality: with own Lcid "A", owner "A" shows delete, while
                // the empty owner passed for multi-selection never matches and leaves it as it
                // was.
                if (nabUtil.getLcid().equals(sFileOwner)) {
                    setItemVisible(menu, R.id.context_delete_from_shared_folder, true, false);
                }
            } else {
                setItemVisible(menu, R.id.context_shared_folder, true, false);
                setItemVisible(menu, R.id.context_copy_to_cloud, false, false);
            }
        } else {
            setItemVisible(menu, R.id.context_shared_folder, false, false);
            setItemVisible(menu, R.id.context_copy_to_cloud, false, false);
        }
    }

    /**
     * Hides every family-share option that updateSharedFolder may show.
     */
    public final void hideObtaZoOptions(Menu menu) {
        setItemVisible(menu, R.id.context_shared_folder, false, false);
        setItemVisible(menu, R.id.context_copy_to_cloud, false, false);
        setItemVisible(menu, R.id.context_delete_from_shared_folder, false, false);
    }

    /**
     * Acts only for "GALLERY_ALBUMS"; other types and a null dto leave sort_view untouched.
     */
    public final void updateSortView(Menu menu, ListQueryDto gridQueryDto) {
        if (gridQueryDto != null) {
            String filter = gridQueryDto.getTypeOfItem();

            if ("GALLERY_ALBUMS".equals(filter)) {
                if (settingsProvider.get().isFeatureEnabled("albumSortOptionEnabled")) {
                    setItemVisible(menu, R.id.sort_view, true, false);
                } else {
                    setItemVisible(menu, R.id.sort_view, false, false);
                }
            }

        }
    }

    /**
     * Two strategies: for "ALL" the menu is cleared and re-inflated from the selection; for other
     * types the already inflated menu is made fully visible and then trimmed. A null menu or
     * unknown type returns at once. For "ALL", queryDto is dereferenced without a null check, so
     * it must be present.
     */
    public final <T extends AbstractDescriptionItem> void populateContextMenu(Menu menu, String
            queryType, List<T> selectedItems, MenuInflater menuInflater,
                                                                              ItemOpener itemOpener, ListQueryDto queryDto,
                                                                              String realQueryType) {

        if(menu == null || !typeChecker.isKnownQueryType(queryType)) {
            return;
        }

        //Initialize
        boolean isEmptySelection = (selectedItems == null || selectedItems.isEmpty());

        // A null list counts as empty and is neither a single nor a multiple selection.
        boolean isContextSelection = (selectedItems != null && (1 == selectedItems.size()));
        boolean isMultipleSelection = (selectedItems != null && (1 < selectedItems.size()));

        // Clean-up current menu's items
        // Only clear menu if it's "ALL" type, in that case only "files" and "folders" are present on the menu
        // For other types categories are either hide or show on the current menu.
        if ("ALL".equals(queryType)) {
            // Clearing first means every item afterwards comes from the inflations below; with an
            // empty selection only the move menu can be added.
            menu.clear();
            // A private-repo query with any selection inflates the private folder menu and
            // returns, skipping the move, favorite, share and shared-folder steps that follow.
            if (queryDto.isForPrivateRepo() && !isEmptySelection) {
                menuInflater.inflate(R.menu.private_folder_item_detail_view_menu, menu);
                return;
            } else if (isContextSelection) {
                // The single item is cast to DescriptionItem; inflateForItem picks the menu from
                // its runtime class.
                inflateForItem(queryType, appContext, itemOpener, menu, menuInflater, (DescriptionItem) selectedItems.get(0));
            } else if (isMultipleSelection) {
                // The folders menu is used only when every item is a FolderDescriptionItem; a
                // single file among them switches to the files menu.
                boolean containsOnlyFolders = true;
                for (T item : selectedItems) {
                    if (!(item instanceof FolderDescriptionItem)) {
                        containsOnlyFolders = false;
                        break;
                    }
                }
                final int menuToInflate = containsOnlyFolders ? R.menu.folders_context_menu
                        : R.menu.files_context_menu;
                menuInflater.inflate(menuToInflate, menu);
                updateMenuForType(menu, queryType, selectedItems);
            }
            // The move menu is inflated on top of whatever the selection produced, so its items
            // add to the menu rather than replace it.
            if(canMoveItems(menu, queryDto, realQueryType)) {
                menuInflater.inflate(R.menu.move_menu, menu);
            }
        } else  { // All other types will prepare the menu to show/hide items according to the current selection if any
            // Reset everything to visible first so items hidden by a previous call do not stay
            // hidden; the rules below then hide per case.
            for (int index = 0; index < menu.size(); ++index) {
                MenuItem item = menu.getItem(index);
                if (item != null) {
                    item.setVisible(true);
                }
            }

            // Even here the final updateSharedFolder call can show the shared-folder entry again
            // when the user is eligible.
            if (isEmptySelection) {
                // nothing selected: hide everything
                hideAllItems(menu);
            } else if (isContextSelection) {
                if(settingsProvider.get().isPrintServiceEnabled()) {
                    setItemVisible(menu, R.id.print_shop, true, false);
                } else {
                    setItemVisible(menu, R.id.print_shop, false, false);
                }
                // The print-folder item needs its flag and is kept hidden for "GALLERY".
                if (settingsProvider.get().isSelveTroEnabled()) {
                    if("GALLERY".equals(queryType)) {
                        setItemVisible(menu, R.id.context_print_folder, false, false);
                    } else {
                        setItemVisible(menu, R.id.context_print_folder, true, false);
                    }
                } else {
                    setItemVisible(menu, R.id.context_print_folder, false, false);
                }

                // Only the first selected item decides whether the selection counts as a picture.
                boolean pictureType = selectedItems != null && !selectedItems.isEmpty() && selectedItems.get(0) instanceof PictureDescriptionItem;
                // Edit photo is only hidden here; when both conditions hold it keeps the
                // visibility set by the reset loop above.
                if ( !(canEditPhoto() && pictureType)) {
                    setItemVisible(menu, R.id.context_edit_photo, false, false);
                }
                if (pictureType) {
                    updatePlayPuzzle(menu);
                } else {
                    setItemVisible(menu, R.id.context_play_puzzle, false, false);
                }
                // Collage starts hidden for a single selection; only the story/album gallery
                // branch below can show it again.
                setItemVisible(menu, R.id.context_collage, false, false);

                // These two types reduce the menu to a fixed set, but the common steps after the
                // branch chain can still show copy link, make private, add to story and mark not
                // screenshot.
                if ("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryType)) {
                    hideAllItems(menu);
                    setItemVisible(menu, R.id.context_open, true, false);
                    setItemVisible(menu, R.id.context_download, true, false);
                    setItemVisible(menu, R.id.context_add_to, true, false);
                    setItemVisible(menu, R.id.context_remove, true, false);
                    setItemVisible(menu, R.id.context_delete, true, false);
                } else if ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(queryType)) {
                    hideAllItems(menu);
                    setItemVisible(menu, R.id.context_download, true, false);
                    setItemVisible(menu, R.id.context_add_to, true, false);
                    setItemVisible(menu, R.id.context_remove, true, false);
                    setItemVisible(menu, R.id.context_delete, true, false);
                } else if ("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(queryType)) {
                    setItemVisible(menu, R.id.context_play_story, false, false);
                    setItemVisible(menu, R.id.print_shop, false, false);
                } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(queryType)) {
                    setItemVisible(menu, R.id.context_play, false, false);
                    if (containsMovie(selectedItems)) {
                        setItemVisible(menu, R.id.print_shop, false, false);
                    }
                    if (canEditPhoto()) {
                        setItemVisible(menu, R.id.context_edit_photo, true, false);
                    }
                    updatePlayPuzzle(menu);
                    updatePlayStory(menu);
                    updateDelete(menu);
                } else if ("GALLERY_FLASHBACKS".equals(queryType)) {
                    if(!settingsProvider.get().isPrintServiceEnabled()) {
                        setItemVisible(menu, R.id.print_shop, false, false);
                    }
                } else if ("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK".equals(queryType)) {
                    setItemVisible(menu, R.id.add_to_album, true, false);
                    setItemVisible(menu, R.id.context_favorite, true, false);
                    updateShare(menu);
                } else {
                    // Story and album galleries drop edit photo and puzzle and may show collage
                    // from the flag alone, without the network check.
                    if ("GALLERY_STORIES".equals(queryType) || "GALLERY_ALBUMS".equals(queryType)) {
                        setItemVisible(menu, R.id.context_edit_photo, false, false);
                        setItemVisible(menu, R.id.context_play_puzzle, false, false);
                        if (settingsProvider.get().isRealtimeCollageEnabled()) {
                            setItemVisible(menu, R.id.context_collage, true, false);
                        }
                        updateSaveAlbum(menu);
                    }
                    updateShare(menu);
                }
                // These run for every single-selection type after the branch-specific rules, so
                // they can show items a branch had hidden.
                updateCopyShareLink(menu);
                updateMakePrivate(menu);
                updateAddToStory(menu);
                updateMarkNotScreenshot(menu);
            } else {
                // Multiple selection in a non-"ALL" view uses the per-type rules.
                updateMenuForType(menu, queryType, selectedItems);
            }
        }


        //Set favorite and unfavorite to false
        setItemVisible(menu, R.id.context_favorite, false, false);
        // Both start hidden so that only the rules below decide them, whatever earlier steps did.
        setItemVisible(menu, R.id.context_unfavorite, false, false);

        //Update Favorites button
        if (typeChecker.isFavoritesType(queryType) && selectedItems != null && !selectedItems.isEmpty()) {
            setItemVisible(menu, R.id.context_unfavorite, true, false);
        } else if (!allFolders(selectedItems) && selectedItems != null && !selectedItems.isEmpty()) {
            // The loop skips null items. A StoryDescriptionItem, a mapped story item that is not a
            // favorite, or a non-favorite item outside document-only types sets
            // allItemsFromSameDataType to false and stops. A favorite item sets allItemAreFavorite
            // and continues, and a story item that maps to null or to a favorite is skipped.
            // Example: two favorite pictures leave both flags true, so unfavorite shows and
            // favorite hides. One favorite and one non-favorite in a picture view give true and
            // false, so favorite shows unless it is a bottom-bar type.
            boolean allItemAreFavorite = false;
            boolean allItemsFromSameDataType = true;
            for (T item : selectedItems) {

                if (item == null) {
                    continue;
                }
                if (!(item instanceof StoryDescriptionItem)) {
                    if (item instanceof StoryItemDescription) {
                        // Story items carry no favorite flag of their own, so they are mapped
                        // before their state is read.
                        DescriptionItem storyItem = storyItemConverter.fetchItemMapper().mapToDescriptionItem((StoryItemDescription) item);
                        if (storyItem == null || storyItem.isFavorite()) {
                            continue;
                        }
                    } else if (((DescriptionItem) item).isFavorite()) {
                        allItemAreFavorite = true;
                        continue;
                    } else if (typeChecker.isDocumentOnlyType(queryType)) {
                        allItemsFromSameDataType = false;
                        continue;
                    }
                }

                allItemsFromSameDataType = false;
                break;
            }

            // Cast slideshow is shown for every selection that reaches this branch.
            setItemVisible(menu, R.id.context_cast_slideshow, true, false);

            // Bottom-bar picture types never show favorite from here.
            if(!allItemsFromSameDataType && !isBottomBarType(queryType)) {
                setItemVisible(menu, R.id.context_favorite, true, false);
            }

            if (allItemAreFavorite && allItemsFromSameDataType) {
                setItemVisible(menu, R.id.context_favorite, false, false);
                setItemVisible(menu, R.id.context_unfavorite, true, false);
            }
        }

        // Hide Share and Copy Share Link for songs if music sharing is not enabled
        if (!settingsProvider.get().isFeatureEnabled("musicSharing")) {
            if (selectedItems != null) {
                for (T item : selectedItems) {
                    if ((item instanceof SongDescriptionItem) || (item instanceof SongGroupsDescriptionItem)) {
                        setItemVisible(menu, R.id.context_share, false, false);
                        setItemVisible(menu, R.id.context_copy_share_link, false, false);
                        break;
                    }
                }
            }
        }

        // With the share sheet on, copy link is always hidden, and share is hidden as soon as any
        // folder is selected.
        if(settingsProvider.get().isShareSheetEnabled()){
            setItemVisible(menu,R.id.context_copy_share_link,false,false);
            if(selectedItems!=null) {
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.get(i) instanceof FolderDescriptionItem) {
                        setItemVisible(menu, R.id.context_share, false, false);
                        break;
                    }
                }
            }
        }

        // Family share: hide everything, then show only the shared folder options
        if (queryDto != null && queryDto.isForObtaZo()) {
            hideAllItems(menu);
            String sUserLcid = "";
            if (isContextSelection) {
                sUserLcid = ((DescriptionItem) selectedItems.get(0)).getUserDetails().getLcid();
            }
            updateSharedFolder(menu, true, sUserLcid);
        } else {
            // Outside shared mode this still shows the shared-folder entry for eligible users, for
            // every selection size.
            updateSharedFolder(menu, false, "");
        }
    }

    /**
     * Chooses the menu from the item's runtime class, first match winning in the order written. A
     * null item inflates nothing but still runs the trailing steps. Shared folder and
     * copy-to-cloud are hidden at the end; populateContextMenu's final updateSharedFolder call may
     * show the shared folder again.
     */
    @Deprecated
    public final void inflateForItem(String queryType, Context context, ItemOpener itemOpener, Menu menu, MenuInflater menuInflater, DescriptionItem item) {
        if (item instanceof DocumentDescriptionItem) {
            menuInflater.inflate(R.menu.documents_context_menu, menu);
            // When no external app can open the document, itemOpener adds its own entries with the
            // flag false.
            boolean hasExternalAppAvail = itemOpener.hasAppToOpen(logger, item.getMimeType(), context, fileResolver, item.getExtension(), item.getFileName());
            if (!hasExternalAppAvail) {
                itemOpener.populateMenu(item, menu, false);
            }
        } else if (item instanceof SongDescriptionItem) {
            menuInflater.inflate(R.menu.songs_context_menu, menu);
        } else if (item instanceof FolderDescriptionItem) {
            menuInflater.inflate(R.menu.folders_context_menu, menu);
            setItemVisible(menu, R.id.context_open, false, false);
        } else if (item instanceof SongGroupsDescriptionItem) {
            // Song groups get a menu only for these four types; any other type inflates nothing
            // for them.
            if ("ALBUMS".equals(queryType)) {
                menuInflater.inflate(R.menu.albums_context_menu, menu);
            } else if ("ARTISTS".equals(queryType)) {
                menuInflater.inflate(R.menu.artists_context_menu, menu);
            } else if ("GENRES".equals(queryType)) {
                menuInflater.inflate(R.menu.genres_context_menu, menu);
            } else if ("PLAYLISTS".equals(queryType)) {
                menuInflater.inflate(R.menu.playlists_context_menu, menu);
            }
        } else if (item instanceof PictureDescriptionItem) {
            menuInflater.inflate(R.menu.gallery_context_menu_with_all_files_view, menu);
            updatePictureMenu(menu);
        } else if (item instanceof MovieDescriptionItem) {
            menuInflater.inflate(R.menu.gallery_context_menu_with_all_files_view, menu);
            updatePictureMenu(menu);
            // Movies share the picture menu, but the puzzle that updatePictureMenu may have shown
            // is hidden afterwards.
            setItemVisible(menu, R.id.context_play_puzzle, false, false);
        } else if (item instanceof NotSupportedDescriptionItem) {
            menuInflater.inflate(R.menu.not_supported_files_context_menu, menu);
        } else if (item != null) {
            // Any other item class gets the uploads menu and itemOpener entries with the flag
            // true.
            menuInflater.inflate(R.menu.uploads_context_menu, menu);
            itemOpener.populateMenu(item, menu, true);
        }
        updateMakePrivate(menu);
        setItemVisible(menu, R.id.context_shared_folder, false, false);
        setItemVisible(menu, R.id.context_copy_to_cloud, false, false);
    }
    
    /**
     * Scans only top-level items and hides every sort_view there, for movie types outside the
     * wizard tour; the menu must be non-null whenever the dto is.
     */
    public final void hideSortView(Menu menu, ListQueryDto gridQueryDto, boolean wizardTour) {
        if(gridQueryDto != null) {
            String filter = gridQueryDto.getTypeOfItem();

            if (typeChecker.isMovieType(filter) && !wizardTour) {
                for (int i = 0; i < menu.size(); ++i) {
                    MenuItem item = menu.getItem(i);
                    if ((item != null) && (item.getItemId() == R.id.sort_view)) {
                        item.setVisible(false);
                    }
                }
            }
        }

    }

    /**
     * For favorites types these three items are set visible outside the wizard tour and hidden
     * during it; other types are left unchanged.
     */
    public final void updateSelectionItems (Menu menu, ListQueryDto gridQueryDto, boolean wizardTour) {

        if(gridQueryDto != null) {
            String filter = gridQueryDto.getTypeOfItem();
            
            if (typeChecker.isFavoritesType(filter)) {
                for (int i = 0; i < menu.size(); ++i) {
                    MenuItem item = menu.getItem(i);
                    if ((item != null)
                            && ((item.getItemId() == R.id.select_items)
                                    || (item.getItemId() == R.id.sort_view)
                                    || (item.getItemId() == R.id.create_photo_book))) {
                        item.setVisible(!wizardTour);
                    }
                }
            }
        }

    }

    /**
     * Ids missing from the menu are ignored by setItemVisible.
     */
    public final void hideItems(Menu menu, int... itemIds) {
        for(int itemId: itemIds) {
            setItemVisible(menu, itemId, false, false);
        }
    }

    /**
     * Returns -1 when no menu should be inflated: during the wizard tour, in auto play, and for
     * any type not matched below. Branch order matters: the bottom-bar check comes before
     * isPictureType, so "PICTURE" with the bottom bar flag on yields the bottom-bar menu and
     * otherwise pictures_context_menu.
     */
    public final int getMenuResId(String queryType, boolean autoPlay, boolean wizardTour) {
        int menuResId = -1;

        if(wizardTour) {
            return menuResId;
        }

        if (autoPlay) {
            // Hide all options menu items in auto play mode
            return menuResId;
        } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(queryType) || "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(queryType)) {
            menuResId = R.menu.saved_stories_options_menu;
        } else if ("GALLERY_STORIES".equals(queryType)) {
            menuResId = R.menu.gallery_with_specific_stories_options_menu;
        } else if ("GALLERY_FLASHBACKS".equals(queryType)) {
            // Flashbacks pick between two menus by the server flashbacks flag.
            if (settingsProvider.get().isServerFlashbacksEnabled()) {
                menuResId = R.menu.gallery_with_specific_server_flashback_options_menu;
            } else {
                menuResId = R.menu.gallery_with_flash_back_options_menu;
            }
        } else if ("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK".equals(queryType)) {
            menuResId = R.menu.gallery_server_flashbacks_detail_selected_options_menu;
        } else if ("SONG".equals(queryType)) {
            menuResId = R.menu.songs_context_menu;
        } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(queryType)) {
            menuResId = R.menu.songs_album_context_menu;
        } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(queryType)) {
            menuResId = R.menu.songs_artist_context_menu;
        } else if ("SONG_WITH_SPECIFIC_GENRE".equals(queryType)) {
            menuResId = R.menu.songs_genre_context_menu;
        } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryType)
                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryType)) {
                menuResId = R.menu.songs_with_specific_playlist_context_menu;
        } else if ("ALBUMS".equals(queryType)) {
            menuResId = R.menu.albums_context_menu;
        } else if ("ARTISTS".equals(queryType)) {
            menuResId = R.menu.artists_context_menu;
        } else if ("GENRES".equals(queryType)) {
            menuResId = R.menu.genres_context_menu;
        } else if ("PLAYLISTS".equals(queryType)) {
            menuResId = R.menu.playlists_context_menu;
        } else if ("SONG_FAVORITES".equals(queryType)) {
            menuResId = R.menu.favorites_context_menu;
        } else if ("GALLERY_FAMILY_SHARE".equals(queryType)) {
            menuResId = R.menu.family_share_activity_context_menu;
        } else if (isBottomBarType(queryType)) {
            menuResId = R.menu.pictures_context_with_bottom_bar_menu;
        } else if (isPictureType(queryType)) {
            menuResId = R.menu.pictures_context_menu;
        } else if ("PICTURE_FAVORITES".equals(queryType)
                || "GALLERY_FAVORITES".equals(queryType)
                || "VIDEO_FAVORITES".equals(queryType)) {
            menuResId = R.menu.gallery_favorites_context_menu;
        } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(queryType)
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(queryType)
                || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryType)) {
            menuResId = R.menu.gallery_with_specific_album_context_menu;
        } else if ("PICTURE_ALBUMS".equals(queryType)
                || "GALLERY_ALBUMS".equals(queryType)
                || "COLLECTIONS".equals(queryType)) {
            menuResId = R.menu.gallery_albums_context_menu;
        } else if ("GALLERY_MAP".equals(queryType)) {
            menuResId = R.menu.locations_gallery_item_selection_options_menu;
        } else if ("ALL".equals(queryType)) {
            menuResId = R.menu.files_context_menu;
        } else if ("DOCUMENT".equals(queryType)) {
            menuResId = R.menu.documents_context_menu;
        } else if ("DOCUMENT_FAVORITES".equals(queryType)) {
            menuResId = R.menu.document_favorites_context_menu;
        } else if ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(queryType)
                || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryType)) {
            menuResId = R.menu.gallery_with_specific_album_context_menu;
        }

        return menuResId;
    }

    /**
     * Edit photo and puzzle start hidden; only the album/collection branch, which makes every item
     * visible, can show them again. Every branch ends with the make-private and
     * mark-not-screenshot updates.
     */
    final <T extends AbstractDescriptionItem> void updateMenuForType(Menu menu, String queryType, List<T> selectedItems) {
        //Init Section
        setItemVisible(menu, R.id.context_edit_photo, false, false);
        setItemVisible(menu, R.id.context_play_puzzle, false, false);

        if ("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(queryType)) {
            // This list mixes ids from two resource classes; ids absent from the current menu are
            // simply skipped.
            hideItems(menu, new int[] {
                    R.id.context_play_story,
                    com.evdavio.smartshow.R.id.info,
                    R.id.print_shop,
                    R.id.context_play});
        } else if ("GALLERY_FLASHBACKS".equals(queryType)) {
            hideItems(menu, new int[] {
                    R.id.context_info,
                    R.id.context_info});
            updateAddToStory(menu);
            if(!settingsProvider.get().isPrintServiceEnabled()) {
                setItemVisible(menu, R.id.print_shop, false, false);
            }
            if(!settingsProvider.get().isSelveTroEnabled()) {
                setItemVisible(menu, R.id.context_print_folder, false, false);
            }
        } else if ("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK".equals(queryType)) {
            setItemVisible(menu, R.id.add_to_album, true, false);
            setItemVisible(menu, R.id.context_favorite, true, false);
            updateShare(menu);
            if(!settingsProvider.get().isPrintServiceEnabled()) {
                setItemVisible(menu, R.id.print_shop, false, false);
            }
        } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(queryType)) {
            updateAddToStory(menu);
            hideItems(menu, new int[] {
                    com.evdavio.smartshow.R.id.info,
                    R.id.context_play});
            // Print shop is hidden when any scene is a movie or when the print service is off.
            if(containsMovie(selectedItems)) {
                setItemVisible(menu, R.id.print_shop, false, false);
            } else if(!settingsProvider.get().isPrintServiceEnabled()) {
                setItemVisible(menu, R.id.print_shop, false, false);
            }
            if(!settingsProvider.get().isSelveTroEnabled()) {
                setItemVisible(menu, R.id.context_print_folder, false, false);
            }
            if (isCollageAvailable()) {
                setItemVisible(menu, R.id.context_collage, true, false);
            } else {
                setItemVisible(menu, R.id.context_collage, false, false);
            }
            updatePlayStory(menu);
            updateDelete(menu);
        } else if ("GALLERY_STORIES".equals(queryType)) {
            hideItems(menu, new int[] {
                    R.id.context_open,
                    R.id.context_rename_story,
                    R.id.context_add_to_story});
            if( containsMovie(selectedItems) ) {
                setItemVisible(menu, R.id.print_shop, false, false);
            } else if(!settingsProvider.get().isPrintServiceEnabled()) {
                setItemVisible(menu, R.id.print_shop, false, false);
            }
            if (isCollageAvailable()) {
                setItemVisible(menu, R.id.context_collage, true, false);
            } else {
                setItemVisible(menu, R.id.context_collage, false, false);
            }
            updateSaveAlbum(menu);
        } else if (typeChecker.isSongFilterType(queryType)) {
            // Song filter types hide everything first, then share and copy link follow their own
            // flags and a fixed set of playback items is shown.
            hideAllItems(menu);
            updateShare(menu);
            updateCopyShareLink(menu);
            int[] shownItems = {
                    R.id.context_play_all,
                    R.id.context_play,
                    R.id.context_delete,
                    R.id.context_add_to,
                    R.id.context_download
            };
            for(int itemId : shownItems) {
                setItemVisible(menu, itemId, true, false);
            }
        } else if (typeChecker.isAlbumArtistGenreType(queryType)) {
            hideAllItems(menu);
            // Artists keep share and copy link hidden after hideAllItems.
            if(!"ARTISTS".equals(queryType)){
                updateShare(menu);
                updateCopyShareLink(menu);
            }
            int[] shownItems = {
                    R.id.context_play,
                    R.id.context_delete,
                    R.id.playlist_context_delete,
                    R.id.context_add_to,
                    R.id.context_download
            };
            for(int itemId : shownItems) {
                setItemVisible(menu, itemId, true, false);
            }
        } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryType)) {
            hideAllItems(menu);
            updateShare(menu);
            updateCopyShareLink(menu);
            setItemVisible(menu, R.id.context_play, true, false);
            setItemVisible(menu, R.id.context_delete, true, false);
            setItemVisible(menu, R.id.context_remove, true, false);
            setItemVisible(menu, R.id.playlist_context_delete, true, false);
            setItemVisible(menu, R.id.context_add_to, true, false);
            setItemVisible(menu, R.id.context_download, true, false);
        } else if ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(queryType)
                || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryType)
                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryType)) {
            // Selected album and playlist views show a fixed set, with collage added only when
            // isCollageAvailable holds.
            hideAllItems(menu);
            setItemVisible(menu, R.id.context_download, true, false);
            setItemVisible(menu, R.id.context_add_to, true, false);
            setItemVisible(menu, R.id.context_remove, true, false);
            setItemVisible(menu, R.id.context_delete, true, false);
            if (isCollageAvailable()) {
                setItemVisible(menu, R.id.context_collage, true, false);
            }
        } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(queryType)
                || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryType)) {
            // Album and collection views start from all items visible, then drop share, copy link,
            // info and open.
            for (int index = 0; index < menu.size(); ++index) {
                MenuItem item = menu.getItem(index);
                if (item != null) {
                    item.setVisible(true);
                }
            }
            setItemVisible(menu, R.id.context_share, false, false);
            setItemVisible(menu, R.id.context_copy_share_link, false, false);
            setItemVisible(menu, R.id.context_info, false, false);
            setItemVisible(menu, R.id.context_open, false, false);
        } else if ("GALLERY_PRINT_FOLDER".equals(queryType)) {
            // Only adds remove-from-print; every other item keeps its current visibility.
            setItemVisible(menu, R.id.context_remove_from_print, true, false);
        } else {
            // Default case: hide everything, then show the core actions and the flag-dependent
            // print and story items.
            hideAllItems(menu);
            setItemVisible(menu, R.id.context_delete, true, false);
            setItemVisible(menu, R.id.context_remove, true, false);
            setItemVisible(menu, R.id.playlist_context_delete, true, false);
            setItemVisible(menu, R.id.context_add_to, true, false);
            setItemVisible(menu, R.id.context_cast_slideshow, true, false);
            updateAddToStory(menu);

            if(settingsProvider.get().isPrintServiceEnabled()) {
                setItemVisible(menu, R.id.print_shop, true, false);
            }
            if(settingsProvider.get().isSelveTroEnabled()) {
                if("GALLERY".equals(queryType)) {
                    setItemVisible(menu, R.id.context_print_folder, false, false);
                } else {
                    setItemVisible(menu, R.id.context_print_folder, true, false);
                }
            }
            setItemVisible(menu, R.id.playlist_context_download, true, false);

            // Collage needs every selected item to be a picture; selectedItems must be non-null
            // here, and an empty list counts as only pictures.
            if (isCollageAvailable()) {
                boolean onlyPicturesSelected = true;
                for (T items : selectedItems) {
                    if (!(items instanceof PictureDescriptionItem)) {
                        onlyPicturesSelected = false;
                        break;
                    }
                }
                if (onlyPicturesSelected) {
                    setItemVisible(menu, R.id.context_collage, true, false);
                }
            }

            // Download and the favorite items are skipped only for "ALL" types whose selection
            // holds any folder; populateContextMenu resets favorite and unfavorite afterwards
            // anyway.
            if(!typeChecker.isAllType(queryType) || !allFolders(selectedItems)) {
                setItemVisible(menu, R.id.context_download, true, false);
                setItemVisible(menu, R.id.context_favorite, true, false);
                setItemVisible(menu, R.id.context_unfavorite, true, false);
            }
            updateShare(menu);
            updateCopyShareLink(menu);
        }

        updateMakePrivate(menu);
        updateMarkNotScreenshot(menu);
    }

    /**
     * Hides each top-level item whose id appears in contextMenuIds, scanning that array for each
     * item.
     */
    public final void hideExcludedItems(Menu menu) {
        for (int index = 0; index < menu.size(); ++index) {
            MenuItem item = menu.getItem(index);
            if (item != null) {
                int itemId = item.getItemId();
                for (int contextMenuId : contextMenuIds) {
                    if (itemId == contextMenuId) {
                        if(item.isVisible()) {
                            item.setVisible(false);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only top-level items are changed; items inside submenus keep their visibility.
     */
    public final void hideAllItems(Menu menu) {
        for (int index = 0; index < menu.size(); ++index) {
            MenuItem item = menu.getItem(index);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    /**
     * Hides items not listed but never makes listed items visible. An empty list hides all. The
     * ids are cloned before sorting so the caller's array keeps its order, and binarySearch needs
     * the sorted copy: ids {30, 10} become {10, 30}, and an item with id 20 gets a negative result
     * and is hidden.
     */
    public final void showOnlyItems(Menu menu, int... itemIds) {
        if(itemIds.length == 0) {
            hideAllItems(menu);
        } else {
            int[] sortedItemIds = itemIds.clone();
            Arrays.sort(sortedItemIds);

            for (int index = 0; index < menu.size(); ++index) {
                MenuItem item = menu.getItem(index);
                if (item != null && Arrays.binarySearch(sortedItemIds, item.getItemId()) < 0) {
                    item.setVisible(false);
                }
            }
        }
    }

    /**
     * Returns true when at least one of the items is a folder.
     */
    final <T extends AbstractDescriptionItem> boolean allFolders(List<T> selectedItems){
        // A null or empty list gives false, so callers pair this with their own emptiness checks.
        if (selectedItems != null) {
            for (T item : selectedItems) {
                if (item instanceof FolderDescriptionItem) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ids that hideExcludedItems hides whenever they appear in a menu.
     */
    private static final int[] contextMenuIds = {
            R.id.context_add_to,
            R.id.context_delete,
            R.id.context_remove,
            R.id.context_share,
            R.id.context_copy_share_link,
            R.id.context_favorite,
            R.id.context_unfavorite,
            R.id.select_items,
            R.id.playlist_context_delete,
            R.id.playlist_context_download,
            R.id.delete,
            R.id.search,
            R.id.context_add_to
    };

    /**
     * Whether the given item can be shared
     */
    public final boolean canShare(DescriptionItem item) {
        // A folder with unknown permission is shareable before any other check. Repository items
        // skip the share-forbidden check. Songs and song groups need the music sharing flag. A
        // null item falls through every check and returns true.
        if (item instanceof FolderDescriptionItem
                && item.getContentPermission().isUnknown()) {
            return true;
        }
        if (item != null && !(item instanceof RepositoryDescriptionItem) && item.getShareForbidden()) {
            return false;
        }
        if (!settingsProvider.get().isFeatureEnabled("musicSharing") && ((item instanceof SongDescriptionItem) || (item instanceof SongGroupsDescriptionItem))) {
            return false;
        }

        return true;
    }

    /**
     * True only for the three picture types and only with the bottom action bar flag on.
     */
    final boolean isBottomBarType(String queryType){
        return settingsProvider.get().isFeatureEnabled("bottomActionBarEnabled")
                && isPictureType(queryType);
    }

    /**
     * Items are removed rather than hidden, so later setItemVisible calls on these ids find
     * nothing until the menu is inflated again.
     */
    public final void removeUnavailableItems(Menu menu) {
        FeatureChecker checker = settingsProvider.get();
        if (!checker.isPrintServiceEnabled()) {
            menu.removeItem(R.id.print_shop);
        }
        if(!checker.isPrivateFolderEnabled()) {
            menu.removeItem(R.id.context_make_private);
        }
    }

    /**
     * Missing ids are ignored. The showAsAction flags are only added when requested; passing false
     * leaves any existing flags in place.
     */
    public final void setItemVisible(Menu menu, int menuItemResId, boolean visible, boolean showAsAction) {
        MenuItem item = menu.findItem(menuItemResId);
        if (item != null) {
            item.setVisible(visible);
            if (showAsAction) {
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            }
        }

    }

    /**
     * Showing the item notifies storyManager, as updatePlayStory does.
     */
    public final void updateAddToStory(Menu menu) {
        if(settingsProvider.get().isStoriesEnabled()) {
            storyManager.onStoriesOptionShown();
            setItemVisible(menu, R.id.context_add_to_story, true, false);
        } else {
            setItemVisible(menu, R.id.context_add_to_story, false, false);
        }
    }

    /**
     * Share visibility follows the public share option alone; populateContextMenu later hides it
     * for songs or folders under other flags.
     */
    public final void updateShare(Menu menu) {
        if(userSettings.isPublicShareOptionsEnabled()) {
            setItemVisible(menu, R.id.context_share, true, false);
        }
        else {
            setItemVisible(menu, R.id.context_share, false, false);
        }
    }

    /**
     * Delete visibility follows the story delete flag, notifying storyManager when shown; it is
     * called only in the story scene paths.
     */
    final void updateDelete(Menu menu) {
        if (settingsProvider.get().isStoriesDeleteEnabled()) {
            storyManager.onStoriesDeleteShown();
            setItemVisible(menu, R.id.context_delete, true, false);
        } else {
            setItemVisible(menu, R.id.context_delete, false, false);
        }
    }

    /**
     * Only hides the save-album item; it never shows it, so its visibility otherwise stays as the
     * menu set it.
     */
    public final void updateSaveAlbum(Menu menu) {
        if(settingsProvider.get().isSaveAlbumDisabled()) {
            setItemVisible(menu, R.id.context_save_album, false, false);
        }
    }

    /**
     * Make-private visibility follows the private folder flag alone.
     */
    public final void updateMakePrivate(Menu menu) {
        if(settingsProvider.get().isPrivateFolderEnabled()) {
            setItemVisible(menu, R.id.context_make_private, true, false);
        } else {
            setItemVisible(menu, R.id.context_make_private, false, false);
        }
    }

    /**
     * Same rule as the edit photo check in updatePictureMenu: flag on and network not ready.
     */
    private boolean canEditPhoto() {
        return settingsProvider.get().isAllFilesEditPhotoEnabled() && !userSettings.isNetworkReady();
    }
}
