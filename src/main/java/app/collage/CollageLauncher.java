/*
 * Turns selected items into collage input. createCollage collects the items' checksums, reports an
 * analytics event, and passes the checksum list with the activity to a PickerListener taken from
 * its provider. Activity results are forwarded to a PickerListener from the same provider.
 */
package app.collage;

import android.app.Activity;
import android.content.Intent;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import app.picker3.PickerListener;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CollageLauncher {

    private final Logger logger;
    private final AnalyticsService analytics;
    private final Provider<PickerListener> collageFeature;

    public CollageLauncher(Logger logger,
                           AnalyticsService analytics,
                           Provider<PickerListener> collageFeature) {
        this.logger = logger;
        this.analytics = analytics;
        this.collageFeature = collageFeature;
    }

    public void createCollage(Activity activity, List<DescriptionItem> items, Map<String, String> analyticsAttributes) {
        ArrayList<String> itemIds = new ArrayList<>();
        // Items with a null checksum are skipped: of three items with one null checksum, two IDs
        // are sent.
        for (DescriptionItem item : items) {
            final String checksum = item.getChecksum();
            if (null != checksum) {
                itemIds.add(checksum);
            }
        }

        // An empty list or all-null checksums means no log, no analytics event and no picker call.
        if (!itemIds.isEmpty()) {
            logger.d("a", "sending %d photos to createPhotoCollage", itemIds.size());
            logger.d("a", "reportAnalyticsEvent called with attributes:%s", analyticsAttributes);
            analytics.reportEvent(R.string.event_collage_edit_photos, analyticsAttributes);

            // The PickerListener is fetched from the provider at each call rather than kept as a
            // field.
            collageFeature.get().handleItems(activity, itemIds);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded for every request code, not only collage ones.
        collageFeature.get().dispatchResult(requestCode, resultCode, data);

        // The result is always reported as not handled.
        return false;
    }
}
