/*
 * Fills the views of a MediaViewHolder row from each kind of description item: generic items,
 * documents, folders, albums, movies, pictures, repositories, songs and song groups. Each bindX
 * override combines the same small helpers, and each helper writes one holder view and skips it
 * when that view is absent. The helper names don't match the views they write: bindDate fills the
 * subtitle text, bindSize and bindSizeText fill the date text, bindAuthor fills the size text and
 * bindSubtitle fills the label. Compact mode, read once in the constructor, changes which views
 * documents and songs use. The constructor also fixes the square thumbnail sizes used for media
 * and for song groups.
 */
package app.thumbnails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import viewholder.ItemViewHolder;
import apiconfig.SncConfigManager;
import app.bitmap.AppContextHolder;
import app.holder.MediaViewHolder;
import app.image.ImageLoader;
import device.DeviceInfoProvider;
import javax.inject.Provider;

public final class DescriptionBinder extends AbstractDescriptionBinder {
    /**
     * Static, so every instance shares it, and each constructor call overwrites it with the
     * config's thumbnail size. bindSongGroups uses it as both the width and the height of the
     * album-art request.
     */
    private static int columnCount;
    /**
     * False until setShowTrackNumbers(true) is called; only bindSong reads it.
     */
    private boolean showTrackNumbers;
    private final DataConverter sizeFormatter;
    /**
     * Taken from ActivityHelper once at construction. Nothing in this class changes it later, so a
     * binder keeps the mode it was built with.
     */
    private boolean compactMode;
    /**
     * A format string that bindSongGroups fills with the group's element count.
     */
    private final String tracksLabel;
    private final String songsAccessibilityLabel;
    /**
     * Pixel edge of the square thumbnail requested for movies and pictures, fixed at construction.
     */
    private final int thumbnailSize2;

    public DescriptionBinder(Context context, Logger logger, SncConfigManager configManager, Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, DataConverter sizeFormatter, DeviceInfoProvider deviceInfoProvider, ResourceHelper resourceHelper, ActivityHelper activityHelper, WindowManager windowManager, ImageLoader imageLoader, FileContentMapper fileContentMapper, ThumbnailLoader thumbnailLoader, AppContextHolder appContextHolder) {
        super(context, logger, configManager, thumbnailCacheManagerProvider, resourceHelper, activityHelper, imageLoader, thumbnailLoader, appContextHolder);
        this.sizeFormatter = sizeFormatter;
        this.compactMode = activityHelper.isCompactMode();
        deviceInfoProvider.getDeviceInfo();
        this.tracksLabel = context.getString(R.string.no_of_tracks);
        this.songsAccessibilityLabel = context.getString(R.string.number_of_songs_for_accessibility);
        columnCount = configManager.getThumbnailSize();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics in place, and only scaledDensity is read. For example, a grid_size
        // dimension of 90 with scaledDensity 2.0 gives thumbnailSize2 = 180, and the int cast
        // drops any fraction.
        defaultDisplay.getMetrics(metrics);
        // Grid thumbnail size scaled to the display density
        this.thumbnailSize2 = (int) (context.getResources().getDimension(R.dimen.grid_size) * metrics.scaledDensity);
    }

    /**
     * Fallback for items with no more specific kind. It binds title, creation date, size and
     * selection, clears author and label, and passes asset_filetype_default to bindIcon as the
     * default drawable.
     */
    @Override
    public final void bindDescription(DescriptionItem descriptionItem, ItemViewHolder itemViewHolder) {
        bindTitle(itemViewHolder, descriptionItem.getDisplayedTitle());
        bindDate(itemViewHolder, descriptionItem);
        bindSize(itemViewHolder, descriptionItem.getSize(), descriptionItem);
        bindAuthor(itemViewHolder, "");
        bindSubtitle(itemViewHolder, "");
        bindIcon(itemViewHolder, descriptionItem, R.drawable.asset_filetype_default);
        bindSelected(itemViewHolder, descriptionItem.isSelected());
    }
    
    /**
     * Documents use two layouts. In compact mode the subtitle text shows the size, or is cleared
     * through bindDate(null) when the size is -1; the date text is blanked and the label carries
     * the creation date. Otherwise the standard date, size and empty label are bound.
     */
    @Override
    public final void bindDocument(DocumentDescriptionItem documentDescriptionItem, ItemViewHolder itemViewHolder) {
        bindTitle(itemViewHolder, documentDescriptionItem.getDisplayedTitle());
        bindAuthor(itemViewHolder, "");
        if (this.compactMode) {
            // A size of -1 marks an unknown size, so no size text is built.
            if (-1 != documentDescriptionItem.getSize()) {
                if (((MediaViewHolder) itemViewHolder).getSubtitleText() != null) {
                    ((MediaViewHolder) itemViewHolder).getSubtitleText().setText(documentDescriptionItem.getFormattedSize(this.sizeFormatter));
                }
            } else {
                bindDate(itemViewHolder, (DescriptionItem) null);
            }
            bindSizeText(itemViewHolder, "");
            bindSubtitle(itemViewHolder, documentDescriptionItem.getFormattedCreationDate(this.sizeFormatter));
        } else {
            bindDate(itemViewHolder, documentDescriptionItem);
            bindSize(itemViewHolder, documentDescriptionItem.getSize(), documentDescriptionItem);
            bindSubtitle(itemViewHolder, "");
        }
        bindIcon(itemViewHolder, documentDescriptionItem, R.drawable.asset_filetype_default);
        bindSelected(itemViewHolder, documentDescriptionItem.isSelected());
        bindFavorite(documentDescriptionItem, itemViewHolder);
        // Favorite-type documents hide the duration text, show the play icon and stop here. Every
        // other document shows its section title in the duration text and hides the play icon.
        if (documentDescriptionItem.isfavItemType()) {
            if (((MediaViewHolder) itemViewHolder).getDurationText() != null) {
                ((MediaViewHolder) itemViewHolder).getDurationText().setVisibility(View.GONE);
            }
            if (((MediaViewHolder) itemViewHolder).getPlayIcon() != null) {
                ((MediaViewHolder) itemViewHolder).getPlayIcon().setVisibility(View.VISIBLE);
            }
            return;
        }
        // The view is hidden first and then, when it exists, shown again with the section title
        // below, so for non-favorite documents it ends up visible.
        if (((MediaViewHolder) itemViewHolder).getDurationText() != null) {
            ((MediaViewHolder) itemViewHolder).getDurationText().setVisibility(View.GONE);
        }
        if (((MediaViewHolder) itemViewHolder).getDurationText() != null) {
            String sectionTile = documentDescriptionItem.getSectionTile();
            TextView durationText = ((MediaViewHolder) itemViewHolder).getDurationText();
            if (durationText != null) {
                durationText.setText(sectionTile);
            }
            ((MediaViewHolder) itemViewHolder).getDurationText().setVisibility(View.VISIBLE);
        }
        if (((MediaViewHolder) itemViewHolder).getPlayIcon() != null) {
            ((MediaViewHolder) itemViewHolder).getPlayIcon().setVisibility(View.GONE);
        }
    }
    
    /**
     * Date, size and the cleared author and label are bound the same way in every mode; the mode
     * only decides the icon and how the title is set.
     */
    @Override
    public final void bindFolder(FolderDescriptionItem folderDescriptionItem, ItemViewHolder itemViewHolder) {
        bindDate(itemViewHolder, folderDescriptionItem);
        bindSize(itemViewHolder, folderDescriptionItem.getSize(), folderDescriptionItem);
        bindAuthor(itemViewHolder, "");
        bindSubtitle(itemViewHolder, "");
        // Mode 1 draws a folder icon and sets the caption directly with the default typeface,
        // which skips bindTitle's compact-mode check. Any other mode draws the parent icon and
        // goes through bindTitle. Both build the title from the handset-folder prefix and the
        // config's default repository names.
        if (1 == folderDescriptionItem.getMode()) {
            bindImageResource(itemViewHolder, R.drawable.asset_filetype_folder);
            String displayedTitle = folderDescriptionItem.getDisplayedTitle(this.resourcesHelper.getTextResource(R.string.handset_folder_prefix).toString(), this.apiConfigManager.getDefaultRepositoryNames());
            if (((MediaViewHolder) itemViewHolder).getCaptionView() != null) {
                ((MediaViewHolder) itemViewHolder).setCaptionText(displayedTitle);
                ((MediaViewHolder) itemViewHolder).setCaptionTypeface(Typeface.DEFAULT);
            }
        } else {
            bindImageResource(itemViewHolder, R.drawable.asset_filetype_parent);
            bindTitle(itemViewHolder, folderDescriptionItem.getDisplayedTitle(this.resourcesHelper.getTextResource(R.string.handset_folder_prefix).toString(), this.apiConfigManager.getDefaultRepositoryNames()));
        }
        bindSelected(itemViewHolder, folderDescriptionItem.isSelected());
        bindFavorite(folderDescriptionItem, itemViewHolder);
    }
    
    /**
     * Gallery albums, picture albums and video collections are bound the same way: standard text
     * fields, a fixed folder icon and no favorite state.
     */
    @Override
    public final void bindGalleryAlbums(GalleryAlbumsDescriptionItem galleryAlbumsDescriptionItem, ItemViewHolder itemViewHolder) {
        bindTitle(itemViewHolder, galleryAlbumsDescriptionItem.getDisplayedTitle());
        bindDate(itemViewHolder, galleryAlbumsDescriptionItem);
        bindSize(itemViewHolder, galleryAlbumsDescriptionItem.getSize(), galleryAlbumsDescriptionItem);
        bindAuthor(itemViewHolder, "");
        bindSubtitle(itemViewHolder, "");
        bindImageResource(itemViewHolder, R.drawable.asset_filetype_folder);
        bindSelected(itemViewHolder, galleryAlbumsDescriptionItem.isSelected());
    }
    
    /**
     * The icon resolved from the extension is passed to bindThumbnail, together with a square size
     * of thumbnailSize2 and the holder's background image.
     */
    @Override
    public final void bindMovie(MovieDescriptionItem movieDescriptionItem, ItemViewHolder itemViewHolder) {
        bindTitle(itemViewHolder, movieDescriptionItem.getDisplayedTitle());
        bindDate(itemViewHolder, movieDescriptionItem);
        bindSize(itemViewHolder, movieDescriptionItem.getSize(), movieDescriptionItem);
        bindAuthor(itemViewHolder, movieDescriptionItem.getAuthor());
        bindSubtitle(itemViewHolder, "");
        int resolveIconResource = resolveIconResource(itemViewHolder, movieDescriptionItem, R.drawable.asset_placeholder_video);
        int size = this.thumbnailSize2;
        bindThumbnail(movieDescriptionItem, size, size, resolveIconResource, ((MediaViewHolder) itemViewHolder).getBackgroundImage(), (MediaViewHolder) itemViewHolder);
        bindSelected(itemViewHolder, movieDescriptionItem.isSelected());
        bindFavorite(movieDescriptionItem, itemViewHolder);
    }
    
    /**
     * Binds the same fields as bindDescription, with the default file-type icon and no favorite
     * binding.
     */
    @Override
    public final void bindNotSupported(NotSupportedDescriptionItem notSupportedDescriptionItem, ItemViewHolder itemViewHolder) {
        bindTitle(itemViewHolder, notSupportedDescriptionItem.getDisplayedTitle());
        bindDate(itemViewHolder, notSupportedDescriptionItem);
        bindSize(itemViewHolder, notSupportedDescriptionItem.getSize(), notSupportedDescriptionItem);
        bindAuthor(itemViewHolder, "");
        bindSubtitle(itemViewHolder, "");
        bindIcon(itemViewHolder, notSupportedDescriptionItem, R.drawable.asset_filetype_default);
        bindSelected(itemViewHolder, notSupportedDescriptionItem.isSelected());
    }
    
    /**
     * Pictures put size and pixel dimensions together in the date text through bindSizeText,
     * which, unlike bindSize, writes even when that view is GONE.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public final void bindPicture(PictureDescriptionItem pictureDescriptionItem, ItemViewHolder itemViewHolder) {
        String str;
        bindTitle(itemViewHolder, pictureDescriptionItem.getDisplayedTitle());
        bindDate(itemViewHolder, pictureDescriptionItem);
        // For example, a formatted size of 2 MB, width 640 and height 480 give "2 MB, 640x480".
        // With size -1 only "640x480" is shown.
        if (-1 != pictureDescriptionItem.getSize()) {
            str = String.format("%s, %dx%d", pictureDescriptionItem.getFormattedSize(this.sizeFormatter), Integer.valueOf(pictureDescriptionItem.getWidth()), Integer.valueOf(pictureDescriptionItem.getHeight()));
        } else {
            str = String.format("%dx%d", Integer.valueOf(pictureDescriptionItem.getWidth()), Integer.valueOf(pictureDescriptionItem.getHeight()));
        }
        bindSizeText(itemViewHolder, str);
        bindAuthor(itemViewHolder, "");
        bindSubtitle(itemViewHolder, "");
        int resolveIconResource = resolveIconResource(itemViewHolder, pictureDescriptionItem, R.drawable.asset_placeholder_photo);
        int size = this.thumbnailSize2;
        bindThumbnail(pictureDescriptionItem, size, size, resolveIconResource, ((MediaViewHolder) itemViewHolder).getBackgroundImage(), (MediaViewHolder) itemViewHolder);
        bindSelected(itemViewHolder, pictureDescriptionItem.isSelected());
        bindFavorite(pictureDescriptionItem, itemViewHolder);
    }
    
    /**
     * Writes into the date text, and only while that view exists and isn't GONE (visibility 8).
     * The size argument only decides blank versus filled: -1 or a null item give an empty string,
     * and any other value shows the item's own getFormattedSize. bindSong's call with 0 and a null
     * item therefore clears the view.
     */
    final void bindSize(ItemViewHolder itemViewHolder, long size, DescriptionItem descriptionItem) {
        if (((MediaViewHolder) itemViewHolder).getDateText() != null && 8 != ((MediaViewHolder) itemViewHolder).getDateText().getVisibility()) {
            String str;
            if (-1 == size || descriptionItem == null) {
                str = "";
            } else {
                str = descriptionItem.getFormattedSize(this.sizeFormatter);
            }
            ((MediaViewHolder) itemViewHolder).getDateText().setText(str);
        }
    }
    
    /**
     * Runs when a row shows no thumbnail. It clears the background image and lays it out again
     * with centered params of width 0 and height list_height, plus a left margin of
     * list_margin_short. The cast needs createCenteredLayoutParams to return MarginLayoutParams,
     * or it throws ClassCastException.
     */
    final void resetThumbnail(ItemViewHolder itemViewHolder) {
        if (((MediaViewHolder) itemViewHolder).getBackgroundImage() == null) {
            return;
        }
        ((MediaViewHolder) itemViewHolder).getBackgroundImage().setImageDrawable(null);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.baseActivityUtils.createCenteredLayoutParams(((MediaViewHolder) itemViewHolder).getBackgroundImage().getLayoutParams(), 0, this.resourcesHelper.getDimensionPixels(R.dimen.list_height));
        marginLayoutParams.setMargins(this.resourcesHelper.getDimensionPixels(R.dimen.list_margin_short), 0, 0, 0);
        ((MediaViewHolder) itemViewHolder).getBackgroundImage().setLayoutParams(marginLayoutParams);
    }
    
    /**
     * Used by every item kind to set the caption. Outside compact mode the typeface is always
     * reset to the default, so any bold style left on the caption view is cleared.
     */
    public final void bindTitle(ItemViewHolder itemViewHolder, String str) {
        if (((MediaViewHolder) itemViewHolder).getCaptionView() != null) {
            ((MediaViewHolder) itemViewHolder).setCaptionText(str);
            if (this.compactMode) {
                // In compact mode a bold caption keeps its typeface
                if (((MediaViewHolder) itemViewHolder).getCaptionView() instanceof TextView && (((TextView) ((MediaViewHolder) itemViewHolder).getCaptionView()).getTypeface() == null || 1 != ((TextView) ((MediaViewHolder) itemViewHolder).getCaptionView()).getTypeface().getStyle())) {
                    ((TextView) ((MediaViewHolder) itemViewHolder).getCaptionView()).setTypeface(Typeface.DEFAULT);
                }
            } else {
                ((MediaViewHolder) itemViewHolder).setCaptionTypeface(Typeface.DEFAULT);
            }
        }
    }
    
    /**
     * Writes into the holder's size text view, not an author-specific one. bindSongGroups also
     * sets that view's content description.
     */
    final void bindAuthor(ItemViewHolder itemViewHolder, String str) {
        if (((MediaViewHolder) itemViewHolder).getSizeText() != null) {
            ((MediaViewHolder) itemViewHolder).getSizeText().setText(str);
        }
    }
    
    /**
     * Writes the holder's label view; most kinds pass an empty string to clear it.
     */
    final void bindSubtitle(ItemViewHolder itemViewHolder, String str) {
        if (((MediaViewHolder) itemViewHolder).getLabelView() != null) {
            ((MediaViewHolder) itemViewHolder).setLabelText(str);
        }
    }
    
    /**
     * Like bindSize, but writes the string as given and skips the GONE check.
     */
    final void bindSizeText(ItemViewHolder itemViewHolder, String str) {
        if (((MediaViewHolder) itemViewHolder).getDateText() != null) {
            ((MediaViewHolder) itemViewHolder).getDateText().setText(str);
        }
    }
    
    /**
     * Fills the subtitle text with the item's formatted creation date when the view exists and
     * isn't GONE. A null item or a null date both leave the view empty, and callers pass null to
     * clear it.
     */
    final void bindDate(ItemViewHolder itemViewHolder, DescriptionItem descriptionItem) {
        if (((MediaViewHolder) itemViewHolder).getSubtitleText() != null && 8 != ((MediaViewHolder) itemViewHolder).getSubtitleText().getVisibility()) {
            String str = "";
            if (descriptionItem != null) {
                String formattedCreationDate = descriptionItem.getFormattedCreationDate(this.sizeFormatter);
                if (formattedCreationDate != null) {
                    str = formattedCreationDate;
                }
            }
            ((MediaViewHolder) itemViewHolder).getSubtitleText().setText(str);
        }
    }
    
    /**
     * Every item kind calls this, so the row's selection state follows the item.
     */
    final void bindSelected(ItemViewHolder itemViewHolder, boolean selected) {
        ((MediaViewHolder) itemViewHolder).setSelectionState(selected);
    }
    
    /**
     * Returns defaultIcon without any lookup when there is no background image or no item.
     * Otherwise it looks up the extension with _sqr appended: for mp4 it asks for mp4_sqr, returns
     * the result if it differs from defaultIcon, and else returns the lookup for plain mp4.
     */
    public final int resolveIconResource(ItemViewHolder itemViewHolder, DescriptionItem descriptionItem, int defaultIcon) {
        if (((MediaViewHolder) itemViewHolder).getBackgroundImage() == null || descriptionItem == null) {
            return defaultIcon;
        }
        // Prefer the square variant of the file type icon
        int fileTypeIcon = BaseApplication.getFileTypeIcon(descriptionItem.getExtension() + "_sqr", defaultIcon);
        if (fileTypeIcon != defaultIcon) {
            return fileTypeIcon;
        }
        return BaseApplication.getFileTypeIcon(descriptionItem.getExtension(), defaultIcon);
    }
    
    @Override
    public final void bindPictureAlbums(PictureAlbumsDescriptionItem pictureAlbumsDescriptionItem, ItemViewHolder itemViewHolder) {
        bindTitle(itemViewHolder, pictureAlbumsDescriptionItem.getDisplayedTitle());
        bindDate(itemViewHolder, pictureAlbumsDescriptionItem);
        bindSize(itemViewHolder, pictureAlbumsDescriptionItem.getSize(), pictureAlbumsDescriptionItem);
        bindAuthor(itemViewHolder, "");
        bindSubtitle(itemViewHolder, "");
        bindImageResource(itemViewHolder, R.drawable.asset_filetype_folder);
        bindSelected(itemViewHolder, pictureAlbumsDescriptionItem.isSelected());
    }
    
    /**
     * Repositories show only an icon and a title: the date, author, label and size texts are
     * cleared and the menu button is hidden.
     */
    @Override
    public final void bindRepository(RepositoryDescriptionItem repositoryDescriptionItem, ItemViewHolder itemViewHolder) {
        bindDate(itemViewHolder, (DescriptionItem) null);
        bindAuthor(itemViewHolder, "");
        bindSubtitle(itemViewHolder, "");
        bindSizeText(itemViewHolder, "");
        if (((MediaViewHolder) itemViewHolder).getMenuButton() != null) {
            ((MediaViewHolder) itemViewHolder).getMenuButton().setVisibility(View.GONE);
        }
        // Repo names PRIVATE_REPO and SECURE_REPO get the private-folder icon. getRepoName() must
        // be non-null here, or equals throws.
        if (repositoryDescriptionItem.getRepoName().equals("PRIVATE_REPO") || repositoryDescriptionItem.getRepoName().equals("SECURE_REPO")) {
            bindImageResource(itemViewHolder, R.drawable.asset_filetype_privatefolder);
        } else {
            bindImageResource(itemViewHolder, R.drawable.asset_filetype_folder);
        }
        String str = null;
        // A DESKTOP repository with a non-empty device display name uses that name as its title.
        // Any other repository falls through to its repo name below.
        if ("DESKTOP".equals(repositoryDescriptionItem.getDeviceType())) {
            str = repositoryDescriptionItem.getDeviceDisplayName();
        }
        if (!TextUtils.isEmpty(str)) {
            bindTitle((MediaViewHolder) itemViewHolder, str);
            return;
        }
        String repoName = repositoryDescriptionItem.getRepoName();
        Context context = this.context;
        // The repo name is relabelled through BaseApplication only when the stored context is one;
        // otherwise the raw repo name is shown.
        if (context instanceof BaseApplication) {
            repoName = ((BaseApplication) context).getRepositoryLabel(repoName);
        }
        bindTitle((MediaViewHolder) itemViewHolder, repoName);
    }
    
    /**
     * Songs place their fields differently from other kinds. The subtitle text holds the author,
     * the date text holds size and/or duration, the label holds the duration and the size text
     * holds collection and author. showThumbnail chooses between the song icon and a reset
     * thumbnail.
     */
    @Override
    public final void bindSong(SongDescriptionItem songDescriptionItem, ItemViewHolder itemViewHolder, boolean showThumbnail) {
        String displayedTitle = songDescriptionItem.getDisplayedTitle();
        // For example, track 3 with title Intro gives "3. Intro". A null track leaves the plain
        // title.
        if (this.showTrackNumbers && songDescriptionItem.getTrack() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(songDescriptionItem.getTrack());
            sb.append(". ");
            sb.append(songDescriptionItem.getDisplayedTitle());
            displayedTitle = sb.toString();
        }
        bindTitle(itemViewHolder, displayedTitle);
        if (((MediaViewHolder) itemViewHolder).getSubtitleText() != null) {
            if (songDescriptionItem.getAuthor() != null) {
                ((MediaViewHolder) itemViewHolder).getSubtitleText().setText(songDescriptionItem.getAuthor());
            } else {
                ((MediaViewHolder) itemViewHolder).getSubtitleText().setText("");
            }
        }
        // With a known size, the date text shows the size alone in compact mode or when there is
        // no length, and otherwise "size, duration". With size -1 it is cleared in those same
        // cases, and otherwise shows only the duration.
        if (-1 != songDescriptionItem.getSize()) {
            if (TextUtils.isEmpty(songDescriptionItem.getLenghtTime()) || this.compactMode) {
                bindSizeText(itemViewHolder, songDescriptionItem.getFormattedSize(this.sizeFormatter));
            } else {
                bindSizeText(itemViewHolder, String.format("%s, %s", new Object[]{songDescriptionItem.getFormattedSize(this.sizeFormatter), this.sizeFormatter.formatDurationString(songDescriptionItem.getLenghtTime())}));
            }
        } else if (TextUtils.isEmpty(songDescriptionItem.getLenghtTime()) || this.compactMode) {
            bindSize(itemViewHolder, 0, (DescriptionItem) null);
        } else if (((MediaViewHolder) itemViewHolder).getDateText() != null) {
            ((MediaViewHolder) itemViewHolder).getDateText().setText(this.sizeFormatter.formatDurationString(songDescriptionItem.getLenghtTime()));
        }
        // formatDurationString runs even when the length is empty. A null or empty result becomes
        // a single space in the label rather than an empty string.
        String str = this.sizeFormatter.formatDurationString(songDescriptionItem.getLenghtTime());
        bindSubtitle(itemViewHolder, str == null || str.isEmpty() ? " " : str);
        // In compact mode with a subtitle text view the author is already shown there, so the size
        // text is cleared. Otherwise the size text shows the author, or "collection - author" when
        // a collection name exists; String.format writes a null author as null.
        if (this.compactMode && ((MediaViewHolder) itemViewHolder).getSubtitleText() != null) {
            bindAuthor(itemViewHolder, "");
        } else if (TextUtils.isEmpty(songDescriptionItem.getCollectionName())) {
            bindAuthor(itemViewHolder, songDescriptionItem.getAuthor());
        } else {
            bindAuthor(itemViewHolder, String.format("%s - %s", new Object[]{songDescriptionItem.getCollectionName(), songDescriptionItem.getAuthor()}));
        }
        // Without a background image, neither the icon nor the reset runs.
        if (((MediaViewHolder) itemViewHolder).getBackgroundImage() != null) {
            if (showThumbnail) {
                bindIcon(itemViewHolder, songDescriptionItem, R.drawable.asset_filetype_song);
            } else {
                resetThumbnail(itemViewHolder);
            }
        }
        bindSelected(itemViewHolder, songDescriptionItem.isSelected());
        bindFavorite(songDescriptionItem, itemViewHolder);
    }
    
    /**
     * Song groups show a title, a track count in the size text and, when showThumbnail is true,
     * album art loaded from an http or https path. The date and size views are cleared by passing
     * null items.
     */
    @Override
    public final void bindSongGroups(SongGroupsDescriptionItem songGroupsDescriptionItem, ItemViewHolder itemViewHolder, boolean showThumbnail) {
        bindTitle(itemViewHolder, songGroupsDescriptionItem.getDisplayedTitle());
        bindDate(itemViewHolder, (DescriptionItem) null);
        bindSize(itemViewHolder, -1, (DescriptionItem) null);
        bindAuthor(itemViewHolder, String.format(this.tracksLabel, new Object[]{Integer.valueOf(songGroupsDescriptionItem.getNumberOfElements())}));
        View sizeText = ((MediaViewHolder) itemViewHolder).getSizeText();
        // The accessibility text is the label string followed directly by the count, with no
        // separator added here. It goes on the size text view that shows the visible count.
        String contentDescription = this.songsAccessibilityLabel + songGroupsDescriptionItem.getNumberOfElements();
        if (sizeText != null) {
            sizeText.setContentDescription(contentDescription);
        }
        bindSubtitle(itemViewHolder, "");
        if (showThumbnail) {
            if (((MediaViewHolder) itemViewHolder).getBackgroundImage() != null) {
                String albumArtPath = songGroupsDescriptionItem.getAlbumArtPath(this.apiConfigManager, false);
                // Fills a missing content token from the link item, which changes the item itself,
                // so later binds see the token. The thumbnail item built below uses it.
                if (TextUtils.isEmpty(songGroupsDescriptionItem.getContentToken())) {
                    songGroupsDescriptionItem.setContentToken(songGroupsDescriptionItem.getLinkItem().getContentToken());
                }
                // The placeholder is set first, so a row with an empty or non-web path still shows
                // the song placeholder.
                bindImageResource(itemViewHolder, R.drawable.asset_placeholder_song);
                if (!TextUtils.isEmpty(albumArtPath)) {
                    // Album art loads only from http: or https: paths. Any other path keeps the
                    // placeholder.
                    if (!(albumArtPath.startsWith("http:") || albumArtPath.startsWith("https:"))) {
                        showThumbnail = false;
                    }
                    if (showThumbnail) {
                        bindImageResource(itemViewHolder, R.drawable.asset_placeholder_song);
                        // The thumbnail request uses the static columnCount for width and height,
                        // not thumbnailSize2.
                        bindThumbnail(createDescriptionItem(songGroupsDescriptionItem.getContentToken(), albumArtPath, songGroupsDescriptionItem.getLinkItem()), columnCount, columnCount, R.drawable.asset_placeholder_song, ((MediaViewHolder) itemViewHolder).getBackgroundImage(), (MediaViewHolder) itemViewHolder);
                    }
                }
            }
        } else {
            // showThumbnail false resets the thumbnail. True with no background image leaves the
            // row's image untouched.
            resetThumbnail(itemViewHolder);
        }
        bindSelected(itemViewHolder, songGroupsDescriptionItem.isSelected());
        // Favorite state goes from the isFavItemType field straight to the status view, instead of
        // through bindFavorite as in the other kinds.
        if (songGroupsDescriptionItem.isFavItemType) {
            ((MediaViewHolder) itemViewHolder).setStatusVisible(true);
        } else {
            ((MediaViewHolder) itemViewHolder).setStatusVisible(false);
        }
    }
    
    /**
     * Bound like the album kinds, folder icon included.
     */
    @Override
    public final void bindVideoCollections(VideoCollectionsDescriptionItem videoCollectionsDescriptionItem, ItemViewHolder itemViewHolder) {
        bindTitle(itemViewHolder, videoCollectionsDescriptionItem.getDisplayedTitle());
        bindDate(itemViewHolder, videoCollectionsDescriptionItem);
        bindSize(itemViewHolder, videoCollectionsDescriptionItem.getSize(), videoCollectionsDescriptionItem);
        bindAuthor(itemViewHolder, "");
        bindSubtitle(itemViewHolder, "");
        bindImageResource(itemViewHolder, R.drawable.asset_filetype_folder);
        bindSelected(itemViewHolder, videoCollectionsDescriptionItem.isSelected());
    }

    /**
     * Takes effect on the next bindSong call; rows already bound keep their titles until they are
     * bound again.
     */
    public final void setShowTrackNumbers(boolean showTrackNumbers) {
        this.showTrackNumbers = showTrackNumbers;
    }

    /**
     * Both lifecycle hooks do nothing. This class's own fields are set in the constructor or by
     * setShowTrackNumbers, and none of them is released here.
     */
    @Override
    public final void reset() {}

    @Override
    public final void onDestroy() {}
}
