/*
 * Background task that attaches a list of StoryItemDescription objects to each non-null story item
 * from the StoryDescriptionSource. doInBackground changes the items in place and returns the same
 * list it received. onPostExecute casts that result back to a List and passes it to onSuccess when
 * a callback is set.
 */
package app.stories5;

import androidx.compose.animation.core.e_2;

import app.callback7.TaskCallback;
import app.feature.Placeholder;
import app.playlist2.DescriptionSelectionListener;
import app.stories4.StoryDescriptionSource;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class StoryDescriptionTask extends AsyncTask {
    private final e_2 callback;
    private final DescriptionSelectionListener descriptionMapper;
    private final StoryDescriptionSource storyProvider;

    public StoryDescriptionTask(Logger logger, Placeholder threadValidator, StoryDescriptionSource storyItemProvider, DescriptionSelectionListener descriptionMapper, e_2 taskCallback) {
        super(logger, threadValidator);
        this.storyProvider = storyItemProvider;
        this.descriptionMapper = descriptionMapper;
        this.callback = taskCallback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        List<StoryDescriptionItem> stories = this.storyProvider.getStories();
        if (stories != null) {
            for (StoryDescriptionItem item : stories) {
                // Throws NullPointerException when no mapper was given, but only if the source
                // returned at least one story.
                Objects.requireNonNull(this.descriptionMapper);
                List<String> storyMediaIdList;
                List descriptions;
                // One description is built for each media id and carries the item's story id. For
                // example, an item with story id "s1" and media ids ["m1", "m2"] gets two
                // descriptions, (s1, m1) and (s1, m2). An item whose media list is null gets an
                // empty list.
                if (item != null && (storyMediaIdList = item.getStoryMediaIdList()) != null) {
                    ArrayList itemDescriptions = new ArrayList<>();
                    descriptions = itemDescriptions;
                    for (String mediaId : storyMediaIdList) {
                        StoryItemDescription description = new StoryItemDescription(true);
                        description.setStoryId(item.getStoryId());
                        description.setMediaId(mediaId);
                        itemDescriptions.add(description);
                    }
                } else {
                    descriptions = Collections.emptyList();
                }
                // A null item gets nothing attached and stays null in the returned list.
                if (item != null) {
                    item.setStoryItemDescriptionList(descriptions);
                }
            }
        }
        // A null list from the source is returned unchanged and reaches onSuccess as null.
        return stories;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        TaskCallback taskCallback = this.callback;
        // Without a callback the result is dropped with no logging.
        if (taskCallback != null) {
            taskCallback.onSuccess(list);
        }
    }
}
