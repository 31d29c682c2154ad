/*
 * Turns an ItemDetails subtype into a title plus an ordered table of label-to-value rows for
 * display. Each ItemDetails.accept calls back into the matching format method, which stores the
 * title and appends rows through addRow; getTitle and getDetails then read that state. Rows keep
 * their insertion order because they live in a LinkedHashMap keyed by the resolved label string.
 * The map is never cleared, so formatting a second item with the same instance adds its rows to
 * the first item's table while the title is overwritten.
 */
package app.content;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.pcloud.android.syncdrive.R;
import apiconfig.SncConfigManager;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class DetailsFormatter {
    /**
     * Label-to-value rows in display order. Putting an existing label again replaces its value but
     * keeps its original position, as LinkedHashMap does on re-insertion.
     */
    LinkedHashMap details = new LinkedHashMap();
    /**
     * Timestamp that marks a date as unknown. It is set once in the constructor and compared by
     * isUnknownDate.
     */
    protected Date referenceDate;
    private final Resources resources;
    private String title;

    /**
     * Without a config manager the marker falls back to epoch millisecond 0, so a Date(0) then
     * counts as unknown.
     */
    public DetailsFormatter(final Resources resources, final SncConfigManager sncConfigManager) {
        this.resources = resources;
        long timelineDateUnknown = 0;
        if (sncConfigManager != null) {
            timelineDateUnknown = sncConfigManager.getTimelineDateUnknown();
        }
        this.referenceDate = new Date(timelineDateUnknown);
    }

    /**
     * Appends up to two date rows, the upload row first and the taken row second. date is the
     * taken (timeline) date and is shown when z is set; date2 is the upload date and is shown when
     * z2 is set. A known date renders as the locale date, a space and the time; an unknown one
     * renders as a single dash.
     */
    private void addDateRows(final DataConverter dataConverter, final Date date, final Date date2, final boolean z, final boolean z2) {
        if (z2) {
            if (!isUnknownDate(date2)) {
                addRow(R.string.details_time_uploaded, dataConverter.formatDateForCurrentLocale(date2) + " " + dataConverter.formatTime(date2));
            } else {
                addRow(R.string.details_time_uploaded, "-");
            }
        }
        if (z) {
            if (!isUnknownDate(date)) {
                addRow(R.string.details_time_taken, dataConverter.formatDateForCurrentLocale(date) + " " + dataConverter.formatTime(date));
            } else {
                addRow(R.string.details_time_taken, "-");
            }
        }
    }

    /**
     * Resolves the label from string resource i and stores the value under it. A null or empty
     * value becomes " - ". For example, a missing resolution shows as " - " while the date helpers
     * write "-" directly, so both forms can appear in one table.
     */
    protected final void addRow(final int i, String str) {
        String string = this.resources.getString(i);
        if (str == null || str.isEmpty()) {
            str = " - ";
        }
        this.details.put(string, str);
    }

    /**
     * Only a negative timestamp is treated as missing here; the unknown-timeline marker is not
     * checked, unlike in addDateRows.
     */
    public final void formatFolder(final DataConverter dataConverter, final FolderDetails folderDetails) {
        this.title = folderDetails.getTitle();
        if (0 > folderDetails.getDate().getTime()) {
            addRow(R.string.details_date, "-");
        } else {
            addRow(R.string.details_date, dataConverter.formatDateForCurrentLocale(folderDetails.getDate()));
        }
        addRow(R.string.details_contain,    Integer.toString(folderDetails.getCount()));
    }

    /**
     * The upload row is added only for an item with no share uid. The extension is upper-cased
     * with the default locale, hence the lint suppression. A null extension becomes empty, and
     * addRow then shows it as " - ".
     */
    @SuppressLint({"DefaultLocale"})
    public final void formatDocument(final DataConverter dataConverter, final DocumentDetails documentDetails) {
        this.title = documentDetails.getTitle();
        DescriptionItem item = documentDetails.getItem();
        if (item != null && item.getShareUid() == null) {
            addRow(R.string.details_time_uploaded, dataConverter.dayMonthYearAndTimeToString(documentDetails.getDate()));
        }
        addRow(R.string.details_size, dataConverter.formatByteSize(documentDetails.getItem().getContentType().getSize()).toString());
        String extension = documentDetails.getItem().getExtension();
        if (extension == null) {
            extension = "";
        }
        addRow(R.string.details_format, extension.toUpperCase());
    }

    /**
     * Unlike formatFolder, the date is formatted without any unknown or negative check, and it is
     * labelled as the upload time.
     */
    public final void formatSlimFolder(final DataConverter dataConverter, final SlimFolderDetails slimFolderDetails) {
        this.title = slimFolderDetails.getTitle();
        addRow(R.string.details_time_uploaded, dataConverter.formatDateForCurrentLocale(slimFolderDetails.getDate()));
        addRow(R.string.details_contain, Integer.toString(slimFolderDetails.getCount()));
    }

    /**
     * The title comes from the description item only when the item has a story identifier and a
     * non-blank title. For example, a title of "   " falls back to the details' own title.
     */
    public final void formatMedia(final DataConverter dataConverter, final MediaDetails mediaDetails) {
        DescriptionItem item = mediaDetails.getItem();
        if (item != null && mediaDetails.getItem().getStoryIdentifier() != null && mediaDetails.getItem().getTitle() != null && !mediaDetails.getItem().getTitle().trim().isEmpty()) {
            this.title = mediaDetails.getItem().getTitle();
        } else {
            this.title = mediaDetails.getTitle();
        }
        boolean z;
        DescriptionItem item2 = mediaDetails.getItem();
        // The upload row is shown unless the item carries a share uid; a null item counts as not
        // shared.
        if (item2 != null && item2.getShareUid() != null) {
            z = false;
        } else {
            z = true;
        }
        // Whether the taken row appears is read from a boolean resource, so it can vary by
        // resource configuration.
        addDateRows(dataConverter, mediaDetails.getTimelineDate(), mediaDetails.getDate(), this.resources.getBoolean(R.bool.show_date_taken_for_videos), z);
        addRow(R.string.details_resolution, mediaDetails.getResolution());
        addRow(R.string.details_duration, dataConverter.formatDurationString(mediaDetails.getDuration()));
        addRow(R.string.details_size, dataConverter.formatByteSize(mediaDetails.getItem().getContentType().getSize()).toString());
        addRow(R.string.details_format, mediaDetails.getItem().getExtension());
    }

    /**
     * Produces only the optional upload row and the size row; no format row is added.
     */
    public final void formatUnsupported(final DataConverter dataConverter, final UnsupportedDetails unsupportedDetails) {
        this.title = unsupportedDetails.getTitle();
        DescriptionItem item = unsupportedDetails.getItem();
        if (item != null && item.getShareUid() == null) {
            addRow(R.string.details_time_uploaded, dataConverter.formatDateForCurrentLocale(unsupportedDetails.getDate()));
        }
        addRow(R.string.details_size, dataConverter.formatByteSize(unsupportedDetails.getItem().getContentType().getSize()).toString());
    }

    /**
     * Uses the same upload-row rule as formatMedia, but the taken row is always requested. The
     * remaining rows follow in the order size, resolution, format.
     */
    public final void formatPicture(final DataConverter dataConverter, final PictureDetails pictureDetails) {
        this.title = pictureDetails.getTitle();
        boolean z;
        DescriptionItem item = pictureDetails.getItem();
        if (item != null && item.getShareUid() != null) {
            z = false;
        } else {
            z = true;
        }
        addDateRows(dataConverter, pictureDetails.getTimelineDate(), pictureDetails.getDate(), true, z);
        addRow(R.string.details_size, dataConverter.formatByteSize(pictureDetails.getItem().getContentType().getSize()).toString());
        addRow(R.string.details_resolution, pictureDetails.getResolution());
        addRow(R.string.details_format, pictureDetails.getItem().getExtension());
    }

    /**
     * Rows are read from the ContentPermissionItem fields the retriever filled. The title row
     * comes from expiration, artist from download URL, album from share link, genre from
     * shared-with, track from domain, and length from access role, which holds the duration
     * string.
     */
    public final void formatSong(final DataConverter dataConverter, final ContentPermissionItem contentPermissionItem) {
        this.title = contentPermissionItem.getTitle();
        addRow(R.string.details_title, contentPermissionItem.getExpiration());
        addRow(R.string.details_artist, contentPermissionItem.getDownloadUrl());
        addRow(R.string.details_album, contentPermissionItem.getShareLink());
        addRow(R.string.details_genre, contentPermissionItem.getSharedWith());
        addRow(R.string.details_track, contentPermissionItem.getDomain());
        addRow(R.string.details_length, dataConverter.formatDurationString(contentPermissionItem.getAccessRole()));
        addRow(R.string.details_size, dataConverter.formatByteSize(contentPermissionItem.getItem().getContentType().getSize()).toString());
        addRow(R.string.details_format, contentPermissionItem.getItem().getExtension());
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the live map rather than a copy. It is typed as HashMap but still iterates in
     * LinkedHashMap insertion order.
     */
    public final HashMap<String, String> getDetails() {
        return this.details;
    }

    /**
     * True for null, for the exact marker timestamp, or for any time before the epoch. For
     * example, -1 ms is unknown, while 1 ms is known unless the marker is 1.
     */
    protected final boolean isUnknownDate(final Date date) {
        return date == null || this.referenceDate.equals(date) || 0 > date.getTime();
    }
}
