/*
 * Runs the Pik engine over a list of media items to choose the ones that form a story, then wraps
 * the chosen items and their date range in a SmartSelection. select creates a Pik context from the
 * client data, feeds it every item that has a usable uri together with its date and position, runs
 * the selection, queries each item's result and clears the context. Positions come from the item
 * itself or from EXIF data. Under scoped storage the EXIF data is read through a content-resolver
 * descriptor, and otherwise by path. The uri string is the key both for adding and for querying.
 */
package app.story;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.util.ElapsedTime;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.util.Logger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import app.stories7.StoryFormatter;
import pik.Pik;
import pik.PlateformeSpecificImageReader;
import javax.inject.Provider;
import androidx.exifinterface.media.ExifInterface;
import story.description.StoryDescription;

public final class StorySelector {
    private final Context context;
    private final StoryFormatter locationHelper;
    private final Logger logger;
    private final Provider<PlateformeSpecificImageReader> readerProvider;

    public StorySelector(Logger logger, Context context, StoryFormatter locationHelper, Provider<PlateformeSpecificImageReader> readerProvider) {
        this.logger = logger;
        this.context = context;
        this.locationHelper = locationHelper;
        this.readerProvider = readerProvider;
    }

    /**
     * Returns an EXIF reader for the item, or null when neither a readable descriptor nor a
     * non-empty path is available. The descriptor route applies only on API 29+ without legacy
     * external storage and with a non-null uri. In any other case, or if the descriptor is null,
     * the uri string is used as a path.
     */
    final ExifInterface openImageSource(MediaStoryItem mediaStoryItem) throws IOException {
        // with scoped storage the image is read through a file descriptor of its uri
        if (((Build.VERSION.SDK_INT >= 29) && !Environment.isExternalStorageLegacy()) && mediaStoryItem.getUri() != null) {
            ParcelFileDescriptor openFileDescriptor = this.context.getContentResolver().openFileDescriptor(mediaStoryItem.getUri(), "r");
            if (openFileDescriptor != null && openFileDescriptor.getFileDescriptor() != null) {
                try {
                    FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                    return new ExifInterface(fileDescriptor);
                } finally {
                    // ExifInterface parses the metadata in its constructor, so the descriptor can
                    // be closed as soon as the object exists. It is closed even when parsing
                    // throws.
                    openFileDescriptor.close();
                }
            }
        }
        String localPath = getLocalPath(mediaStoryItem);
        if (!TextUtils.isEmpty(localPath)) {
            return new ExifInterface(localPath);
        }
        return null;
    }

    final float[] getGeoLocation(MediaStoryItem mediaStoryItem) {
        float[] geoLocation = new float[2];
        // The item's own coordinates are used only when both are non-zero, so a point with
        // latitude 0 or longitude 0 falls through to EXIF. When EXIF has no position or reading
        // fails, the array stays at 0,0.
        if (mediaStoryItem.getLatitude() != 0.0d && mediaStoryItem.getLongitude() != 0.0d) {
            geoLocation[0] = (float) mediaStoryItem.getLatitude();
            geoLocation[1] = (float) mediaStoryItem.getLongitude();
            return geoLocation;
        }
        try {
            ExifInterface openImageSource = openImageSource(mediaStoryItem);
            if (openImageSource != null) {
                openImageSource.getLatLong(geoLocation);
            }
        } catch (Exception e) {
            this.logger.e("c", "ERROR in getGeoLoc(%s)", e, mediaStoryItem);
        }
        return geoLocation;
    }

    public final SmartSelection select(List<MediaStoryItem> items, String clientData) {
        SmartSelection smartSelection = new SmartSelection();
        this.logger.d("c", "doSelect(), items.size(): %d", Integer.valueOf(items.size()));
        if (items.isEmpty()) {
            return smartSelection;
        }
        this.logger.d("c", "getContextId() for %s", clientData);
        long newContextFromClientData = Pik.newContextFromClientData(clientData, Long.toString(System.currentTimeMillis()));
        this.logger.d("c", "doSelect(), contextId: %d", Long.valueOf(newContextFromClientData));
        // A negative id means no context was granted, which is logged as a licence issue. The
        // empty selection returned in that case reports isIncomplete().
        if (newContextFromClientData < 0) {
            this.logger.e("c", "doSelect(), contextId: %d, Licence issue", Long.valueOf(newContextFromClientData));
            return smartSelection;
        }
        this.logger.d("c", "addItemsToPik()");
        boolean scopedStorage = false;
        if (Build.VERSION.SDK_INT >= 29) {
            scopedStorage = !Environment.isExternalStorageLegacy();
        }
        // The reader is fetched only when scoped storage is in force and stays null otherwise,
        // since only addPhotoWithReader uses it.
        PlateformeSpecificImageReader plateformeSpecificImageReader = scopedStorage ? this.readerProvider.get() : null;
        int addedCount = 0;
        for (MediaStoryItem mediaStoryItem : items) {
            try {
                String localPath = getLocalPath(mediaStoryItem);
                if (TextUtils.isEmpty(localPath)) {
                    this.logger.e("c", "ERROR mediaStoryItem: %s has an empty local path!", mediaStoryItem);
                } else {
                    float[] geoLocation = getGeoLocation(mediaStoryItem);
                    if (scopedStorage) {
                        // A null date is passed to Pik as 0.
                        Date date = mediaStoryItem.getDate();
                        Pik.addPhotoWithReader(newContextFromClientData, localPath, date != null ? date.getTime() : 0, (double) geoLocation[0], (double) geoLocation[1], plateformeSpecificImageReader);
                    } else {
                        Date date = mediaStoryItem.getDate();
                        Pik.addPhoto(newContextFromClientData, localPath, date != null ? date.getTime() : 0, (double) geoLocation[0], (double) geoLocation[1]);
                    }
                    // Only items handed to Pik without an exception are counted. Items with an
                    // empty path or a failing add are logged and skipped.
                    addedCount++;
                }
            } catch (Exception e) {
                this.logger.e("c", "ERROR in addItemsToPik(), e: %s", e, e);
            }
        }
        this.logger.d("c", "addItemsToPik(), added: %d", Integer.valueOf(addedCount));
        this.logger.d("c", "doSelect(), begin smart selection");
        long currentTimeMillis = System.currentTimeMillis();
        Pik.startSmartSelection(newContextFromClientData);
        this.logger.d("c", "doSelect(), end smart selection, t: %dms", ElapsedTime.since(currentTimeMillis));
        long startDate = 0;
        long endDate = 0;
        int ignoredCount = 0;
        for (MediaStoryItem mediaStoryItem : items) {
            // The uri string used when adding is also the key for asking whether the item was
            // picked. An empty path or an exception leaves the item unselected.
            String localPath = getLocalPath(mediaStoryItem);
            boolean selected = false;
            if (!TextUtils.isEmpty(localPath)) {
                try {
                    selected = Pik.isSelected(newContextFromClientData, localPath);
                } catch (Exception e) {
                    this.logger.e("c", "ERROR in Pik.isSelected(), e: %s", e, e);
                }
            }
            if (selected) {
                this.logger.d("c", "doSelect(), selected: %s", mediaStoryItem.getUri());
                Date date = mediaStoryItem.getDate();
                if (date != null) {
                    long time = date.getTime();
                    // 0 marks an unset bound, so the first dated selected item sets both bounds.
                    // For example, selected dates 300, 100 and 200 give startDate 100 and endDate
                    // 300.
                    if (startDate == 0 || time < startDate) {
                        startDate = date.getTime();
                    }
                    if (endDate == 0 || time > endDate) {
                        endDate = date.getTime();
                    }
                }
                smartSelection.addItem(this.locationHelper.buildItem(mediaStoryItem));
            } else {
                ignoredCount++;
                this.logger.d("c", "doSelect(), ignored: %s", mediaStoryItem.getUri());
            }
        }
        // Releases the Pik context once every item has been queried; no Pik call comes after it.
        Pik.clearContext(newContextFromClientData);
        this.logger.d("c", "doSelect(), storyList.size(): %d, ignored: %d, startDate: %d, endDate: %d", Integer.valueOf(smartSelection.getItemsSize()), Integer.valueOf(ignoredCount), Long.valueOf(startDate), Long.valueOf(endDate));
        if (!smartSelection.isItemsEmpty()) {
            long now = System.currentTimeMillis();
            // If no selected item had a date, the range defaults to the last week: 604800000 ms is
            // 7 × 24 × 3600 × 1000.
            if (startDate == 0) {
                startDate = now - 604800000;
                this.logger.d("c", "doSelect(), startDate is null correct to 'current one - one_week': %d", Long.valueOf(startDate));
            }
            if (endDate == 0) {
                this.logger.d("c", "doSelect(), endDate is null correct to 'current one': %d", Long.valueOf(now));
                endDate = now;
            }
            StoryDescription storyDescription = new StoryDescription();
            storyDescription.setStartDate(startDate);
            storyDescription.setEndDate(endDate);
            // The title is formatted from the final range, so it reflects any defaults applied
            // above.
            storyDescription.setTitle(this.locationHelper.formatRange(storyDescription.getStartDate(), storyDescription.getEndDate()));
            smartSelection.setStoryDescription(storyDescription);
        }
        return smartSelection;
    }

    /**
     * Returns an empty string for a null item or a null uri, which both passes in select and
     * openImageSource treat as unusable. Otherwise it returns the uri's string form.
     */
    final String getLocalPath(MediaStoryItem mediaStoryItem) {
        if (mediaStoryItem == null || mediaStoryItem.getUri() == null) {
            return "";
        }
        return mediaStoryItem.getUri().toString();
    }
}
