/*
 * Maps a story item description to a DescriptionItem from one of two sources, opens a warning
 * screen for an invalid story name, and picks a story's display title. Only the mapping uses the
 * stored StoriesComponent and LegacyStoryProvider. The methods share no mutable state and can be
 * called in any order.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.pcloud.android.syncdrive.R;

public final class StoryDescriptionHelper {
    private final app.stories.StoriesComponent repository;
    private final app.factories.LegacyStoryProvider descriptionSource;

    private final app.feature.BundleFactory analytics;
    private final app.producers.IntentFactory sessionManager;

    public StoryDescriptionHelper(final app.stories.StoriesComponent repository, final app.factories.LegacyStoryProvider descriptionSource,
                                  final app.feature.BundleFactory analytics,
                                  final app.producers.IntentFactory sessionManager) {
        super();
        this.repository = repository;
        this.descriptionSource = descriptionSource;
        this.analytics = analytics;
        this.sessionManager = sessionManager;
    }

    /**
     * Returns null when the description or its media id is null. Otherwise flashback items are
     * mapped through the LegacyStoryProvider's item mapper and all others through the
     * StoriesComponent's, both keyed by media id.
     */
    public DescriptionItem toDescriptionItem(final StoryItemDescription description) {
        if (description != null) {
            final String mediaId = description.getMediaId();
            if (mediaId != null) {
                if (description.isFlashback()) {
                    return descriptionSource.fetchItemMapper().mapToDescriptionItem(mediaId);
                }
                else {
                    return repository.fetchItemMapper().mapToDescriptionItem(mediaId);
                }
            }
        }
        return null;
    }

    /**
     * Launches WarningActivity from the given activity, passing the title and body string resource
     * ids under the TITLE and BODY keys.
     */
    public void showInvalidNameWarning(final Activity activity) {
        final Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.warning);
        bundle.putInt("BODY", R.string.warning_not_valid_story_name);
        final Intent intent = new Intent(activity, WarningActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * A renamed title wins. Otherwise date-based stories show their formatted date and the rest
     * show their stored title, so a renamed date-based item returns the renamed text. A null item
     * throws NullPointerException.
     */
    public String getDisplayTitle(final StoryDescriptionItem item) {
        final String title = item.getRenamedTitle();
        if (title != null) {
            return title;
        }
        else if (item.isAutoDateBased()) {
            return item.getStoryFormattedDate();
        }
        else {
            return item.getStoryTitle();
        }
    }
}
