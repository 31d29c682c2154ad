/*
 * Implements StoryDescriptionSource by reading stories from an ItemDao and converting them through
 * a DescriptionSelectionListener. The DAO is held as a Provider and resolved inside each method,
 * so every call works with whatever instance the provider returns at that time.
 */
package app.stories4;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.util.Logger;

import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

public final class StoryDescriptionProvider implements StoryDescriptionSource {
    private final Logger util;
    private final DescriptionSelectionListener mediaMapper;
    private final Provider<ItemDao> storyProvider;

    public StoryDescriptionProvider(Logger logger, DescriptionSelectionListener descriptionSelectionListener,
                                    Provider<ItemDao> dao) {
        this.util = logger;
        this.mediaMapper = descriptionSelectionListener;
        this.storyProvider = dao;
    }

    @Override
    public List<StoryDescriptionItem> getStories() {
        // getAll() returns a raw List that goes straight to the mapper, so its element type is not
        // checked by the compiler at this point.
        List list = storyProvider.get().getAll();
        return mediaMapper.toStoryDescriptionItems(list);
    }

    @Override
    public StoryDescriptionItem getStory() {
        storyProvider.get().close();
        return mediaMapper.buildStoryDescriptionItem(null);
    }

    /** Maps the story to the description item of its first media id, if any. */
    @Override
    public DescriptionItem toDescriptionItem(StoryDescriptionItem storyDescriptionItem) {
        // A null media-id list and an empty one both lead to the null return below. Only the first
        // id is looked up; for ids ["a", "b"] the result is the description item for "a", and "b"
        // is ignored.
        if (storyDescriptionItem.getStoryMediaIdList() != null) {
            Iterator<String> it = storyDescriptionItem.getStoryMediaIdList().iterator();
            if (it.hasNext()) {
                return mediaMapper.findDescriptionItem(it.next());
            }
        }
        return null;
    }
}
